/*
 * Fetches the config with a blocking OkHttp call, so it has to run off the main thread. The body
 * is written to a temporary file first and only then moved over the config path, so a broken
 * download does not replace the saved copy. loadConfig runs last in every case.
 */
package com.example.effectlibrary;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import okhttp3.Request;
import okhttp3.Response;
import com.lzy.okgo.OkGo;

/**
 * Fetches the store's config from effectCfgUrl into effectCfgPath, then has the store read it. If the
 * fetch fails, a config saved before is read.
 */
public class ConfigLoader implements Runnable {
    public final EffectStoreActivity activity;

    public ConfigLoader(EffectStoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Request request = new Request.Builder().url(activity.effectCfgUrl).build();
        try (Response response = OkGo.getInstance().getOkHttpClient().newCall(request).execute()) {
            if (response.isSuccessful()) {
                // The temporary file sits beside the config, with the same path plus a suffix.
                File tmp = new File(activity.effectCfgPath + ".tmp");
                try (InputStream in = response.body().byteStream()) {
                    Files.copy(in, tmp.toPath(), StandardCopyOption.REPLACE_EXISTING);
                    Files.move(tmp.toPath(), new File(activity.effectCfgPath).toPath(), StandardCopyOption.REPLACE_EXISTING);
                } finally {
                    // After a successful move the temporary file is gone and this does nothing;
                    // after a failed copy it removes the partial file.
                    tmp.delete();
                }
            }
        } catch (IOException | IllegalArgumentException e) {
        }
        // A failed status or a caught exception still ends here, so the store reads whatever file
        // the config path holds.
        EffectStoreActivity.loadConfig(activity);
    }
}
