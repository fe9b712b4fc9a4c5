// Replacement for UpdatePlugin's DownloadWorker (no registry serves it): base of the class that fetches the update file.
package org.lzh.framework.updatepluginlib.base;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.security.MessageDigest;

/**
 * Subclasses (with a public no-argument constructor) write url into target in download and may
 * report progress with sendDownloadProgress. The builder runs start on a worker thread; every
 * report reaches the DownloadCallback on the main thread.
 */
public abstract class DownloadWorker {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private DownloadCallback callback;

    protected abstract void download(String url, File target) throws Exception;

    /** Reports the bytes written so far and the total (-1 when unknown). */
    protected void sendDownloadProgress(final long current, final long total) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onDownloadProgress(current, total);
            }
        });
    }

    /** Downloads on the calling thread, checks the MD5 when one is given, and reports the end. */
    public final void start(String url, final File target, String md5, final DownloadCallback callback) {
        this.callback = callback;
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onDownloadStart();
            }
        });
        try {
            download(url, target);
            if (md5 != null && !md5.isEmpty() && !md5.equalsIgnoreCase(md5(target))) {
                throw new IOException("MD5 mismatch: " + target.getName());
            }
            handler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onDownloadComplete(target);
                }
            });
        } catch (final Exception e) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onDownloadError(e);
                }
            });
        }
    }

    private static String md5(File file) throws Exception {
        MessageDigest digest = MessageDigest.getInstance("MD5");
        try (InputStream in = new FileInputStream(file)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                digest.update(buffer, 0, n);
            }
        }
        return String.format("%032x", new BigInteger(1, digest.digest()));
    }
}
