/*
 * Cancels a running template download when its dialog's cancel control is clicked. It stops the
 * OkGo requests tagged with the item position, clears the fragment's selection and removes the
 * partly written file under PhotoEditor in the app's external files folder before closing the
 * dialog.
 */
package app.clipboard;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.bramerel.clipboard.ClipboardFrameFragment;
import com.lzy.okgo.OkGo;

import app.util.FileUtils;

import java.io.File;

public class CancelDownloadClickListener implements View.OnClickListener {
    public final ClipboardFrameFragment fragment;
    public final int position;
    public final Context context;
    public final String fileName;
    public final Dialog dialog;

    public CancelDownloadClickListener(ClipboardFrameFragment fragment, int position, Context context, String fileName, Dialog dialog) {
        this.fragment = fragment;
        this.position = position;
        this.context = context;
        this.fileName = fileName;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The position serves as the request tag, the same tag FileDownloadCallback cancels on
        // error.
        OkGo.getInstance().cancelTag(position);
        // -1 marks no item as selected; the adapter redraw then drops the highlight.
        fragment.selectedPosition = -1;
        if(fragment.adapter != null){
            fragment.adapter.notifyDataSetChanged();
        }
        try {
            // getExternalFilesDir can return null when storage is unavailable; the exception is
            // swallowed so the dialog still closes.
            String savePath = context.getExternalFilesDir(null).getAbsolutePath() + File.separator + "PhotoEditor" + File.separator + fileName;
            FileUtils.deleteFile(savePath);
        }catch (Exception e){}
        try {
            dialog.dismiss();
        } catch (Exception ignore) {}
    }
}
