/*
 * Connects the my-center layout's views to fields of a TabMyCenterFragment and routes their clicks
 * to its handler methods. bind looks up each view by id in source through the ButterKnife finder,
 * casts it into the matching field, and, for the clickable ones, attaches a
 * DebouncingOnClickListener that calls the fragment's method. A required view that is missing or
 * of the wrong type makes the finder fail, and the quoted description names the field in that
 * error. unbind clears the same eight fields, so it belongs after bind, once the view is being
 * dropped.
 */
package com.evrinor.aoffice.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evrinor.aoffice.R;
import com.evrinor.aoffice.ui.custom.MyCenterParamsLinearLayout;

public class TabMyCenterFragment$$ViewBinder<T extends TabMyCenterFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The same view object serves both as the field value and as the click source, which is why
    // view is reused for each id in turn.
    view = finder.findRequiredView(source, R.id.my_center_icon, "field 'mMyCenterIcon' and method 'onClickLogin'");
    target.mMyCenterIcon = finder.castView(view, R.id.my_center_icon, "field 'mMyCenterIcon'");
    // The debouncing listener filters rapid repeated clicks, so a double tap does not run the
    // handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLogin();
      }
    });
    view = finder.findRequiredView(source, R.id.my_center_mobile, "field 'mMyCenterMobile'");
    target.mMyCenterMobile = finder.castView(view, R.id.my_center_mobile, "field 'mMyCenterMobile'");
    // The login text and the avatar icon both go to onClickLogin, so either one starts the login
    // flow.
    view = finder.findRequiredView(source, R.id.my_center_login, "field 'mMyCenterLogin' and method 'onClickLogin'");
    target.mMyCenterLogin = finder.castView(view, R.id.my_center_login, "field 'mMyCenterLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLogin();
      }
    });
    view = finder.findRequiredView(source, R.id.my_center_collect, "field 'mMyCenterCollect' and method 'onClickCollect'");
    target.mMyCenterCollect = finder.castView(view, R.id.my_center_collect, "field 'mMyCenterCollect'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCollect();
      }
    });
    // The ordered entry calls onClickVisit, not a method named after "ordered"; the mapping comes
    // from the fragment's @OnClick ids.
    view = finder.findRequiredView(source, R.id.my_center_ordered, "field 'mMyCenterOrdered' and method 'onClickVisit'");
    target.mMyCenterOrdered = finder.castView(view, R.id.my_center_ordered, "field 'mMyCenterOrdered'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickVisit();
      }
    });
    view = finder.findRequiredView(source, R.id.my_center_about_3laz, "field 'mMyCenterAbout3laz' and method 'onClickAbout3LAZ'");
    target.mMyCenterAbout3laz = finder.castView(view, R.id.my_center_about_3laz, "field 'mMyCenterAbout3laz'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAbout3LAZ();
      }
    });
    view = finder.findRequiredView(source, R.id.my_center_logout, "field 'mMyCenterLogout' and method 'onClickLogout'");
    target.mMyCenterLogout = finder.castView(view, R.id.my_center_logout, "field 'mMyCenterLogout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLogout();
      }
    });
    // castView casts to the field's declared type, MyCenterParamsLinearLayout, so the layout must
    // use that custom view under this id.
    view = finder.findRequiredView(source, R.id.my_center_params_relative_layout, "field 'mMyCenterParamsLinearLayout'");
    target.mMyCenterParamsLinearLayout = finder.castView(view, R.id.my_center_params_relative_layout, "field 'mMyCenterParamsLinearLayout'");
  }

  @Override
  public void unbind(T target) {
    // Only the fields are nulled; the click listeners stay on the views until the views themselves
    // are released.
    target.mMyCenterIcon = null;
    target.mMyCenterMobile = null;
    target.mMyCenterLogin = null;
    target.mMyCenterCollect = null;
    target.mMyCenterOrdered = null;
    target.mMyCenterAbout3laz = null;
    target.mMyCenterLogout = null;
    target.mMyCenterParamsLinearLayout = null;
  }
}
