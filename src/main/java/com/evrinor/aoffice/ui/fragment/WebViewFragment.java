/*
 * Hosts a WebView that loads the url given to newInstance, shows a progress bar while a page
 * loads, and copies the page title to the activity and its action bar. onCreate reads the url from
 * the fragment arguments, so the fragment must be created with an argument bundle holding "url".
 * The WebView outlives the fragment's view: onDestroyView keeps the reference, onCreateView
 * destroys a kept one before binding a new one, and onDestroy destroys the last. getWebView
 * returns it only while a view exists.
 */
package com.evrinor.aoffice.ui.fragment;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.evrinor.aoffice.R;
import com.evrinor.aoffice.base.BaseFragment;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

@SuppressLint("SetJavaScriptEnabled")
public class WebViewFragment extends BaseFragment {

    @Bind(R.id.web_view_pb)
    MaterialProgressBar vWebViewPb;
    @Bind(R.id.web_view)
    WebView vWebView;

    String url;

    private boolean mIsWebViewAvailable;

    public static WebViewFragment newInstance(String url) {
        Bundle args = new Bundle();
        args.putString("url", url);
        WebViewFragment fragment = new WebViewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        url = getArguments().getString("url");
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflating with a null parent means the root's layout parameters are not resolved against
        // container.
        View rootView = inflater.inflate(R.layout.fragment_webview, null);
        // A WebView kept by an earlier onDestroyView is destroyed here before bind replaces the
        // field with the new one.
        if (vWebView != null) {
            vWebView.destroy();
        }
        ButterKnife.bind(this, rootView);

        initWebView();

        // The flag is set only after the WebView is configured and loading, so getWebView never
        // returns one that is still half set up.
        mIsWebViewAvailable = true;
        return rootView;
    }

    private void initWebView() {
        vWebView.getSettings().setJavaScriptEnabled(true);
        // Together with the wide viewport setting, this lays the page out to the page's own width
        // and zooms out to fit the screen.
        vWebView.getSettings().setLoadWithOverviewMode(true);
        vWebView.getSettings().setUseWideViewPort(true);
        vWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // The progress bar can be null after unbind while the kept WebView still raises
                // callbacks.
                if (vWebViewPb != null) {
                    vWebViewPb.setVisibility(View.VISIBLE);
                }
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                if (vWebViewPb != null) {
                    vWebViewPb.setVisibility(View.GONE);
                }
                super.onPageFinished(view, url);
            }
        });
        vWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                // getActivity is null once the fragment is detached, and then the title is
                // dropped.
                if (getActivity() != null) {
                    getActivity().setTitle(title);
                    ActionBar actionBar = getActivity().getActionBar();
                    if (actionBar != null) {
                        actionBar.setTitle(title);
                    }
                }
                super.onReceivedTitle(view, title);
            }
        });
        // The url loads on every onCreateView, so a recreated view starts the page again.
        vWebView.loadUrl(url);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mIsWebViewAvailable = false;
        // Unbind nulls the field; the WebView is kept so that onCreateView or onDestroy destroys it.
        WebView webView = vWebView;
        ButterKnife.unbind(this);
        vWebView = webView;
    }

    @Override
    public void onPause() {
        // Pausing the WebView with the fragment stops its page processing while the fragment is
        // not visible.
        vWebView.onPause();
        super.onPause();
    }

    @Override
    public void onResume() {
        vWebView.onResume();
        super.onResume();
    }

    @Override
    public void onDestroy() {
        if (vWebView != null) {
            vWebView.destroy();
            vWebView = null;
        }
        super.onDestroy();
    }

    public WebView getWebView() {
        // Between onDestroyView and onDestroy the kept WebView still exists, but callers get null
        // then.
        return mIsWebViewAvailable ? vWebView : null;
    }

}
