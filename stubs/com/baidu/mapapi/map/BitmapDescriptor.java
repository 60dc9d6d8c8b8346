// Stand-in for the Baidu map SDK's BitmapDescriptor: a marker picture, kept as a bitmap or as the
// resource id it was made from, with the view it was drawn from (if any) so its texts can be read.
package com.baidu.mapapi.map;

import android.graphics.Bitmap;
import android.view.View;

public final class BitmapDescriptor {

    Bitmap bitmap;
    final int resId;
    final View view;

    BitmapDescriptor(Bitmap bitmap, int resId, View view) {
        this.bitmap = bitmap;
        this.resId = resId;
        this.view = view;
    }

    public void recycle() {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }
}
