/*
 * FrameLayout that switches between its layout-declared children and two overlays, an error panel
 * with message and retry, and a loading view. Both overlays are added hidden in the constructor.
 * setViewState shows one group: the layout children for 0, the error panel for 1, the loading view
 * for 3. Any other value hides all three.
 */
package com.evrinor.chatlibrary.easeui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.evrinor.chatlibrary.R;

/**
 * 多状态视图：0 内容（布局中的子视图），1 出错（可重试），3 加载中
 */
public class MultiStateView extends FrameLayout {

    private static final int STATE_CONTENT = 0;
    private static final int STATE_ERROR = 1;
    private static final int STATE_LOADING = 3;

    private final View mEEView;
    private final TextView mEEMsgTv;
    private final View mRetryBtn;
    private final View mLoadingView;

    public MultiStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = LayoutInflater.from(context);
        // attachToRoot is false, so each overlay keeps its own layout parameters and is added
        // explicitly below.
        mEEView = inflater.inflate(R.layout.ease_view_state_error, this, false);
        mEEMsgTv = (TextView) mEEView.findViewById(R.id.state_msg);
        mRetryBtn = mEEView.findViewById(R.id.state_retry);
        mLoadingView = inflater.inflate(R.layout.ease_view_state_loading, this, false);
        mEEView.setVisibility(GONE);
        mLoadingView.setVisibility(GONE);
        addView(mEEView);
        addView(mLoadingView);
    }

    public void setViewState(int state) {
        // Every child that is not one of the two overlays counts as content, including children
        // added after construction.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != mEEView && child != mLoadingView) {
                child.setVisibility(state == STATE_CONTENT ? VISIBLE : GONE);
            }
        }
        mEEView.setVisibility(state == STATE_ERROR ? VISIBLE : GONE);
        mLoadingView.setVisibility(state == STATE_LOADING ? VISIBLE : GONE);
    }

    /**
     * 出错时显示的文字
     */
    public void setEEMsg(String msg) {
        mEEMsgTv.setText(msg);
    }

    public void setEERetryClickListener(OnClickListener listener) {
        mRetryBtn.setOnClickListener(listener);
    }
}
