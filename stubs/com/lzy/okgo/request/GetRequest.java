/* Stand-in for OkGo (not served): a GET request, sent through the OkHttp client that OkGo's
 * settings (com.lzy.okgo.OkGo) hold; its callback hears back on the main thread. */
package com.lzy.okgo.request;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.OkGo;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;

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

    public void execute(final AbsCallback<T> callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        final Response<T> result = new Response<>();
        Call call;
        try {
            call = OkGo.getInstance().getOkHttpClient().newCall(new Request.Builder().url(url).tag(tag).build());
        } catch (Exception failure) {
            result.exception = failure;
            main.post(() -> callback.onError(result));
            return;
        }
        // Each request is sent once; the retry count held by OkGo is not applied here.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException failure) {
                result.exception = failure;
                main.post(() -> callback.onError(result));
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) {
                result.code = response.code();
                try {
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    // Progress is reported once, after the whole body is read, with its fields
                    // left at zero unless convertResponse fills them; OkGo reports it as bytes
                    // arrive.
                    Progress progress = new Progress();
                    result.body = callback.convertResponse(response, progress);
                    main.post(() -> {
                        callback.downloadProgress(progress);
                        callback.onSuccess(result);
                    });
                } catch (Exception failure) {
                    result.exception = failure;
                    main.post(() -> callback.onError(result));
                } finally {
                    response.close();
                }
            }
        });
    }
}
