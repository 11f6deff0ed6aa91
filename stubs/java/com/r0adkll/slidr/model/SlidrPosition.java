// Stand-in for slidr's SlidrPosition (only the members this app calls).
package com.r0adkll.slidr.model;

/**
 * The screen edge a swipe starts from: LEFT slides the screen to the right, RIGHT to the left,
 * TOP downwards and BOTTOM upwards.
 */
public enum SlidrPosition {
    LEFT,
    RIGHT,
    TOP,
    BOTTOM
}
