/* Stand-in for OkGo (not served): FileCallback under the obfuscated name the code calls, with
 * b for onSuccess, a for onError and c for downloadProgress. */
package e.z.a.d;

import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;

import java.io.File;

public class c_2 extends FileCallback {
    public c_2(String destFileDir, String destFileName) {
        super(destFileDir, destFileName);
    }

    @Override
    public void onSuccess(Response<File> response) {
        b(response);
    }

    @Override
    public void onError(Response<File> response) {
        a(response);
    }

    public void b(Response<File> response) {
    }

    public void a(Response<File> response) {
    }

    @Override
    public void downloadProgress(Progress progress) {
        c(progress);
    }

    public void c(Progress progress) {
    }
}
