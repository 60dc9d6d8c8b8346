/*
 * Flow-layout tag adapter that turns each preference string into one TextView inflated from a
 * shared item layout.
 */
package com.evrinor.aoffice.ui.adapter.building;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.evrinor.aoffice.R;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

/**
 * 找房需求中的偏好标签
 */
public class UserFavoriteAdapter extends TagAdapter<String> {
    private LayoutInflater mInflater;

    public UserFavoriteAdapter(Context context, String[] datas) {
        super(datas);
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(FlowLayout parent, int position, String s) {
        // The item layout's root must be a TextView for this cast. Passing false leaves attaching
        // the view to the FlowLayout.
        TextView textView = (TextView) mInflater.inflate(R.layout.item_favorite_words, parent, false);
        textView.setText(s);
        return textView;
    }
}
