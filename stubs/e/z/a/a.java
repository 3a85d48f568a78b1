/* Stand-in for OkGo (not served): the HTTP request library's global settings. Requests go
 * through the OkHttp client set here. */
package e.z.a;

import android.app.Application;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import android.os.Handler;
import android.os.Looper;
import com.lzy.okgo.model.Progress;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;
import okhttp3.Request;
import okhttp3.Response;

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

    public final Map<Object, Call> calls = new HashMap<>();

    /** Downloads url into the callback's file on a worker thread, reporting on the main thread. */
    public void download(String url, Object tag, e.z.a.d.c_2 callback) {
        Handler main = new Handler(Looper.getMainLooper());
        Call call = client.newCall(new Request.Builder().url(url).build());
        synchronized (this) {
            calls.put(tag, call);
        }
        new Thread(() -> {
            e.z.a.h.a<File> result = new e.z.a.h.a<>();
            File file = new File(callback.folder, callback.fileName);
            try (Response response = call.execute()) {
                if (!response.isSuccessful()) {
                    throw new java.io.IOException("HTTP " + response.code());
                }
                file.getParentFile().mkdirs();
                Progress progress = new Progress();
                progress.totalSize = response.body().contentLength();
                try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                        progress.currentSize += n;
                    }
                }
                main.post(() -> callback.c(progress));
                result.a = file;
                result.successful = true;
            } catch (Exception e) {
                result.a = file;
                result.exception = e;
            }
            synchronized (this) {
                calls.remove(tag);
            }
            main.post(() -> {
                if (result.b()) {
                    callback.b(result);
                } else {
                    callback.a(result);
                }
            });
        }).start();
    }
}
