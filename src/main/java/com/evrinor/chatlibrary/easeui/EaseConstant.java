package com.evrinor.chatlibrary.easeui;

/**
 * constant class, contain some final values
 *
 */
public class EaseConstant {
    /**
     * Keys for passing the chat type, one of the CHATTYPE_ values below, and the peer's user id.
     */
    public static final String EXTRA_CHAT_TYPE = "chatType";
    public static final String EXTRA_USER_ID = "userId";
    
    // 单聊
    public static final int CHATTYPE_SINGLE = 1;
    // 群聊
    public static final int CHATTYPE_GROUP = 2;
    // 聊天室
    public static final int CHATTYPE_CHATROOM = 3;



    //楼盘信息
    public static final String MESSAGE_ATTR_BUILDING_INFO = "em_building_info";
    //写字楼信息
    public static final String MESSAGE_ATTR_OFFICE_INFO = "em_office_info";

    /** 语音通话标志 */
    public static final String MESSAGE_ATTR_IS_VOICE_CALL = "is_voice_call";
    /** 视频通话标志 */
    public static final String MESSAGE_ATTR_IS_VIDEO_CALL = "is_video_call";


    /** 聊天消息的emoji列表表情 */
    public static final String MESSAGE_ATTR_EXPRESSION_ID = "em_expression_id";
    /** message attribute, if <code>MESSAGE_ATTR_IS_BIG_EXPRESSION</code> is true, the message is
     * a big expression. */
    public static final String MESSAGE_ATTR_IS_BIG_EXPRESSION = "em_is_big_expression";


}
