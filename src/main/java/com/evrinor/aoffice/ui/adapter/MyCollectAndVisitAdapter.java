/*
 * Feeds a list of saved or viewed listings, one MyCollectAndVisitModel per row, into a list
 * widget. getView inflates the adapter_collect_and_visit row only when no view is offered for
 * reuse and keeps the bound child views in a ViewHolder stored as the row's tag. On every call it
 * refills those views from the model at that position. Optional fields (decoration, area, price,
 * address) are shown or hidden per row, and values of the form "number unit" are split across two
 * text views.
 */
package com.evrinor.aoffice.ui.adapter;

import android.content.Context;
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
import com.evrinor.aoffice.api.model.MyCollectAndVisitModel;
import com.evrinor.aoffice.tools.imageloader.MyImageLoader;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.ArrayList;

public class MyCollectAndVisitAdapter extends BaseAdapter{
    /**
     * Held by reference, not copied, so edits the caller makes to this list are seen by getCount
     * and getView once notifyDataSetChanged is called.
     */
    private ArrayList<MyCollectAndVisitModel> mLists;
    private LayoutInflater mInflater;
    private Context context;
    /***
     * 构造器
     * @param context
     * @param lists
     */
    public MyCollectAndVisitAdapter(Context context, ArrayList<MyCollectAndVisitModel> lists) {
        mInflater = LayoutInflater.from(context);
        mLists = lists;
        this.context = context;
    }

    @Override
    public int getCount() {
        return mLists.size();
    }

    @Override
    public Object getItem(int position) {
        return mLists.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is just the position, so an id stays with an item only while the list order
        // does not change.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder ;
        // A null convertView means no row is available to reuse. Otherwise the holder saved by
        // setTag is taken back, which skips the ButterKnife lookups.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.adapter_collect_and_visit, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Even positions (0, 2, 4) get bg_adapter_item_1 and odd ones get bg_adapter_item_2. The
        // colour is set on each call because a recycled row still carries the colour of the
        // position it last showed.
        if (position % 2 == 0) {
            convertView.setBackgroundColor(context.getResources().getColor(R.color.bg_adapter_item_1));
        } else {
            convertView.setBackgroundColor(context.getResources().getColor(R.color.bg_adapter_item_2));
        }
        MyCollectAndVisitModel myCollectModel = mLists.get(position);
        // An empty image URL makes the loader show bg_taking instead.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.drawable.bg_taking)
                .build();
        MyImageLoader.display(myCollectModel.getImageUrl(),viewHolder.mCollectAndVisitIcon,options);
        // Both branches set visibility because a reused row may have been hidden or shown for an
        // earlier model.
        if(TextUtils.isEmpty(myCollectModel.getDecoration())){
            viewHolder.mCollectAndVisitDecoration.setVisibility(View.GONE);
        }else{
            viewHolder.mCollectAndVisitDecoration.setVisibility(View.VISIBLE);
            viewHolder.mCollectAndVisitDecoration.setText(myCollectModel.getDecoration());
        }
        viewHolder.mCollectAndVisitName.setText(myCollectModel.getName());
        if(!TextUtils.isEmpty(myCollectModel.getArea())) {
            // The area is split at single spaces: "120 m2" puts "120" in the area view and "m2" in
            // the unit view, while "120" alone hides the unit. Any third part is dropped.
            String[] areaParts = myCollectModel.getArea().split(" ");
            viewHolder.mCollectAndVisitArea.setVisibility(View.VISIBLE);
            viewHolder.mCollectAndVisitArea.setText(areaParts[0]);
            if(areaParts.length > 1){
                viewHolder.mCollectAndVisitAreaUnit.setVisibility(View.VISIBLE);
                viewHolder.mCollectAndVisitAreaUnit.setText(areaParts[1]);
            }else{
                viewHolder.mCollectAndVisitAreaUnit.setVisibility(View.GONE);
            }
        }else{
            viewHolder.mCollectAndVisitArea.setVisibility(View.GONE);
            viewHolder.mCollectAndVisitAreaUnit.setVisibility(View.GONE);
        }
        if(!TextUtils.isEmpty(myCollectModel.getPrice())) {
            // Same split as the area: the first part goes to the price view and the second, if
            // present, to the price unit view.
            String[] priceParts = myCollectModel.getPrice().split(" ");
            viewHolder.mCollectAndVisitPrice.setVisibility(View.VISIBLE);
            viewHolder.mCollectAndVisitPrice.setText(priceParts[0]);
            if (priceParts.length > 1) {
                viewHolder.mCollectAndVisitPriceUnit.setVisibility(View.VISIBLE);
                viewHolder.mCollectAndVisitPriceUnit.setText(priceParts[1]);
            } else {
                viewHolder.mCollectAndVisitPriceUnit.setVisibility(View.GONE);
            }
        }else{
            viewHolder.mCollectAndVisitPrice.setVisibility(View.GONE);
            viewHolder.mCollectAndVisitPriceUnit.setVisibility(View.GONE);
        }
        // Builds "label - block". Label "A" with block "B" gives "A - B", block "B" alone gives "
        // - B", and with neither the string stays empty and the address view is hidden.
        String areaAddress = "";
        if(!TextUtils.isEmpty(myCollectModel.getArea_label())) {
            areaAddress = myCollectModel.getArea_label();
        }
        if(!TextUtils.isEmpty(myCollectModel.getBlock())) {
            areaAddress += " - "+myCollectModel.getBlock();
        }
        if(TextUtils.isEmpty(areaAddress)){
            viewHolder.mCollectAndVisitAreaAddress.setVisibility(View.GONE);
        }else{
            viewHolder.mCollectAndVisitAreaAddress.setVisibility(View.VISIBLE);
            viewHolder.mCollectAndVisitAreaAddress.setText(areaAddress);
        }
        // Set to an empty string rather than left alone, so a reused row does not show the
        // previous item's time.
        if(!TextUtils.isEmpty(myCollectModel.getCreate_time())) {
            viewHolder.mCollectAndVisitTime.setText(myCollectModel.getCreate_time());
        }else{
            viewHolder.mCollectAndVisitTime.setText("");
        }
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.collect_and_visit_icon)
        ImageView mCollectAndVisitIcon;
        @Bind(R.id.collect_and_visit_decoration)
        TextView mCollectAndVisitDecoration;
        @Bind(R.id.collect_and_visit_name)
        TextView mCollectAndVisitName;
        @Bind(R.id.collect_and_visit_area)
        TextView mCollectAndVisitArea;
        @Bind(R.id.collect_and_visit_area_unit)
        TextView mCollectAndVisitAreaUnit;
        @Bind(R.id.collect_and_visit_area_address)
        TextView mCollectAndVisitAreaAddress;
        @Bind(R.id.collect_and_visit_price)
        TextView mCollectAndVisitPrice;
        @Bind(R.id.collect_and_visit_price_unit)
        TextView mCollectAndVisitPriceUnit;
        @Bind(R.id.collect_and_visit_time)
        TextView mCollectAndVisitTime;

        ViewHolder(View view) {
            ButterKnife.bind(this,view);
        }
    }
}
