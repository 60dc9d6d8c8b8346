/*
 * TextView that calls a listener after each layout pass, so the host can read layout results such
 * as line count.
 */
package com.evrinor.aoffice.ui.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 布局完成后回调的 TextView（此时行数已知）
 */
public class LayoutedTextView extends TextView {

    public interface OnLayoutListener {
        void onLayouted(TextView view);
    }

    private OnLayoutListener mOnLayoutListener;

    public LayoutedTextView(Context context) {
        super(context);
    }

    public LayoutedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LayoutedTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnLayoutListener(OnLayoutListener listener) {
        mOnLayoutListener = listener;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Super runs first so the text layout is complete when the listener reads it.
        super.onLayout(changed, left, top, right, bottom);
        // 回调中可能把监听置空，先取到局部变量
        OnLayoutListener listener = mOnLayoutListener;
        if (listener != null) {
            // This runs on every layout pass, not just the first, so the listener may be called
            // repeatedly.
            listener.onLayouted(this);
        }
    }
}
