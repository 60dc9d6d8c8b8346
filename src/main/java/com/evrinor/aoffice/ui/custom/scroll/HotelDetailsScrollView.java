/*
 * Detail-page ScrollView that wires click listeners onto its map and street-view preview
 * containers once inflated and forwards taps to a host listener. It also resizes the gallery
 * container between its original height and this view's full height. A shared mFullScreen flag
 * both drives the toggle and turns this view's own scrolling off while the gallery fills the
 * screen. mHasImages gates the toggle and the gallery's visibility.
 */
package com.evrinor.aoffice.ui.custom.scroll;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import com.evrinor.aoffice.R;

/**
 * 详情页的ScrollView：
 * 小地图（R.id.map_container）和街景预览（R.id.pano_map_container）的点击回调给宿主；
 * 图集（R.id.gallery_container）可切换全屏（占满本view高度，滚到顶部并禁止滚动）和普通大小
 */
public class HotelDetailsScrollView extends ScrollView {

    public interface HotelDetailsMiniMapClickedListener {
        void onHotelDetailsMiniMapClicked();

        void onMiniPanoMapClicked();
    }

    public interface HotelDetailsGallerySizeChangeListener {
        void onGalleryToFullScreen();

        void onGalleryToSmall();
    }

    private HotelDetailsMiniMapClickedListener mMiniMapClickedListener;
    private HotelDetailsGallerySizeChangeListener mGallerySizeChangeListener;
    private boolean mHasImages = true;
    /**
     * True while the gallery fills the view. Touch handling in this class reads it.
     */
    private boolean mFullScreen = false;
    /**
     * Gallery height saved before going full screen; it may be a LayoutParams constant such as
     * WRAP_CONTENT, restored unchanged.
     */
    private int mGallerySmallHeight;

    public HotelDetailsScrollView(Context context) {
        super(context);
    }

    public HotelDetailsScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        // Child containers exist only after inflation, so click wiring happens here. A missing
        // container is skipped.
        super.onFinishInflate();
        View map = findViewById(R.id.map_container);
        if (map != null) {
            map.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read at click time, so it can be set after inflation.
                    if (mMiniMapClickedListener != null) {
                        mMiniMapClickedListener.onHotelDetailsMiniMapClicked();
                    }
                }
            });
        }
        View pano = findViewById(R.id.pano_map_container);
        if (pano != null) {
            pano.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mMiniMapClickedListener != null) {
                        mMiniMapClickedListener.onMiniPanoMapClicked();
                    }
                }
            });
        }
    }

    public void setHotelDetailsMiniMapClickedListener(HotelDetailsMiniMapClickedListener listener) {
        mMiniMapClickedListener = listener;
    }

    public void setHotelDetailsGallerySizeChangeListener(HotelDetailsGallerySizeChangeListener listener) {
        mGallerySizeChangeListener = listener;
    }

    /**
     * 没有图片时隐藏图集，也不能全屏
     */
    public void setHasImages(boolean hasImages) {
        mHasImages = hasImages;
        View gallery = findViewById(R.id.gallery_container);
        if (gallery != null) {
            // GONE also removes the gallery's space from the layout.
            gallery.setVisibility(hasImages ? VISIBLE : GONE);
        }
    }

    public void toggleFullScreenGallery() {
        View gallery = findViewById(R.id.gallery_container);
        // With no images or no gallery this does nothing, and mFullScreen keeps its value.
        if (!mHasImages || gallery == null) return;
        ViewGroup.LayoutParams lp = gallery.getLayoutParams();
        mFullScreen = !mFullScreen;
        if (mFullScreen) {
            mGallerySmallHeight = lp.height;
            // Full screen means as tall as this scroll view's current height, so the view must
            // already be laid out.
            lp.height = getHeight();
            gallery.setLayoutParams(lp);
            // Scrolls to the top so the enlarged gallery exactly fills the visible area.
            scrollTo(0, 0);
            if (mGallerySizeChangeListener != null) {
                mGallerySizeChangeListener.onGalleryToFullScreen();
            }
        } else {
            lp.height = mGallerySmallHeight;
            gallery.setLayoutParams(lp);
            if (mGallerySizeChangeListener != null) {
                mGallerySizeChangeListener.onGalleryToSmall();
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While full screen this view neither intercepts nor handles touches, so it cannot scroll,
        // but children such as the gallery still get events.
        return !mFullScreen && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return !mFullScreen && super.onTouchEvent(ev);
    }
}
