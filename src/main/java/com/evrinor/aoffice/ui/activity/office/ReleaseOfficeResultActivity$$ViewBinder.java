/*
 * Connects ReleaseOfficeResultActivity to its layout. bind finds the continue button by id, stores
 * it in nReleaseOfficeContinue and sends its taps, debounced, to onClickContinueReleaseOffice.
 * unbind clears the field again.
 */
package com.evrinor.aoffice.ui.activity.office;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evrinor.aoffice.R;

public class ReleaseOfficeResultActivity$$ViewBinder<T extends ReleaseOfficeResultActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The lookup fails with this description if the layout has no such id.
    view = finder.findRequiredView(source, R.id.release_office_continue, "field 'nReleaseOfficeContinue' and method 'onClickContinueReleaseOffice'");
    target.nReleaseOfficeContinue = finder.castView(view, R.id.release_office_continue, "field 'nReleaseOfficeContinue'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickContinueReleaseOffice();
      }
    });
  }

  @Override public void unbind(T target) {
    target.nReleaseOfficeContinue = null;
  }
}
