package com.solvatro.app.ejianlian;

import android.content.Context;
import android.graphics.Bitmap;

import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.solvatro.app.ejianlian.util.FileUtils;

/**
 * The image loader and the display options the screens load their images with.
 */
public class ImageConfig {

    /**
     * The shared loader, which must be set up by init() before any image is shown.
     */
    public static final ImageLoader imageLoader = ImageLoader.getInstance();

    /** Covers, content images and photos. */
    public static final DisplayImageOptions displayOptions = new DisplayImageOptions.Builder()
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .considerExifParams(true)
            .bitmapConfig(Bitmap.Config.RGB_565)
            .build();

    /** The author's avatar on the topic detail. */
    public static final DisplayImageOptions headOptions = new DisplayImageOptions.Builder()
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .resetViewBeforeLoading(true)
            .build();

    /** The single photo of a topic, scaled to fit its view. */
    public static final DisplayImageOptions photoOptions = new DisplayImageOptions.Builder()
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .considerExifParams(true)
            .imageScaleType(ImageScaleType.EXACTLY)
            .bitmapConfig(Bitmap.Config.RGB_565)
            .build();

    /** Avatars in the topic and comment lists. */
    public static final DisplayImageOptions avatarOptions = new DisplayImageOptions.Builder()
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .resetViewBeforeLoading(true)
            .build();

    /**
     * Sets the loader up, with its disk cache in the app's "cache" directory (the one the
     * options screen measures and clears).
     */
    static void init(Context context) {
        // The disk cache has no size limit, so it shrinks only when cleared. Files are named by
        // the MD5 of the image URL, and calls without options use displayOptions.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
                .diskCache(new UnlimitedDiskCache(FileUtils.createDir(FileUtils.getAppDir(context), "cache")))
                .diskCacheFileNameGenerator(new Md5FileNameGenerator())
                .defaultDisplayImageOptions(displayOptions)
                .build();
        imageLoader.init(config);
    }
}
