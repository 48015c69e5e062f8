/*
 * Replacement of okhttputils 2.6 (not served by Maven Central): a callback that writes the reply body to
 * destFileDir/destFileName (creating the folder) and gets that File.
 */
package com.zhy.http.okhttp.callback;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Response;

public abstract class FileCallBack extends Callback<File> {

    private final String destFileDir;
    private final String destFileName;

    public FileCallBack(String destFileDir, String destFileName) {
        this.destFileDir = destFileDir;
        this.destFileName = destFileName;
    }

    @Override
    public File parseNetworkResponse(Response response, final int id) throws IOException {
        File dir = new File(destFileDir);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        File file = new File(dir, destFileName);
        final long total = response.body().contentLength();
        long written = 0;
        try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
                written += n;
            }
        }
        final long size = total >= 0 ? total : written;
        // Progress goes out once, as 1f, after the whole body is written; the FileCallBack of
        // okhttputils calls inProgress after each chunk it writes.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                inProgress(1f, size, id);
            }
        });
        return file;
    }
}
