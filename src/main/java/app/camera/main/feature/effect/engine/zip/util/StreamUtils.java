package app.camera.main.feature.effect.engine.zip.util;

import java.io.Closeable;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** Stream helpers. */
public class StreamUtils {
    /** Closes the stream, if any, ignoring a failure to close. */
    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) return;
        try {
            closeable.close();
        } catch (IOException e) {
        }
    }

    /** Writes everything the stream holds to the file at path, then closes the stream. */
    public static void writeToFile(String path, InputStream in) throws IOException {
        try (InputStream source = in; OutputStream out = new FileOutputStream(path)) {
            app.util.FileUtils.copy(source, out);
        }
    }
}
