/*
 * Sends JSON POST and plain GET requests through one shared OkHttp client with 15 s connect and 30
 * s read timeouts. Results go to a StringCallback on the main thread through a Handler bound to
 * the main looper. Both entry points build a Request and pass it to enqueue. enqueue reads the
 * whole body as a string, turns a non-2xx status into an IOException, and routes every error
 * through onFailure. HttpUtils also uses the client and handler.
 */
package com.jalravio.Utils;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.callback.StringCallback;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 网络请求：异步执行，回调在主线程；非 2xx 的响应按失败处理
 */
public class newHttpUtils {
    public static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    public static OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build();
    public static Handler handler = new Handler(Looper.getMainLooper());

    public static void post(String url, String json, StringCallback callback) {
        enqueue(new Request.Builder().url(url).post(RequestBody.create(JSON, json)).build(), callback);
    }

    public static void okHttpGet(String url, StringCallback callback) {
        enqueue(new Request.Builder().url(url).get().build(), callback);
    }

    private static void enqueue(Request request, final StringCallback callback) {
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The id argument is always 0, the same value onResponse receives.
                        callback.onError(call, e, 0);
                    }
                });
            }

            @Override
            public void onResponse(final Call call, Response response) {
                try {
                    // The body is read before the status check, so an error response is fully
                    // consumed; its text is dropped, and only "HTTP <code>" reaches onError.
                    final String body = response.body().string();
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onResponse(body, 0);
                        }
                    });
                } catch (IOException e) {
                    // Read errors and bad statuses take the same main-thread onError path as
                    // network failures.
                    onFailure(call, e);
                } finally {
                    // Runs on both the success path and the failure path.
                    response.close();
                }
            }
        });
    }
}
