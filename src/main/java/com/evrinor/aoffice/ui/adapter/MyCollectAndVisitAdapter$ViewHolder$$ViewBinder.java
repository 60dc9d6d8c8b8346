/*
 * Copies the nine row views of the collect-and-visit list layout into a
 * MyCollectAndVisitAdapter.ViewHolder, and later clears them. ButterKnife.bind(this, view) in the
 * holder's constructor reaches bind. bind looks up each view by resource id inside the inflated
 * row and casts it to the field's declared type. unbind sets the same nine fields back to null.
 * Any field added to the holder with @Bind needs a matching lookup here and a matching null-out in
 * unbind.
 */
package com.evrinor.aoffice.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.evrinor.aoffice.R;

/**
 * ViewBinder for com.evrinor.aoffice.ui.adapter.MyCollectAndVisitAdapter$ViewHolder
 * 我的收藏&浏览
 */
public class MyCollectAndVisitAdapter$ViewHolder$$ViewBinder<T extends MyCollectAndVisitAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    /**
     * Each pair of lines looks up a view by id under source and then casts it to the target
     * field's type. The quoted field name appears only in the exception thrown when the id is
     * absent from the row layout or the view has another type. A missing view therefore fails at
     * bind time rather than later as a null field.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.collect_and_visit_icon, "field 'mCollectAndVisitIcon'");
        target.mCollectAndVisitIcon = finder.castView(view, R.id.collect_and_visit_icon, "field 'mCollectAndVisitIcon'");
        view = finder.findRequiredView(source, R.id.collect_and_visit_decoration, "field 'mCollectAndVisitDecoration'");
        target.mCollectAndVisitDecoration = finder.castView(view, R.id.collect_and_visit_decoration, "field 'mCollectAndVisitDecoration'");
        view = finder.findRequiredView(source, R.id.collect_and_visit_name, "field 'mCollectAndVisitName'");
        target.mCollectAndVisitName = finder.castView(view, R.id.collect_and_visit_name, "field 'mCollectAndVisitName'");
        view = finder.findRequiredView(source, R.id.collect_and_visit_area, "field 'mCollectAndVisitArea'");
        target.mCollectAndVisitArea = finder.castView(view, R.id.collect_and_visit_area, "field 'mCollectAndVisitArea'");
        view = finder.findRequiredView(source, R.id.collect_and_visit_area_unit, "field 'mCollectAndVisitAreaUnit'");
        target.mCollectAndVisitAreaUnit = finder.castView(view, R.id.collect_and_visit_area_unit, "field 'mCollectAndVisitAreaUnit'");
        view = finder.findRequiredView(source, R.id.collect_and_visit_area_address, "field 'mCollectAndVisitAreaAddress'");
        target.mCollectAndVisitAreaAddress = finder.castView(view, R.id.collect_and_visit_area_address, "field 'mCollectAndVisitAreaAddress'");
        view = finder.findRequiredView(source, R.id.collect_and_visit_time, "field 'mCollectAndVisitTime'");
        target.mCollectAndVisitTime = finder.castView(view, R.id.collect_and_visit_time, "field 'mCollectAndVisitTime'");
        view = finder.findRequiredView(source, R.id.collect_and_visit_price_unit, "field 'mCollectAndVisitPriceUnit'");
        target.mCollectAndVisitPriceUnit = finder.castView(view, R.id.collect_and_visit_price_unit, "field 'mCollectAndVisitPriceUnit'");
        view = finder.findRequiredView(source, R.id.collect_and_visit_price, "field 'mCollectAndVisitPrice'");
        target.mCollectAndVisitPrice = finder.castView(view, R.id.collect_and_visit_price, "field 'mCollectAndVisitPrice'");
    }

    /**
     * Clears every reference that bind set, so the holder stops pointing at the row's views; the
     * views themselves are not touched.
     */
    @Override
    public void unbind(T target) {
        target.mCollectAndVisitIcon = null;
        target.mCollectAndVisitDecoration = null;
        target.mCollectAndVisitName = null;
        target.mCollectAndVisitArea = null;
        target.mCollectAndVisitAreaUnit = null;
        target.mCollectAndVisitAreaAddress = null;
        target.mCollectAndVisitTime = null;
        target.mCollectAndVisitPriceUnit = null;
        target.mCollectAndVisitPrice = null;
    }
}
