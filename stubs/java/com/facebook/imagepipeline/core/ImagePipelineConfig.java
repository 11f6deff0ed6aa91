// Stand-in for Fresco's ImagePipelineConfig (only the members this app calls).
package com.facebook.imagepipeline.core;

import android.content.Context;

import com.facebook.cache.disk.DiskCacheConfig;
import com.facebook.common.internal.Supplier;
import com.facebook.imagepipeline.cache.MemoryCacheParams;
import com.facebook.imagepipeline.decoder.ProgressiveJpegConfig;

/**
 * Image pipeline settings; it only holds the values its builder was given.
 */
public class ImagePipelineConfig {
    private final Context context;
    private final Supplier<MemoryCacheParams> bitmapMemoryCacheParamsSupplier;
    private final Supplier<Boolean> isPrefetchEnabledSupplier;
    private final DiskCacheConfig mainDiskCacheConfig;
    private final DiskCacheConfig smallImageDiskCacheConfig;
    private final ProgressiveJpegConfig progressiveJpegConfig;
    private final boolean resizeAndRotateEnabledForNetwork;

    private ImagePipelineConfig(Builder builder) {
        context = builder.context;
        bitmapMemoryCacheParamsSupplier = builder.bitmapMemoryCacheParamsSupplier;
        isPrefetchEnabledSupplier = builder.isPrefetchEnabledSupplier;
        mainDiskCacheConfig = builder.mainDiskCacheConfig;
        smallImageDiskCacheConfig = builder.smallImageDiskCacheConfig;
        progressiveJpegConfig = builder.progressiveJpegConfig;
        resizeAndRotateEnabledForNetwork = builder.resizeAndRotateEnabledForNetwork;
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    /**
     * Collects the pipeline settings; each setter returns this builder.
     */
    public static class Builder {
        private final Context context;
        private Supplier<MemoryCacheParams> bitmapMemoryCacheParamsSupplier;
        private Supplier<Boolean> isPrefetchEnabledSupplier;
        private DiskCacheConfig mainDiskCacheConfig;
        private DiskCacheConfig smallImageDiskCacheConfig;
        private ProgressiveJpegConfig progressiveJpegConfig;
        private boolean resizeAndRotateEnabledForNetwork;

        private Builder(Context context) {
            this.context = context;
        }

        public Builder setBitmapMemoryCacheParamsSupplier(Supplier<MemoryCacheParams> supplier) {
            this.bitmapMemoryCacheParamsSupplier = supplier;
            return this;
        }

        public Builder setIsPrefetchEnabledSupplier(Supplier<Boolean> supplier) {
            this.isPrefetchEnabledSupplier = supplier;
            return this;
        }

        public Builder setMainDiskCacheConfig(DiskCacheConfig config) {
            this.mainDiskCacheConfig = config;
            return this;
        }

        public Builder setSmallImageDiskCacheConfig(DiskCacheConfig config) {
            this.smallImageDiskCacheConfig = config;
            return this;
        }

        public Builder setProgressiveJpegConfig(ProgressiveJpegConfig config) {
            this.progressiveJpegConfig = config;
            return this;
        }

        public Builder setResizeAndRotateEnabledForNetwork(boolean enabled) {
            this.resizeAndRotateEnabledForNetwork = enabled;
            return this;
        }

        public ImagePipelineConfig build() {
            return new ImagePipelineConfig(this);
        }
    }
}
