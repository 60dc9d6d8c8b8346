/*
 * Supplies a fragment whose entire view is one TextView built in code with fixed text. It uses no
 * layout file, no view binding and no requests.
 */
package com.evrinor.aoffice.ui.fragment.dummy;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evrinor.aoffice.base.BaseFragment;

public class DummFragment extends BaseFragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        TextView tv = new TextView(getActivity());
        tv.setText("zlq");

        return tv;
    }
}
