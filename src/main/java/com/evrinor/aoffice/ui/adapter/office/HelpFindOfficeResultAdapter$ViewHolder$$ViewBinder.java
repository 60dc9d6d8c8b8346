/*
 * Binds the thirteen views of a help-find-office result row holder. The row has request fields, a
 * tag flow of favorites, staff details and three clickable containers. Each id is looked up in the
 * row view and cast to its field's type. unbind clears the same fields. Butter Knife selects this
 * binder by class name when the holder's constructor calls ButterKnife.bind.
 */
package com.evrinor.aoffice.ui.adapter.office;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evrinor.aoffice.R;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class HelpFindOfficeResultAdapter$ViewHolder$$ViewBinder<T extends HelpFindOfficeResultAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup fails with an error naming the quoted field if its id is missing from the layout.
   * castView infers the target type from the field, so the favorite field receives a TagFlowLayout
   * and the phone and chat fields receive LinearLayouts. A type mismatch therefore fails at bind
   * time, not later.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.find_office_result_location, "field 'mFindOfficeResultLocation'");
    target.mFindOfficeResultLocation = finder.castView(view, R.id.find_office_result_location, "field 'mFindOfficeResultLocation'");
    view = finder.findRequiredView(source, R.id.find_office_result_price, "field 'mFindOfficeResultPrice'");
    target.mFindOfficeResultPrice = finder.castView(view, R.id.find_office_result_price, "field 'mFindOfficeResultPrice'");
    view = finder.findRequiredView(source, R.id.find_office_result_area, "field 'mFindOfficeResultArea'");
    target.mFindOfficeResultArea = finder.castView(view, R.id.find_office_result_area, "field 'mFindOfficeResultArea'");
    view = finder.findRequiredView(source, R.id.find_office_result_favorite, "field 'mFindOfficeResultFavorite'");
    target.mFindOfficeResultFavorite = finder.castView(view, R.id.find_office_result_favorite, "field 'mFindOfficeResultFavorite'");
    view = finder.findRequiredView(source, R.id.staff_info_title, "field 'mStaffInfoTitle'");
    target.mStaffInfoTitle = finder.castView(view, R.id.staff_info_title, "field 'mStaffInfoTitle'");
    view = finder.findRequiredView(source, R.id.staff_info_icon, "field 'mStaffInfoIcon'");
    target.mStaffInfoIcon = finder.castView(view, R.id.staff_info_icon, "field 'mStaffInfoIcon'");
    view = finder.findRequiredView(source, R.id.staff_info_name, "field 'mStaffInfoName'");
    target.mStaffInfoName = finder.castView(view, R.id.staff_info_name, "field 'mStaffInfoName'");
    view = finder.findRequiredView(source, R.id.staff_info_status, "field 'mStaffInfoStatus'");
    target.mStaffInfoStatus = finder.castView(view, R.id.staff_info_status, "field 'mStaffInfoStatus'");
    view = finder.findRequiredView(source, R.id.staff_info_exp, "field 'mStaffInfoExp'");
    target.mStaffInfoExp = finder.castView(view, R.id.staff_info_exp, "field 'mStaffInfoExp'");
    view = finder.findRequiredView(source, R.id.staff_info_exp_year, "field 'mStaffInfoExpYear'");
    target.mStaffInfoExpYear = finder.castView(view, R.id.staff_info_exp_year, "field 'mStaffInfoExpYear'");
    view = finder.findRequiredView(source, R.id.staff_info_weiliao, "field 'mStaffInfoWeiliao'");
    target.mStaffInfoWeiliao = finder.castView(view, R.id.staff_info_weiliao, "field 'mStaffInfoWeiliao'");
    view = finder.findRequiredView(source, R.id.staff_info_phone, "field 'mStaffInfoPhone'");
    target.mStaffInfoPhone = finder.castView(view, R.id.staff_info_phone, "field 'mStaffInfoPhone'");
    // The field name mRequestInfo does not follow the id request_info_ll. The quoted text names
    // the field, so a failure message points to mRequestInfo.
    view = finder.findRequiredView(source, R.id.request_info_ll, "field 'mRequestInfo'");
    target.mRequestInfo = finder.castView(view, R.id.request_info_ll, "field 'mRequestInfo'");
  }

  /**
   * Releases every view reference assigned in bind, in the same order. Any field added to bind
   * needs a matching null assignment here.
   */
  @Override public void unbind(T target) {
    target.mFindOfficeResultLocation = null;
    target.mFindOfficeResultPrice = null;
    target.mFindOfficeResultArea = null;
    target.mFindOfficeResultFavorite = null;
    target.mStaffInfoTitle = null;
    target.mStaffInfoIcon = null;
    target.mStaffInfoName = null;
    target.mStaffInfoStatus = null;
    target.mStaffInfoExp = null;
    target.mStaffInfoExpYear = null;
    target.mStaffInfoWeiliao = null;
    target.mStaffInfoPhone = null;
    target.mRequestInfo = null;
  }
}
