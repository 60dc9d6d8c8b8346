/*
 * Chat row for a building card that reads the card's fields from separate string attributes on the
 * message and fills the inherited image and text views. For sent messages it then shows the
 * progress bar or the failure view according to send status. For received single-chat messages it
 * sends a read receipt once.
 */
package com.evrinor.chatlibrary.easeui.widget.chatrow;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.evrinor.chatlibrary.R;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.exceptions.EaseMobException;

/**
 * 楼盘 ios 兼容 android 兼容iOS 富文本消息
 *
 */
public class EaseChatRowBuildingIosCompat extends EaseChatRowBuilding {


    public EaseChatRowBuildingIosCompat(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }


    /**
     * 设置视图具体数据的方法
     *
     * @param value   String
     * @param textView TextView
     */
    private void setUpTextView(String value, TextView textView) {
        // A null or empty value leaves the view's current text unchanged.
        if (!TextUtils.isEmpty(value)) {
            textView.setText(value);
        }
    }

    @Override
    protected void onSetUpView() {

        // Each attribute falls back to null when missing, which the empty checks below treat the
        // same as an empty value.
        String price_label = message.getStringAttribute("price_label", null);
        String image_url = message.getStringAttribute("image_url", null);
        String id = message.getStringAttribute("id", null);
        String name_label = message.getStringAttribute("name_label", null);
        String decoration_label = message.getStringAttribute("decoration_label", null);
        String area_label = message.getStringAttribute("area_label", null);

        // Without a URL Glide is not called, so the placeholder is not applied either.
        if (!TextUtils.isEmpty(image_url)) {
            Glide.with(getContext()).load(image_url).placeholder(R.drawable.bg_building_taking).into(vBuildingIv);
        }

        setUpTextView(price_label, vPriceTv);
        setUpTextView(name_label, vTitleTv);
        setUpTextView(area_label, vAreaTv);


        if (message.direct == EMMessage.Direct.SEND) {
            setMessageSendCallback();

            // CREATE and INPROGRESS show the spinner, FAIL shows the status view, and SUCCESS
            // hides both, while any other state leaves visibility as it was.
            switch (message.status) {
                case CREATE:
                    progressBar.setVisibility(View.VISIBLE);
                    statusView.setVisibility(View.GONE);
                    break;
                case SUCCESS: // 发送成功
                    progressBar.setVisibility(View.GONE);
                    statusView.setVisibility(View.GONE);
                    break;
                case FAIL: // 发送失败
                    progressBar.setVisibility(View.GONE);
                    statusView.setVisibility(View.VISIBLE);
                    break;
                case INPROGRESS: // 发送中
                    progressBar.setVisibility(View.VISIBLE);
                    statusView.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
        } else {
            // Only single chats get receipts, and only while isAcked is false.
            if (!message.isAcked() && message.getChatType() == EMMessage.ChatType.Chat) {
                try {
                    EMChatManager.getInstance().ackMessageRead(message.getFrom(), message.getMsgId());
                    // Set only after the call succeeds, so a thrown exception leaves it false and
                    // the next setup tries again.
                    message.isAcked = true;
                } catch (EaseMobException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
