/*
 * Looks up the map view and the locate button of an AbsMapFragment by id and assigns them to its
 * fields, then sets both fields back to null on unbind.
 */
package com.evrinor.aoffice.map.fragment;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.baidu.mapapi.map.TextureMapView;
import com.evrinor.aoffice.R;

public class AbsMapFragment$$ViewBinder<T extends AbsMapFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted field name when the id is missing from the
        // layout, so both views must exist in it.
        view = finder.findRequiredView(source, R.id.baidu_mv, "field 'vBaiduMv'");
        target.vBaiduMv = finder.castView(view, R.id.baidu_mv, "field 'vBaiduMv'");
        view = finder.findRequiredView(source, R.id.btn_locate, "field 'vBtnLocate'");
        target.vBtnLocate = finder.castView(view, R.id.btn_locate, "field 'vBtnLocate'");
    }

    @Override
    public void unbind(T target) {
        target.vBaiduMv = null;
        target.vBtnLocate = null;
    }
}
