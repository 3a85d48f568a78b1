/* Stand-in for OkGo's GetRequest (OkGo is not served): downloads url into the callback's file
 * through the OkHttp client of e.z.a.a, reporting progress, success and failure on the main thread. */
package com.lzy.okgo.request;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.model.Progress;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

public class GetRequest<T> {
    public final String url;
    public Object tag;

    public GetRequest(String url) {
        this.url = url;
    }

    public GetRequest<T> tag(Object tag) {
        this.tag = tag;
        return this;
    }

    public void execute(final e.z.a.d.c_2 callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        final e.z.a.h.a<File> result = new e.z.a.h.a<>();
        enqueue(main, result, () -> callback.a(result), new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                result.exception = e;
                main.post(() -> callback.a(result));
            }

            @Override
            public void onResponse(Call call, Response response) {
                File file = callback.target();
                result.a = file;
                try (Response r = response) {
                    if (!r.isSuccessful()) throw new IOException("HTTP " + r.code());
                    file.getParentFile().mkdirs();
                    Progress progress = new Progress();
                    progress.totalSize = r.body().contentLength();
                    try (InputStream in = r.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                        byte[] buffer = new byte[8192];
                        for (int n; (n = in.read(buffer)) > 0; ) {
                            out.write(buffer, 0, n);
                            progress.currentSize += n;
                        }
                    }
                    if (progress.totalSize < 0) progress.totalSize = progress.currentSize;
                    result.successful = true;
                    main.post(() -> {
                        callback.c(progress);
                        callback.b(result);
                    });
                } catch (IOException e) {
                    result.exception = e;
                    main.post(() -> callback.a(result));
                }
            }
        });
    }

    /** Fetches url's body as text into the callback. */
    public void execute(final e.z.a.d.d_2 callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        final e.z.a.h.a<String> result = new e.z.a.h.a<>();
        enqueue(main, result, () -> callback.a(result), new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                result.exception = e;
                main.post(() -> callback.a(result));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (Response r = response) {
                    if (!r.isSuccessful()) throw new IOException("HTTP " + r.code());
                    result.a = r.body().string();
                    result.successful = true;
                    main.post(() -> callback.b(result));
                } catch (IOException e) {
                    result.exception = e;
                    main.post(() -> callback.a(result));
                }
            }
        });
    }

    /** Sends the request through the shared client; a url that makes no request fails at once. */
    public void enqueue(Handler main, e.z.a.h.a<?> result, Runnable failure, Callback callback) {
        Request request;
        try {
            request = new Request.Builder().url(url).tag(tag).build();
        } catch (IllegalArgumentException | NullPointerException e) {
            result.exception = e;
            main.post(failure);
            return;
        }
        e.z.a.a.b_2.a.client.newCall(request).enqueue(callback);
    }
}
