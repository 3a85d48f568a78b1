/* Stand-in for OkGo (not served): a file download's callback. The file goes to folder/fileName;
 * a is told of a failure, b of the finished file, c of the progress, all on the main thread. */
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

    public void a(e.z.a.h.a<File> response) {
    }

    public abstract void b(e.z.a.h.a<File> response);

    public void c(Progress progress) {
    }
}
