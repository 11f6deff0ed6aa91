// Stand-in for Fresco's ImmutableQualityInfo (only the members this app calls).
package com.facebook.imagepipeline.image;

/**
 * A fixed quality description: the scan quality and whether it is good enough or full quality.
 */
public class ImmutableQualityInfo implements QualityInfo {
    private final int quality;
    private final boolean goodEnoughQuality;
    private final boolean fullQuality;

    private ImmutableQualityInfo(int quality, boolean goodEnoughQuality, boolean fullQuality) {
        this.quality = quality;
        this.goodEnoughQuality = goodEnoughQuality;
        this.fullQuality = fullQuality;
    }

    public static QualityInfo of(int quality, boolean isOfGoodEnoughQuality, boolean isOfFullQuality) {
        return new ImmutableQualityInfo(quality, isOfGoodEnoughQuality, isOfFullQuality);
    }
}
