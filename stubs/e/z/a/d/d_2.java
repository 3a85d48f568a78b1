/* Stand-in for OkGo (not served): StringCallback under the obfuscated name the code calls, with
 * b for onSuccess and a for onError. */
package e.z.a.d;

import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

public class d_2 extends StringCallback {
    @Override
    public void onSuccess(Response<String> response) {
        b(response);
    }

    @Override
    public void onError(Response<String> response) {
        a(response);
    }

    public void b(Response<String> response) {
    }

    public void a(Response<String> response) {
    }
}
