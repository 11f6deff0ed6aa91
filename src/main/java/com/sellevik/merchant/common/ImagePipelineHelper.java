/*
 * Builds the image pipeline configuration once and keeps it in a static field for later calls. The
 * memory cache gets a quarter of the VM heap limit via CacheParamsSupplier, prefetching is always
 * on via PrefetchEnabledSupplier, and progressive JPEGs decode per ProgressiveJpegSettings. Two
 * disk caches share a directory name but not a root: small images go under the app cache
 * directory, the main cache on external storage. loadDrawables separately caches placeholder
 * drawables.
 */
package com.sellevik.merchant.common;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Environment;

import com.facebook.cache.disk.DiskCacheConfig;
import com.facebook.common.internal.Supplier;
import com.facebook.common.util.ByteConstants;
import com.facebook.imagepipeline.cache.MemoryCacheParams;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.decoder.ProgressiveJpegConfig;
import com.fcuh.merchant.R;

/**
 * 摘要：
 *      图片加载帮助类.主要用于对图片对应的缓存管理
 *
 */
public final class ImagePipelineHelper {
    private static ImagePipelineConfig pipelineConfig;

    /**
     * 获取ImagePipelineConfig,主要定义了图片缓存的一些操作
     * @param context
     * @return
     */
    public static ImagePipelineConfig getImagePipelineConfig(Context context) {
        // Only the first call builds; later calls return that config whatever context they pass.
        if (pipelineConfig == null) {
            // Example: with a 256 MB heap limit, MAX_MEMORY_CACHE_SIZE is 268435456 / 4 = 67108864
            // bytes, used both for the live cache and the eviction queue; the count and per-entry
            // limits are effectively unbounded.
            MemoryCacheParams bitmapCacheParams =
                    new MemoryCacheParams(
                            MAX_MEMORY_CACHE_SIZE,//内存缓存中总图片的最大值
                            Integer.MAX_VALUE,//内存缓存中图片的最大数量.
                            MAX_MEMORY_CACHE_SIZE,//内存缓存中准备清除但尚未被删除的总图片的最大值
                            Integer.MAX_VALUE,//内存缓存中准备清除的总图片的最大数量
                            Integer.MAX_VALUE);//内存缓存中单个图片的最大大小
            CacheParamsSupplier cacheParamsSupplier = new CacheParamsSupplier(bitmapCacheParams);
            //小图片缓存在本地存储目录中
            DiskCacheConfig smallImageDiskCacheConfig = DiskCacheConfig.newBuilder()
                    .setBaseDirectoryPath(context.getApplicationContext().getCacheDir())
                    .setBaseDirectoryName("imagepipeline_cache")//缓存目录名
                    .setMaxCacheSize(MAX_DIS_CACHE_SIZE)//缓存的最大大小
                    .setMaxCacheSizeOnLowDiskSpace(MIN_DIS_CACHE_SIZE)//缓存的最大大小,当设备低磁盘空间
                    .setMaxCacheSizeOnVeryLowDiskSpace(MAX_LOW_DISK_CACHE_SIZE)//缓存的最大大小,当设备磁盘空间极低
                    .build();
            //大图片缓存到ＳＤ卡的目录下．
            DiskCacheConfig mainDiskCacheConfig = DiskCacheConfig.newBuilder()
                    .setBaseDirectoryPath(Environment.getExternalStorageDirectory().getAbsoluteFile()).setBaseDirectoryName("imagepipeline_cache")//缓存目录名
                    .setMaxCacheSize(MAX_DIS_CACHE_SIZE)//缓存的最大大小
                    .setMaxCacheSizeOnLowDiskSpace(3 * MIN_DIS_CACHE_SIZE)//缓存的最大大小,当设备低磁盘空间
                    .setMaxCacheSizeOnVeryLowDiskSpace(MIN_DIS_CACHE_SIZE)//缓存的最大大小,当设备磁盘空间极低
                    .build();

            Supplier<Boolean> isPerFetchEnableSupplier = new PrefetchEnabledSupplier();
            ProgressiveJpegConfig progressiveJpegConfig = new ProgressiveJpegSettings();
            // Network images may be resized and rotated while decoding.
            pipelineConfig = ImagePipelineConfig.newBuilder(context)
                    .setBitmapMemoryCacheParamsSupplier(cacheParamsSupplier)
                    .setIsPrefetchEnabledSupplier(isPerFetchEnableSupplier)
                    .setMainDiskCacheConfig(mainDiskCacheConfig)
                    .setProgressiveJpegConfig(progressiveJpegConfig)
                    .setResizeAndRotateEnabledForNetwork(true)
                    .setSmallImageDiskCacheConfig(smallImageDiskCacheConfig)
                    .build();
        }
        return pipelineConfig;
    }

    /**
     * 默认内存为应用程序内存分配的四分之一.可根据具体情况更改
     */
    private static int MAX_MEMORY_CACHE_SIZE = (int) Runtime.getRuntime().maxMemory() / 4;

    /**
     * Normal cap for both disk caches, 100 × ByteConstants.MB; the main cache's low-space cap is 3
     * × MIN_DIS_CACHE_SIZE, i.e. 30 MB.
     */
    private static final int MAX_DIS_CACHE_SIZE = 100 * ByteConstants.MB;
    /**
     * Low-space cap of the small-image cache and very-low-space cap of the main cache.
     */
    private static final int MIN_DIS_CACHE_SIZE = 10 * ByteConstants.MB;
    /**
     * Very-low-space cap used by the small-image cache only.
     */
    private static final int MAX_LOW_DISK_CACHE_SIZE = 5 * ByteConstants.MB;


    private static Drawable loadingDrawable;
    private static Drawable errorDrawable;

    /**
     * 加载对应的错误或空包时显示的图片
     * @param resources
     */
    public static void loadDrawables(Resources resources) {
        // The null checks mean only the first call loads; both placeholders come from the same
        // color resource, so loading and error states look alike.
        if (loadingDrawable == null)
            loadingDrawable = resources.getDrawable(R.color.gray_text);

        if (errorDrawable == null)
            errorDrawable = resources.getDrawable(R.color.gray_text);
    }
}
