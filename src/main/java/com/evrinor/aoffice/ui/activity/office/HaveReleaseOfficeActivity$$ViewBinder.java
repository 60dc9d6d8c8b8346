/*
 * Binds the two views of HaveReleaseOfficeActivity by resource id. bind looks up each required
 * view in the source, casts it, and stores it in the target's field. unbind sets those fields back
 * to null so the activity stops holding the views.
 */
package com.evrinor.aoffice.ui.activity.office;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evrinor.aoffice.R;

public class HaveReleaseOfficeActivity$$ViewBinder<T extends HaveReleaseOfficeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing from the layout. The quoted field name is only
    // used in that error message.
    view = finder.findRequiredView(source, R.id.have_release_office_list, "field 'mHaveReleaseOfficeList'");
    target.mHaveReleaseOfficeList = finder.castView(view, R.id.have_release_office_list, "field 'mHaveReleaseOfficeList'");
    view = finder.findRequiredView(source, R.id.have_release_office_empty, "field 'mHaveReleaseOfficeEmpty'");
    target.mHaveReleaseOfficeEmpty = finder.castView(view, R.id.have_release_office_empty, "field 'mHaveReleaseOfficeEmpty'");
  }

  @Override public void unbind(T target) {
    target.mHaveReleaseOfficeList = null;
    target.mHaveReleaseOfficeEmpty = null;
  }
}
