/* Stand-in for OkGo (not served): the HTTP request library's global settings. Requests go
 * through the OkHttp client set here. */
package e.z.a;

import android.app.Application;
import java.io.File;
import okhttp3.Call;
import okhttp3.OkHttpClient;

public class a {
    public Application a_4;
    public OkHttpClient client = new OkHttpClient();
    public int retryCount = 3;

    public static class b_2 {
        public static final a a = new a();
    }

    public a d(OkHttpClient client) {
        this.client = client;
        return this;
    }

    public a e(int retryCount) {
        this.retryCount = retryCount;
        return this;
    }

    /** Cancels the requests made with this tag. */
    public void b(Object tag) {
        for (Call call : client.dispatcher().queuedCalls()) if (tag.equals(call.request().tag())) call.cancel();
        for (Call call : client.dispatcher().runningCalls()) if (tag.equals(call.request().tag())) call.cancel();
    }

    /** Cancels every request. */
    public void a() {
        client.dispatcher().cancelAll();
    }

    /** Downloads url into the callback's file; the callback hears back on the main thread. */
    public void download(String url, Object tag, e.z.a.d.c_2 callback) {
        new com.lzy.okgo.request.GetRequest<java.io.File>(url).tag(tag).execute(callback);
    }
}
