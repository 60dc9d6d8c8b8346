/*
 * Image carousel: a ViewPager child shows one CENTER_CROP ImageView per URL in mUrls, loaded
 * through MyImageLoader. Both setViewUrls overloads map their models to URL strings and go through
 * showUrls, which replaces the URLs and the switch listener and installs a new adapter. A page
 * listener added once in the constructor reports page changes with the current total, and taps on
 * a page report its position to the item click listener.
 */
package com.evrinor.aoffice.ui.custom;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.evrinor.aoffice.api.model.building.ImageBean;
import com.evrinor.aoffice.api.response.common.BannerData;
import com.evrinor.aoffice.tools.imageloader.MyImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片轮播：每张图片一页（ViewPager），图片通过UIL加载（支持"drawable://id"），点击一页回调onItemClick
 */
public class BannerLayout extends RelativeLayout {

    public interface OnBannerItemClickListener {
        void onItemClick(int position);
    }

    public interface OnBannerSwitchClickListener {
        void onSwitch(int position, int totalCount);
    }

    private final ViewPager mViewPager;
    /**
     * Shared by the adapter and the page listener; showUrls replaces its contents before setting a
     * new adapter.
     */
    private final List<String> mUrls = new ArrayList<>();
    private OnBannerItemClickListener mOnBannerItemClickListener;
    private OnBannerSwitchClickListener mOnBannerSwitchClickListener;

    public BannerLayout(Context context) {
        this(context, null);
    }

    public BannerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager = new ViewPager(context);
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Registered once, so it always reports through whichever switch listener showUrls stored
        // last.
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (mOnBannerSwitchClickListener != null) {
                    // The total comes from mUrls, so it always matches the adapter's page count.
                    mOnBannerSwitchClickListener.onSwitch(position, mUrls.size());
                }
            }
        });
    }

    /**
     * 首页banner
     */
    public void setViewUrls(ArrayList<BannerData> list) {
        // The list must not be null. Passing a null switch listener clears any listener set by the
        // gallery overload.
        ArrayList<String> urls = new ArrayList<>();
        for (BannerData data : list) {
            urls.add(data.getImage_url());
        }
        showUrls(urls, null);
    }

    /**
     * 详情页图集，切换时回调当前位置和总数
     */
    public void setViewUrls(ArrayList<ImageBean> images, OnBannerSwitchClickListener listener) {
        ArrayList<String> urls = new ArrayList<>();
        for (ImageBean image : images) {
            // Gallery pages use the thumbnail URL of each image.
            urls.add(image.getThumb_url());
        }
        showUrls(urls, listener);
    }

    private void showUrls(List<String> urls, OnBannerSwitchClickListener listener) {
        mOnBannerSwitchClickListener = listener;
        // Contents are cleared and refilled rather than the list replaced, because the adapter and
        // page listener read this same field.
        mUrls.clear();
        mUrls.addAll(urls);
        // A new adapter makes the ViewPager drop old pages and rebuild from the new URLs.
        mViewPager.setAdapter(new BannerAdapter());
        // Reports the first page at once so the host can show "1 of N" before any swipe. With no
        // images nothing is reported.
        if (listener != null && !mUrls.isEmpty()) {
            listener.onSwitch(0, mUrls.size());
        }
    }

    public void setOnBannerItemClickListener(OnBannerItemClickListener listener) {
        mOnBannerItemClickListener = listener;
    }

    private class BannerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mUrls.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page is keyed by its own ImageView, which instantiateItem returns.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // A new ImageView is made per page; destroyItem removes it again, so pages are not
            // reused.
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            MyImageLoader.display(mUrls.get(position), imageView);
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnBannerItemClickListener != null) {
                        // Reports the position of this page inside the current URL list.
                        mOnBannerItemClickListener.onItemClick(position);
                    }
                }
            });
            container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
