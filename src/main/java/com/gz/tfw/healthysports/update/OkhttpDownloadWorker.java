package com.gz.tfw.healthysports.update;

import org.lzh.framework.updatepluginlib.base.DownloadWorker;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads the update file with OkHttp, reporting progress about once per percent (every 64 KB
 * when the size is unknown).
 */
public class OkhttpDownloadWorker extends DownloadWorker {
    private static final OkHttpClient CLIENT = new OkHttpClient();

    @Override
    protected void download(String url, File target) throws Exception {
        try (Response response = CLIENT.newCall(new Request.Builder().url(url).build()).execute()) {
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code());
            }
            long total = response.body().contentLength();
            long step = total > 0 ? total / 100 : 64 * 1024;
            long done = 0, reported = 0;
            try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(target)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                    done += n;
                    if (done - reported >= step) {
                        reported = done;
                        sendDownloadProgress(done, total);
                    }
                }
            }
            if (reported != done) {
                sendDownloadProgress(done, total);
            }
        }
    }
}
