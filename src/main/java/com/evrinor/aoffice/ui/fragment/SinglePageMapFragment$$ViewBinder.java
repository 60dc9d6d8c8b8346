/*
 * Binds the single-building map fragment's four category toggle buttons and its button bar to
 * views found in the inflated layout, then clears those same fields on unbind. The parent binder
 * handles the shared map views in both directions. findRequiredView fails when an id is absent
 * from the source view, and the quoted field name labels that failure.
 */
package com.evrinor.aoffice.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.evrinor.aoffice.R;
import com.evrinor.aoffice.map.fragment.AbsMapFragment$$ViewBinder;

public class SinglePageMapFragment$$ViewBinder<T extends SinglePageMapFragment> extends AbsMapFragment$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The parent binder runs first, so the base map views are bound before these buttons.
        super.bind(finder, target, source);
        View view;
        view = finder.findRequiredView(source, R.id.traffic_btn, "field 'vTrafficBtn'");
        target.vTrafficBtn = finder.castView(view, R.id.traffic_btn, "field 'vTrafficBtn'");
        view = finder.findRequiredView(source, R.id.food_btn, "field 'vFoodBtn'");
        target.vFoodBtn = finder.castView(view, R.id.food_btn, "field 'vFoodBtn'");
        view = finder.findRequiredView(source, R.id.stores_btn, "field 'vStoresBtn'");
        target.vStoresBtn = finder.castView(view, R.id.stores_btn, "field 'vStoresBtn'");
        view = finder.findRequiredView(source, R.id.bank_btn, "field 'vBankBtn'");
        target.vBankBtn = finder.castView(view, R.id.bank_btn, "field 'vBankBtn'");
        view = finder.findRequiredView(source, R.id.map_btn_bar, "field 'vMapBtnBar'");
        target.vMapBtnBar = finder.castView(view, R.id.map_btn_bar, "field 'vMapBtnBar'");
    }

    @Override
    public void unbind(T target) {
        // The parent's fields are released first, then these five, so the fragment holds no views
        // once unbound.
        super.unbind(target);
        target.vTrafficBtn = null;
        target.vFoodBtn = null;
        target.vStoresBtn = null;
        target.vBankBtn = null;
        target.vMapBtnBar = null;
    }
}
