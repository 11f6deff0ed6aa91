/*
 * Progressive JPEG policy: decode every second scan and report the scan number as its quality.
 */
package com.sellevik.merchant.common;

import com.facebook.imagepipeline.decoder.ProgressiveJpegConfig;
import com.facebook.imagepipeline.image.ImmutableQualityInfo;
import com.facebook.imagepipeline.image.QualityInfo;

/**
 * 摘要：
 *      "渐进式JPEG"模式的配置.
 *
 */
final class ProgressiveJpegSettings implements ProgressiveJpegConfig {
    /**
     * 计算下一个要解码的扫描序号，每次跳过一个扫描
     *
     */
    @Override
    public int getNextScanNumberToDecode(int scanNumber) {
        return scanNumber + 2;
    }

    /**
     * get对应扫描的QualityInfo
     * 扫描序号达到5及以上时视为质量足够好.
     */
    @Override
    public QualityInfo getQualityInfo(int scanNumber) {
        // For example, scan 3 leads to 5 being decoded next, and 5 is the first scan reported good
        // enough; none is ever marked full quality.
        return ImmutableQualityInfo.of(scanNumber, scanNumber >= 5, false);
    }
}
