/*
 * Turns each hot search word into a tag for a flow layout by inflating a TextView and setting the
 * word's label on it. The inflated layout's root must be a TextView, because the result is cast to
 * one directly.
 */
package com.evrinor.aoffice.ui.adapter.building;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.evrinor.aoffice.R;
import com.evrinor.aoffice.api.model.HotWordModel;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

public class SearchHotWordsAdapter extends TagAdapter<HotWordModel> {

    private LayoutInflater mInflater;

    public SearchHotWordsAdapter(Context context, List<HotWordModel> list) {
        super(list);
        this.mInflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(FlowLayout parent, int position, HotWordModel hotWordModel) {
        TextView tv = (TextView) mInflater.inflate(R.layout.item_search_hot_words, parent, false);

        tv.setText(hotWordModel.getLabel());

        return tv;
    }
}
