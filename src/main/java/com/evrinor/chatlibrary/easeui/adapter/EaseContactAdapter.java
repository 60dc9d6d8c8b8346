/*
 * ArrayAdapter of EaseUser rows inflated from ease_row_contact: name, time and type labels from
 * staff info, an avatar loaded through Glide, and two buttons that report the row's user to a
 * listener. Rows are recycled, so each bind rewrites every field and both click listeners, and a
 * reused row shows nothing from its previous user.
 */
package com.evrinor.chatlibrary.easeui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.evrinor.chatlibrary.R;
import com.evrinor.chatlibrary.easeui.domain.EaseUser;
import com.evrinor.chatlibrary.easeui.domain.EaseUserExt;

import java.util.List;

/**
 * 联系人列表：昵称、头像、联系时间和类型，"微聊"和电话按钮
 */
public class EaseContactAdapter extends ArrayAdapter<EaseUser> {

    public interface OnContactChildClickListener {
        void onClickWeTalk(EaseUser easeUser);

        void onClickPhone(EaseUser easeUser);
    }

    private final OnContactChildClickListener childClickListener;

    public EaseContactAdapter(Context context, List<EaseUser> users, OnContactChildClickListener childClickListener) {
        // Resource id 0 because getView inflates its own layout; ArrayAdapter keeps the given list
        // as its data, so the caller's edits show after notifyDataSetChanged.
        super(context, 0, users);
        this.childClickListener = childClickListener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused; otherwise a new one is inflated into the parent's layout
        // params without being attached.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.ease_row_contact, parent, false);
        }
        final EaseUser user = getItem(position);
        EaseUserExt staffInfo = user.getStaffInfo();
        ((TextView) convertView.findViewById(R.id.name)).setText(user.toString());
        ((TextView) convertView.findViewById(R.id.time_label)).setText(staffInfo != null ? staffInfo.getTime_label() : null);
        ((TextView) convertView.findViewById(R.id.type_label)).setText(staffInfo != null ? staffInfo.getType_label() : null);
        ImageView avatarView = (ImageView) convertView.findViewById(R.id.avatar);
        // A null or empty avatar uses the default drawable directly; otherwise Glide shows the
        // same drawable as a placeholder while the image loads.
        if (TextUtils.isEmpty(user.getAvatar())) {
            avatarView.setImageResource(R.drawable.ease_default_avatar);
        } else {
            Glide.with(getContext()).load(user.getAvatar()).placeholder(R.drawable.ease_default_avatar).into(avatarView);
        }
        // Set on every bind so the buttons report this position's user rather than the one the
        // recycled row showed before; childClickListener must not be null when a button is tapped.
        convertView.findViewById(R.id.btn_wetalk).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                childClickListener.onClickWeTalk(user);
            }
        });
        convertView.findViewById(R.id.btn_phone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                childClickListener.onClickPhone(user);
            }
        });
        return convertView;
    }
}
