/*
 * Loads the background store's configuration for BackgroundStoreActivity. A cached file at
 * configPath is parsed directly while its saved timestamp is recent. Otherwise the JSON is fetched
 * from configUrl with an OkGo GetRequest. A fetched body is written to configPath and read back,
 * its bg_thumb list is rewritten in random order and written again, and only then does
 * BackgroundStoreActivity.parseStoreConfig run. The timestamp under read_bg_config_time in the
 * default SharedPreferences decides which path is taken.
 */
package app.blend;

import android.preference.PreferenceManager;

import com.example.blendexposure.BackgroundStoreActivity;
import com.lzy.okgo.request.GetRequest;

import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import app.util.FileUtils;
import app.util.TextFileUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import app.common.util.StringUtils;

public class StoreConfigLoader implements Runnable {
    public final BackgroundStoreActivity activity;

    public StoreConfigLoader(BackgroundStoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // a cached config is reused for 15 days (1296000 seconds)
        if (FileUtils.exists(activity.configPath) && ((System.currentTimeMillis() - PreferenceManager.getDefaultSharedPreferences(activity).getLong("read_bg_config_time", 0L)) / 1000L) < 1296000L) {
            BackgroundStoreActivity.parseStoreConfig(activity);
        } else {
            // With a callback, OkGo's execute returns at once and onSuccess runs later. On this
            // path, run therefore returns before the config has been parsed.
            new GetRequest<String>(activity.configUrl).execute(new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    // The timestamp is stored before the body is parsed. If parsing or writing
                    // fails, the timestamp is cleared again so the next run downloads afresh.
                    StringUtils.putCurrentTime(PreferenceManager.getDefaultSharedPreferences(activity).edit(), "read_bg_config_time");
                    String info = response.body;
                    try {
                        if (info != null) {
                            // The body is written first and then read back, so the JSON parsed
                            // below is the text as stored on disk.
                            TextFileUtils.writeText(activity.configPath, info.toString());
                            String info_cache = TextFileUtils.readText(activity.configPath);
                            if (info_cache != null) {
                                List<String> temp_list = new ArrayList<>();
                                JSONObject temp_json = new JSONObject(info_cache);
                                JSONArray bg_thumb_array = temp_json.getJSONArray("bg_thumb");
                                for (int index = 0; index < bg_thumb_array.length(); index++) {
                                    // Each bg_thumb element is an object keyed by its 1-based
                                    // position: element 0 must hold key "1", element 1 key "2",
                                    // and so on. A missing key makes getString throw, and the
                                    // catch then clears the timestamp.
                                    temp_list.add(bg_thumb_array.getJSONObject(index).getString(String.valueOf(index + 1)));
                                }
                                temp_json.remove("bg_thumb");
                                // store the thumbnails again in shuffled order, keyed from 1
                                Collections.shuffle(temp_list);
                                JSONArray temp_json_array = new JSONArray();
                                for (int index = 0; index < temp_list.size(); index++) {
                                    JSONObject temp = new JSONObject();
                                    // Example: if the shuffle gives [c, a, b], the new array is
                                    // [{"1":c}, {"2":a}, {"3":b}]. That is the same shape that was
                                    // read, so the key rule above still holds for the next read.
                                    temp.put(String.valueOf(index + 1), temp_list.get(index));
                                    temp_json_array.put(index, temp);
                                }
                                temp_json.put("bg_thumb", temp_json_array);
                                // The shuffled JSON replaces the file, so parseStoreConfig sees
                                // the new order, and cache hits keep that order until the next
                                // download.
                                TextFileUtils.writeText(activity.configPath, temp_json.toString());
                                BackgroundStoreActivity.parseStoreConfig(activity);
                            }
                        }
                    } catch (Exception ignored) {
                        PreferenceManager.getDefaultSharedPreferences(activity).edit().remove("read_bg_config_time").apply();
                    }
                }
            });
        }
    }
}
