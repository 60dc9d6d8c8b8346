/*
 * Builds a horizontal bar with one equal-width tab per ViewPager page, each tab a vertical
 * icon-over-label layout. The label and icon pair for each tab come from the pager's adapter,
 * which must implement OnItemIconTextSelectListener or the cast in setViewPager fails. Tapping a
 * tab first asks the optional intercept listener, then jumps the pager without animation. The
 * pager's page-selected callback repaints every tab, so taps and swipes share one update path, and
 * every pager callback is also forwarded to the listener given through setOnPageChangeListener.
 * setViewPager must run before setCurrentItem or any tab click.
 */
package com.evrinor.aoffice.ui.tab;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrinor.aoffice.R;

/**
 * 底部导航栏：每个页面一个tab（图标在上，文字在下），图标和文字来自ViewPager的adapter
 */
public class TabView extends LinearLayout {

    /**
     * 由ViewPager的adapter实现：[0]选中图标，[1]普通图标
     */
    public interface OnItemIconTextSelectListener {
        /**
         * Called for every tab on each repaint: index 0 is drawn when the tab is selected and
         * index 1 otherwise, so the array needs at least two entries.
         */
        int[] onIconSelect(int position);

        /**
         * Called once per tab when the tabs are built, so a changed label only shows after
         * setViewPager runs again.
         */
        String onTextSelect(int position);
    }

    /**
     * 返回true时拦截这次tab切换
     */
    public interface InterceptTabSwitchListener {
        boolean onInterceptTabSwitch(int position);
    }

    private ViewPager mViewPager;
    private OnItemIconTextSelectListener mIconTextListener;
    private ViewPager.OnPageChangeListener mOnPageChangeListener;
    private InterceptTabSwitchListener mInterceptTabSwitchListener;

    public TabView(Context context) {
        this(context, null);
    }

    public TabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /**
     * Clears old tabs and builds one per adapter item, so calling it again after the page count
     * changes rebuilds the bar. Width 0 with weight 1 splits the width evenly: with 4 pages each
     * tab gets a quarter. The final updateTabs paints the current page, because no page-selected
     * event fires for the page already showing.
     */
    public void setViewPager(ViewPager viewPager) {
        mViewPager = viewPager;
        mIconTextListener = (OnItemIconTextSelectListener) viewPager.getAdapter();
        removeAllViews();
        int count = viewPager.getAdapter().getCount();
        for (int i = 0; i < count; i++) {
            addView(createTab(i), new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // The outside listener is read at call time, so it may be set before or after the
                // pager is bound.
                if (mOnPageChangeListener != null) {
                    mOnPageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                // Tabs are repainted before forwarding, so the outside listener already sees the
                // new selection.
                updateTabs(position);
                if (mOnPageChangeListener != null) {
                    mOnPageChangeListener.onPageSelected(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (mOnPageChangeListener != null) {
                    mOnPageChangeListener.onPageScrollStateChanged(state);
                }
            }
        });
        updateTabs(viewPager.getCurrentItem());
    }

    /**
     * position is final so each tab's click listener keeps its own page index.
     */
    private View createTab(final int position) {
        LinearLayout tab = new LinearLayout(getContext());
        tab.setOrientation(VERTICAL);
        tab.setGravity(Gravity.CENTER);
        ImageView icon = new ImageView(getContext());
        tab.addView(icon);
        TextView text = new TextView(getContext());
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        text.setText(mIconTextListener.onTextSelect(position));
        tab.addView(text);
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mInterceptTabSwitchListener != null
                        && mInterceptTabSwitchListener.onInterceptTabSwitch(position)) {
                    return;
                }
                // A false second argument jumps without animation; the tab colours then change
                // through onPageSelected, not here.
                mViewPager.setCurrentItem(position, false);
            }
        });
        return tab;
    }

    /**
     * Relies on child i being the tab for page i, with the icon at child 0 and the label at child
     * 1, exactly as createTab builds them.
     */
    private void updateTabs(int current) {
        for (int i = 0; i < getChildCount(); i++) {
            LinearLayout tab = (LinearLayout) getChildAt(i);
            int[] icons = mIconTextListener.onIconSelect(i);
            boolean selected = i == current;
            ((ImageView) tab.getChildAt(0)).setImageResource(selected ? icons[0] : icons[1]);
            ((TextView) tab.getChildAt(1)).setTextColor(ContextCompat.getColor(getContext(),
                    selected ? R.color.colorAccent : R.color.tab_tc_black));
            // Marking the tab selected also lets state-based drawables inside the tab follow the
            // selection.
            tab.setSelected(selected);
        }
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        mOnPageChangeListener = listener;
    }

    public void setInterceptTabSwitchListener(InterceptTabSwitchListener listener) {
        mInterceptTabSwitchListener = listener;
    }

    /**
     * Jumps without animation like a tap, but does not consult the intercept listener.
     */
    public void setCurrentItem(int position) {
        mViewPager.setCurrentItem(position, false);
    }
}
