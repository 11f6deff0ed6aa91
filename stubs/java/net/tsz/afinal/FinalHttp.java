// Stand-in for the afinal library's FinalHttp (only the members this app calls).
package net.tsz.afinal;

import android.os.Handler;
import android.os.Looper;

import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.HttpHandler;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/** Downloads files with HttpURLConnection on a background thread. */
public class FinalHttp {

    private static final long PROGRESS_INTERVAL_MS = 500L;
    private static final int CONNECT_TIMEOUT_MS = 15000;
    private static final int READ_TIMEOUT_MS = 30000;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public FinalHttp() {
    }

    /**
     * Downloads url into the file target. With isResume, a partly downloaded file is continued
     * with a Range request when the server supports it. Callbacks run on the main thread.
     */
    public HttpHandler<File> download(final String url, final String target, final boolean isResume,
                                      final AjaxCallBack<File> callBack) {
        final HttpHandler<File> handler = new HttpHandler<File>();
        Thread worker = new Thread(new Runnable() {
            @Override
            public void run() {
                runDownload(url, target, isResume, callBack, handler);
            }
        }, "FinalHttp-download");
        worker.start();
        return handler;
    }

    private void runDownload(String url, String target, boolean isResume,
                             final AjaxCallBack<File> callBack, final HttpHandler<File> handler) {
        post(handler, new Runnable() {
            @Override
            public void run() {
                if (callBack != null) {
                    callBack.onStart();
                }
            }
        });
        HttpURLConnection connection = null;
        InputStream in = null;
        OutputStream out = null;
        try {
            final File file = new File(target);
            File parent = file.getParentFile();
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            long existing = (isResume && file.exists()) ? file.length() : 0L;

            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(CONNECT_TIMEOUT_MS);
            connection.setReadTimeout(READ_TIMEOUT_MS);
            connection.setInstanceFollowRedirects(true);
            if (existing > 0) {
                connection.setRequestProperty("Range", "bytes=" + existing + "-");
            }
            int status = connection.getResponseCode();
            // On a resumed download, a 416 answer counts as success here, but afinal reports it
            // through onFailure with status 416 and a note that the file may already be complete.
            if (status == 416 && existing > 0) {
                // The file is already complete.
                postSuccess(handler, callBack, file);
                return;
            }
            if (status < 200 || status >= 300) {
                postFailure(handler, callBack, new IOException("HTTP " + status), status,
                        "HTTP " + status);
                return;
            }
            boolean append = existing > 0 && status == HttpURLConnection.HTTP_PARTIAL;
            long current = append ? existing : 0L;
            long length = connection.getContentLength();
            final long total = length >= 0 ? length + current : -1L;

            in = connection.getInputStream();
            out = new FileOutputStream(file, append);
            byte[] buffer = new byte[8192];
            long lastReport = 0L;
            int read;
            while ((read = in.read(buffer)) != -1) {
                if (handler.isStop()) {
                    return;
                }
                out.write(buffer, 0, read);
                current += read;
                long now = System.currentTimeMillis();
                // Progress is paced by this fixed 500 ms step, but in afinal the pace is the
                // callback's rate, one second unless progress(boolean, int) changes it, and
                // progress can also be turned off there.
                if (now - lastReport >= PROGRESS_INTERVAL_MS) {
                    lastReport = now;
                    postProgress(handler, callBack, total, current);
                }
            }
            out.flush();
            postProgress(handler, callBack, total < 0 ? current : total, current);
            postSuccess(handler, callBack, file);
        } catch (Exception e) {
            String msg = e.getMessage() != null ? e.getMessage() : e.toString();
            postFailure(handler, callBack, e, 0, msg);
        } finally {
            closeQuietly(in);
            closeQuietly(out);
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private void postProgress(HttpHandler<File> handler, final AjaxCallBack<File> callBack,
                              final long total, final long current) {
        post(handler, new Runnable() {
            @Override
            public void run() {
                if (callBack != null) {
                    callBack.onLoading(total, current);
                }
            }
        });
    }

    private void postSuccess(HttpHandler<File> handler, final AjaxCallBack<File> callBack,
                             final File file) {
        post(handler, new Runnable() {
            @Override
            public void run() {
                if (callBack != null) {
                    callBack.onSuccess(file);
                }
            }
        });
    }

    private void postFailure(HttpHandler<File> handler, final AjaxCallBack<File> callBack,
                             final Throwable error, final int errorNo, final String msg) {
        post(handler, new Runnable() {
            @Override
            public void run() {
                if (callBack != null) {
                    callBack.onFailure(error, errorNo, msg);
                }
            }
        });
    }

    /** Runs the callback on the main thread unless the request was stopped meanwhile. */
    private void post(final HttpHandler<File> handler, final Runnable runnable) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!handler.isStop()) {
                    runnable.run();
                }
            }
        });
    }

    private static void closeQuietly(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
                // nothing to do
            }
        }
    }
}
