/*
 * Connects ReleaseOfficeActivity to its layout. bind looks up the building-name view, the floor
 * edit field and the submit button by id, and stores each one in the matching activity field. It
 * also sends taps on the name view and the submit button to the activity's click handlers. unbind
 * clears the three fields so the activity keeps no view references. The fields are only usable
 * after bind has run.
 */
package com.evrinor.aoffice.ui.activity.office;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evrinor.aoffice.R;

public class ReleaseOfficeActivity$$ViewBinder<T extends ReleaseOfficeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the layout lacks this id, and the description string is only used
    // in that error message.
    view = finder.findRequiredView(source, R.id.release_office_name, "field 'mReleaseOfficeName' and method 'onClickCheckBuildingName'");
    target.mReleaseOfficeName = finder.castView(view, R.id.release_office_name, "field 'mReleaseOfficeName'");
    // The listener is debounced, so a quick double tap on the building name opens the search only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCheckBuildingName();
      }
    });
    view = finder.findRequiredView(source, R.id.release_office_floor, "field 'mReleaseOfficeFloor'");
    target.mReleaseOfficeFloor = finder.castView(view, R.id.release_office_floor, "field 'mReleaseOfficeFloor'");
    view = finder.findRequiredView(source, R.id.release_office_submit, "field 'mReleaseOfficeSubmit' and method 'onClickSubmit'");
    target.mReleaseOfficeSubmit = finder.castView(view, R.id.release_office_submit, "field 'mReleaseOfficeSubmit'");
    // Submit taps go through the same debouncing, which keeps a double tap from sending two
    // submits.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSubmit();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mReleaseOfficeName = null;
    target.mReleaseOfficeFloor = null;
    target.mReleaseOfficeSubmit = null;
  }
}
