/*
 * Backs a list of building search results in which building rows alternate with divider rows and
 * an optional staff-contact card closes the list. getCount, getItem and getItemViewType derive the
 * row kind from position parity and the building count. getView uses getItemViewType to choose
 * which of three layouts to recycle or inflate. The setters only change fields read during getView
 * and do not notify the list, so the caller must refresh it after using them.
 */
package com.evrinor.aoffice.ui.adapter.building;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.evrinor.aoffice.R;
import com.evrinor.aoffice.api.model.BuildingSearchResultModel;
import com.evrinor.aoffice.api.model.chat.ChatUserStaffInfo;
import com.evrinor.aoffice.tools.imageloader.MyImageLoader;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.ArrayList;

public class BuildingSearchResultAdapter extends BaseAdapter {
	private LayoutInflater mInflater;
	/**
	 * The constructor replaces this empty list with the caller's list by reference, so the adapter
	 * reads that list directly and sees any later changes to it.
	 */
	private ArrayList<BuildingSearchResultModel> buildingInfos = new ArrayList<>();

	private ChatUserStaffInfo staffInfoModel;

	private BuildingSearchResultCallBack callBack;

	/**
	 * Row kinds returned by getItemViewType; TYPE_COUNT must match the number of kinds so the list
	 * keeps a separate recycle pool for each.
	 */
	private static final int TYPE_BUILDING = 0;
	private static final int TYPE_DIVIDE = 1;
	private static final int TYPE_STAFF_INFO = 2;
	private static final int TYPE_COUNT = 3;

	/**
	 * Chooses which title string the staff card shows.
	 */
	private boolean isCheckArea = false;

	/**
	 * When true, getView shows or hides the staff card's spacer views according to the building
	 * count.
	 */
	private boolean isNeedPlaceholderView = false;

	/**
	 * Receives the staff card's phone and chat taps, each with the staff info held when the tap
	 * happens.
	 */
	public interface BuildingSearchResultCallBack {
		void doCallPhone(ChatUserStaffInfo chatUserStaffInfo);

		void doChat(ChatUserStaffInfo chatUserStaffInfo);
	}

	public BuildingSearchResultAdapter(Context context, ArrayList<BuildingSearchResultModel> mList, BuildingSearchResultCallBack mCallBack) {
		this.mInflater = LayoutInflater.from(context);
		this.buildingInfos = mList;
		this.callBack = mCallBack;
	}

	public void setNeedPlaceholderView(boolean needPlaceholderView) {
		this.isNeedPlaceholderView = needPlaceholderView;
	}

	public void setCheckArea(boolean checkArea) {
		this.isCheckArea = checkArea;
	}

	public void setChatUserStaffInfo(ChatUserStaffInfo model) {
		this.staffInfoModel = model;
	}

	// buildings alternate with dividers; the staff info, if any, comes last
	@Override
	public int getCount() {
		int count = 0;
		// Example: 3 buildings give 5 rows (B D B D B) without staff info and 7 with it (B D B D B
		// D S), where the extra divider separates the last building from the card. With no
		// buildings, only the card is shown, or nothing at all.
		if (buildingInfos.size() > 0) {
			if (staffInfoModel == null) {
				count = buildingInfos.size() * 2 - 1;
			} else {
				count = buildingInfos.size() * 2 + 1;
			}
		} else if (staffInfoModel != null) {
			count = 1;
		}

		return count;
	}

	@Override
	public Object getItem(int position) {
		if (position < 0) {
			return null;
		}

		if (buildingInfos.size() == 0 && staffInfoModel == null) {
			return null;
		}

		// Even positions hold data and odd positions are dividers with no item. Position 2n, where
		// n is the building count, is the staff card; for n = 3 that is position 6. Any other even
		// position p maps to building p/2.
		if (position % 2 == 0) {
			if (staffInfoModel != null && position == buildingInfos.size() * 2) {
				return staffInfoModel;
			}

			return buildingInfos.get(position / 2);
		} else {
			return null;
		}
	}

	@Override
	public int getItemViewType(int position) {
		int type = TYPE_BUILDING;
		if (position < 0) {
			return type;
		}

		if (buildingInfos.size() == 0 && staffInfoModel == null) {
			return type;
		}

		// Mirrors getItem's mapping, so the type chosen here always matches the object getView
		// casts.
		if (position % 2 == 0) {
			type = TYPE_BUILDING;

			if (staffInfoModel != null && position == buildingInfos.size() * 2) {
				type = TYPE_STAFF_INFO;
			}
		} else {
			type = TYPE_DIVIDE;
		}

		return type;
	}

