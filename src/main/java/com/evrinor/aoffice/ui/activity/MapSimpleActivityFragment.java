/*
 * Only inflates fragment_map_simple, passing false so the container is not attached to here.
 */
package com.evrinor.aoffice.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evrinor.aoffice.R;

/**
 * A placeholder fragment containing a simple view.
 */
public class MapSimpleActivityFragment extends Fragment {

    /**
     * The public no-argument constructor lets the framework recreate the fragment on its own.
     */
    public MapSimpleActivityFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_map_simple, container, false);
    }
}
