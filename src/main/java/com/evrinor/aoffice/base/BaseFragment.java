/*
 * Base fragment with a class-name TAG and a toast built on the application context, so showing it
 * does not need an attached activity.
 */
package com.evrinor.aoffice.base;

import android.support.v4.app.Fragment;
import android.widget.Toast;

import com.evrinor.aoffice.MyApp;

public class BaseFragment extends Fragment {
    // 用作请求的 tag，子类可以修改
    protected String TAG = getClass().getSimpleName();

    public void showToast(String msg) {
        Toast.makeText(MyApp.getInstance(), msg, Toast.LENGTH_SHORT).show();
    }
}
