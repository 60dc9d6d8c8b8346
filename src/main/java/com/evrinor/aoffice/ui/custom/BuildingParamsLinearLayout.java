/*
 * Lists a building's parameters as label and value rows stacked in this layout. addParams walks a
 * list in order and hands each entry to addParam, which drops entries without a key label and
 * inflates one full-width row for each remaining entry. Rows already present are never removed, so
 * filling the layout twice shows every row twice.
 */
package com.evrinor.aoffice.ui.custom;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrinor.aoffice.R;
import com.evrinor.aoffice.api.model.building.BuildingParameterInfo;

import java.util.List;

public class BuildingParamsLinearLayout extends LinearLayout {

	public BuildingParamsLinearLayout(Context context) {
		super(context);
	}

	public BuildingParamsLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public BuildingParamsLinearLayout(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public BuildingParamsLinearLayout(Context context, AttributeSet attrs,
			int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
	}

	public void addParam(BuildingParameterInfo parameterInfo) {
		// An entry with a null or empty key label is skipped even when it has a value, while an
		// empty value label still gets a row.
		if (parameterInfo != null && !TextUtils.isEmpty(parameterInfo.getKey_label())) {
			View itemView = inflate(getContext(), R.layout.item_param_info, null);
			TextView vContent = (TextView) itemView.findViewById(R.id.param_info_content);
			vContent.setText(parameterInfo.getValue_label());
			TextView vLabel = (TextView) itemView.findViewById(R.id.param_info_label);
			vLabel.setText(parameterInfo.getKey_label());
			
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			itemView.setLayoutParams(layoutParams);
			addView(itemView);
		}
	}

	public void addParams(List<BuildingParameterInfo> buildingParameterInfos) {
		// A null or empty list adds nothing and leaves existing rows in place.
		if (buildingParameterInfos != null && !buildingParameterInfos.isEmpty()) {
			for (BuildingParameterInfo item : buildingParameterInfos) {
				addParam(item);
			}
		}
	}
}
