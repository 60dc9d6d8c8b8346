/*
 * Records app action log events. Callers get a Builder, set an action id and any optional fields,
 * then commit. The private mark adds latitude, longitude, city id and user id to the entry before
 * handing it to ActionLogUtil.setActionEvent. The one-argument mark logs an action with no extra
 * fields.
 */
package com.evrinor.aoffice.log;

import android.text.TextUtils;

import com.soldalio.commlib.http.applog.ActionLogUtil;
import com.soldalio.commlib.http.utils.DevUtil;
import com.evrinor.aoffice.MyApp;
import com.evrinor.aoffice.api.response.login.LoginResponse;

import java.util.HashMap;

/**
 * APPLog工具类
 */
public class LogUtil extends ActionLogUtil {

	/**
	 * 获取Builder对象<br>
	 * <ol>
	 * 	<li>1  可通过Builder对象进行链式调用，写多个Key-Value</li>
	 * 	<li>2  commit只能调用一次,调用完成之后Builder对象不要重复使用</li>
	 * </ol>
	 *  
	 */
	public static Builder getBuilder(){
		// Each call makes a new Builder with its own field map, so entries never share fields.
		return new Builder();
	}
	
	
	/**
	 * ActionLog辅助类，建议使用该类添加appLog<br>
	 */
	public static class Builder{
		/**
		 * Holds every key-value pair for the entry; a later put with the same key replaces the
		 * earlier value.
		 */
		private HashMap<String, Object> logFields = new HashMap<String, Object>();
		private String act;
		private String officeId;
		private String buildingId;
		private String bp;
		
		/**
		 * 设置ActionId
		 */
		public Builder setActionId(String actionId){
			// Only this value is read by commit; the field setters below write into logFields
			// instead.
			this.act=actionId;
			return this;
		}
		
		/**
		 * 保存写字楼id
		 */
		public Builder setOfficeId(String pid){
			logFields.put(ActionLogMap.KEY_OFFICE_ID, pid);
			return this;
		}

		/**
		 * 保存楼盘id
		 */
		public Builder setBuildingId(String pid){
			logFields.put(ActionLogMap.KEY_BUILDING_ID, pid);
			return this;
		}

		/**
		 * 保存bp
		 */
		public Builder setBp(String bp){
			logFields.put(ActionLogMap.KEY_BP, bp);
			return this;
		}
		
		/**
		 * 保存la
		 */
		public Builder setLa(String la){
			logFields.put(ActionLogMap.KEY_LA, la);
			return this;
		}

		/**
		 * 保存data
		 */
		public Builder setData(String data) {
			logFields.put(ActionLogMap.KEY_DATA, data);
			return this;
		}
		
		/**
		 * 自定义field
		 */
		public Builder addCustomField(String key, String value){
			logFields.put(key, value);
			return this;
		}
		
		public void commit(){
			// TextUtils.isEmpty treats null and "" alike, so a Builder whose setActionId was never
			// called fails here instead of logging an entry with no action.
			if(TextUtils.isEmpty(act)){
				throw new IllegalArgumentException("加AppLog时请在commit之前通过setActionId（）方法设置ActionId");
			}
			LogUtil.mark(act, logFields);
		}
		
	}
	
	
	/**
	 * 在上传日志文件里添加数据
	 */
	private static void mark(String act, HashMap<String, Object> otherFields){
		String otherParams = "";
		// The empty string is used only in the debug line; otherFields itself is passed on
		// unchanged, and it may be null.
		if (otherFields != null){
			otherParams = otherFields.toString();
		}
		DevUtil.v("applog", "添加APPLog---act:" + act + "---otherFields:" + otherParams);
		MyApp application = MyApp.getInstance();
		// With no application instance, the event is dropped after the debug line.
		if (application != null) {
			double lat = application.get_lat();
			double lng = application.get_lng();
            LoginResponse.LoginData userInfo = MyApp.getInstance().getUserInfo();
			String cityId;
            if (userInfo != null) {
				cityId = userInfo.getCity_id();
			} else {
				// The city id is "0" whenever there is no logged-in user.
				cityId = "0";// 获取不到城市的情况下，传0
			}
            // uuid stays empty when there is no user or the user has no id.
            String uuid = "";
            if (userInfo != null  && userInfo.getId() != null) {
                uuid = userInfo.getId();
            }

			ActionLogUtil.setActionEvent(act, String.valueOf(lat), String.valueOf(lng),
					cityId, uuid, otherFields);
		}

	}

	/**
	 * 把数据存到map发到服务器
	 */
	public static void mark(String act){
		mark(act, null);
	}

	
}
