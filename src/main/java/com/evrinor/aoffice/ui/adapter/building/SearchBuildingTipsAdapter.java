/*
 * Lists building search suggestions and highlights the typed keyword in each one. getView fills a
 * new or recycled row from its model and colours the keyword in either the name or the address,
 * depending on the match type. It also tags the row's clickable container with the building id and
 * name. The click listener reads that tag back and hands it to the listener. setKeyword only
 * changes the value used at the next bind.
 */
package com.evrinor.aoffice.ui.adapter.building;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.evrinor.aoffice.R;
import com.evrinor.aoffice.api.model.SearchBuildingTipsModel;
import com.evrinor.aoffice.tools.SpannableStringUtils;

import java.util.ArrayList;

public class SearchBuildingTipsAdapter extends BaseAdapter {

	private LayoutInflater mInflater;
	/**
	 * Text to highlight, passed unchanged to SpannableStringUtils; it stays null until setKeyword
	 * is called.
	 */
	private String keyword;
	private ArrayList<SearchBuildingTipsModel> mList = new ArrayList<>();
	private OnSearchBuildingTipsAdapterListener mListener;

	public interface OnSearchBuildingTipsAdapterListener {
		void clickItem(String searchWord);
	}

	public SearchBuildingTipsAdapter(Context context, OnSearchBuildingTipsAdapterListener listener, ArrayList<SearchBuildingTipsModel> list) {
		mInflater = LayoutInflater.from(context);
		mListener = listener;
		mList = list;
	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}

	@Override
	public int getCount() {
		return mList == null  ? 0 : mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup viewGroup) {
		ViewHolder holder;

		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_search_building_tip, viewGroup, false);
			holder = new ViewHolder(convertView);
			// The holder is stored under the tag_first key, so it must be read back with the same
			// key.
			convertView.setTag(R.id.tag_first, holder);
		} else {
			holder = (ViewHolder) convertView.getTag(R.id.tag_first);
		}

		SearchBuildingTipsModel model = mList.get(position);

		int matchTyep = model.getMatch_type();

		// highlight the keyword in the field it matched
		if(1 == matchTyep) {
			// Match type 1 highlights the name; any other value highlights the address instead.
			holder.mBuildingName.setText(SpannableStringUtils.setTextColor(model.getName_label(), keyword, "#1CA8C3"));

			holder.mBuildingAddress.setText(model.getAddress());
		} else {
			holder.mBuildingName.setText(model.getName_label());

			holder.mBuildingAddress.setText(SpannableStringUtils.setTextColor(model.getAddress(), keyword, "#1CA8C3"));
		}
		// The separator is appended here, so the area shows as "Area - " even when the address is
		// empty.
		holder.mBuildingArea.setText(model.getArea_label() + " - ");

		// Click payload has the form id---name; for example, id 42 and name "Tower" give
		// "42---Tower", which is the string clickItem receives.
		holder.mBuildingTips.setTag(R.id.tag_second, model.getId() + "---" + model.getName_label());
		// A new listener is built on each bind, but it reads the payload from the tapped view's
		// tag, so a recycled row always reports its current building.
		holder.mBuildingTips.setOnClickListener(createClickItem());

		return convertView;
	}

	private View.OnClickListener createClickItem() {
		return new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String searchWord = (String) v.getTag(R.id.tag_second);
				// With no listener set, a tap does nothing.
				if (mListener != null) {
					mListener.clickItem(searchWord);
				}
			}
		};
	}

	static class ViewHolder {
		@Bind(R.id.building_tips)			LinearLayout	mBuildingTips;
		@Bind(R.id.building_name)       	TextView        mBuildingName;
		@Bind(R.id.building_area)       	TextView        mBuildingArea;
		@Bind(R.id.building_address)       	TextView        mBuildingAddress;

		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}
}
