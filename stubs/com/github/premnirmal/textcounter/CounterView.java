package com.github.premnirmal.textcounter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Stand-in for the textcounter library's CounterView: a TextView that counts from its start value
 * to its end value, adding the increment every time interval on the main thread and showing each
 * value through its formatter. It stops after showing the end value.
 */
public class CounterView extends TextView {

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private CommaSeparatedDecimalFormatter mFormatter = new CommaSeparatedDecimalFormatter();
    private String mPrefix = "";
    private String mSuffix = "";
    private float mStartValue;
    private float mEndValue;
    private float mIncrement = 1;
    private long mTimeInterval = 5;
    private float mCurrentValue;

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            float next = mCurrentValue + mIncrement;
            boolean done = mIncrement >= 0 ? next >= mEndValue : next <= mEndValue;
            mCurrentValue = done ? mEndValue : next;
            setText(mFormatter.format(mPrefix, mSuffix, mCurrentValue));
            if (!done) {
                mHandler.postDelayed(this, mTimeInterval);
            }
        }
    };

    public CounterView(Context context) {
        super(context);
    }

    public CounterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFormatter(CommaSeparatedDecimalFormatter formatter) {
        mFormatter = formatter;
    }

    public void setStartValue(float startValue) {
        mStartValue = startValue;
    }

    public void setEndValue(float endValue) {
        mEndValue = endValue;
    }

    public void setIncrement(float increment) {
        mIncrement = increment;
    }

    public void setTimeInterval(long timeInterval) {
        mTimeInterval = timeInterval;
    }

    /**
     * Shows the start value and counts towards the end value; a running count starts over.
     */
    public void start() {
        mHandler.removeCallbacks(mTick);
        mCurrentValue = mStartValue;
        setText(mFormatter.format(mPrefix, mSuffix, mCurrentValue));
        if (mCurrentValue != mEndValue && mIncrement != 0) {
            mHandler.postDelayed(mTick, mTimeInterval);
        }
    }
}
