// Stand-in for Fresco's ProgressiveJpegConfig (only the members this app calls).
package com.facebook.imagepipeline.decoder;

import com.facebook.imagepipeline.image.QualityInfo;

/**
 * Decides which scans of a progressive JPEG get decoded and how good each one is.
 */
public interface ProgressiveJpegConfig {
    int getNextScanNumberToDecode(int scanNumber);

    QualityInfo getQualityInfo(int scanNumber);
}
