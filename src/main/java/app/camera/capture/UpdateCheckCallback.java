/*
 * Handles the body of an update-check response. It rewrites some characters, reads source package,
 * target package and message from the JSON, and, when the source names this app, posts a
 * ShowUpdateDialogTask to the UI thread.
 */
package app.camera.capture;

import android.app.Activity;

import org.json.JSONObject;

import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

public class UpdateCheckCallback extends StringCallback {
    public final Activity activity;

    public UpdateCheckCallback(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Response<String> response) {
        if (response.body() != null) {
            try {
                // Every ~ and / in the raw body becomes _ before parsing, including inside string
                // values: "a/b" becomes "a_b".
                String formattedJson = (response.body())
                        .replace("~", "_")
                        .replace("/", "_");

                JSONObject jsonObject = new JSONObject(formattedJson);

                String sourcePackageName = jsonObject.getString("transfer_s_pkgname");
                String targetPackageName = jsonObject.getString("transfer_t_pkgname");
                String message = jsonObject.getString("transfer_msg");

                // Both names must be non-empty and the source must equal this app's package,
                // otherwise nothing is shown. A missing key throws and is swallowed, so no dialog
                // appears.
                if ((!sourcePackageName.equals(""))
                        && (!targetPackageName.equals(""))
                        && sourcePackageName.equals(activity.getPackageName())) {
                    activity.runOnUiThread(new ShowUpdateDialogTask(this, message, targetPackageName));
                }
            } catch (Exception ignored) {
            }
        }
    }
}
