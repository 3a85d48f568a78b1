/* Stand-in for OkGo (not served): the HTTP request library's global settings. Requests go
 * through the OkHttp client set here. */
package e.z.a;

import android.app.Application;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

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

    /** Requests on their way, so that they can be cancelled. */
    public final List<Call> calls = new CopyOnWriteArrayList<>();

    /** Cancels the requests sent with the tag. */
    public void b(Object tag) {
        for (Call call : calls) {
            if (tag != null && tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }

    /** Cancels every request. */
    public void a() {
        for (Call call : calls) {
            call.cancel();
        }
    }
}
