/*
 * Chat contact built on the SDK contact type, holding a display letter, an avatar and typed staff
 * data T. setStaffInfo keeps T, its JSON form and the copied nickname and avatar in step. Equality
 * and hashing use only the letter, the avatar and the JSON string, and toString prefers the
 * nickname over the username.
 */
package com.evrinor.chatlibrary.easeui.domain;

import android.annotation.SuppressLint;
import android.support.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.easemob.chat.EMContact;

/**
 * 
 * 环信 easemob User
 *
 */
@SuppressLint("ParcelCreator")
public class EaseUser<T extends EaseUserExt> extends EMContact {

	protected String initialLetter;
	protected String avatar;
	protected String staffInfoJsonStr;
	protected T staffInfo;


	public EaseUser(String username) {
	    this.username = username;
	}

	public String getInitialLetter() {
		return initialLetter;
	}

	public void setInitialLetter(String initialLetter) {
		this.initialLetter = initialLetter;
	}
	
	public String getAvatar(){
	    return this.avatar;
	}
	
	public void setAvatar(String avatar){
	    this.avatar = avatar;
	}

	public String getStaffInfoJsonStr() {
		return staffInfoJsonStr;
	}

	/**
	 * staffInfo must not be null, because its getters are called. The copies replace any nick and
	 * avatar set earlier, so a later setAvatar makes avatar differ from T.
	 */
	public void setStaffInfo(T staffInfo) {
		this.staffInfo = staffInfo;
		this.staffInfoJsonStr = JSON.toJSONString(staffInfo);
		this.nick = staffInfo.getNickName();
		this.avatar = staffInfo.getAvatar();
	}


	@Nullable
	public T getStaffInfo(){
		return staffInfo;
	}


	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;

		EaseUser easeUser = (EaseUser) o;

		// Username and nick are not compared, and each field check is null-safe, with two nulls
		// counting as equal.
		if (initialLetter != null ? !initialLetter.equals(easeUser.initialLetter) : easeUser.initialLetter != null)
			return false;
		if (avatar != null ? !avatar.equals(easeUser.avatar) : easeUser.avatar != null)
			return false;
		return !(staffInfoJsonStr != null ? !staffInfoJsonStr.equals(easeUser.staffInfoJsonStr) : easeUser.staffInfoJsonStr != null);
	}

	@Override
	public int hashCode() {
		int result = initialLetter != null ? initialLetter.hashCode() : 0;
		result = 31 * result + (avatar != null ? avatar.hashCode() : 0);
		result = 31 * result + (staffInfoJsonStr != null ? staffInfoJsonStr.hashCode() : 0);
		return result;
	}

	@Override
	public String toString() {
		// A nick of "Li" gives "Li", and a null nick gives the username.
		return nick == null ? username : nick;
	}

}
