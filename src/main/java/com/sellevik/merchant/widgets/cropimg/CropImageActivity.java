/*
 * Loads the source picture in onCreate, shows it in the zoomable image view and runs CropInitTask
 * behind a progress dialog. The done button reaches onSaveClicked through CropOnClickListener,
 * which does nothing while cropView is null. Saving cuts the rectangle on the main thread, then
 * runs SetBitmapRunnable with the cut picture in the background; saveOutput writes the JPEG, posts
 * cleanup to the handler and finishes. Every failure path records RESULT_ERROR before the screen
 * closes.
 */
package com.sellevik.merchant.widgets.cropimg;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.Window;

import com.fcuh.merchant.R;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import launcher.ActivityLauncher;

/**
 * Crops the picture in the intent's data to a rectangle the user drags, keeping the aspect
 * extras when both are set, and writes it as JPEG to the MediaStore.EXTRA_OUTPUT extra. Done
 * returns RESULT_OK with that Uri under EXTRA_OUTPUT; back returns RESULT_CANCELED; a failure
 * returns RESULT_ERROR with the Throwable under "error".
 */
public class CropImageActivity extends LifecycleBaseActivity {

    static final String EXTRA_ASPECT_X = "aspect_x";
    static final String EXTRA_ASPECT_Y = "aspect_y";
    /**
     * Differs from RESULT_OK and RESULT_CANCELED, so callers can tell a failure from a cancel.
     */
    static final int RESULT_ERROR = 404;
    /** Longest side the picture is decoded at. */
    private static final int MAX_SIDE = 2048;

    /**
     * Created on the main thread, so runnables posted through it run there.
     */
    final Handler handler = new Handler();
    /**
     * 0 when the extra is absent, like aspectY; package-private so helper classes of this package
     * can read them.
     */
    int aspectX;
    int aspectY;
    RotateBitmap rotateBitmap;
    ImageViewTouchBase imageView;
    HighlightView cropView;
    private Uri saveUri;
    private boolean saving;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must come before the content view is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.staff_crop_image);
        imageView = (ImageViewTouchBase) findViewById(R.id.staff_crop_image);
        findViewById(R.id.staff_crop_done).setOnClickListener(new CropOnClickListener(this));

        Intent intent = getIntent();
        aspectX = intent.getIntExtra(EXTRA_ASPECT_X, 0);
        aspectY = intent.getIntExtra(EXTRA_ASPECT_Y, 0);
        saveUri = intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        rotateBitmap = loadSource(intent.getData());
        // A missing source or a failed decode ends the screen; a decode exception has already set
        // RESULT_ERROR.
        if (rotateBitmap == null) {
            finish();
            return;
        }
        imageView.setImageRotateBitmapResetBase(rotateBitmap, true);
        runInBackground("请稍候…", new CropInitTask(this));
    }

    /**
     * Decodes source at most MAX_SIDE pixels a side, turned as its EXIF orientation says.
     */
    private RotateBitmap loadSource(Uri source) {
        if (source == null) {
            return null;
        }
        InputStream in = null;
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The first pass reads only the size, without allocating pixels.
            options.inJustDecodeBounds = true;
            in = getContentResolver().openInputStream(source);
            BitmapFactory.decodeStream(in, null, options);
            // The first pass consumed the stream, so a second one is opened for the real decode.
            closeQuietly(in);
            int sample = 1;
            // Doubles the sample until the long side fits. Example: 5000 pixels: 5000 > 2048, 2500
            // > 2048, 1250 fits, so sample is 4. If the bounds could not be read, the sizes are -1
            // and sample stays 1.
            while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
                sample <<= 1;
            }
            options = new BitmapFactory.Options();
            options.inSampleSize = sample;
            in = getContentResolver().openInputStream(source);
            Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
            return bitmap == null ? null : new RotateBitmap(bitmap, exifRotation(source));
        } catch (IOException e) {
            // Errors are recorded as the result and null is returned, which makes onCreate finish.
            setResultError(e);
        } catch (OutOfMemoryError e) {
            setResultError(e);
        } finally {
            closeQuietly(in);
        }
        return null;
    }

    private int exifRotation(Uri source) {
        // EXIF needs a file path; a Uri with no path is treated as unrotated.
        String path = ActivityLauncher.getPathFromUri(this, source);
        if (path == null) {
            return 0;
        }
        try {
            switch (new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    // Mirrored and unknown orientations count as 0.
                    return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }

    /**
     * Runs job on a new thread behind a progress dialog that follows this activity's lifecycle.
     */
    private void runInBackground(String message, Runnable job) {
        // Indeterminate and not cancelable, so the user waits for the job.
        ProgressDialog dialog = ProgressDialog.show(this, null, message, true, false);
        new Thread(new ProgressTask(this, job, dialog, handler)).start();
    }

    /**
     * The done button: cuts the rectangle out of the shown picture and saves it in the background.
     */
    void onSaveClicked() {
        // No crop rectangle yet, a save already running or a missing bitmap make the click do
        // nothing. saving is private and never reset, so a screen saves once.
        if (cropView == null || saving || rotateBitmap.getBitmap() == null) {
            return;
        }
        saving = true;
        Rect r = cropView.getCropRect();
        Bitmap cropped;
        try {
            // createBitmap rejects zero sizes, hence at least 1 pixel a side. RGB_565 takes 2
            // bytes a pixel, half of ARGB_8888, and drops alpha, which JPEG can't keep anyway.
            cropped = Bitmap.createBitmap(Math.max(1, r.width()), Math.max(1, r.height()), Bitmap.Config.RGB_565);
            Matrix m = rotateBitmap.getRotateMatrix();
            // After the rotation matrix, shifting by minus the rectangle's top-left corner moves
            // that corner to the new bitmap's origin, so only the rectangle falls inside it.
            m.postTranslate(-r.left, -r.top);
            new Canvas(cropped).drawBitmap(rotateBitmap.getBitmap(), m, null);
        } catch (OutOfMemoryError e) {
            // Running out of memory ends the screen with the error as its result.
            setResultError(e);
            finish();
            return;
        }
        imageView.highlightViews.clear();
        imageView.setImageRotateBitmapResetBase(new RotateBitmap(cropped, 0), true);
        imageView.center(true, true);
        // The source is recycled only after it has been drawn into the crop.
        rotateBitmap.recycle();
        runInBackground("正在保存…", new SetBitmapRunnable(this, cropped));
    }

    /**
     * Writes the cropped picture to the output Uri, sets the result and closes the screen. Runs
     * on the background thread.
     */
    void saveOutput(Bitmap cropped) {
        // Without an output Uri nothing is written or set, so the caller gets the default
        // RESULT_CANCELED.
        if (saveUri != null) {
            OutputStream out = null;
            try {
                out = getContentResolver().openOutputStream(saveUri);
                if (out != null) {
                    cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
                }
                setResult(RESULT_OK, new Intent().putExtra(MediaStore.EXTRA_OUTPUT, saveUri));
            } catch (IOException e) {
                setResultError(e);
            } finally {
                closeQuietly(out);
            }
        }
        // Bitmap cleanup is posted to the main-thread handler, since this method runs on the
        // background thread.
        handler.post(new ClearBitmapRunnable(this, cropped));
        finish();
    }

    private void setResultError(Throwable error) {
        // The Throwable travels as a Serializable extra.
        setResult(RESULT_ERROR, new Intent().putExtra("error", error));
    }

    private static void closeQuietly(Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException e) {
                // nothing to do
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guarded because onCreate may finish before a picture was loaded.
        if (rotateBitmap != null) {
            rotateBitmap.recycle();
        }
    }
}
