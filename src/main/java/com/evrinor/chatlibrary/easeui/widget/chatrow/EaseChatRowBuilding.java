/*
 * Row for building and office card messages. It inflates the card layout into the bubble. On each
 * bind it parses the JSON attribute written by EaseChatFragment.sendBuildingMsg back into a
 * ChatItemBuilding, shows the image, price, name and area labels, then applies the shared status
 * handling.
 */
package com.evrinor.chatlibrary.easeui.widget.chatrow;

import android.content.Context;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.easemob.chat.EMMessage;
import com.evrinor.chatlibrary.R;
import com.evrinor.chatlibrary.easeui.EaseConstant;
import com.evrinor.chatlibrary.easeui.model.ChatItemBuilding;

/**
 * 楼盘/写字楼卡片消息：属性 em_building_info 中的 ChatItemBuilding
 */
public class EaseChatRowBuilding extends EaseChatRow {

    protected ImageView vBuildingIv;
    protected TextView vPriceTv;
    protected TextView vTitleTv;
    protected TextView vAreaTv;

    public EaseChatRowBuilding(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    @Override
    protected void onInflateView() {
        // The card goes inside bubbleLayout; since the bubble is part of this row, onFindViewById
        // can find its views on the row itself.
        inflater.inflate(R.layout.ease_row_building, bubbleLayout);
    }

    @Override
    protected void onFindViewById() {
        vBuildingIv = (ImageView) findViewById(R.id.iv_building);
        vPriceTv = (TextView) findViewById(R.id.tv_price);
        vTitleTv = (TextView) findViewById(R.id.tv_title);
        vAreaTv = (TextView) findViewById(R.id.tv_area);
    }

    @Override
    protected void onSetUpView() {
        ChatItemBuilding building = JSON.parseObject(
                message.getStringAttribute(EaseConstant.MESSAGE_ATTR_BUILDING_INFO, null), ChatItemBuilding.class);
        // When parsing yields null, the card views are left as they are, but send status and read
        // ack are still handled below.
        if (building != null) {
            // The placeholder shows until Glide has loaded image_url.
            Glide.with(getContext()).load(building.getImage_url()).placeholder(R.drawable.bg_building_taking).into(vBuildingIv);
            vPriceTv.setText(building.getPrice_label());
            vTitleTv.setText(building.getName_label());
            vAreaTv.setText(building.getArea_label());
        }
        handleMessageStatus();
    }
}
