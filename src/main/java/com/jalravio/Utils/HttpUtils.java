/*
 * Downloads a URL into a file using the shared OkHttp client and main-thread Handler from
 * newHttpUtils, and reports progress through DownReturn. onStart runs on the calling thread before
 * the request is queued; the other callbacks are posted to the main thread. Progress is sent as a
 * whole percent only when the value changes. A non-2xx status or any I/O error ends in onFaild.
 */
package com.jalravio.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 文件下载：保存为 dir + url 最后一段，进度以百分比回调，回调在主线程
 */
public class HttpUtils {
    public interface DownReturn {
        void onStart();

        void onFaild(String result);

        void onLoading(String result);

        void onSuccese(String result);
    }

    public void download(String url, String dir, final DownReturn downReturn) {
        // The file name is the URL's last path segment with its leading slash, appended to dir;
        // for example, dir "cache" and a URL ending in "/a/x.apk" give "cache/x.apk".
        final File file = new File(dir + url.substring(url.lastIndexOf("/")));
        downReturn.onStart();
        newHttpUtils.client.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                newHttpUtils.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // String.valueOf turns a null exception message into the text "null"
                        // instead of passing null on.
                        downReturn.onFaild(String.valueOf(e.getMessage()));
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    // This is -1 when the server sends no length; in that case percent stays 0 for
                    // the whole download.
                    long total = response.body().contentLength();
                    long done = 0;
                    byte[] buffer = new byte[8192];
                    int last = -1;
                    try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                        for (int n; (n = in.read(buffer)) != -1; ) {
                            out.write(buffer, 0, n);
                            done += n;
                            // The product done*100 is computed as a long, so large files do not
                            // overflow. With total 2,000,000, done 8192 gives 0 and done 1,000,000
                            // gives 50.
                            final int percent = total > 0 ? (int) (done * 100 / total) : 0;
                            // last starts at -1, so the first chunk always reports, even at 0
                            // percent.
                            if (percent != last) {
                                last = percent;
                                newHttpUtils.handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        downReturn.onLoading(String.valueOf(percent));
                                    }
                                });
                            }
                        }
                    }
                    newHttpUtils.handler.post(new Runnable() {
                        @Override
                        public void run() {
                            downReturn.onSuccese(file.getAbsolutePath());
                        }
                    });
                } catch (IOException e) {
                    // Sends errors from the status check, the read and the write down the same
                    // main-thread onFaild path; onSuccese is not posted in those cases.
                    onFailure(call, e);
                } finally {
                    // Closes the response on every path, including after an HTTP error status.
                    response.close();
                }
            }
        });
    }
}
