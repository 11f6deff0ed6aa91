/*
 * Stands in for the app's native library "zbar" (System.loadLibrary("zbar") in
 * com.sellevik.merchant.activities.ZbarManager), whose one native method is ZbarManager.decode.
 * It decodes for real with Debian's libzbar (libzbar-dev). The frame is 8-bit luminance, width by
 * height; when the flag is set only the rectangle at x, y of cropWidth by cropHeight is scanned.
 * It answers the data of the first symbol found, or null when there is none.
 */
#include <jni.h>
#include <stdlib.h>
#include <string.h>
#include <zbar.h>

JNIEXPORT jstring JNICALL
Java_com_sellevik_merchant_activities_ZbarManager_decode(JNIEnv *env, jobject self, jbyteArray data,
        jint width, jint height, jboolean crop, jint x, jint y, jint cropWidth, jint cropHeight)
{
    if (!crop) {
        x = 0;
        y = 0;
        cropWidth = width;
        cropHeight = height;
    }
    if (x < 0 || y < 0 || cropWidth <= 0 || cropHeight <= 0 || x + cropWidth > width
            || y + cropHeight > height || (*env)->GetArrayLength(env, data) < width * height) {
        return NULL;
    }

    unsigned char *pixels = malloc((size_t) cropWidth * cropHeight);
    jbyte *frame = (*env)->GetByteArrayElements(env, data, NULL);
    for (int row = 0; row < cropHeight; row++) {
        memcpy(pixels + (size_t) row * cropWidth, frame + (size_t) (y + row) * width + x, cropWidth);
    }
    (*env)->ReleaseByteArrayElements(env, data, frame, JNI_ABORT);

    zbar_image_scanner_t *scanner = zbar_image_scanner_create();
    zbar_image_scanner_set_config(scanner, 0, ZBAR_CFG_ENABLE, 1);
    zbar_image_t *image = zbar_image_create();
    zbar_image_set_format(image, zbar_fourcc('Y', '8', '0', '0'));
    zbar_image_set_size(image, cropWidth, cropHeight);
    zbar_image_set_data(image, pixels, (unsigned long) cropWidth * cropHeight, zbar_image_free_data);

    jstring result = NULL;
    if (zbar_scan_image(scanner, image) > 0) {
        result = (*env)->NewStringUTF(env, zbar_symbol_get_data(zbar_image_first_symbol(image)));
    }
    zbar_image_destroy(image);
    zbar_image_scanner_destroy(scanner);
    return result;
}