	@Override
	public int getViewTypeCount() {
		return TYPE_COUNT;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder;
		View rowView;
		final int type = getItemViewType(position);
		switch (type) {
			case TYPE_BUILDING:
				// A recycled row keeps its old text. The subway line is only set when non-empty,
				// and its text view is never hidden, so clearing first keeps another building's
				// line from showing.
				if (convertView != null) {
					rowView = convertView;
					holder = (ViewHolder) convertView.getTag();
					holder.mBuildingName.setText(null);
					holder.mBuildingLocation.setText(null);
					holder.mBuildingLine.setText(null);
					holder.mBuildingDistance.setText(null);
					holder.mBuildingAmount.setText(null);
					holder.mBuildingPrice.setText(null);
				} else {
					rowView = mInflater.inflate(R.layout.adapter_building_search_result, null);
					holder = new ViewHolder(rowView);
					rowView.setTag(holder);
				}

				BuildingSearchResultModel model = (BuildingSearchResultModel) getItem(position);

				MyImageLoader.display(model.getTitle_image_thumb(), holder.mBuildingImage, R.drawable.default_building);
				holder.mBuildingName.setText(model.getName_label());
				String area = model.getArea_label();
				String block = model.getBlock_label();
				String tmp = "";
				// Location becomes "Area - Block" when both parts are present, uses the single
				// non-empty part otherwise, and stays "" when both are empty.
				if (!TextUtils.isEmpty(area) && !TextUtils.isEmpty(block)) {
					tmp = area + " - " + block;
				} else {
					if (!TextUtils.isEmpty(area)) {
						tmp = area;
					}

					if (!TextUtils.isEmpty(block)) {
						tmp = block;
					}
				}

				holder.mBuildingLocation.setText(tmp);

				if(TextUtils.isEmpty(model.getSubway_label())) {
					holder.mBuildingSubwayIcon.setVisibility(View.GONE);
				} else {
					holder.mBuildingSubwayIcon.setVisibility(View.VISIBLE);
					holder.mBuildingLine.setText(model.getSubway_label());
				}

				if(TextUtils.isEmpty(model.getDistance_label())) {
					holder.mBuildingDistance.setVisibility(View.GONE);
				} else {
					holder.mBuildingDistance.setVisibility(View.VISIBLE);
					// Example: a distance label "500m" is shown as ">500m".
					tmp = ">" + model.getDistance_label();
					holder.mBuildingDistance.setText(tmp);
				}

				// Example: an office count of 12 becomes "12 个房源".
				tmp = model.getOffice_count() + " 个房源";
				holder.mBuildingAmount.setText(tmp);

				tmp = model.getPrice_daily();
				holder.mBuildingPrice.setText(tmp);
				break;
			case TYPE_DIVIDE:
				if (convertView != null) {
					rowView = convertView;
				}
				else {
					rowView = mInflater.inflate(R.layout.adapter_building_divide, null);
				}
				break;

			case TYPE_STAFF_INFO:
				// The staff card has no holder, so its views are looked up on every bind.
				if (convertView != null) {
 					rowView = convertView;
				} else {
					rowView = mInflater.inflate(R.layout.item_staff_info, null);
				}

				final TextView mStaffInfoTitle = (TextView) rowView.findViewById(R.id.staff_info_title);
				ImageView mStaffInfoIcon = (ImageView) rowView.findViewById(R.id.staff_info_icon);
				TextView mStaffInfoName = (TextView) rowView.findViewById(R.id.staff_info_name);
				TextView mStaffInfoExpYear = (TextView) rowView.findViewById(R.id.staff_info_exp_year);

				LinearLayout mStaffInfoWeiliao = (LinearLayout) rowView.findViewById(R.id.staff_info_weiliao);
				LinearLayout mStaffInfoPhone = (LinearLayout) rowView.findViewById(R.id.staff_info_phone);

				final View mStaffInfoSmallView = rowView.findViewById(R.id.staff_info_view_small);
				final View mStaffInfoBigView = rowView.findViewById(R.id.staff_info_view_big);

				if (staffInfoModel != null) {
					if(isCheckArea) {
						mStaffInfoTitle.setText(R.string.building_staff_info_title);
					} else {
						mStaffInfoTitle.setText(R.string.building_staff_info_area_title);
					}

					// The default avatar is used both when the logo URI is empty and when loading
					// fails.
					DisplayImageOptions options = new DisplayImageOptions.Builder()
							.showImageForEmptyUri(R.drawable.ic_default_avatar)
							.showImageOnFail(R.drawable.ic_default_avatar)
							.build();
					MyImageLoader.display(staffInfoModel.getLogo(), mStaffInfoIcon, options);

					mStaffInfoName.setText(staffInfoModel.getReal_name());
					mStaffInfoExpYear.setText(staffInfoModel.getWork_years_label());

					// Listeners are reset on each bind and read staffInfoModel when tapped, so
					// they pass whatever staff info is set at that moment.
					mStaffInfoPhone.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							callBack.doCallPhone(staffInfoModel);
						}
					});

					mStaffInfoWeiliao.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							callBack.doChat(staffInfoModel);
						}
					});

					// No buildings shows the big spacer, one building shows the small spacer, and
					// two or more hide both. With the flag off, the spacers keep whatever
					// visibility the inflated or recycled view already had.
					if(isNeedPlaceholderView) {
						if (buildingInfos.size() == 0) {
							mStaffInfoBigView.setVisibility(View.VISIBLE);
							mStaffInfoSmallView.setVisibility(View.GONE);
						} else if (buildingInfos.size() == 1) {
							mStaffInfoBigView.setVisibility(View.GONE);
							mStaffInfoSmallView.setVisibility(View.VISIBLE);
						} else {
							mStaffInfoBigView.setVisibility(View.GONE);
							mStaffInfoSmallView.setVisibility(View.GONE);
						}
					}
				}
				break;

			// Not reached, because getItemViewType only returns the three kinds handled above.
			default:
				rowView = convertView;
		}

		return rowView;
	}

	static class ViewHolder {
		@Bind(R.id.building_image)      ImageView  mBuildingImage;
		@Bind(R.id.building_name)       TextView   mBuildingName;
		@Bind(R.id.building_location)   TextView   mBuildingLocation;
		@Bind(R.id.building_line)       TextView   mBuildingLine;
		@Bind(R.id.building_amount)     TextView   mBuildingAmount;
		@Bind(R.id.building_price)      TextView   mBuildingPrice;
		@Bind(R.id.building_distance)   TextView   mBuildingDistance;
		@Bind(R.id.building_subway_icon)
		ImageView mBuildingSubwayIcon;

		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}
}
