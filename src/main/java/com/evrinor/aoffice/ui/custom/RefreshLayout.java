/*
 * SwipeRefreshLayout with added load-more: it finds its first ListView child on layout and listens
 * to its scrolling. It also watches the raw touch Y position of each gesture. When an upward drag
 * of at least the touch slop ends with the last row visible, it marks itself loading and calls
 * OnLoadListener; the caller must clear the flag with setLoading(false).
 */
package com.evrinor.aoffice.ui.custom;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * 下拉刷新，并在列表底部上拉时加载更多
 */
public class RefreshLayout extends SwipeRefreshLayout implements AbsListView.OnScrollListener {

    public interface OnLoadListener {
        void onLoad();
    }

    private ListView mListView;
    private OnLoadListener mOnLoadListener;
    private boolean isLoading = false;
    private int mTouchSlop;
    private float mYDown;
    /**
     * Y positions in raw screen coordinates; mYDown minus mLastY is positive for an upward drag.
     */
    private float mLastY;
    // 本次手势是否已触发过加载
    private boolean mLoadTriggered;

    public RefreshLayout(Context context) {
        this(context, null);
    }

    public RefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Runs only until a ListView is found; this layout then becomes that list's single scroll
        // listener, replacing any other.
        if (mListView == null) {
            for (int i = 0; i < getChildCount(); i++) {
                if (getChildAt(i) instanceof ListView) {
                    mListView = (ListView) getChildAt(i);
                    mListView.setOnScrollListener(this);
                    break;
                }
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // getAction is not masked here, so secondary-pointer events match none of these cases.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mYDown = event.getRawY();
                mLastY = mYDown;
                // Each new gesture may trigger one load again.
                mLoadTriggered = false;
                break;
            case MotionEvent.ACTION_MOVE:
                mLastY = event.getRawY();
                break;
            case MotionEvent.ACTION_UP:
                mLastY = event.getRawY();
                if (canLoad()) {
                    loadData();
                }
                break;
        }
        return super.dispatchTouchEvent(event);
    }

    private boolean canLoad() {
        // Example: with a touch slop of 8 px, a drag from y 500 to y 480 gives 20, which is at
        // least 8, so a load starts if the last row is showing.
        return mOnLoadListener != null && !isLoading && !mLoadTriggered && isBottom()
                && mYDown - mLastY >= mTouchSlop;
    }

    private boolean isBottom() {
        // At the bottom means the last visible position is the final index; an empty list or
        // missing adapter never counts.
        return mListView != null && mListView.getAdapter() != null && mListView.getCount() > 0
                && mListView.getLastVisiblePosition() == mListView.getCount() - 1;
    }

    private void loadData() {
        // Marked before the callback so scroll events in the same gesture cannot call onLoad a
        // second time.
        mLoadTriggered = true;
        setLoading(true);
        mOnLoadListener.onLoad();
    }

    public void setOnLoadListener(OnLoadListener listener) {
        mOnLoadListener = listener;
    }

    public boolean getLoading() {
        return isLoading;
    }

    public void setLoading(boolean loading) {
        isLoading = loading;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Scroll events keep arriving after the finger lifts, so a fling that reaches the bottom
        // can also load, using the last gesture's drag distance.
        if (canLoad()) {
            loadData();
        }
    }
}
