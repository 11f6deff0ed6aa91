/*
 * Base for read-only greyscale images of a fixed size that hand out one row at a time. Subclasses
 * supply readRow. toString renders the whole image as text art, one character per pixel and one
 * line per row.
 */
package com.sellevik.merchant.image;

public abstract class ImageSource {
    private final int width;
    private final int height;

    protected ImageSource(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public final int getWidth() {
        return this.width;
    }

    public abstract byte[] readRow(int y, byte[] row);

    public final int getHeight() {
        return this.height;
    }

    @Override
    public final String toString() {
        byte[] row = new byte[this.width];
        // The capacity is one character per pixel plus a newline per row.
        StringBuilder result = new StringBuilder(this.height * (this.width + 1));

        for (int y = 0; y < this.height; ++y) {
            // readRow may return a different array than it was given, so the result replaces the
            // buffer.
            row = this.readRow(y, row);
            for (int x = 0; x < this.width; ++x) {
                int pixel = row[x] & 255;
                // Darker pixels get denser marks: values below 64 give '#', below 128 '+', below
                // 192 '.', and the rest a space, so 100 prints as '+'.
                char gray = pixel < 64 ? (char) '#' : (pixel < 128 ? (char) '+' : (pixel < 192 ? (char) '.' : (char) ' '));
                result.append(gray);
            }
            result.append('\n');
        }

        return result.toString();
    }
}
