/*
 * Turns a list of SelectItemModel entries into tag views for a FlowLayout. Each entry is inflated
 * as a TextView showing its name. An entry whose tag is the Integer 1 is drawn highlighted, with a
 * solid background and white text.
 */
package com.evrinor.aoffice.ui.adapter.building;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.evrinor.aoffice.R;
import com.evrinor.aoffice.tools.selectBar.SelectItemModel;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

public class UserLikedWordsAdapter  extends TagAdapter<SelectItemModel>{

    private LayoutInflater mInflater;

    public UserLikedWordsAdapter(Context context, List<SelectItemModel> datas) {
        super(datas);

        mInflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(FlowLayout parent, int position, SelectItemModel item) {
        TextView textView = (TextView) mInflater.inflate(R.layout.item_favorite_words, parent, false);
        textView.setText(item.getName());
        // A non-null tag must be an Integer, or the cast fails. Only the value 1 highlights the
        // entry. Any other value, or null, keeps the look from the layout.
        if (item.getTag() != null && ((Integer) item.getTag()).intValue() ==1){
            // The padding is read before the background is replaced and written back after. This
            // keeps the inflated padding whatever the new background does to it.
            int padding_left = textView.getPaddingLeft();
            int padding_top = textView.getPaddingTop();
            int padding_right = textView.getPaddingRight();
            int padding_bottom = textView.getPaddingBottom();

            textView.setBackgroundColor(Color.parseColor("#0D94E5"));
            textView.setPadding(padding_left,padding_top, padding_right, padding_bottom);
            textView.setTextColor(Color.parseColor("#FFFFFF"));

        }

        return textView;
    }
}
