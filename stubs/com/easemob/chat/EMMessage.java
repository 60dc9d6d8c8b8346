package com.easemob.chat;

import com.easemob.EMCallBack;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the Easemob chat SDK's EMMessage (2.x): a one-to-one text or location message with its
 * int and String attributes. EMChatManager stores it on the device as JSON.
 */
public class EMMessage {

    public enum Direct {
        SEND, RECEIVE
    }

    public enum Status {
        SUCCESS, FAIL, INPROGRESS, CREATE
    }

    public enum ChatType {
        Chat
    }

    public enum Type {
        TXT, LOCATION
    }

    public Direct direct;
    public Status status;
    public boolean isAcked;

    String msgId;
    String from;
    String to;
    Type type;
    MessageBody body;
    long msgTime;
    boolean unread;
    EMCallBack statusCallback;
    final Map<String, Object> attributes = new HashMap<>();

    private EMMessage() {
    }

    private static EMMessage createSendMessage(Type type, MessageBody body, String toUser) {
        EMMessage message = new EMMessage();
        message.msgId = UUID.randomUUID().toString();
        message.from = EMChatManager.getInstance().getCurrentUser();
        message.to = toUser;
        message.type = type;
        message.body = body;
        message.msgTime = System.currentTimeMillis();
        message.direct = Direct.SEND;
        message.status = Status.CREATE;
        return message;
    }

    public static EMMessage createTxtSendMessage(String content, String toUser) {
        return createSendMessage(Type.TXT, new TextMessageBody(content), toUser);
    }

    public static EMMessage createLocationSendMessage(double latitude, double longitude, String address, String toUser) {
        return createSendMessage(Type.LOCATION, new LocationMessageBody(address, latitude, longitude), toUser);
    }

    /**
     * The copy that lands in the receiver's conversation: same id, body and attributes, unread.
     */
    EMMessage copyReceived() {
        EMMessage message = new EMMessage();
        message.msgId = msgId;
        message.from = from;
        message.to = to;
        message.type = type;
        message.body = body;
        message.msgTime = msgTime;
        message.attributes.putAll(attributes);
        message.direct = Direct.RECEIVE;
        message.status = Status.SUCCESS;
        message.unread = true;
        return message;
    }

    public String getMsgId() {
        return msgId;
    }

    public String getFrom() {
        return from;
    }

    public Type getType() {
        return type;
    }

    public MessageBody getBody() {
        return body;
    }

    public long getMsgTime() {
        return msgTime;
    }

    public ChatType getChatType() {
        return ChatType.Chat;
    }

    public boolean isAcked() {
        return isAcked;
    }

    public void setAttribute(String key, String value) {
        attributes.put(key, value);
    }

    public void setAttribute(String key, int value) {
        attributes.put(key, value);
    }

    public int getIntAttribute(String key, int defaultValue) {
        Object value = attributes.get(key);
        return value instanceof Integer ? (Integer) value : defaultValue;
    }

    public String getStringAttribute(String key, String defaultValue) {
        Object value = attributes.get(key);
        return value instanceof String ? (String) value : defaultValue;
    }

    public void setMessageStatusCallback(EMCallBack callback) {
        this.statusCallback = callback;
    }

    JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("id", msgId).put("from", from).put("to", to).put("type", type.name())
                .put("direct", direct.name()).put("status", status.name()).put("time", msgTime)
                .put("acked", isAcked).put("unread", unread);
        if (body instanceof TextMessageBody) {
            json.put("text", ((TextMessageBody) body).getMessage());
        } else {
            LocationMessageBody location = (LocationMessageBody) body;
            json.put("latitude", location.getLatitude()).put("longitude", location.getLongitude())
                    .put("address", location.getAddress());
        }
        JSONObject ints = new JSONObject();
        JSONObject strings = new JSONObject();
        for (Map.Entry<String, Object> attribute : attributes.entrySet()) {
            (attribute.getValue() instanceof Integer ? ints : strings).put(attribute.getKey(), attribute.getValue());
        }
        return json.put("ints", ints).put("strings", strings);
    }

    static EMMessage fromJson(JSONObject json) throws JSONException {
        EMMessage message = new EMMessage();
        message.msgId = json.getString("id");
        message.from = json.getString("from");
        message.to = json.getString("to");
        message.type = Type.valueOf(json.getString("type"));
        message.direct = Direct.valueOf(json.getString("direct"));
        message.status = Status.valueOf(json.getString("status"));
        message.msgTime = json.getLong("time");
        message.isAcked = json.getBoolean("acked");
        message.unread = json.getBoolean("unread");
        if (message.type == Type.TXT) {
            message.body = new TextMessageBody(json.getString("text"));
        } else {
            message.body = new LocationMessageBody(json.optString("address", null),
                    json.getDouble("latitude"), json.getDouble("longitude"));
        }
        JSONObject ints = json.getJSONObject("ints");
        for (Iterator<String> keys = ints.keys(); keys.hasNext(); ) {
            String key = keys.next();
            message.attributes.put(key, ints.getInt(key));
        }
        JSONObject strings = json.getJSONObject("strings");
        for (Iterator<String> keys = strings.keys(); keys.hasNext(); ) {
            String key = keys.next();
            message.attributes.put(key, strings.getString(key));
        }
        return message;
    }
}
