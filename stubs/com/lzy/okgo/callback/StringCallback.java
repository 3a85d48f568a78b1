/* Stand-in for OkGo (not served): a request whose body is text. */
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Progress;

public class StringCallback extends AbsCallback<String> {
    @Override
    public String convertResponse(okhttp3.Response response, Progress progress) throws Exception {
        return response.body().string();
    }
}
