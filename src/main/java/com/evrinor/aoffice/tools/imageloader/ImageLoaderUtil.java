/*
 * Builds an LRU disk cache in the app's cache directory for the image loader configuration, capped
 * at 50 MB, with files named by MD5.
 */
package com.evrinor.aoffice.tools.imageloader;

import android.app.Application;

import com.nostra13.universalimageloader.cache.disc.DiskCache;
import com.nostra13.universalimageloader.cache.disc.impl.ext.LruDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;

import java.io.IOException;

/**
 * ImageLoader工具集
 */
public class ImageLoaderUtil {

    //生成DiskCache,以配置到ImageLoaderConfiguration中
    public static DiskCache getDiskCache(Application context) {
		DiskCache diskCache = null;
		try {
			//LRU算法
			diskCache = new LruDiskCache(context.getCacheDir(), new Md5FileNameGenerator(), 50 * 1024 * 1024);
		} catch (IOException e) {
			// If the cache can't be created, null is returned and the caller then sets no disk
			// cache of its own.
			e.printStackTrace();
			diskCache = null;
		}
		return diskCache;
	}
}
