/*
 * Unpacks effect zip archives into the app's effect folders. Built-in effect and beauty zips come
 * from app assets into the local effect path, and downloaded zips go into the online effect path.
 * Each archive is opened twice: one stream is read by ZipExtractor.readEntries to get the entry
 * map, and a fresh stream is then extracted using that map. I/O failures are swallowed, so callers
 * get no signal when extraction did not happen.
 */
package com.camera.effect.download.resource;

import android.content.Context;
import android.content.res.AssetManager;

import app.promo.ui.MediaScanner;

import app.camera.main.feature.effect.engine.zip.util.StreamUtils;
import app.camera.main.feature.effect.engine.zip.util.ZipExtractor;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Map;

public class EffectFileUtils {
    // Clears the local effect folder and unpacks every enabled built-in effect and beauty asset again.
    public static void extractBuiltInEffects(Context context) {
        // Wiping first matters because extractAssetEffect skips any folder that already exists, so
        // old folders would otherwise never be replaced.
        deleteRecursively(EffectPaths.getLocalEffectPath());
        for (EffectResource effect : MediaScanner.effectResources) {
            // A negative status leaves the resource out.
            if (effect.status >= 0) {
                extractAssetEffect(context, effect.assetPath, effect.folderName);
            }
        }
        for (BeautyResource beauty : MediaScanner.beautyResources) {
            if (beauty.status >= 0) {
                extractAssetEffect(context, beauty.assetPath, beauty.folderName);
            }
        }
    }

    /**
     * Deletes files, recurses into subdirectories, then removes the directory itself; a missing
     * path or a plain file is left alone, and any exception ends the walk without a trace.
     */
    public static void deleteRecursively(String path) {
        try {
            File dir = new File(path);
            if (dir.exists() && dir.isDirectory()) {
                for (File file : dir.listFiles()) {
                    if (file == null || !file.exists() || !file.isFile()) {
                        if (file != null && file.exists() && file.isDirectory()) {
                            deleteRecursively(file.getAbsolutePath());
                        }
                    } else {
                        file.delete();
                    }
                }
                // A directory can only be deleted once empty, which is why its children go first.
                dir.delete();
            }
        } catch (Exception e) {
        }
    }

    /**
     * True when the path is already a directory or was created along with its parents; false when
     * a file occupies the path or creation fails.
     */
    public static boolean ensureDirectory(String path) {
        File dir = new File(path);
        if (dir.exists()) {
            return dir.isDirectory();
        }
        return dir.mkdirs();
    }

    /**
     * Extracts into the local effect root, not into folderName, so the archive's own entries
     * decide the layout; folderName only serves as the skip check.
     */
    public static void extractAssetEffect(Context context, String assetPath, String folderName) {
        AssetManager assetManager = context.getAssets();
        try {
            InputStream inputStream = assetManager.open(assetPath);
            String targetDir = EffectPaths.getLocalEffectPath() + "/" + folderName;
            File targetDirFile = new File(targetDir);
            if (targetDirFile.exists()) {
                StreamUtils.closeQuietly(inputStream);
                return;
            }
            ensureDirectory(EffectPaths.getLocalEffectPath());
            // Stays null if reading entries throws IOException, which skips extraction entirely.
            Map<String, ArrayList<ZipExtractor.Entry>> dataMap = null;
            try {
                dataMap = ZipExtractor.readEntries(inputStream);
            } catch (IOException e) {
            } catch (Throwable th) {
                StreamUtils.closeQuietly(inputStream);
                throw th;
            }
            StreamUtils.closeQuietly(inputStream);
            if (dataMap != null) {
                // Reopened because the first stream was fully read and then closed.
                inputStream = assetManager.open(assetPath);
                try {
                    if (inputStream != null) {
                        ZipExtractor.extract(inputStream, new File(EffectPaths.getLocalEffectPath()), dataMap);
                    }
                } catch (IOException e) {
                } catch (Throwable th) {
                    StreamUtils.closeQuietly(inputStream);
                    throw th;
                }
                StreamUtils.closeQuietly(inputStream);
            }
        } catch (IOException e) {
        }
    }

    /**
     * Extracts the zip at filePath into the online effect path; a missing file or an unreadable
     * entry list returns with nothing extracted.
     */
    public static void importEffectFile(Context context, String filePath) {
        try {
            FileInputStream fis1 = new FileInputStream(filePath);
            ensureDirectory(EffectPaths.getOnlineEffectPath());
            Map<String, ArrayList<ZipExtractor.Entry>> dataMap = null;
            try {
                dataMap = ZipExtractor.readEntries(fis1);
            } catch (IOException e) {
                // The finally block still closes fis1 on this early return.
                return;
            } finally {
                StreamUtils.closeQuietly(fis1);
            }
            try {
                FileInputStream fis2 = new FileInputStream(filePath);
                try {
                    ZipExtractor.extract(fis2, new File(EffectPaths.getOnlineEffectPath()), dataMap);
                } catch (IOException e) {
                } finally {
                    StreamUtils.closeQuietly(fis2);
                }
            } catch (IOException e) {
            }
        } catch (IOException e) {
        }
    }
}
