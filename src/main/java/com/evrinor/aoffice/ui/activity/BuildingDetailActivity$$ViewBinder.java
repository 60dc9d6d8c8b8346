/*
 * Connects each view field of BuildingDetailActivity to the view with the matching layout id, and
 * later clears those fields. bind looks up each id in source through the finder, casts the view to
 * the field's declared type and assigns it to the target. unbind sets the same 30 fields back to
 * null. bind has to run before the activity touches any of these fields, and unbind is the
 * matching teardown step.
 */
package com.evrinor.aoffice.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.evrinor.aoffice.R;

/**
 * The type bound lets this binder serve BuildingDetailActivity or any subclass of it. It writes
 * the fields directly, so they must stay non-private and this class must stay in the activity's
 * package.
 */
public class BuildingDetailActivity$$ViewBinder<T extends BuildingDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field takes two steps: findRequiredView locates the view by id and fails if it is
   * missing, and castView converts it to the field's type. The quoted text names the field so that
   * a lookup or cast failure points at the right member. Adding a field to the activity means
   * adding the same pair here and a null line in unbind.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, because each view is needed only until it has been
    // cast and stored.
    View view;
    // The flow layout for the parameter tags is bound first. The order of the pairs does not
    // matter, because each pair touches only its own field.
    view = finder.findRequiredView(source, R.id.building_base_info_rll, "field 'mBaseInfoLL'");
    target.mBaseInfoLL = finder.castView(view, R.id.building_base_info_rll, "field 'mBaseInfoLL'");
    view = finder.findRequiredView(source, R.id.gallery_position_tv, "field 'vGalleryPositionTv'");
    target.vGalleryPositionTv = finder.castView(view, R.id.gallery_position_tv, "field 'vGalleryPositionTv'");
    view = finder.findRequiredView(source, R.id.gallery_count_tv, "field 'vGalleryCountTv'");
    target.vGalleryCountTv = finder.castView(view, R.id.gallery_count_tv, "field 'vGalleryCountTv'");
    view = finder.findRequiredView(source, R.id.gallery_desc, "field 'vImageDescTv'");
    target.vImageDescTv = finder.castView(view, R.id.gallery_desc, "field 'vImageDescTv'");
    // The multi-state view must be bound before the activity's onCreate continues, because
    // loadData switches its state straight after binding.
    view = finder.findRequiredView(source, R.id.multi_state_view, "field 'vMultiStateView'");
    target.vMultiStateView = finder.castView(view, R.id.multi_state_view, "field 'vMultiStateView'");
    view = finder.findRequiredView(source, R.id.content_sv, "field 'vContentSv'");
    target.vContentSv = finder.castView(view, R.id.content_sv, "field 'vContentSv'");
    // The toolbar binding is only a reference assignment. Whether it acts as the action bar
    // depends on code outside this binder.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'vToolbar'");
    target.vToolbar = finder.castView(view, R.id.toolbar, "field 'vToolbar'");
    view = finder.findRequiredView(source, R.id.images_bl, "field 'vImagesBl'");
    target.vImagesBl = finder.castView(view, R.id.images_bl, "field 'vImagesBl'");
    view = finder.findRequiredView(source, R.id.building_title_tv, "field 'vBuildingTitleTv'");
    target.vBuildingTitleTv = finder.castView(view, R.id.building_title_tv, "field 'vBuildingTitleTv'");
    view = finder.findRequiredView(source, R.id.building_rent_price_tv, "field 'vBuildingRentPriceTv'");
    target.vBuildingRentPriceTv = finder.castView(view, R.id.building_rent_price_tv, "field 'vBuildingRentPriceTv'");
    view = finder.findRequiredView(source, R.id.building_area_block_tv, "field 'vBuildingAreaBlockTv'");
    target.vBuildingAreaBlockTv = finder.castView(view, R.id.building_area_block_tv, "field 'vBuildingAreaBlockTv'");
    // The controls from here on are the ones the activity attaches click listeners to in
    // initViews, so a missing id here stops the screen from opening at all.
    view = finder.findRequiredView(source, R.id.building_map_btn, "field 'vBuildingMapBtn'");
    target.vBuildingMapBtn = finder.castView(view, R.id.building_map_btn, "field 'vBuildingMapBtn'");
    view = finder.findRequiredView(source, R.id.building_popular_offices_lv, "field 'vBuildingPopularOfficesLv'");
    target.vBuildingPopularOfficesLv = finder.castView(view, R.id.building_popular_offices_lv, "field 'vBuildingPopularOfficesLv'");
    view = finder.findRequiredView(source, R.id.building_offices_num_tv, "field 'vBuildingOfficesNumTv'");
    target.vBuildingOfficesNumTv = finder.castView(view, R.id.building_offices_num_tv, "field 'vBuildingOfficesNumTv'");
    view = finder.findRequiredView(source, R.id.building_all_office_ll, "field 'vBuildingAllOfficeLl'");
    target.vBuildingAllOfficeLl = finder.castView(view, R.id.building_all_office_ll, "field 'vBuildingAllOfficeLl'");
    view = finder.findRequiredView(source, R.id.building_info, "field 'vBuildingInfo'");
    target.vBuildingInfo = finder.castView(view, R.id.building_info, "field 'vBuildingInfo'");
    view = finder.findRequiredView(source, R.id.building_desc, "field 'vBuildingDesc'");
    target.vBuildingDesc = finder.castView(view, R.id.building_desc, "field 'vBuildingDesc'");
    view = finder.findRequiredView(source, R.id.ask_btn, "field 'vAskBtn'");
    target.vAskBtn = finder.castView(view, R.id.ask_btn, "field 'vAskBtn'");
    view = finder.findRequiredView(source, R.id.date_look_btn, "field 'vDateLookBtn'");
    target.vDateLookBtn = finder.castView(view, R.id.date_look_btn, "field 'vDateLookBtn'");
    view = finder.findRequiredView(source, R.id.btn_bar, "field 'vBtnBar'");
    target.vBtnBar = finder.castView(view, R.id.btn_bar, "field 'vBtnBar'");
    view = finder.findRequiredView(source, R.id.map_outer_container, "field 'vMapOuterContainer'");
    target.vMapOuterContainer = finder.castView(view, R.id.map_outer_container, "field 'vMapOuterContainer'");
    view = finder.findRequiredView(source, R.id.star_iv, "field 'vStarIv'");
    target.vStarIv = finder.castView(view, R.id.star_iv, "field 'vStarIv'");
    view = finder.findRequiredView(source, R.id.star_rl, "field 'vStarRl'");
    target.vStarRl = finder.castView(view, R.id.star_rl, "field 'vStarRl'");
    view = finder.findRequiredView(source, R.id.share_iv, "field 'vShareIv'");
    target.vShareIv = finder.castView(view, R.id.share_iv, "field 'vShareIv'");
    view = finder.findRequiredView(source, R.id.share_rl, "field 'vShareRl'");
    target.vShareRl = finder.castView(view, R.id.share_rl, "field 'vShareRl'");
    view = finder.findRequiredView(source, R.id.building_desc_view, "field 'mBuildingDescView'");
    target.mBuildingDescView = finder.castView(view, R.id.building_desc_view, "field 'mBuildingDescView'");
    view = finder.findRequiredView(source, R.id.building_detail_around_list, "field 'mBuildingDetailAroundList'");
    target.mBuildingDetailAroundList = finder.castView(view, R.id.building_detail_around_list, "field 'mBuildingDetailAroundList'");
    // The similar-buildings list is bound as a RecyclerView. Its declared field type must accept
    // that view, or castView fails.
    view = finder.findRequiredView(source, R.id.building_similar_list, "field 'mBuildingSimilarListView'");
    target.mBuildingSimilarListView = finder.castView(view, R.id.building_similar_list, "field 'mBuildingSimilarListView'");
    view = finder.findRequiredView(source, R.id.building_similar_outer_container, "field 'buildingSimilarOuterContainer'");
    target.buildingSimilarOuterContainer = finder.castView(view, R.id.building_similar_outer_container, "field 'buildingSimilarOuterContainer'");
    // The office-count row is bound last. The activity hides or shows it together with the
    // all-offices row.
    view = finder.findRequiredView(source, R.id.building_offices_num_ll, "field 'mBuildingOfficesNumLL'");
    target.mBuildingOfficesNumLL = finder.castView(view, R.id.building_offices_num_ll, "field 'mBuildingOfficesNumLL'");
  }

  /**
   * Drops the activity's references to its views by nulling the same 30 fields that bind set. Any
   * activity code that runs after this and reads one of these fields will see null. Listeners that
   * were set on the views are not touched here.
   */
  @Override public void unbind(T target) {
    target.mBaseInfoLL = null;
    target.vGalleryPositionTv = null;
    target.vGalleryCountTv = null;
    target.vImageDescTv = null;
    target.vMultiStateView = null;
    target.vContentSv = null;
    target.vToolbar = null;
    target.vImagesBl = null;
    target.vBuildingTitleTv = null;
    target.vBuildingRentPriceTv = null;
    target.vBuildingAreaBlockTv = null;
    target.vBuildingMapBtn = null;
    target.vBuildingPopularOfficesLv = null;
    target.vBuildingOfficesNumTv = null;
    target.vBuildingAllOfficeLl = null;
    target.vBuildingInfo = null;
    target.vBuildingDesc = null;
    target.vAskBtn = null;
    target.vDateLookBtn = null;
    target.vBtnBar = null;
    target.vMapOuterContainer = null;
    target.vStarIv = null;
    target.vStarRl = null;
    target.vShareIv = null;
    target.vShareRl = null;
    target.mBuildingDescView = null;
    target.mBuildingDetailAroundList = null;
    target.mBuildingSimilarListView = null;
    target.buildingSimilarOuterContainer = null;
    target.mBuildingOfficesNumLL = null;
  }
}
