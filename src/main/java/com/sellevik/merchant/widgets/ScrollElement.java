/*
 * Holds one piece of text with its size and drawing offsets; only the vertical offset has a
 * setter, so the text, size and horizontal position stay fixed after construction.
 */
package com.sellevik.merchant.widgets;

public final class ScrollElement {
    private float offsetX;

    private float offsetY;

    private String text;

    private float size;

    public ScrollElement(float offsetX, float offsetY, String text, float size) {
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.text = text;
        this.size = size;
    }

    public final float getOffsetX() {
        return offsetX;
    }

    public final void setOffsetY(float offsetY) {
        this.offsetY = offsetY;
    }

    public final float getOffsetY() {
        return offsetY;
    }

    public final String getText() {
        return text;
    }

    public final float getSize() {
        return size;
    }
}
