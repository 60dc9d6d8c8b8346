/*
 * Base for list screens whose header slides up with the list until only its bottom select bar
 * remains. onCreateView inflates the subclass layout and finds the header and the list background.
 * It then reads the two dimensions, computes how far the header may move, and asks the subclass to
 * build its scrollable. Scroll callbacks go to updateViews, which shifts the header by the scroll
 * amount, capped at that distance.
 */
package com.evrinor.aoffice.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evrinor.aoffice.R;
import com.github.ksoichiro.android.observablescrollview.ObservableScrollViewCallbacks;
import com.github.ksoichiro.android.observablescrollview.ScrollState;
import com.github.ksoichiro.android.observablescrollview.Scrollable;
import com.nineoldandroids.view.ViewHelper;

/**
 * 列表上方有一块高度为 mFlexibleSpaceImageHeight 的头部（R.id.header，底部是筛选栏），
 * 列表滚动时头部随之上移，直到筛选栏停在顶部。
 * 布局中需要 R.id.header 和列表背景 R.id.list_background，列表自己加一个同样高度的占位 header。
 */
public abstract class BaseFillGapFragment<S extends Scrollable> extends BaseFragment implements ObservableScrollViewCallbacks {
    protected View rootView;
    protected View mHeader;
    protected View mListBackgroundView;
    // 头部高度（含筛选栏）
    protected int mFlexibleSpaceImageHeight;
    // 筛选栏高度
    protected int mSelectBarHeight;
    // 头部最多上移的距离，此时筛选栏在顶部
    protected int mSelectBarOffSet;

    protected abstract int getLayoutResId();

    protected abstract S createScrollable();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayoutResId(), container, false);
        mHeader = rootView.findViewById(R.id.header);
        mListBackgroundView = rootView.findViewById(R.id.list_background);
        mFlexibleSpaceImageHeight = getResources().getDimensionPixelSize(R.dimen.flexible_space_image_height);
        mSelectBarHeight = getResources().getDimensionPixelSize(R.dimen.select_bar_height);
        // For example, a 200px header with a 48px bar gives 152, so the bar stays on screen after
        // a full scroll.
        mSelectBarOffSet = mFlexibleSpaceImageHeight - mSelectBarHeight;
        // Called after every field above is set, so the subclass can use them; its return value is
        // not kept here.
        createScrollable();
        return rootView;
    }

    /**
     * 头部上移 scrollY，最多 mSelectBarOffSet
     */
    protected void updateViews(int scrollY, boolean animated) {
        // A negative translation moves the header up: with an offset of 152, scrollY 100 gives
        // -100 and scrollY 400 gives -152.
        ViewHelper.setTranslationY(mHeader, -Math.min(scrollY, mSelectBarOffSet));
    }

    @Override
    public void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging) {
        updateViews(scrollY, false);
    }

    @Override
    public void onDownMotionEvent() {
    }

    @Override
    public void onUpOrCancelMotionEvent(ScrollState scrollState) {
    }
}
