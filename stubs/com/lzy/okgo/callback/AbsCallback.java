/* Stand-in for OkGo (not served): what a request reports to, on the main thread. */
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;

public abstract class AbsCallback<T> {
    /** Turns the HTTP answer into the body; runs on the request's thread. */
    public abstract T convertResponse(okhttp3.Response response, Progress progress) throws Exception;

    public void onSuccess(Response<T> response) {
    }

    public void onError(Response<T> response) {
    }

    public void downloadProgress(Progress progress) {
        onProgress(progress);
    }

    public void onProgress(Progress progress) {
    }
}
