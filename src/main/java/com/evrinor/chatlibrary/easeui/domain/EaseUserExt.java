/*
 * Staff data contract whose nickname and avatar EaseUser copies into itself.
 */
package com.evrinor.chatlibrary.easeui.domain;

public interface EaseUserExt {


    String getId();

    String getNickName();

    String getAvatar();

    String getTime_label();

    String getMobile();

    String getType_label();
}
