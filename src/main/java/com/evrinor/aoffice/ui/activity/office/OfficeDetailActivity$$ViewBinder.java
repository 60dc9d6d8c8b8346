/*
 * Connects the office detail screen's view fields to the views in its layout, and releases them
 * again. bind looks up each id in source through the ButterKnife finder, casts the view to the
 * field's declared type and stores it on target. unbind sets those same fields back to null. bind
 * must run after the layout is in place, because every lookup is required, and the fields hold
 * views only between bind and unbind.
 */
package com.evrinor.aoffice.ui.activity.office;

import android.view.View;

import butterknife.ButterKnife;

import com.evrinor.aoffice.R;

/**
 * Typed on T so the binder serves OfficeDetailActivity and any subclass of it. The fields it
 * writes have no access modifier in the activity, so this class has to sit in the same package to
 * reach them.
 */
public class OfficeDetailActivity$$ViewBinder<T extends OfficeDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field is bound in two steps. findRequiredView fetches the view for the id from source and
   * fails, with the quoted description in its message, when the id is absent. castView then
   * converts that view to the field's declared type and reports the same description if the type
   * does not match. A layout that lacks any of these ids stops binding at that field, and the
   * later fields stay unset.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    // A single local View is reused for every lookup. It only carries the found view from
    // findRequiredView to the castView call that follows it.
    View view;
    // The description string appears only in error messages, so it must name the field being set
    // for a failure to point at the right member.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.toolbar_container, "field 'mToolbarContainer'");
    target.mToolbarContainer = finder.castView(view, R.id.toolbar_container, "field 'mToolbarContainer'");
    view = finder.findRequiredView(source, R.id.images_bl, "field 'mOfficeDetailImagesBl'");
    target.mOfficeDetailImagesBl = finder.castView(view, R.id.images_bl, "field 'mOfficeDetailImagesBl'");
    view = finder.findRequiredView(source, R.id.gallery_container, "field 'mGalleryContainer'");
    target.mGalleryContainer = finder.castView(view, R.id.gallery_container, "field 'mGalleryContainer'");
    view = finder.findRequiredView(source, R.id.office_detail_buy_point, "field 'mOfficeDetailBuyPoint'");
    target.mOfficeDetailBuyPoint = finder.castView(view, R.id.office_detail_buy_point, "field 'mOfficeDetailBuyPoint'");
    view = finder.findRequiredView(source, R.id.office_detail_update_time_title, "field 'mOfficeDetailUpdateTimeTitle'");
    target.mOfficeDetailUpdateTimeTitle = finder.castView(view, R.id.office_detail_update_time_title, "field 'mOfficeDetailUpdateTimeTitle'");
    view = finder.findRequiredView(source, R.id.office_detail_update_time, "field 'mOfficeDetailUpdateTime'");
    target.mOfficeDetailUpdateTime = finder.castView(view, R.id.office_detail_update_time, "field 'mOfficeDetailUpdateTime'");
    view = finder.findRequiredView(source, R.id.office_detail_office_base_info_title, "field 'mOfficeDetailOfficeBaseInfoTitle'");
    target.mOfficeDetailOfficeBaseInfoTitle = finder.castView(view, R.id.office_detail_office_base_info_title, "field 'mOfficeDetailOfficeBaseInfoTitle'");
    view = finder.findRequiredView(source, R.id.office_detail_office_base_info, "field 'mOfficeDetailOfficeBaseInfo'");
    target.mOfficeDetailOfficeBaseInfo = finder.castView(view, R.id.office_detail_office_base_info, "field 'mOfficeDetailOfficeBaseInfo'");
    view = finder.findRequiredView(source, R.id.map_container, "field 'mMapContainer'");
    target.mMapContainer = finder.castView(view, R.id.map_container, "field 'mMapContainer'");
    view = finder.findRequiredView(source, R.id.map_outer_container, "field 'mMapOuterContainer'");
    target.mMapOuterContainer = finder.castView(view, R.id.map_outer_container, "field 'mMapOuterContainer'");
    view = finder.findRequiredView(source, R.id.office_detail_see_building, "field 'mOfficeDetailSeeBuilding'");
    target.mOfficeDetailSeeBuilding = finder.castView(view, R.id.office_detail_see_building, "field 'mOfficeDetailSeeBuilding'");
    view = finder.findRequiredView(source, R.id.office_detail_renting_office, "field 'mOfficeDetailRentingOffice'");
    target.mOfficeDetailRentingOffice = finder.castView(view, R.id.office_detail_renting_office, "field 'mOfficeDetailRentingOffice'");
    view = finder.findRequiredView(source, R.id.office_detail_office_id_tv, "field 'mOfficeDetailOfficeIdTv'");
    target.mOfficeDetailOfficeIdTv = finder.castView(view, R.id.office_detail_office_id_tv, "field 'mOfficeDetailOfficeIdTv'");
    view = finder.findRequiredView(source, R.id.office_detail_office_id, "field 'mOfficeDetailOfficeId'");
    target.mOfficeDetailOfficeId = finder.castView(view, R.id.office_detail_office_id, "field 'mOfficeDetailOfficeId'");
    // content_sv must be a HotelDetailsScrollView, because the activity registers its gallery and
    // mini-map listeners on it. A view of any other class with this id fails the cast here.
    view = finder.findRequiredView(source, R.id.content_sv, "field 'mContentSv'");
    target.mContentSv = finder.castView(view, R.id.content_sv, "field 'mContentSv'");
    view = finder.findRequiredView(source, R.id.star_iv, "field 'mStarIv'");
    target.mStarIv = finder.castView(view, R.id.star_iv, "field 'mStarIv'");
    view = finder.findRequiredView(source, R.id.star_rl, "field 'mStarRl'");
    target.mStarRl = finder.castView(view, R.id.star_rl, "field 'mStarRl'");
    view = finder.findRequiredView(source, R.id.share_iv, "field 'mShareIv'");
    target.mShareIv = finder.castView(view, R.id.share_iv, "field 'mShareIv'");
    view = finder.findRequiredView(source, R.id.share_rl, "field 'mShareRl'");
    target.mShareRl = finder.castView(view, R.id.share_rl, "field 'mShareRl'");
    view = finder.findRequiredView(source, R.id.ask_btn, "field 'mAskBtn'");
    target.mAskBtn = finder.castView(view, R.id.ask_btn, "field 'mAskBtn'");
    view = finder.findRequiredView(source, R.id.date_look_btn, "field 'mDateLookBtn'");
    target.mDateLookBtn = finder.castView(view, R.id.date_look_btn, "field 'mDateLookBtn'");
    view = finder.findRequiredView(source, R.id.btn_bar, "field 'mBtnBar'");
    target.mBtnBar = finder.castView(view, R.id.btn_bar, "field 'mBtnBar'");
    // The order of the lookups only decides which missing id is reported first. None of the fields
    // depends on another being bound.
    view = finder.findRequiredView(source, R.id.multi_state_view, "field 'mMultiStateView'");
    target.mMultiStateView = finder.castView(view, R.id.multi_state_view, "field 'mMultiStateView'");
    view = finder.findRequiredView(source, R.id.gallery_position_tv, "field 'mGalleryPositionTv'");
    target.mGalleryPositionTv = finder.castView(view, R.id.gallery_position_tv, "field 'mGalleryPositionTv'");
    view = finder.findRequiredView(source, R.id.gallery_count_tv, "field 'mGalleryCountTv'");
    target.mGalleryCountTv = finder.castView(view, R.id.gallery_count_tv, "field 'mGalleryCountTv'");
    view = finder.findRequiredView(source, R.id.gallery_indicator_ll, "field 'mGalleryIndicatorLl'");
    target.mGalleryIndicatorLl = finder.castView(view, R.id.gallery_indicator_ll, "field 'mGalleryIndicatorLl'");
    view = finder.findRequiredView(source, R.id.gallery_desc, "field 'mGalleryDesc'");
    target.mGalleryDesc = finder.castView(view, R.id.gallery_desc, "field 'mGalleryDesc'");
    view = finder.findRequiredView(source, R.id.office_detail_renting_count, "field 'mOfficeDetailRentingCount'");
    target.mOfficeDetailRentingCount = finder.castView(view, R.id.office_detail_renting_count, "field 'mOfficeDetailRentingCount'");
    view = finder.findRequiredView(source, R.id.office_detail_office_report, "field 'mOfficeDetailOfficeReport'");
    target.mOfficeDetailOfficeReport = finder.castView(view, R.id.office_detail_office_report, "field 'mOfficeDetailOfficeReport'");
    view = finder.findRequiredView(source, R.id.office_progress_list, "field 'mOfficeProgressList'");
    target.mOfficeProgressList = finder.castView(view, R.id.office_progress_list, "field 'mOfficeProgressList'");
    view = finder.findRequiredView(source, R.id.office_detail_around_list, "field 'mOfficeDetailAroundList'");
    target.mOfficeDetailAroundList = finder.castView(view, R.id.office_detail_around_list, "field 'mOfficeDetailAroundList'");
    view = finder.findRequiredView(source, R.id.office_detail_building_name, "field 'mOfficeDetailBuildingName'");
    target.mOfficeDetailBuildingName = finder.castView(view, R.id.office_detail_building_name, "field 'mOfficeDetailBuildingName'");
  }

  /**
   * Clears exactly the fields bind set, in the same order, so the activity no longer refers to its
   * views once unbound. It performs no lookups and needs no finder.
   */
  @Override
  public void unbind(T target) {
    target.mToolbar = null;
    target.mToolbarContainer = null;
    target.mOfficeDetailImagesBl = null;
    target.mGalleryContainer = null;
    target.mOfficeDetailBuyPoint = null;
    target.mOfficeDetailUpdateTimeTitle = null;
    target.mOfficeDetailUpdateTime = null;
    target.mOfficeDetailOfficeBaseInfoTitle = null;
    target.mOfficeDetailOfficeBaseInfo = null;
    target.mMapContainer = null;
    target.mMapOuterContainer = null;
    target.mOfficeDetailSeeBuilding = null;
    target.mOfficeDetailRentingOffice = null;
    target.mOfficeDetailOfficeIdTv = null;
    target.mOfficeDetailOfficeId = null;
    target.mContentSv = null;
    target.mStarIv = null;
    target.mStarRl = null;
    target.mShareIv = null;
    target.mShareRl = null;
    target.mAskBtn = null;
    target.mDateLookBtn = null;
    target.mBtnBar = null;
    target.mMultiStateView = null;
    target.mGalleryPositionTv = null;
    target.mGalleryCountTv = null;
    target.mGalleryIndicatorLl = null;
    target.mGalleryDesc = null;
    target.mOfficeDetailRentingCount = null;
    target.mOfficeDetailOfficeReport = null;
    target.mOfficeProgressList = null;
    target.mOfficeDetailAroundList = null;
    target.mOfficeDetailBuildingName = null;
  }
}
