/*
 * Checks that importing a downloaded effect zip unpacks its entries, folders included, under the
 * online effect path.
 */
package com.camera.effect.download.resource;

import static org.junit.Assert.assertArrayEquals;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EffectFileUtilsTest {

    @Test
    public void downloadedArchiveUnpacksIntoTheOnlineEffectFolder() throws Exception {
        File archive = new File(RuntimeEnvironment.getApplication().getCacheDir(), "frame_a.zip");
        byte[] frame = {1, 2, 3, 4};
        // try-with-resources closes the stream, which ends the entry and writes the zip's
        // directory before the import reads the file.
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(archive))) {
            zip.putNextEntry(new ZipEntry("frame_a/frame.png"));
            zip.write(frame);
        }
        EffectFileUtils.importEffectFile(RuntimeEnvironment.getApplication(), archive.getPath());
        File online = new File(EffectPaths.getOnlineEffectPath());
        // The frame's bytes must come out unchanged at frame_a/frame.png, keeping the entry's
        // folder.
        assertArrayEquals(frame, Files.readAllBytes(new File(online, "frame_a/frame.png").toPath()));
    }
}
