/* Stand-in for OkGo (not served): the HTTP request library's global settings. Requests go
 * through the OkHttp client set here. */
package e.z.a;

import android.app.Application;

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
}
