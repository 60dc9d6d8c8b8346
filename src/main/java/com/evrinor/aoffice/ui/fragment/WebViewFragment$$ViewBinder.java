/*
 * Binds the progress bar and the WebView of the web layout into a WebViewFragment's fields. The
 * finder fails if either id is missing, and unbind clears both fields.
 */
package com.evrinor.aoffice.ui.fragment;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.evrinor.aoffice.R;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class WebViewFragment$$ViewBinder<T extends WebViewFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.web_view_pb, "field 'vWebViewPb'");
    target.vWebViewPb = finder.castView(view, R.id.web_view_pb, "field 'vWebViewPb'");
    view = finder.findRequiredView(source, R.id.web_view, "field 'vWebView'");
    target.vWebView = finder.castView(view, R.id.web_view, "field 'vWebView'");
  }

  @Override
  public void unbind(T target) {
    // unbind nulls both fields; WebViewFragment saves and restores the WebView reference around
    // this call.
    target.vWebViewPb = null;
    target.vWebView = null;
  }
}
