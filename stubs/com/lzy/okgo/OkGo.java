/* Stand-in for OkGo (not served): the HTTP request library's global settings and request entry.
 * Requests go through the OkHttp client set here. */
package com.lzy.okgo;

import android.app.Application;
import android.content.Context;
import com.lzy.okgo.request.GetRequest;
import okhttp3.Call;
import okhttp3.OkHttpClient;

public class OkGo {
    private Application context;
    private OkHttpClient client = new OkHttpClient();
    private int retryCount = 3;

    public static OkGo getInstance() {
        return OkGoHolder.holder;
    }

    private static class OkGoHolder {
        private static final OkGo holder = new OkGo();
    }

    /** A GET request for url. */
    public static <T> GetRequest<T> get(String url) {
        return new GetRequest<>(url);
    }

    public OkGo init(Application app) {
        this.context = app;
        return this;
    }

    public Context getContext() {
        return context;
    }

    public OkHttpClient getOkHttpClient() {
        return client;
    }

    public OkGo setOkHttpClient(OkHttpClient client) {
        this.client = client;
        return this;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public OkGo setRetryCount(int retryCount) {
        this.retryCount = retryCount;
        return this;
    }

    /** Cancels the requests made with this tag. */
    public void cancelTag(Object tag) {
        for (Call call : client.dispatcher().queuedCalls()) if (tag.equals(call.request().tag())) call.cancel();
        for (Call call : client.dispatcher().runningCalls()) if (tag.equals(call.request().tag())) call.cancel();
    }

    /** Cancels every request. */
    public void cancelAll() {
        client.dispatcher().cancelAll();
    }
}
