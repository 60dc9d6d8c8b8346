/*
 * Builds a horizontal row of equal-width tabs and keeps each tab's list wrapper at the same index
 * in mTabs and mWrappers. Clicking a tab closes its list if that list is already open. Otherwise,
 * after a delay the listener may supply, it shows the wrapper's root view in a focusable
 * PopupWindow under the bar. mPopup and mShowingIndex track the single popup on screen, and both
 * are cleared when hidePopup runs and when the popup dismisses itself. removeAllViews resets
 * everything, so tabs can be added again from index 0.
 */
package com.evrinor.aoffice.tools.selectBar;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evrinor.aoffice.R;
import com.evrinor.aoffice.tools.selectBar.listener.OnItemClickListener;
import com.evrinor.aoffice.tools.selectBar.listener.OnSubItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 筛选栏：每个标签是直接子 View，点击后在栏下方弹出对应的列表
 */
public class SelectBar extends LinearLayout {

    /**
     * Called on each tab click that does not close the open list, and the value returned is used
     * as the delay for postDelayed.
     */
    public interface OnSelectTabClickListener {
        /**
         * @return 弹出列表前的延迟（毫秒）
         */
        int OnSelectTabClick();
    }

    /**
     * mTabs and mWrappers are parallel lists, so entry i in one belongs to entry i in the other.
     * They grow only in addTab and are emptied only in removeAllViews.
     */
    private List<TextView> mTabs = new ArrayList<>();
    private List<SelectWrapper> mWrappers = new ArrayList<>();
    private PopupWindow mPopup;
    /**
     * -1 means no popup is showing.
     */
    private int mShowingIndex = -1;
    private int mIndicatorColor;
    private int mNormalColor;
    private OnSelectTabClickListener mOnSelectTabClickListener;

    public SelectBar(Context context) {
        this(context, null);
    }

    public SelectBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        mNormalColor = getResources().getColor(R.color.ui_font_black);
        // Until setIndicatorColor is called, the open tab looks like the others. Wrappers take the
        // indicator colour when their tab is added, but tab text takes it each time a list is
        // shown, so set the colour before adding tabs.
        mIndicatorColor = mNormalColor;
    }

    public void setIndicatorColor(int color) {
        mIndicatorColor = color;
    }

    public void setOnSelectTabClickListener(OnSelectTabClickListener listener) {
        mOnSelectTabClickListener = listener;
    }

    public int getTabCount() {
        return mTabs.size();
    }

    public TextView getTab(int index) {
        return mTabs.get(index);
    }

    public void addTabSingleList(String title, List<SelectItemModel> items, OnItemClickListener listener) {
        addTab(title, SelectWrapper.create(getContext(), items, listener, mIndicatorColor, 0));
    }

    public void addTabDoubleList(String title, List<SelectItemModel> groups, List<List<SelectItemModel>> subs, OnSubItemClickListener listener) {
        addTabDoubleList(title, groups, subs, listener, false);
    }

    public void addTabDoubleList(String title, List<SelectItemModel> groups, List<List<SelectItemModel>> subs, OnSubItemClickListener listener, boolean multiChoose) {
        SelectGroupWrapper wrapper = SelectGroupWrapper.create(getContext(), groups, subs, listener, mIndicatorColor, 0, 0);
        if (multiChoose) {
            wrapper.setMutiChoose();
        }
        addTab(title, wrapper);
    }

    private void addTab(String title, SelectWrapper wrapper) {
        // The index is fixed when the tab is added, so the click handler always refers to this
        // slot. After removeAllViews, new tabs start again at 0.
        final int index = mTabs.size();
        TextView tab = new TextView(getContext());
        tab.setText(title);
        tab.setGravity(Gravity.CENTER);
        tab.setSingleLine(true);
        tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tab.setTextColor(mNormalColor);
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onTabClick(index);
            }
        });
        // A width of 0 with weight 1 makes all tabs share the bar's width equally.
        addView(tab, new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        mTabs.add(tab);
        mWrappers.add(wrapper);
    }

    private void onTabClick(final int index) {
        // Clicking the tab whose list is open closes that list instead of reopening it.
        if (mPopup != null && mPopup.isShowing() && mShowingIndex == index) {
            hidePopup();
            return;
        }
        // The popup is posted even when the delay is 0, so it opens on a later pass of the message
        // loop rather than inside the click.
        int delay = mOnSelectTabClickListener == null ? 0 : mOnSelectTabClickListener.OnSelectTabClick();
        postDelayed(new Runnable() {
            @Override
            public void run() {
                showPopup(index);
            }
        }, delay);
    }

    private void showPopup(int index) {
        // 延迟期间筛选栏可能已重建
        if (index >= mWrappers.size() || getWindowToken() == null) {
            return;
        }
        // Closes any open list first, so that at most one popup exists. This also resets every tab
        // colour before the chosen tab is highlighted.
        hidePopup();
        SelectWrapper wrapper = mWrappers.get(index);
        mTabs.get(index).setTextColor(mIndicatorColor);
        wrapper.update();
        View root = wrapper.getRoot();
        // The wrapper's root view is reused each time the list is shown. It must be removed from
        // its previous parent first, because a view can have only one parent.
        if (root.getParent() instanceof ViewGroup) {
            ((ViewGroup) root.getParent()).removeView(root);
        }
        final PopupWindow popup = new PopupWindow(root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A background is set so that touches outside the popup dismiss it on all platform
        // versions.
        popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popup.setOutsideTouchable(true);
        popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // State is cleared only if this popup is still the current one. When hidePopup has
                // already nulled mPopup, or a newer popup has replaced it, this late dismiss
                // leaves that state alone.
                if (mPopup == popup) {
                    mPopup = null;
                    mShowingIndex = -1;
                }
                resetTabColors();
            }
        });
        mPopup = popup;
        mShowingIndex = index;
        popup.showAsDropDown(this);
    }

    public void hidePopup() {
        if (mPopup != null) {
            // mPopup is cleared before dismiss is called, so the dismiss listener sees a mismatch
            // and leaves the fields as they now are.
            PopupWindow popup = mPopup;
            mPopup = null;
            mShowingIndex = -1;
            popup.dismiss();
        }
        resetTabColors();
    }

    private void resetTabColors() {
        for (TextView tab : mTabs) {
            tab.setTextColor(mNormalColor);
        }
    }

    /**
     * 清空标签和列表，筛选栏可重新构建
     */
    @Override
    public void removeAllViews() {
        // The popup is closed first so that no list stays open for tabs that are about to be
        // removed.
        hidePopup();
        super.removeAllViews();
        mTabs.clear();
        mWrappers.clear();
    }
}
