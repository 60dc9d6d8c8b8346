/*
 * Renders a view that may be unattached into a bitmap-backed Drawable at the size the view
 * measures itself to.
 */
package com.evrinor.aoffice.tools;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

public class DSViewUtils {

    /**
     * 把 View 按其自身大小画成 Drawable（用作地图覆盖物图标）
     */
    public static Drawable getDrawableForView(View view) {
        // An UNSPECIFIED spec lets the view choose its own size. Measure and layout must both run
        // before draw, because a view that was never laid out has zero size and draws nothing.
        int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(spec, spec);
        // Clamped to 1 because createBitmap rejects a zero width or height, which an empty view
        // would report.
        int width = Math.max(1, view.getMeasuredWidth());
        int height = Math.max(1, view.getMeasuredHeight());
        view.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return new BitmapDrawable(view.getResources(), bitmap);
    }
}
