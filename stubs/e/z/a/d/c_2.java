/* Stand-in for OkGo's FileCallback (OkGo is not served): saves a download as fileName in folder.
 * a is the failure, b the success, c the progress; each runs on the main thread. */
package e.z.a.d;

import com.lzy.okgo.model.Progress;

import java.io.File;

public abstract class c_2 {
    public final String folder;
    public final String fileName;

    public c_2(String folder, String fileName) {
        this.folder = folder;
        this.fileName = fileName;
    }

    public File target() {
        return new File(folder, fileName);
    }

    public void a(e.z.a.h.a<File> response) {
    }

    public abstract void b(e.z.a.h.a<File> response);

    public void c(Progress progress) {
    }
}
