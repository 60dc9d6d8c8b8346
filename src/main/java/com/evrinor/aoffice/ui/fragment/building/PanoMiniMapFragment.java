/*
 * Fragment showing the building's street-view preview image, with the URL passed as an argument
 * through newInstance. Taps are not handled here.
 */
package com.evrinor.aoffice.ui.fragment.building;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.evrinor.aoffice.R;
import com.evrinor.aoffice.tools.imageloader.MyImageLoader;
import com.evrinor.aoffice.ui.fragment.BaseMapFragment;

/**
 * 街景预览：显示楼盘外立面图片。点击由宿主的HotelDetailsScrollView处理。
 */
public class PanoMiniMapFragment extends BaseMapFragment {

    private static final String ARG_STREET_VIEW_URL = "streetViewUrl";

    /**
     * Always create through this factory; onCreateView reads the URL from the arguments it sets.
     */
    public static PanoMiniMapFragment newInstance(String streetViewUrl) {
        PanoMiniMapFragment fragment = new PanoMiniMapFragment();
        Bundle args = new Bundle();
        args.putString(ARG_STREET_VIEW_URL, streetViewUrl);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout root must be an ImageView for this cast.
        ImageView view = (ImageView) inflater.inflate(R.layout.fragment_pano_mini_map, container, false);
        // getArguments is null unless arguments were set, so a fragment built without newInstance
        // fails here.
        String url = getArguments().getString(ARG_STREET_VIEW_URL);
        // 没有外立面图片时保留布局中的默认图
        if (!TextUtils.isEmpty(url)) {
            // An empty or null URL leaves the layout's default image in place.
            MyImageLoader.display(url, view);
        }
        return view;
    }
}
