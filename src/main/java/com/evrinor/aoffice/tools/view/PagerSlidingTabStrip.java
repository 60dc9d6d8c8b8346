/*
 * Tab strip for a ViewPager: setViewPager builds one equal-width TextView tab per adapter page
 * inside a single horizontal LinearLayout and hooks a page listener. The page listener writes the
 * scroll position and offset into shared fields and invalidates, and onDraw reads them to draw the
 * dividers and a sliding indicator. Page selection restyles the tabs, and tapping a tab moves the
 * pager. Style setters only store values, so they affect what is built or drawn afterwards.
 */
package com.evrinor.aoffice.tools.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * ViewPager的文字tab条：每页一个tab，当前tab用选中颜色，下方指示线跟随页面滑动
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {

    /**
     * Only child of the scroll view; every tab is a TextView in it, and onDraw and updateTabStyles
     * cast children on that basis.
     */
    private final LinearLayout mTabsContainer;
    private final Paint mPaint = new Paint();
    private ViewPager mPager;

    /**
     * Index of the page at the left edge during a scroll, paired with an offset from 0 up to 1
     * toward the next page.
     */
    private int mCurrentPosition = 0;
    private float mCurrentPositionOffset = 0f;

    private int mTextSize;
    private int mTextColor = Color.DKGRAY;
    private int mSelectedTextColor = Color.BLACK;
    private int mIndicatorColor = Color.BLACK;
    private int mDividerColor = Color.LTGRAY;
    private final int mIndicatorHeight;
    private final int mDividerPadding;

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Lets the container stretch to the strip's width, so the weighted tabs share the full
        // width when they fit.
        setFillViewport(true);
        // Without this the view may skip onDraw, and neither the dividers nor the indicator would
        // appear.
        setWillNotDraw(false);
        mTabsContainer = new LinearLayout(context);
        mTabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(mTabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mIndicatorHeight = dp(2);
        mDividerPadding = dp(12);
        // 14sp is converted to pixels once here; tabs later apply it with COMPLEX_UNIT_PX so it is
        // not scaled twice.
        mTextSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14,
                getResources().getDisplayMetrics());
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    public void setViewPager(ViewPager pager) {
        mPager = pager;
        mTabsContainer.removeAllViews();
        // The pager must already have an adapter, and tabs are built from the page count at this
        // moment.
        int count = pager.getAdapter().getCount();
        for (int i = 0; i < count; i++) {
            // Final copy of the loop index so each click listener keeps its own page number.
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(pager.getAdapter().getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPager.setCurrentItem(position);
                }
            });
            // Width 0 with weight 1 gives every tab an equal share of the container width.
            mTabsContainer.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                mCurrentPosition = position;
                mCurrentPositionOffset = positionOffset;
                invalidate();
            }

            @Override
            public void onPageSelected(int position) {
                updateTabStyles(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Syncs the strip with the pager's current page, since no selection event arrives for a
        // page that is already showing.
        mCurrentPosition = pager.getCurrentItem();
        updateTabStyles(mCurrentPosition);
    }

    private void updateTabStyles(int selected) {
        for (int i = 0; i < mTabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) mTabsContainer.getChildAt(i);
            tab.setTextColor(i == selected ? mSelectedTextColor : mTextColor);
            tab.setSelected(i == selected);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = mTabsContainer.getChildCount();
        // With no tabs there is no current child, so drawing stops here.
        if (count == 0) return;
        int height = getHeight();
        // 分隔线
        mPaint.setColor(mDividerColor);
        // Draws a 1px line at the right edge of each tab except the last, inset by mDividerPadding
        // at top and bottom.
        for (int i = 0; i < count - 1; i++) {
            View tab = mTabsContainer.getChildAt(i);
            canvas.drawRect(tab.getRight(), mDividerPadding, tab.getRight() + 1, height - mDividerPadding, mPaint);
        }
        // 指示线，滑动时在两个tab之间插值
        View current = mTabsContainer.getChildAt(mCurrentPosition);
        float left = current.getLeft();
        float right = current.getRight();
        // Example: current tab spans 0 to 100, the next spans 100 to 200, and the offset is 0.25,
        // so the indicator is drawn from 25 to 125. On the last tab there is no next tab, so the
        // indicator stays put.
        if (mCurrentPositionOffset > 0f && mCurrentPosition < count - 1) {
            View next = mTabsContainer.getChildAt(mCurrentPosition + 1);
            left = left + (next.getLeft() - left) * mCurrentPositionOffset;
            right = right + (next.getRight() - right) * mCurrentPositionOffset;
        }
        mPaint.setColor(mIndicatorColor);
        canvas.drawRect(left, height - mIndicatorHeight, right, height, mPaint);
    }

    /**
     * Applies only to tabs created by a later setViewPager call.
     */
    public void setTextSize(int textSizePx) {
        mTextSize = textSizePx;
    }

    /**
     * Used the next time updateTabStyles runs, which happens on page selection or setViewPager.
     */
    public void setTextColor(int textColor) {
        mTextColor = textColor;
    }

    public void setSelectedTextColor(int selectedTextColor) {
        mSelectedTextColor = selectedTextColor;
    }

    /**
     * Read in onDraw; nothing here invalidates, so the change shows at the next redraw.
     */
    public void setIndicatorColor(int indicatorColor) {
        mIndicatorColor = indicatorColor;
    }

    public void setDividerColor(int dividerColor) {
        mDividerColor = dividerColor;
    }
}
