/*
 * Wires LoginActivity's views and click handlers. bind looks up each required view in source by id
 * and casts it into the target's field. For the captcha, submit and close views it also attaches a
 * click listener that forwards to the matching handler on the target. unbind clears the four view
 * fields. bind can only succeed once the layout holding these ids is in place.
 */
package com.evrinor.aoffice.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evrinor.aoffice.R;

public class LoginActivity$$ViewBinder<T extends com.evrinor.aoffice.ui.activity.LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent, and the quoted text names the field or method
    // in that error message.
    view = finder.findRequiredView(source, R.id.login_mobile, "field 'mLoginMobile'");
    target.mLoginMobile = finder.castView(view, R.id.login_mobile, "field 'mLoginMobile'");
    view = finder.findRequiredView(source, R.id.get_captcha_btn, "field 'mGetCaptchaBtn' and method 'onClickGetCaptcha'");
    target.mGetCaptchaBtn = finder.castView(view, R.id.get_captcha_btn, "field 'mGetCaptchaBtn'");
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a quick double tap calls onClickGetCaptcha once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickGetCaptcha();
      }
    });
    view = finder.findRequiredView(source, R.id.login_captcha, "field 'mLoginCaptcha'");
    target.mLoginCaptcha = finder.castView(view, R.id.login_captcha, "field 'mLoginCaptcha'");
    view = finder.findRequiredView(source, R.id.login_submit, "field 'mLoginSubmit' and method 'onClickLogin'");
    target.mLoginSubmit = finder.castView(view, R.id.login_submit, "field 'mLoginSubmit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLogin();
      }
    });
    // The close view has no field and is looked up only to attach its listener, so unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.login_close, "method 'onLClickClose'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLClickClose();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mLoginMobile = null;
    target.mGetCaptchaBtn = null;
    target.mLoginCaptcha = null;
    target.mLoginSubmit = null;
  }
}
