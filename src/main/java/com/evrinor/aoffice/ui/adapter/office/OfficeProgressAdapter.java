/*
 * Feeds a list of progress steps to an AdapterView as timeline rows. When a row is recycled,
 * getView reuses it and takes its ViewHolder from the tag. It maps the step's type to a drawable
 * name for the icon and hides the connecting line above the first row and below the last. It then
 * fills title, time and content, coloring part of the content when such a part is found.
 */
package com.evrinor.aoffice.ui.adapter.office;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.evrinor.aoffice.R;
import com.evrinor.aoffice.api.model.ProgressInfo;
import com.evrinor.aoffice.tools.SpannableStringUtils;
import com.evrinor.aoffice.tools.StringUtils;
import com.evrinor.aoffice.tools.imageloader.MyImageLoader;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.ArrayList;

/**
 * 房源状态的source适配器
 */
public class OfficeProgressAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    /**
     * The caller's list itself, not a copy. A null list becomes an empty one, so getCount returns
     * 0 instead of failing.
     */
    private ArrayList<ProgressInfo> mList;
    private Context context;

    public OfficeProgressAdapter(Context context, ArrayList<ProgressInfo> mList) {
        mInflater = LayoutInflater.from(context);
        this.mList = null == mList ? new ArrayList<ProgressInfo>() : mList;
        this.context = context;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are positions, so an id does not follow its item when the list changes order.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;
        if (null == convertView) {
            convertView = mInflater.inflate(R.layout.adapter_office_progress, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        ProgressInfo progressInfo = mList.get(position);
        if (progressInfo != null) {
            // A null or empty type, or any type other than the four below, leaves the name empty;
            // getIdentifier then finds no drawable and returns 0.
            String iconName = "";
            String type = progressInfo.getType();
            if (!TextUtils.isEmpty(type)) {
                switch (type) {
                    case "provide":
                        iconName = "icon_owner_delegate";
                        break;
                    case "visit":
                        iconName = "icon_new_look";
                        break;
                    case "survey":
                        iconName = "icon_take_photos";
                        break;
                    case "verify":
                        iconName = "icon_phone_check";
                        break;
                }
            }
            //边线判断
            if (position == 0) {
                viewHolder.mOfficeProgressTopLine.setVisibility(View.INVISIBLE);
            } else {
                viewHolder.mOfficeProgressTopLine.setVisibility(View.VISIBLE);
            }
            if (position == getCount() - 1) {
                viewHolder.mOfficeProgressBottomLine.setVisibility(View.INVISIBLE);
            } else {
                viewHolder.mOfficeProgressBottomLine.setVisibility(View.VISIBLE);
            }

            int iconID = context.getResources().getIdentifier(iconName, "drawable", context.getPackageName());
            // The options name icon_take_photos as the image for an empty URI; they are built anew
            // for every row.
            DisplayImageOptions options = new DisplayImageOptions.Builder()
                    .showImageForEmptyUri(R.drawable.icon_take_photos)
                    .build();
            MyImageLoader.display(iconID, viewHolder.mOfficeProgressIcon, options);

            viewHolder.mOfficeProgressTitle.setText(progressInfo.getTitle());
            viewHolder.mOfficeProgressTime.setText(progressInfo.getTime_label());
            // An empty content clears the content view, which a recycled row may still fill.
            String content = progressInfo.getContent();
            if (!TextUtils.isEmpty(content)) {
                // splitStringByRegexp picks out the part to color. When it finds one, each square
                // bracket becomes one space, so "a[b]c" turns into "a b c" with its length kept,
                // and that part is colored with the fixed color. When it finds none, the content
                // is shown as is, brackets included.
                String highlight = StringUtils.splitStringByRegexp(content);
                SpannableString sp = new SpannableString(content);
                if (!TextUtils.isEmpty(highlight))
                    sp = SpannableStringUtils.setTextColor(content.replace("[", " ").replace("]", " "), highlight, "#EC7B0B");
                viewHolder.mOfficeProgressContent.setText(sp);
            } else {
                viewHolder.mOfficeProgressContent.setText("");
            }
        }
        return convertView;
    }

    /**
     * Holds the row's six views, found once through ButterKnife when the row is inflated and kept
     * in the row's tag for reuse.
     */
    static class ViewHolder {
        @Bind(R.id.office_progress_top_line)
        ImageView mOfficeProgressTopLine;
        @Bind(R.id.office_progress_icon)
        ImageView mOfficeProgressIcon;
        @Bind(R.id.office_progress_bottom_line)
        ImageView mOfficeProgressBottomLine;
        @Bind(R.id.office_progress_title)
        TextView mOfficeProgressTitle;
        @Bind(R.id.office_progress_content)
        TextView mOfficeProgressContent;
        @Bind(R.id.office_progress_time)
        TextView mOfficeProgressTime;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
