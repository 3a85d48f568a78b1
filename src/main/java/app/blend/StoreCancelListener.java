/*
 * Cancels a store item's download when its cancel control is clicked. It cancels OkGo requests
 * tagged with position, deletes the item's folder under the app's external files temp directory
 * and dismisses the dialog. Unlike the fragment's cancel listener, it changes no selection state.
 * The delete and the dismiss each swallow their own exceptions.
 */
package app.blend;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.example.blendexposure.BackgroundStoreActivity;
import com.lzy.okgo.OkGo;

import app.util.FileUtils;

import java.io.File;

public class StoreCancelListener implements View.OnClickListener {
    public final int position;
    public final Context context;
    public final String folderName;
    public final Dialog dialog;
    public final BackgroundStoreActivity activity;

    public StoreCancelListener(BackgroundStoreActivity activity, int position, Context context,
                               String folderName, Dialog dialog) {
        this.activity = activity;
        this.position = position;
        this.context = context;
        this.folderName = folderName;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        OkGo.getInstance().cancelTag(position);
        try {
            // getExternalFilesDir(null) can return null when shared storage is unavailable. The
            // resulting exception is caught, and the dismiss still runs.
            FileUtils.delete(context.getExternalFilesDir(null).getAbsolutePath() + File.separator + "temp" + File.separator + folderName);
        } catch (Exception ignored) {
        }
        try {
            dialog.dismiss();
        } catch (Exception ignored) {
        }
    }
}
