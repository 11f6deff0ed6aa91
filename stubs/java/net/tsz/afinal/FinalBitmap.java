// Stand-in for the afinal library's FinalBitmap (only the members this app calls).
package net.tsz.afinal;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.LruCache;
import android.view.View;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads images from http(s) URLs, file paths and content URIs into views on background threads.
 * Downloads are kept in the app's cache folder and decoded bitmaps in a memory cache. While an
 * image loads the view shows the "loading" resource; if it cannot be loaded, the "failed" one.
 */
public class FinalBitmap {

    private static final String TAG = "FinalBitmap";

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final LruCache<String, Bitmap> memoryCache;
    private final File diskDir;
    /** The uri each view should finally show; only touched on the main thread. */
    private final Map<View, String> pending = new WeakHashMap<View, String>();

    private int threadSize = 3;
    private ExecutorService executor;
    private int loadingImageRes;
    private int loadFailImageRes;

    private FinalBitmap(Context context) {
        Context app = context.getApplicationContext();
        this.context = app != null ? app : context;
        int cacheBytes = (int) Math.min(Integer.MAX_VALUE, Runtime.getRuntime().maxMemory() / 8);
        memoryCache = new LruCache<String, Bitmap>(Math.max(1024 * 1024, cacheBytes)) {
            @Override
            protected int sizeOf(String key, Bitmap value) {
                return value.getByteCount();
            }
        };
        diskDir = new File(this.context.getCacheDir(), "afinal_bitmap");
    }

    /**
     * Each call builds a separate loader with its own memory cache and thread pool, unlike afinal,
     * whose create hands back one shared instance.
     */
    public static FinalBitmap create(Context context) {
        return new FinalBitmap(context);
    }

    /** Number of threads used for loading; takes effect if set before the first display. */
    public FinalBitmap configBitmapLoadThreadSize(int size) {
        if (executor == null && size > 0) {
            threadSize = size;
        }
        return this;
    }

    /** Drawable resource shown while an image loads (0 for none). */
    public FinalBitmap configLoadingImage(int resId) {
        loadingImageRes = resId;
        return this;
    }

    /** Drawable resource shown when an image cannot be loaded (0 for none). */
    public FinalBitmap configLoadfailImage(int resId) {
        loadFailImageRes = resId;
        return this;
    }

    /**
     * Shows the image at uri in the view: as the image of an ImageView, else as the background.
     * Must be called on the main thread.
     */
    public void display(final View view, final String uri) {
        if (view == null) {
            return;
        }
        final int failRes = loadFailImageRes;
        if (uri == null || uri.trim().length() == 0) {
            pending.remove(view);
            showResource(view, failRes);
            return;
        }
        Bitmap cached = memoryCache.get(uri);
        if (cached != null) {
            pending.remove(view);
            showBitmap(view, cached);
            return;
        }
        pending.put(view, uri);
        showResource(view, loadingImageRes);

        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        final int reqWidth = view.getWidth() > 0 ? view.getWidth() : metrics.widthPixels;
        final int reqHeight = view.getHeight() > 0 ? view.getHeight() : metrics.heightPixels;

        executor().execute(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = loadBitmap(uri, reqWidth, reqHeight);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (bitmap != null) {
                            memoryCache.put(uri, bitmap);
                        }
                        if (!uri.equals(pending.get(view))) {
                            return; // the view was given another image meanwhile
                        }
                        pending.remove(view);
                        if (bitmap != null) {
                            showBitmap(view, bitmap);
                        } else {
                            showResource(view, failRes);
                        }
                    }
                });
            }
        });
    }

    private synchronized ExecutorService executor() {
        if (executor == null) {
            executor = Executors.newFixedThreadPool(threadSize);
        }
        return executor;
    }

    private void showBitmap(View view, Bitmap bitmap) {
        if (view instanceof ImageView) {
            ((ImageView) view).setImageBitmap(bitmap);
        } else {
            view.setBackground(new BitmapDrawable(context.getResources(), bitmap));
        }
    }

    private static void showResource(View view, int resId) {
        if (resId == 0) {
            return;
        }
        if (view instanceof ImageView) {
            ((ImageView) view).setImageResource(resId);
        } else {
            view.setBackgroundResource(resId);
        }
    }

    // ---- background work --------------------------------------------------------------------

    private Bitmap loadBitmap(String uri, int reqWidth, int reqHeight) {
        try {
            String lower = uri.toLowerCase(java.util.Locale.US);
            if (lower.startsWith("http://") || lower.startsWith("https://")) {
                File file = downloadToCache(uri);
                return file != null ? decodeFile(file.getAbsolutePath(), reqWidth, reqHeight) : null;
            }
            if (lower.startsWith("file://")) {
                return decodeFile(Uri.parse(uri).getPath(), reqWidth, reqHeight);
            }
            if (lower.startsWith("content://") || lower.startsWith("android.resource://")) {
                return decodeContent(Uri.parse(uri), reqWidth, reqHeight);
            }
            return decodeFile(uri, reqWidth, reqHeight);
        } catch (Exception e) {
            Log.w(TAG, "could not load " + uri, e);
            return null;
        } catch (OutOfMemoryError e) {
            Log.w(TAG, "out of memory loading " + uri);
            memoryCache.evictAll();
            return null;
        }
    }

    private File downloadToCache(String url) throws IOException {
        if (!diskDir.exists()) {
            diskDir.mkdirs();
        }
        File file = new File(diskDir, md5(url));
        if (file.exists() && file.length() > 0) {
            return file;
        }
        File temp = new File(diskDir, file.getName() + "." + Thread.currentThread().getId() + ".tmp");
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        InputStream in = null;
        OutputStream out = null;
        try {
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            connection.setInstanceFollowRedirects(true);
            int status = connection.getResponseCode();
            if (status < 200 || status >= 300) {
                return null;
            }
            in = connection.getInputStream();
            out = new FileOutputStream(temp);
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            out.close();
            out = null;
            if (!temp.renameTo(file)) {
                temp.delete();
                return null;
            }
            return file;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                    // nothing to do
                }
            }
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                    // nothing to do
                }
            }
            if (temp.exists()) {
                temp.delete();
            }
            connection.disconnect();
        }
    }

    private static Bitmap decodeFile(String path, int reqWidth, int reqHeight) {
        if (path == null || !new File(path).exists()) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = sampleSize(options, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    private Bitmap decodeContent(Uri uri, int reqWidth, int reqHeight) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        InputStream in = context.getContentResolver().openInputStream(uri);
        if (in == null) {
            return null;
        }
        try {
            BitmapFactory.decodeStream(in, null, options);
        } finally {
            in.close();
        }
        options.inSampleSize = sampleSize(options, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;
        in = context.getContentResolver().openInputStream(uri);
        if (in == null) {
            return null;
        }
        try {
            return BitmapFactory.decodeStream(in, null, options);
        } finally {
            in.close();
        }
    }

    private static int sampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int sample = 1;
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return sample;
        }
        while (options.outWidth / (sample * 2) >= reqWidth
                && options.outHeight / (sample * 2) >= reqHeight) {
            sample *= 2;
        }
        return sample;
    }

    private static String md5(String text) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] bytes = digest.digest(text.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            return String.valueOf(text.hashCode());
        }
    }
}
