/*
 * Static helpers for image cropping. They open a gallery picker, start a crop request that writes
 * a JPEG into the app cache directory, and turn the crop result intent into a file path or an
 * error toast.
 */
package com.sellevik.merchant.widgets.cropimg;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.Toast;

import com.fcuh.merchant.R;
import com.sellevik.merchant.util.DialogUtil;
import launcher.ActivityLauncher;

import java.io.File;
import java.util.Random;

public final class CropHelper {

    private static Random random = new Random();

    /**
     * Returns the output path only for RESULT_OK with non-null data. Result code 404 shows the
     * message of the Throwable stored under "error". Every other case returns null.
     */
    public static String getCropResult(Context ctx, int resultCode, Intent rData ) {
        if (rData != null) {
            if (resultCode == Activity.RESULT_OK) {
                Uri resultUri = rData.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
                return ActivityLauncher.getPathFromUri(ctx, resultUri);
            } else if (resultCode == 404) {
                Throwable error = (Throwable) rData.getSerializableExtra("error");
                DialogUtil.showToast(ctx, error.getMessage());
            }
        }
        return null;
    }

    public static void pickImage(Activity actity) {
        final Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
        // The caller must match this request code in onActivityResult to recognise the picked
        // image.
        int gallery_request_code = 9162;
        try {
            actity.startActivityForResult(intent, gallery_request_code);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(actity, R.string.crop__pick_error, Toast.LENGTH_SHORT).show();
        }
    }

    public static void startCrop(Context ctx, Uri outUri , int width , int height){
        // Millisecond time plus a random number below 10000000 makes name clashes between calls
        // unlikely. The Activity cast below requires ctx to be an Activity.
        File outFile = new File(ctx.getCacheDir(), "cropped"+System.currentTimeMillis()+random.nextInt(10000000) + ".jpeg");
        CropRequest.of(outUri, Uri.fromFile(outFile)).withSize(width, height).start((Activity) ctx);
    }
}
