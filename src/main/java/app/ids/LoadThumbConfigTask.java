/*
 * Loads the spiral store config, reading the file at configPath while it is fresh and downloading
 * it otherwise. A downloaded config is saved and read back, then its sp_thumb entries are shuffled
 * before the file is rewritten and loadSpiralConfig is called. Each download therefore gives a new
 * thumbnail order. Any parsing failure is swallowed, which leaves the raw download on disk.
 */
package app.ids;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.callback.StringCallback;
import com.garromex.SpiralStoreActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import app.common.util.StringUtils;
import app.util.FileUtils;
import app.util.TextFileUtils;

public class LoadThumbConfigTask implements Runnable {
    public final SpiralStoreActivity activity;


    public LoadThumbConfigTask(SpiralStoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // reuse the cached config for up to 15 days
        if (FileUtils.exists(activity.configPath) && (System.currentTimeMillis() - PreferenceManager.getDefaultSharedPreferences(activity).getLong("read_spiral_config_time", 0)) / 1000 < 60 * 60 * 24 * 15) {
            SpiralStoreActivity.loadSpiralConfig(activity);
        } else {
            GetRequest<String> loadRequest = new GetRequest<>(activity.configUrl);
            loadRequest.execute(new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(activity).edit();
                    StringUtils.putCurrentTime(editor, "read_spiral_config_time");
                    String result = response.body();
                    if (result != null) {
                        try {
                            TextFileUtils.writeText(activity.configPath, result.toString());
                            String configString = TextFileUtils.readText(activity.configPath);
                            if (configString != null) {
                                List<String> thumbList = new ArrayList<>();
                                JSONObject jsonObject = new JSONObject(configString);
                                JSONArray array = jsonObject.getJSONArray("sp_thumb");
                                for (int i = 0, len = array.length(); i < len; i++) {
                                    JSONObject obj = array.getJSONObject(i);
                                    // Element i must hold its value under the key i+1. A missing
                                    // key throws, and the whole rewrite is abandoned.
                                    thumbList.add(obj.getString(String.valueOf(i + 1)));
                                }
                                jsonObject.remove("sp_thumb");
                                Collections.shuffle(thumbList);
                                JSONArray thumbArray = new JSONArray();
                                // Position keys are rebuilt from 1, so only the values move:
                                // [{"1":"a"},{"2":"b"}] may become [{"1":"b"},{"2":"a"}].
                                for (int i = 0, j = thumbList.size(); i < j; i++) {
                                    JSONObject thumbObject = new JSONObject();
                                    thumbObject.put(String.valueOf(i + 1), thumbList.get(i));
                                    thumbArray.put(i, thumbObject);
                                }
                                // The old array was removed first, so this put replaces only
                                // sp_thumb and leaves every other config field as it was.
                                jsonObject.put("sp_thumb", thumbArray);
                                TextFileUtils.writeText(activity.configPath, jsonObject.toString());
                                // Loading happens here only after a successful parse. A null body
                                // or a failed parse means this request never calls
                                // loadSpiralConfig.
                                SpiralStoreActivity.loadSpiralConfig(activity);
                            }
                        } catch (Exception ignore) {
                        }
                    }
                }
            });
        }
    }
}
