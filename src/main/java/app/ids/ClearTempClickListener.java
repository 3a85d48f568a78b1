/*
 * Click handler that aborts a download and throws away its partial file. It cancels the OkGo
 * requests tagged with the task id, deletes temp/fileName under the app's external files
 * directory, then dismisses the dialog.
 */
package app.ids;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import android.app.Activity;
import com.lzy.okgo.OkGo;

import java.io.File;

import app.util.FileUtils;

public class ClearTempClickListener implements View.OnClickListener {
    public final Activity activity;
    public final int taskId;
    public final Context context;
    public final String fileName;
    public final Dialog dialog;


    public ClearTempClickListener(Activity activity, int taskId, Context context, String fileName, Dialog dialog) {
        this.activity = activity;
        this.taskId = taskId;
        this.context = context;
        this.fileName = fileName;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        OkGo.getInstance().cancelTag(taskId);
        // Each step has its own try block, so a failed delete still lets the dialog close,
        // including when the external files directory is null.
        try {
            FileUtils.delete(context.getExternalFilesDir(null).getAbsolutePath() + File.separator + "temp" + File.separator + fileName);
        } catch (Exception ignore) {
        }
        try {
            dialog.dismiss();
        } catch (Exception ignore) {

        }
    }
}
