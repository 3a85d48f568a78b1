package app.camera.main.feature.effect.engine.zip.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Unpacks effect archives in two passes: readEntries lists an archive's entries grouped by their
 * top folder, extract then writes the listed entries under a folder.
 */
public class ZipExtractor {
    /** One archive entry: its path inside the archive, and whether it is a folder. */
    public static class Entry {
        public final String name;
        public final boolean directory;

        public Entry(String name, boolean directory) {
            this.name = name;
            this.directory = directory;
        }
    }

    public static Map<String, ArrayList<Entry>> readEntries(InputStream in) throws IOException {
        Map<String, ArrayList<Entry>> entries = new LinkedHashMap<>();
        ZipInputStream zip = new ZipInputStream(in);
        for (ZipEntry entry; (entry = zip.getNextEntry()) != null; ) {
            String top = entry.getName().split("/", 2)[0];
            entries.computeIfAbsent(top, key -> new ArrayList<>()).add(new Entry(entry.getName(), entry.isDirectory()));
        }
        return entries;
    }

    /** Writes the entries listed in entries under root; entries that would land outside root are skipped. */
    public static void extract(InputStream in, File root, Map<String, ArrayList<Entry>> entries) throws IOException {
        String rootPath = root.getCanonicalPath() + File.separator;
        ZipInputStream zip = new ZipInputStream(in);
        byte[] buffer = new byte[8192];
        for (ZipEntry entry; (entry = zip.getNextEntry()) != null; ) {
            ArrayList<Entry> group = entries.get(entry.getName().split("/", 2)[0]);
            if (group == null) continue;
            File file = new File(root, entry.getName());
            if (!file.getCanonicalPath().startsWith(rootPath)) continue;
            if (entry.isDirectory()) {
                file.mkdirs();
                continue;
            }
            file.getParentFile().mkdirs();
            try (OutputStream out = new FileOutputStream(file)) {
                for (int n; (n = zip.read(buffer)) > 0; ) out.write(buffer, 0, n);
            }
        }
    }
}
