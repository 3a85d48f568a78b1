/*
 * Cancels a background item's download when its cancel control is clicked. It cancels OkGo
 * requests tagged with position, resets the fragment's selectedIndex to -1 and redraws that row,
 * deletes the item's folder under the app's external files temp directory, and dismisses the
 * dialog. The delete and the dismiss each sit in their own try, so a failure in the delete does
 * not stop the dismiss.
 */
package app.blend;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.example.blendexposure.BackgroundFragment;
import com.lzy.okgo.OkGo;

import app.util.FileUtils;

import java.io.File;

public class BackgroundCancelListener implements View.OnClickListener {
    public final int position;
    public final Context context;
    public final String folderName;
    public final Dialog dialog;
    public final BackgroundFragment fragment;

    public BackgroundCancelListener(BackgroundFragment fragment, int position, Context context,
                                    String folderName, Dialog dialog) {
        this.fragment = fragment;
        this.position = position;
        this.context = context;
        this.folderName = folderName;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        OkGo.getInstance().cancelTag(position);
        fragment.selectedIndex = -1;
        fragment.adapter.notifyItemChanged(position);
        try {
            // getExternalFilesDir(null) returns null when shared storage is unavailable. The
            // exception that follows is caught and ignored, and the dialog is still dismissed
            // below.
            FileUtils.delete(context.getExternalFilesDir(null).getAbsolutePath() + File.separator + "temp" + File.separator + folderName);
        } catch (Exception ignored) {
        }
        try {
            dialog.dismiss();
        } catch (Exception ignored) {
        }
    }
}
