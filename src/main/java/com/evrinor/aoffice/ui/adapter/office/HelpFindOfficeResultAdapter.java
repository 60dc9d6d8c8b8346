/*
 * Feeds a ListView with help-find-office results. Each row shows a request summary with favorite
 * tags, plus the staff member assigned to it. getView reuses rows through a tag-stored ViewHolder
 * and rebinds every view and click handler on each call. Taps on the request area, the phone
 * button and the chat button go to the HelpFindOfficeResultCallBack passed to the constructor,
 * along with that row's request or staff model. The list is held as given and is not copied.
 */
package com.evrinor.aoffice.ui.adapter.office;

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
import com.evrinor.aoffice.api.model.HelpFindOfficeModel;
import com.evrinor.aoffice.api.model.HelpFindRequestModel;
import com.evrinor.aoffice.api.model.chat.ChatUserStaffInfo;
import com.evrinor.aoffice.tools.imageloader.MyImageLoader;
import com.evrinor.aoffice.ui.adapter.building.UserFavoriteAdapter;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;

public class HelpFindOfficeResultAdapter extends BaseAdapter {

    /**
     * May be null. getCount and getItem treat null as empty, so getView is only reached when the
     * list exists.
     */
    private ArrayList<HelpFindOfficeModel> mLists = null;
    private LayoutInflater mInflater;
    private HelpFindOfficeResultCallBack callBack;
    private Context context;

    public HelpFindOfficeResultAdapter(Context context, ArrayList<HelpFindOfficeModel> mLists,
                                       HelpFindOfficeResultCallBack callBack) {
        super();
        this.mInflater = LayoutInflater.from(context);
        this.mLists = mLists;
        this.context = context;
        this.callBack = callBack;
    }

    @Override
    public int getCount() {
        return null == mLists ? 0 : mLists.size();
    }

    @Override
    public Object getItem(int position) {
        return null == mLists ? null : mLists.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids are not stable across list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A new row is inflated only when the ListView offers no recycled one. The holder stored
        // as the tag saves repeated view lookups.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.adapter_help_find_office_result, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // The request and staff models are assumed non-null, and their getters are called without
        // checks.
        final HelpFindRequestModel helpFindRequestModel = mLists.get(position).getRequest_info();
        //请求信息
        viewHolder.mFindOfficeResultLocation.setText(helpFindRequestModel.getBlock_label());
        viewHolder.mFindOfficeResultPrice.setText(helpFindRequestModel.getPrice_label());
        viewHolder.mFindOfficeResultArea.setText(helpFindRequestModel.getPerson_label());
        // Click listeners are replaced on every bind. The final locals they capture make a
        // recycled row report the model of its current position.
        viewHolder.mRequestInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callBack.onClickSeeDetail(helpFindRequestModel);
            }
        });

        String favorite = helpFindRequestModel.getFavorite_label();
        if(!TextUtils.isEmpty(favorite)) {
            // Tags are split on single spaces, so "quiet parking" gives two tags. Consecutive
            // spaces would produce empty entries.
            String[] favorites = favorite.split(" ");
            UserFavoriteAdapter favoriteAdapter = new UserFavoriteAdapter(context, favorites);
            viewHolder.mFindOfficeResultFavorite.setAdapter(favoriteAdapter);
        } else {
            // A recycled row may still hold the tags of the request it showed before.
            viewHolder.mFindOfficeResultFavorite.removeAllViews();
        }
        //员工信息
        final ChatUserStaffInfo staffInfoModel = mLists.get(position).getStaff_info();
        // The title comes from a fixed string resource, so it is the same for every row.
        viewHolder.mStaffInfoTitle.setText(R.string.staff_info_title);
        // The default avatar is shown both while the logo loads and when its address is empty.
        // These options are rebuilt on each getView call.
        DisplayImageOptions optionsIcon = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.drawable.ic_default_avatar)  //地址为空时的图片
                .showImageOnLoading(R.drawable.ic_default_avatar)  //加载时的图片
                .build();
        MyImageLoader.display(staffInfoModel.getLogo(), viewHolder.mStaffInfoIcon, optionsIcon);
        viewHolder.mStaffInfoName.setText(staffInfoModel.getReal_name());
        viewHolder.mStaffInfoExpYear.setText(staffInfoModel.getWork_years_label());
        viewHolder.mStaffInfoPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callBack.doCallPhone(staffInfoModel);
            }
        });
        viewHolder.mStaffInfoWeiliao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callBack.doChat(staffInfoModel);
            }
        });
        return convertView;
    }

    /**
     * Filled by the generated binder when the constructor calls ButterKnife.bind. It is kept as
     * the row view's tag for reuse.
     */
    static class ViewHolder {

        @Bind(R.id.find_office_result_location)
        TextView mFindOfficeResultLocation;
        @Bind(R.id.find_office_result_price)
        TextView mFindOfficeResultPrice;
        @Bind(R.id.find_office_result_area)
        TextView mFindOfficeResultArea;
        @Bind(R.id.find_office_result_favorite)
        TagFlowLayout mFindOfficeResultFavorite;

        @Bind(R.id.staff_info_title)
        TextView mStaffInfoTitle;
        @Bind(R.id.staff_info_icon)
        ImageView mStaffInfoIcon;
        @Bind(R.id.staff_info_name)
        TextView mStaffInfoName;
        @Bind(R.id.staff_info_status)
        TextView mStaffInfoStatus;
        @Bind(R.id.staff_info_exp)
        TextView mStaffInfoExp;
        @Bind(R.id.staff_info_exp_year)
        TextView mStaffInfoExpYear;
        @Bind(R.id.staff_info_weiliao)
        LinearLayout mStaffInfoWeiliao;
        @Bind(R.id.staff_info_phone)
        LinearLayout mStaffInfoPhone;
        @Bind(R.id.request_info_ll)
        LinearLayout mRequestInfo;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Receives the three row actions. Each method gets the model of the row that was tapped.
     */
    public interface HelpFindOfficeResultCallBack {
        void onClickSeeDetail(HelpFindRequestModel helpFindRequestModel);

        void doChat(ChatUserStaffInfo chatUserStaffInfo);

        void doCallPhone(ChatUserStaffInfo chatUserStaffInfo);
    }
}
