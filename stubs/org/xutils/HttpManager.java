// Stand-in for the xUtils3 library's org.xutils.HttpManager: only the members this app calls.
package org.xutils;

import android.os.Handler;
import android.os.Looper;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads each request's URI to its save file on a new thread per call, and reports to the
 * callback on the main thread, always with a File as the result whatever the callback's result
 * type is. xUtils3 instead runs requests on a shared thread pool and converts the response to the
 * callback's result type, so a callback expecting a String or another type still gets a File here.
 */
public class HttpManager {

    /**
     * Downloads params' URI with a GET to its save path on a background thread. The callback hears,
     * on the main thread, onStarted, onLoading as bytes arrive (ProgressCallback only), then
     * onSuccess(the saved File), onError or onCancelled, then onFinished. ResultType is File.
     */
    public <T> Callback.Cancelable get(RequestParams params, Callback.CommonCallback<T> callback) {
        Download download = new Download(params, callback);
        new Thread(download, "xutils-download").start();
        return download;
    }

    private static class Download implements Runnable, Callback.Cancelable {
        private final Handler main = new Handler(Looper.getMainLooper());
        private final RequestParams params;
        @SuppressWarnings("rawtypes")
        private final Callback.CommonCallback callback;
        private volatile boolean cancelled;
        private volatile HttpURLConnection connection;
        private boolean done; // main thread only: the final callbacks were delivered

        Download(RequestParams params, Callback.CommonCallback<?> callback) {
            this.params = params;
            this.callback = callback;
        }

        @Override
        public void cancel() {
            if (cancelled) {
                return;
            }
            cancelled = true;
            HttpURLConnection conn = connection;
            if (conn != null) {
                conn.disconnect();
            }
            finish(new Runnable() {
                @Override
                public void run() {
                    callback.onCancelled(new Callback.CancelledException("cancelled by user"));
                }
            });
        }

        @Override
        public void run() {
            File file = new File(params.getSaveFilePath());
            try {
                post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback instanceof Callback.ProgressCallback) {
                            ((Callback.ProgressCallback<?>) callback).onStarted();
                        }
                    }
                });
                HttpURLConnection conn = (HttpURLConnection) new URL(params.getUri()).openConnection();
                connection = conn;
                if (cancelled) {
                    return;
                }
                int code = conn.getResponseCode();
                if (code >= 300) {
                    throw new IOException("HTTP " + code + " for " + params.getUri());
                }
                if (params.isAutoRename()) {
                    String name = fileName(conn.getHeaderField("Content-Disposition"));
                    if (name != null) {
                        file = new File(file.getParentFile(), name);
                    }
                }
                File parent = file.getParentFile();
                if (parent != null && !parent.exists() && !parent.mkdirs()) {
                    throw new IOException("cannot create " + parent);
                }
                final long total = conn.getContentLengthLong();
                long current = 0;
                try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    int n;
                    while (!cancelled && (n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                        current += n;
                        final long loaded = current;
                        post(new Runnable() {
                            @Override
                            public void run() {
                                if (callback instanceof Callback.ProgressCallback) {
                                    ((Callback.ProgressCallback<?>) callback).onLoading(total, loaded, true);
                                }
                            }
                        });
                    }
                }
                if (cancelled) {
                    file.delete();
                    return;
                }
                final File result = file;
                finish(new Runnable() {
                    @SuppressWarnings("unchecked")
                    @Override
                    public void run() {
                        callback.onSuccess(result);
                    }
                });
            } catch (final Throwable ex) {
                file.delete();
                if (cancelled) {
                    return;
                }
                finish(new Runnable() {
                    @Override
                    public void run() {
                        callback.onError(ex, false);
                    }
                });
            } finally {
                HttpURLConnection conn = connection;
                if (conn != null) {
                    conn.disconnect();
                }
            }
        }

        /**
         * The server's name from `attachment; filename="name.apk"`, without any folder part.
         */
        private static String fileName(String disposition) {
            if (disposition == null) {
                return null;
            }
            int i = disposition.indexOf("filename=");
            if (i < 0) {
                return null;
            }
            String name = disposition.substring(i + "filename=".length()).split(";")[0].trim();
            name = name.replace("\"", "");
            name = new File(name).getName();
            return name.isEmpty() ? null : name;
        }

        /**
         * Progress reports stop once the final callbacks have been delivered.
         */
        private void post(final Runnable report) {
            main.post(new Runnable() {
                @Override
                public void run() {
                    if (!done) {
                        report.run();
                    }
                }
            });
        }

        private void finish(final Runnable report) {
            main.post(new Runnable() {
                @Override
                public void run() {
                    if (done) {
                        return;
                    }
                    done = true;
                    report.run();
                    callback.onFinished();
                }
            });
        }
    }
}
