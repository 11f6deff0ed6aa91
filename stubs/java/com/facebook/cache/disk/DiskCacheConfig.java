// Stand-in for Fresco's DiskCacheConfig (only the members this app calls).
package com.facebook.cache.disk;

import java.io.File;

/**
 * Settings for a disk image cache; it only holds the values its builder was given.
 */
public class DiskCacheConfig {
    private final File baseDirectoryPath;
    private final String baseDirectoryName;
    private final long maxCacheSize;
    private final long maxCacheSizeOnLowDiskSpace;
    private final long maxCacheSizeOnVeryLowDiskSpace;

    private DiskCacheConfig(Builder builder) {
        baseDirectoryPath = builder.baseDirectoryPath;
        baseDirectoryName = builder.baseDirectoryName;
        maxCacheSize = builder.maxCacheSize;
        maxCacheSizeOnLowDiskSpace = builder.maxCacheSizeOnLowDiskSpace;
        maxCacheSizeOnVeryLowDiskSpace = builder.maxCacheSizeOnVeryLowDiskSpace;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Collects the cache settings; each setter returns this builder.
     */
    public static class Builder {
        /**
         * Unset settings stay null or zero in this stub, while Fresco's builder starts from its
         * own default directory name and cache sizes.
         */
        private File baseDirectoryPath;
        private String baseDirectoryName;
        private long maxCacheSize;
        private long maxCacheSizeOnLowDiskSpace;
        private long maxCacheSizeOnVeryLowDiskSpace;

        private Builder() {
        }

        public Builder setBaseDirectoryPath(File baseDirectoryPath) {
            this.baseDirectoryPath = baseDirectoryPath;
            return this;
        }

        public Builder setBaseDirectoryName(String baseDirectoryName) {
            this.baseDirectoryName = baseDirectoryName;
            return this;
        }

        public Builder setMaxCacheSize(long maxCacheSize) {
            this.maxCacheSize = maxCacheSize;
            return this;
        }

        public Builder setMaxCacheSizeOnLowDiskSpace(long maxCacheSizeOnLowDiskSpace) {
            this.maxCacheSizeOnLowDiskSpace = maxCacheSizeOnLowDiskSpace;
            return this;
        }

        public Builder setMaxCacheSizeOnVeryLowDiskSpace(long maxCacheSizeOnVeryLowDiskSpace) {
            this.maxCacheSizeOnVeryLowDiskSpace = maxCacheSizeOnVeryLowDiskSpace;
            return this;
        }

        public DiskCacheConfig build() {
            return new DiskCacheConfig(this);
        }
    }
}
