/*
 * Checks a remote configuration at most once a week. It makes sure the sticker database helper
 * exists and is opened, and fetches a JSON document when a network is active. From that document
 * it updates the in-memory sticker version and stores a package name in preferences. If that name
 * equals this app's own package, it opens the market for another package named in the document.
 * The request time is saved whether or not a request was sent, so having no network still defers
 * the next attempt by a week.
 */
package app.camera.capture;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.preference.PreferenceManager;

import com.lzy.okgo.request.GetRequest;

import org.json.JSONException;
import org.json.JSONObject;

import app.collage.listener.sticker.StickerDbHelper;
import app.promo.ui.MediaScanner;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

public class StickerUpdater {

    /**
     * Shared postponement counter for the update dialog. It is incremented by LaterClickListener
     * and starts at 0 in each process.
     */
    public static int laterClickCount = 0;

    /**
     * Starts at 1 and is replaced by the remote versionCode each time a response parses
     * successfully.
     */
    public static int stickerVersion = 1;

    public static boolean isNetworkAvailable(Context context) {
        if (context != null) {
            ConnectivityManager manager = (ConnectivityManager)
                    context.getSystemService(Context.CONNECTIVITY_SERVICE);

            NetworkInfo networkInfo = manager.getActiveNetworkInfo();

            // Requires an active network that reports itself available. A missing network, or a
            // null context, yields false.
            return networkInfo != null && networkInfo.isAvailable();
        } else {
            return false;
        }
    }

    public static void checkStickerUpdate(final Context context) {
        try {
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
            long timestamp = preferences.getLong("sticker_request_time", 0L);

            // request the configuration at most once a week
            if ((System.currentTimeMillis() - timestamp) / 1000L > 604800L) {
                if (StickerDbHelper.instance == null) {
                    // The helper is created lazily under the class lock, built on the application
                    // context so it does not keep the caller's context alive.
                    synchronized (StickerDbHelper.class) {
                        if (StickerDbHelper.instance == null) {
                            StickerDbHelper.instance = new StickerDbHelper(context.getApplicationContext());
                        }
                    }
                }
                // Requests a writable database before the network step, so this happens even when
                // offline.
                StickerDbHelper.instance.getWritableDatabase();

                boolean networkAvailable = isNetworkAvailable(context);
                if (networkAvailable) {

                    GetRequest<String> stringGetRequest =
                            new GetRequest<String>("https://config.example/camera/s20_camera/os14_camera_sticker_cfg.txt");

                    // The callback runs asynchronously, so the timestamp below is saved before any
                    // response arrives.
                    stringGetRequest.execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            String body = response.body().toString();

                            if (body != null) {
                                try {
                                    // Every key is read with getString. A document missing any one
                                    // of them throws JSONException, and nothing after that point
                                    // is applied, including the version and the stored name.
                                    JSONObject jSONObject = new JSONObject(body);

                                    String updateGlasses = jSONObject.getString("update_glasses");
                                    String updateScenes = jSONObject.getString("update_scenes");
                                    String updateFrame = jSONObject.getString("update_frame");

                                    String updateNew = jSONObject.getString("update_new");
                                    String updateSummer = jSONObject.getString("update_summer");
                                    String updateName = jSONObject.getString("update_name");
                                    String tName = jSONObject.getString("t_name");

                                    String versionCode = jSONObject.getString("versionCode");

                                    // A non-numeric versionCode throws NumberFormatException,
                                    // which the JSONException catch does not cover.
                                    stickerVersion = Integer.valueOf(versionCode);

                                    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
                                    // The name is saved under s_p_k_n before the comparison, for
                                    // every response that parses this far.
                                    prefs.edit().putString("s_p_k_n", updateName).apply();

                                    if (updateName.equals(context.getPackageName())) {
                                        MediaScanner.openMarket(context, tName);
                                    }
                                } catch (JSONException ignored) {
                                }
                            }
                        }
                    });
                }

                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
                prefs.edit().putLong("sticker_request_time", System.currentTimeMillis()).apply();
            }
        } catch (Exception ignored) {
        }
    }
}
