/*
 * Binds the three views MainActivity needs from its layout into its fields, and clears them again.
 * bind looks each id up as a required view and casts it to the field's declared type. unbind sets
 * the same three fields back to null.
 */
package com.evrinor.aoffice;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import com.evrinor.aoffice.ui.tab.TabView;

public class MainActivity$$ViewBinder<T extends com.evrinor.aoffice.MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string is handed to the finder so its error message names the field when the
    // id is missing or the cast fails.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.view_pager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.view_pager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.tabview, "field 'mTabView'");
    target.mTabView = finder.castView(view, R.id.tabview, "field 'mTabView'");
  }

  @Override public void unbind(T target) {
    target.mToolbar = null;
    target.mViewPager = null;
    target.mTabView = null;
  }
}
