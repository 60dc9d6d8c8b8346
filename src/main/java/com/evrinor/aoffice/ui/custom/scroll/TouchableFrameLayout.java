/*
 * FrameLayout that takes every touch away from its children and turns a tap into its own
 * performClick. A tap is a press and release that stays within the touch slop on both axes.
 */
package com.evrinor.aoffice.ui.custom.scroll;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * 包住小地图等内容的容器：拦截子view的触摸，子view拿不到手势，一次轻点变成本view的点击（performClick）
 */
public class TouchableFrameLayout extends FrameLayout {

    private final int mTouchSlop;
    private float mDownX;
    private float mDownY;

    public TouchableFrameLayout(Context context) {
        this(context, null);
    }

    public TouchableFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Always intercepting means children never receive the gesture, and every event goes to
        // onTouchEvent below.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                mDownY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                // Example: with a slop of 8 px, a release 5 px right and 3 px down is a click,
                // while 10 px on either axis is not.
                if (Math.abs(event.getX() - mDownX) < mTouchSlop
                        && Math.abs(event.getY() - mDownY) < mTouchSlop) {
                    performClick();
                }
                break;
        }
        // Returning true consumes DOWN, which is needed to receive the MOVE and UP events of the
        // same gesture.
        return true;
    }
}
