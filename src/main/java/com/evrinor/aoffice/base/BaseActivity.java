/*
 * Base for the app's activities. It installs an optional toolbar as the action bar with a back
 * arrow, and routes that arrow to a hook that finishes by default. It also offers helpers for
 * toasts, page titles and starting activities, and TAG holds the simple class name for tagging
 * requests.
 */
package com.evrinor.aoffice.base;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import com.evrinor.aoffice.R;

public class BaseActivity extends AppCompatActivity {
    // 用作请求的 tag
    protected String TAG = getClass().getSimpleName();

    /**
     * 布局中有 R.id.toolbar 时把它设为 ActionBar，并显示返回箭头
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        View toolbar = findViewById(R.id.toolbar);
        // instanceof is also false for a missing view, so a layout without R.id.toolbar is left
        // with the theme's own action bar.
        if (toolbar instanceof Toolbar) {
            setSupportActionBar((Toolbar) toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the id the up arrow reports; returning true here stops any further
        // handling.
        if (item.getItemId() == android.R.id.home) {
            onBackOptionItemClicked();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * ActionBar 返回箭头
     */
    protected void onBackOptionItemClicked() {
        // Subclasses override this to intercept the arrow; the hardware back key goes through
        // onBackPressed, not here.
        finish();
    }

    protected void hideActionBarBack() {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        }
    }

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    protected void setPageTitle(String title) {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(title);
        }
    }

    protected void startActivityWithoutParams(Class<? extends Activity> cls) {
        startActivity(new Intent(this, cls));
    }

    protected void startActivityWithoutParamsAndClearTop(Class<? extends Activity> cls) {
        Intent intent = new Intent(this, cls);
        // With CLEAR_TOP, if the target is already in the task, the activities above it are
        // finished instead of another copy being stacked on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }
}
