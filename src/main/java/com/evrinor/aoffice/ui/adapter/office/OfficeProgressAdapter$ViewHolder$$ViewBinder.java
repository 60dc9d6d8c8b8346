/*
 * Fills the six view fields of an OfficeProgressAdapter row holder from an inflated row, and
 * clears them again. bind looks up each view by id in the source and casts it to the field's type.
 * unbind sets every field back to null, so the holder no longer refers to the row's views.
 */
package com.evrinor.aoffice.ui.adapter.office;

import android.view.View;

import butterknife.ButterKnife;

import com.evrinor.aoffice.R;

public class OfficeProgressAdapter$ViewHolder$$ViewBinder<T extends com.evrinor.aoffice.ui.adapter.office.OfficeProgressAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description in its message when the id is not
    // in the row, so all six ids must exist in the row layout.
    view = finder.findRequiredView(source, R.id.office_progress_top_line, "field 'mOfficeProgressTopLine'");
    target.mOfficeProgressTopLine = finder.castView(view, R.id.office_progress_top_line, "field 'mOfficeProgressTopLine'");
    view = finder.findRequiredView(source, R.id.office_progress_icon, "field 'mOfficeProgressIcon'");
    target.mOfficeProgressIcon = finder.castView(view, R.id.office_progress_icon, "field 'mOfficeProgressIcon'");
    view = finder.findRequiredView(source, R.id.office_progress_bottom_line, "field 'mOfficeProgressBottomLine'");
    target.mOfficeProgressBottomLine = finder.castView(view, R.id.office_progress_bottom_line, "field 'mOfficeProgressBottomLine'");
    view = finder.findRequiredView(source, R.id.office_progress_title, "field 'mOfficeProgressTitle'");
    target.mOfficeProgressTitle = finder.castView(view, R.id.office_progress_title, "field 'mOfficeProgressTitle'");
    view = finder.findRequiredView(source, R.id.office_progress_content, "field 'mOfficeProgressContent'");
    target.mOfficeProgressContent = finder.castView(view, R.id.office_progress_content, "field 'mOfficeProgressContent'");
    view = finder.findRequiredView(source, R.id.office_progress_time, "field 'mOfficeProgressTime'");
    target.mOfficeProgressTime = finder.castView(view, R.id.office_progress_time, "field 'mOfficeProgressTime'");
  }

  /**
   * Must clear the same fields bind sets: a field bound but not cleared here would keep its view
   * reachable through the holder.
   */
  @Override public void unbind(T target) {
    target.mOfficeProgressTopLine = null;
    target.mOfficeProgressIcon = null;
    target.mOfficeProgressBottomLine = null;
    target.mOfficeProgressTitle = null;
    target.mOfficeProgressContent = null;
    target.mOfficeProgressTime = null;
  }
}
