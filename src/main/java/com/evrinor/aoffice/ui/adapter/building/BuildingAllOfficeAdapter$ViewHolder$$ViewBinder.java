/*
 * Fills the seven views of a BuildingAllOfficeAdapter.ViewHolder from an inflated
 * adapter_building_all_office row and clears them again. ButterKnife.bind(this, view) in the
 * holder's constructor reaches bind, which finds each view by id within the row and casts it to
 * the field's type. unbind nulls the same fields. A new @Bind field in the holder needs a matching
 * pair of lines in bind and a matching null-out in unbind.
 */
package com.evrinor.aoffice.ui.adapter.building;

import android.view.View;

import butterknife.ButterKnife;

import com.evrinor.aoffice.R;

/**
 * ViewBinder for com.evrinor.aoffice.ui.adapter.building.BuildingAllOfficeAdapter$ViewHolder
 */
public class BuildingAllOfficeAdapter$ViewHolder$$ViewBinder<T extends BuildingAllOfficeAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    /**
     * findRequiredView throws when the id is not inside source, and castView throws when the view
     * is of another type. The quoted field name is used only to word those errors.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.item_property_iv, "field 'mItemPropertyIv'");
        target.mItemPropertyIv = finder.castView(view, R.id.item_property_iv, "field 'mItemPropertyIv'");
        view = finder.findRequiredView(source, R.id.item_property_decoration, "field 'mItemPropertyDecoration'");
        target.mItemPropertyDecoration = finder.castView(view, R.id.item_property_decoration, "field 'mItemPropertyDecoration'");
        view = finder.findRequiredView(source, R.id.building_all_office_area, "field 'mBuildingAllOfficeArea'");
        target.mBuildingAllOfficeArea = finder.castView(view, R.id.building_all_office_area, "field 'mBuildingAllOfficeArea'");
        view = finder.findRequiredView(source, R.id.building_all_office_area_unit, "field 'mBuildingAllOfficeAreaUnit'");
        target.mBuildingAllOfficeAreaUnit = finder.castView(view, R.id.building_all_office_area_unit, "field 'mBuildingAllOfficeAreaUnit'");
        view = finder.findRequiredView(source, R.id.building_all_office_price, "field 'mBuildingAllOfficePrice'");
        target.mBuildingAllOfficePrice = finder.castView(view, R.id.building_all_office_price, "field 'mBuildingAllOfficePrice'");
        view = finder.findRequiredView(source, R.id.building_all_office_price_unit, "field 'mBuildingAllOfficePriceUnit'");
        target.mBuildingAllOfficePriceUnit = finder.castView(view, R.id.building_all_office_price_unit, "field 'mBuildingAllOfficePriceUnit'");
        view = finder.findRequiredView(source, R.id.building_all_office_total_price, "field 'mBuildingAllOfficeTotalPrice'");
        target.mBuildingAllOfficeTotalPrice = finder.castView(view, R.id.building_all_office_total_price, "field 'mBuildingAllOfficeTotalPrice'");
    }

    /**
     * Drops the holder's references to the row's views without altering the views.
     */
    @Override
    public void unbind(T target) {
        target.mItemPropertyIv = null;
        target.mItemPropertyDecoration = null;
        target.mBuildingAllOfficeArea = null;
        target.mBuildingAllOfficeAreaUnit = null;
        target.mBuildingAllOfficePrice = null;
        target.mBuildingAllOfficePriceUnit = null;
        target.mBuildingAllOfficeTotalPrice = null;
    }
}
