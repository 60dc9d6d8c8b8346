/*
 * Binds the tab strip and pager of MyCollectAndVisitActivity. bind finds each required view by id
 * and casts it into the target's field, failing with the quoted description when an id is missing.
 * unbind nulls both fields.
 */
package com.evrinor.aoffice.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.evrinor.aoffice.R;

public class MyCollectAndVisitActivity$$ViewBinder<T extends com.evrinor.aoffice.ui.activity.MyCollectAndVisitActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.schedule_tabs, "field 'mScheduleTabs'");
    target.mScheduleTabs = finder.castView(view, R.id.schedule_tabs, "field 'mScheduleTabs'");
    view = finder.findRequiredView(source, R.id.schedule_pager, "field 'mSchedulePager'");
    target.mSchedulePager = finder.castView(view, R.id.schedule_pager, "field 'mSchedulePager'");
  }

  @Override
  public void unbind(T target) {
    target.mScheduleTabs = null;
    target.mSchedulePager = null;
  }
}
