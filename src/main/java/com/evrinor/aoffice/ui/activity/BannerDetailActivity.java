/*
 * Page that shows a URL from its intent inside a WebViewFragment placed in a container view.
 * newIntent stores the URL under the "url" extra, and onCreate reads it before the fragment is
 * created on first launch.
 */
package com.evrinor.aoffice.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.evrinor.aoffice.R;
import com.evrinor.aoffice.base.BaseActivity;
import com.evrinor.aoffice.ui.fragment.WebViewFragment;

public class BannerDetailActivity extends BaseActivity {

    @Bind(R.id.web_view_container)
    FrameLayout vWebViewContainer;


    public final String WEB_VIEW_TAG = "webview";


    private String url;

    public static Intent newIntent(String url, Context context) {
        Intent intent = new Intent();
        intent.setClass(context, BannerDetailActivity.class);
        intent.putExtra("url", url);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_banner);
        // Read before initWebViewFragment so the new fragment receives it; it is null if the
        // intent has no "url" extra.
        url = getIntent().getStringExtra("url");

        ButterKnife.bind(this);

        // 重建时网页 fragment 已由框架恢复，只在首次创建时添加
        if (savedInstanceState == null) {
            initWebViewFragment();
        }
    }


    /**
     * commitAllowingStateLoss lets the add go through even after the activity state has been
     * saved, at the price of the transaction not being kept in that saved state.
     */
    private void initWebViewFragment() {
        getSupportFragmentManager().beginTransaction()
                .add(R.id.web_view_container, WebViewFragment.newInstance(url))
                .commitAllowingStateLoss();
    }

}
