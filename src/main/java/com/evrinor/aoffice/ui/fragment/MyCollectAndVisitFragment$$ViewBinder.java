/*
 * Binds the two views of MyCollectAndVisitFragment by id, looking up the list and its empty-state
 * text in the inflated view and casting each into the matching field; unbind later clears both
 * fields.
 */
package com.evrinor.aoffice.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.evrinor.aoffice.R;

public class MyCollectAndVisitFragment$$ViewBinder<T extends MyCollectAndVisitFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.report_and_visit_list, "field 'mReportAndVisitList'");
    target.mReportAndVisitList = finder.castView(view, R.id.report_and_visit_list, "field 'mReportAndVisitList'");
    view = finder.findRequiredView(source, R.id.report_and_visit_empty, "field 'mReportAndVisitEmpty'");
    target.mReportAndVisitEmpty = finder.castView(view, R.id.report_and_visit_empty, "field 'mReportAndVisitEmpty'");
  }

  /**
   * Runs from ButterKnife.unbind in the fragment's onDestroyView, so the fragment holds no view
   * references once its view is gone.
   */
  @Override public void unbind(T target) {
    target.mReportAndVisitList = null;
    target.mReportAndVisitEmpty = null;
  }
}
