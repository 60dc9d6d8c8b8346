/*
 * A ListView with pull-down refresh and load-more at the bottom. The header is a zero-height
 * content view whose height follows finger drags in onTouchEvent; on release past mRefreshHeight
 * it locks at that height and calls onRefresh, otherwise it collapses to zero. The footer text
 * view is added on the first setAdapter and starts a load when tapped or, with auto load on, when
 * onScroll sees the last row. The refreshing and loading flags block repeat callbacks until the
 * client calls stopRefresh or stopLoadMore.
 */
package com.evrinor.aoffice.xlistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.evrinor.aoffice.R;

/**
 * 下拉刷新、上拉加载更多的 ListView。
 * 固定只有一个 header（刷新头），footer 在 setAdapter 时加入。
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {

    public interface IXListViewListener {
        void onRefresh();

        void onLoadMore();
    }

    /**
     * Drag damping: the header grows by the finger distance divided by this value, so a 90 px drag
     * adds 50 px.
     */
    private static final float OFFSET_RADIO = 1.8f;

    private IXListViewListener mListener;
    private LinearLayout mHeaderContent;
    private TextView mHeaderHint;
    private TextView mHeaderTime;
    private TextView mFooterView;
    private boolean mFooterAdded = false;

    private boolean mEnablePullRefresh = false;
    private boolean mEnablePullLoad = false;
    private boolean mEnableAutoLoad = false;
    private boolean mPullRefreshing = false;
    private boolean mPullLoading = false;

    /**
     * -1 means no drag is being tracked; any action other than down or move resets it.
     */
    private float mLastY = -1;
    // 松手后触发刷新的高度
    private int mRefreshHeight;

    public XListView(Context context) {
        super(context);
        init(context);
    }

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public XListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        // 60 dp in pixels; on a screen with density 2.0 this is 120 px.
        mRefreshHeight = (int) (60 * context.getResources().getDisplayMetrics().density);
        // A later setOnScrollListener call would replace this listener, which stops auto load
        // through onScroll.
        super.setOnScrollListener(this);

        mHeaderContent = new LinearLayout(context);
        mHeaderContent.setOrientation(LinearLayout.VERTICAL);
        mHeaderContent.setGravity(Gravity.CENTER);
        mHeaderHint = new TextView(context);
        mHeaderHint.setText(R.string.xlistview_header_hint_normal);
        mHeaderTime = new TextView(context);
        mHeaderContent.addView(mHeaderHint);
        mHeaderContent.addView(mHeaderTime);
        LinearLayout header = new LinearLayout(context);
        // Height 0 hides the header until dragged; the wrapper row stays in the list while the
        // inner view's height changes.
        header.addView(mHeaderContent, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        // Not selectable, so the header row cannot be clicked or selected as an item.
        addHeaderView(header, null, false);

        mFooterView = new TextView(context);
        mFooterView.setGravity(Gravity.CENTER);
        // A quarter of the refresh height, so 15 dp of padding on each side.
        int padding = mRefreshHeight / 4;
        mFooterView.setPadding(padding, padding, padding, padding);
        mFooterView.setText(R.string.xlistview_footer_hint_normal);
        // Hidden until setPullLoadEnable(true) shows it.
        mFooterView.setVisibility(View.GONE);
        mFooterView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startLoadMore();
            }
        });
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // The flag stops a second footer from being added when the adapter is replaced; adding it
        // before super.setAdapter suits older platform versions, where footers must be added
        // before an adapter is set.
        if (!mFooterAdded) {
            mFooterAdded = true;
            LinearLayout footer = new LinearLayout(getContext());
            footer.addView(mFooterView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            addFooterView(footer, null, false);
        }
        super.setAdapter(adapter);
    }

    public void setXListViewListener(IXListViewListener listener) {
        mListener = listener;
    }

    public void setPullRefreshEnable(boolean enable) {
        mEnablePullRefresh = enable;
        if (!enable) {
            setHeaderHeight(0);
        }
    }

    public void setPullLoadEnable(boolean enable) {
        mEnablePullLoad = enable;
        if (enable) {
            mFooterView.setVisibility(View.VISIBLE);
        } else {
            // Clearing the flag lets a later re-enable start a fresh load.
            mPullLoading = false;
            mFooterView.setVisibility(View.GONE);
        }
        // Runs in both branches, so any "loading" text is replaced.
        mFooterView.setText(R.string.xlistview_footer_hint_normal);
    }

    public void setAutoLoadEnable(boolean enable) {
        mEnableAutoLoad = enable;
    }

    public void setRefreshTime(String time) {
        mHeaderTime.setText(time);
    }

    /**
     * Does nothing unless a refresh is running, so extra calls are harmless.
     */
    public void stopRefresh() {
        if (mPullRefreshing) {
            mPullRefreshing = false;
            mHeaderHint.setText(R.string.xlistview_header_hint_normal);
            setHeaderHeight(0);
        }
    }

    public void stopLoadMore() {
        if (mPullLoading) {
            mPullLoading = false;
            mFooterView.setText(R.string.xlistview_footer_hint_normal);
        }
    }

    private void startLoadMore() {
        // Taps, auto-load scroll events and repeated calls all pass this guard, so at most one
        // load runs until stopLoadMore clears the flag.
        if (!mEnablePullLoad || mPullLoading) {
            return;
        }
        mPullLoading = true;
        mFooterView.setText(R.string.xlistview_footer_loading);
        if (mListener != null) {
            mListener.onLoadMore();
        }
    }

    private int getHeaderHeight() {
        // Reads the layout-params height rather than the measured height, so it returns the last
        // value set even before the next layout pass.
        return mHeaderContent.getLayoutParams().height;
    }

    private void setHeaderHeight(int height) {
        ViewGroup.LayoutParams lp = mHeaderContent.getLayoutParams();
        // Clamped at 0, so an upward drag can shrink the header but never give it a negative
        // height.
        lp.height = Math.max(0, height);
        mHeaderContent.setLayoutParams(lp);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (mLastY == -1) {
                    mLastY = ev.getRawY();
                }
                // Raw screen coordinates; a positive delta means the finger moved down since the
                // last event.
                float deltaY = ev.getRawY() - mLastY;
                mLastY = ev.getRawY();
                // The drag feeds the header only while the list is at its top and either the
                // header is already open (so an upward drag can shrink it) or the finger moves
                // down. With the header at 0 and the finger moving up, the list scrolls normally.
                if (mEnablePullRefresh && !mPullRefreshing && getFirstVisiblePosition() == 0
                        && (getHeaderHeight() > 0 || deltaY > 0)) {
                    setHeaderHeight(getHeaderHeight() + (int) (deltaY / OFFSET_RADIO));
                    // With a 120 px threshold, a 121 px header shows the "ready" hint and a 120 px
                    // header the normal one.
                    mHeaderHint.setText(getHeaderHeight() > mRefreshHeight
                            ? R.string.xlistview_header_hint_ready : R.string.xlistview_header_hint_normal);
                    // Keeps the header row pinned at the top while it grows; returning true
                    // consumes the move so the list does not also scroll.
                    setSelection(0);
                    return true;
                }
                break;
            default:
                // Up, cancel and any other action end the drag.
                mLastY = -1;
                if (mEnablePullRefresh && !mPullRefreshing && getHeaderHeight() > 0) {
                    // With a 120 px threshold, releasing at 150 px snaps to 120 px and starts a
                    // refresh; releasing at 100 px collapses the header.
                    if (getHeaderHeight() > mRefreshHeight) {
                        mPullRefreshing = true;
                        mHeaderHint.setText(R.string.xlistview_header_hint_loading);
                        setHeaderHeight(mRefreshHeight);
                        if (mListener != null) {
                            mListener.onRefresh();
                        }
                    } else {
                        setHeaderHeight(0);
                    }
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // 自动加载：最后一行（footer）可见时
        if (mEnableAutoLoad && visibleItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount) {
            startLoadMore();
        }
    }
}
