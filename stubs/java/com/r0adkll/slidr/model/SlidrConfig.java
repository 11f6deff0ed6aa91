// Stand-in for slidr's SlidrConfig (only the members this app calls).
package com.r0adkll.slidr.model;

/**
 * Swipe-to-close settings: how sensitive the swipe is and which edge it starts from.
 */
public class SlidrConfig {
    private final float sensitivity;
    private final SlidrPosition position;

    private SlidrConfig(Builder builder) {
        sensitivity = builder.sensitivity;
        position = builder.position;
    }

    /** How readily a drag starts, above 0; 1 uses the system touch slop, smaller needs more. */
    public float getSensitivity() {
        return sensitivity;
    }

    /** The edge the swipe starts from. */
    public SlidrPosition getPosition() {
        return position;
    }

    /**
     * Collects the settings; each setter returns this builder.
     */
    public static class Builder {
        private float sensitivity = 1f;
        private SlidrPosition position = SlidrPosition.LEFT;

        public Builder() {
        }

        public Builder sensitivity(float sensitivity) {
            this.sensitivity = sensitivity;
            return this;
        }

        public Builder position(SlidrPosition position) {
            this.position = position;
            return this;
        }

        public SlidrConfig build() {
            return new SlidrConfig(this);
        }
    }
}
