/*
 * Binds the select-bar view of MapHouseFragment through Butter Knife, on top of the views bound by
 * its parent binder.
 */
package com.evrinor.aoffice.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.evrinor.aoffice.R;
import com.evrinor.aoffice.map.fragment.AbsMapFragment$$ViewBinder;
import com.evrinor.aoffice.tools.selectBar.SelectBar;

// Generated code from Butter Knife. Do not modify!
public class MapHouseFragment$$ViewBinder<T extends MapHouseFragment> extends AbsMapFragment$$ViewBinder<T> {
  /**
   * Parent views are bound first, then the select bar is looked up as a required view, so binding
   * fails if the layout lacks it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.select_bar, "field 'mSelectBar'");
    target.mSelectBar = finder.<SelectBar>castView(view, R.id.select_bar, "field 'mSelectBar'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.mSelectBar = null;
  }
}
