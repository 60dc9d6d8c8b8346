package com.evrinor.aoffice.ui.fragment;

import com.evrinor.aoffice.base.BaseProgressFragment;

/**
 * 地图fragment基类
 *
 */

public class BaseMapFragment extends BaseProgressFragment {
}
