// Stand-in for Fresco's QualityInfo (only the members this app calls).
package com.facebook.imagepipeline.image;

/**
 * Describes how good a partly decoded image is. The app never reads it, so it has no members.
 */
public interface QualityInfo {
}
