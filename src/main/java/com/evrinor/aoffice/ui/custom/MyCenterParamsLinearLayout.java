/*
 * Builds the personal center's list of extra entries, one tappable row per model, each opening its
 * URL in BannerDetailActivity. addParams records how many rows the batch has and adds them in
 * order. addParam resolves the icon by drawable name, sets the label, and uses the shared counters
 * to hide the divider under the last row of the batch.
 */
package com.evrinor.aoffice.ui.custom;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrinor.aoffice.R;
import com.evrinor.aoffice.api.model.MineExtraModel;
import com.evrinor.aoffice.ui.activity.BannerDetailActivity;

import java.util.List;

/**
 * 个人中心扩展项列表布局，点击项打开对应的链接页面
 */
public class MyCenterParamsLinearLayout extends LinearLayout {
    /**
     * Size of the batch being added by addParams. It stays 0 until addParams first runs, and while
     * it is 0 every row keeps its divider.
     */
    private int paramsCount = 0;
    /**
     * 1-based position, within the batch, of the row addParam is about to add.
     */
    private int indexCount = 1;
    private Context context;

    public MyCenterParamsLinearLayout(Context context) {
        super(context);
        this.context = context;
    }

    public MyCenterParamsLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public MyCenterParamsLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public MyCenterParamsLinearLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;
    }

    public void addParam(final MineExtraModel mineExtraModel) {
        if (null != mineExtraModel) {
            View itemView = inflate(getContext(), R.layout.item_mine_txtra, null);
            //icon
            TextView iconTv = (TextView) itemView.findViewById(R.id.my_center_mine_extra_icon);
            if (!TextUtils.isEmpty(mineExtraModel.getIcon())) {
                // getIdentifier returns 0 when no drawable has that name, and a resource id of 0
                // leaves the icon without a background.
                int iconID = context.getResources().getIdentifier(mineExtraModel.getIcon(), "drawable", context.getPackageName());
                iconTv.setBackgroundResource(iconID);
            }
            TextView labelTv = (TextView) itemView.findViewById(R.id.my_center_mine_extra_label);
            labelTv.setText(mineExtraModel.getLabel());
            //divide
            View divideView = itemView.findViewById(R.id.my_center_mine_extra_divide);
            // indexCount advances only when a divider is shown. With three models, rows 1 and 2
            // show dividers and move the count to 2 and then 3; row 3 then matches paramsCount and
            // hides its divider.
            if (paramsCount > 0 && indexCount == paramsCount) {  //最后一个
                divideView.setVisibility(GONE);
            } else {
                divideView.setVisibility(VISIBLE);
                indexCount++;
            }
            LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            itemView.setLayoutParams(layoutParams);
            itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener captures the model, so each row opens its own URL; the activity
                    // is started from the context given to the constructor.
                    Intent intent = BannerDetailActivity.newIntent(mineExtraModel.getUrl(), context);
                    context.startActivity(intent);
                }
            });
            addView(itemView);
        }
    }

    public void addParams(List<MineExtraModel> mineExtraModels) {
        if (mineExtraModels != null && !mineExtraModels.isEmpty()) {
            // The count and the row position must be set before the loop, because addParam
            // compares them; a second call starts counting its rows again from 1.
            paramsCount = mineExtraModels.size();
            indexCount = 1;
            for (MineExtraModel item : mineExtraModels) {
                addParam(item);
            }
        }
    }
}
