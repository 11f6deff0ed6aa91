/*
 * Exposes a rectangle of a larger single-byte-per-pixel buffer as an image without copying it.
 * Rows are read through the parent's readRow contract. toArgbPixels builds a half-size opaque grey
 * thumbnail from the same rectangle.
 */
package com.sellevik.merchant.image;

public final class CropImageSource extends ImageSource {
    private final byte[] data;
    private final int stride;
    private final int left;
    private final int top;

    public CropImageSource(byte[] data, int stride, int totalHeight, int left, int top, int width, int height) {
        super(width, height);
        // The rectangle must end inside the buffer. For example, stride 640 with left 100 allows a
        // width of up to 540. Negative offsets are not checked here.
        if (left + width <= stride && top + height <= totalHeight) {
            this.data = data;
            this.stride = stride;
            this.left = left;
            this.top = top;
        } else {
            throw new IllegalArgumentException("Crop rectangle does not fit within image data.");
        }
    }

    @Override
    public final byte[] readRow(int y, byte[] row) {
        if (!(y < 0) && y < this.getHeight()) {
            int width = this.getWidth();
            // The caller's buffer is reused when it is large enough; otherwise a new one is
            // returned, so callers must use the returned array.
            if (row == null || row.length < width) {
                row = new byte[width];
            }

            // Row y of the crop lies at buffer row y + top. With top 10, stride 640 and left 100,
            // row 2 starts at 12*640+100 = 7780.
            int offset = (y + this.top) * this.stride + this.left;
            System.arraycopy(this.data, offset, row, 0, width);
            return row;
        } else {
            throw new IllegalArgumentException("Requested row is outside the image: " + y);
        }
    }

    public final int[] toArgbPixels() {
        // Each dimension is halved by integer division, so a 5x3 crop gives a 2x1 result.
        int width = this.getWidth() / 2;
        int height = this.getHeight() / 2;
        int[] pixels = new int[width * height];
        byte[] row = this.data;
        int sourceOffset = this.top * this.stride + this.left;

        for (int y = 0; y < height; ++y) {
            int outputOffset = y * width;

            for (int x = 0; x < width; ++x) {
                // Every second byte of every second row is taken, so one source pixel stands for
                // each 2x2 block.
                int grey = row[sourceOffset + (x << 1)] & 255;
                // 65793 is 65536+256+1, so the grey value fills red, green and blue. -16777216
                // sets full alpha, turning grey 128 into 0xFF808080.
                pixels[outputOffset + x] = -16777216 | grey * 65793;
            }

            // Advances two source rows to match the halved height.
            sourceOffset += this.stride << 1;
        }

        return pixels;
    }
}
