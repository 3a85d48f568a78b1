/* Stand-in for OkGo (not served): a request whose body is written to a file. */
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Progress;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

public class FileCallback extends AbsCallback<File> {
    public final String destFileDir;
    public final String destFileName;

    public FileCallback(String destFileDir, String destFileName) {
        this.destFileDir = destFileDir;
        this.destFileName = destFileName;
    }

    @Override
    public File convertResponse(okhttp3.Response response, Progress progress) throws Exception {
        File dir = new File(destFileDir);
        dir.mkdirs();
        File file = new File(dir, destFileName);
        progress.totalSize = response.body().contentLength();
        byte[] buffer = new byte[8192];
        try (InputStream in = response.body().byteStream(); FileOutputStream out = new FileOutputStream(file)) {
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
                // Progress is only counted here and reaches the callback once, after the whole
                // body is written, unlike OkGo, which reports it while the file downloads.
                progress.currentSize += n;
            }
        }
        progress.totalSize = progress.currentSize;
        progress.fraction = 1f;
        return file;
    }
}
