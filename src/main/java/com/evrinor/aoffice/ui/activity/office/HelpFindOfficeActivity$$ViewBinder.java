/*
 * Binds the views of HelpFindOfficeActivity by resource id and routes clicks to its handlers. The
 * location, price, person and submit views each get a field and a DebouncingOnClickListener that
 * calls the matching target method. The flow layout, memo field and divider are only stored.
 * unbind sets all seven fields to null but leaves the click listeners attached to the views.
 */
package com.evrinor.aoffice.ui.activity.office;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evrinor.aoffice.R;

public class HelpFindOfficeActivity$$ViewBinder<T extends HelpFindOfficeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.help_find_office_location, "field 'mHelpFindOfficeLocation' and method 'onClickSelectLocation'");
    target.mHelpFindOfficeLocation = finder.castView(view, R.id.help_find_office_location, "field 'mHelpFindOfficeLocation'");
    // DebouncingOnClickListener ignores repeat clicks until it re-enables itself on the main
    // thread, so a quick double tap runs onClickSelectLocation once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickSelectLocation();
      }
    });
    view = finder.findRequiredView(source, R.id.help_find_office_price, "field 'mHelpFindOfficePrice' and method 'onClickSelectPrice'");
    target.mHelpFindOfficePrice = finder.castView(view, R.id.help_find_office_price, "field 'mHelpFindOfficePrice'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickSelectPrice();
      }
    });
    // Same pattern as location and price: field first, then a debounced listener that forwards to
    // onClickSelectPerson.
    view = finder.findRequiredView(source, R.id.help_find_office_person, "field 'mHelpFindOfficePerson' and method 'onClickSelectPerson'");
    target.mHelpFindOfficePerson = finder.castView(view, R.id.help_find_office_person, "field 'mHelpFindOfficePerson'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickSelectPerson();
      }
    });
    view = finder.findRequiredView(source, R.id.help_find_office_flow_layout, "field 'mHelpFindOfficeFlowLayout'");
    target.mHelpFindOfficeFlowLayout = finder.castView(view, R.id.help_find_office_flow_layout, "field 'mHelpFindOfficeFlowLayout'");
    view = finder.findRequiredView(source, R.id.help_find_office_other_need, "field 'mHelpFindOfficeOtherNeed'");
    target.mHelpFindOfficeOtherNeed = finder.castView(view, R.id.help_find_office_other_need, "field 'mHelpFindOfficeOtherNeed'");
    // The submit listener calls onClickSubmit, which runs the login check and the confirm dialog.
    // Debouncing keeps one fast double tap from opening two dialogs.
    view = finder.findRequiredView(source, R.id.help_find_office_submit, "field 'mHelpFindOfficeSubmit' and method 'onClickSubmit'");
    target.mHelpFindOfficeSubmit = finder.castView(view, R.id.help_find_office_submit, "field 'mHelpFindOfficeSubmit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickSubmit();
      }
    });
    view = finder.findRequiredView(source, R.id.help_find_office_divide, "field 'mHelpFindOfficeDivide'");
    // The divider is kept as a plain View, so no cast is needed here.
    target.mHelpFindOfficeDivide = view;
  }

  /**
   * Only the fields are cleared; the target must not touch these views after unbind.
   */
  @Override public void unbind(T target) {
    target.mHelpFindOfficeLocation = null;
    target.mHelpFindOfficePrice = null;
    target.mHelpFindOfficePerson = null;
    target.mHelpFindOfficeFlowLayout = null;
    target.mHelpFindOfficeOtherNeed = null;
    target.mHelpFindOfficeSubmit = null;
    target.mHelpFindOfficeDivide = null;
  }
}
