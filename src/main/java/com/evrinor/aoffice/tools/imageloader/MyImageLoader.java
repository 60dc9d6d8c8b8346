package com.evrinor.aoffice.tools.imageloader;

import android.app.Application;
import android.widget.ImageView;

import com.evrinor.aoffice.R;
import com.nostra13.universalimageloader.cache.disc.DiskCache;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

/**
 * 图片加载
 */
public class MyImageLoader {

    public static void display(String url, ImageView imageView){
        ImageLoader.getInstance().displayImage(url, imageView);
    }

    public static void display(int resId, ImageView imageView){
        ImageLoader.getInstance().displayImage("drawable://" + resId, imageView);
    }

    public static void display(int resId, ImageView imageView, DisplayImageOptions options){
        ImageLoader.getInstance().displayImage("drawable://" + resId, imageView, options);
    }

    public static void display(String url, ImageView imageView, DisplayImageOptions options){
        ImageLoader.getInstance().displayImage(url, imageView, options);
    }

    /**
     * One image covers both the empty-URI case and the failed-load case. Options passed per call
     * replace the defaults from init, so this overload shows no loading placeholder.
     */
    public static void display(String url, ImageView imageView, int loadingAndOnFailImg){
        DisplayImageOptions displayImageOptions = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(loadingAndOnFailImg)
                .showImageOnFail(loadingAndOnFailImg).build();
        ImageLoader.getInstance().displayImage(url, imageView, displayImageOptions);
    }


    /**
     * 初始化
     *
     * @param appContext
     */
    public static void init(Application appContext) {
        ImageLoader imageLoader = ImageLoader.getInstance();

        // These are the defaults used by the overloads that pass no options: EXIF orientation is
        // honoured and images are decoded to the exact view size.
        DisplayImageOptions displayImageOpt = new DisplayImageOptions.Builder()
                .considerExifParams(true)
                .showImageOnLoading(R.mipmap.bg_iv_loading)  //默认图片
                .imageScaleType(ImageScaleType.EXACTLY) //imageView的尺寸
                .build();

        //更多配置
        ImageLoaderConfiguration.Builder config = new ImageLoaderConfiguration.Builder(appContext).defaultDisplayImageOptions(displayImageOpt);
        config.memoryCache(new WeakMemoryCache());

        DiskCache diskCache = ImageLoaderUtil.getDiskCache(appContext);
        // A null disk cache leaves the library's own default disk cache in place.
        if (diskCache != null){
            config.diskCache(diskCache);
        }
        imageLoader.init(config.build());
    }

}
