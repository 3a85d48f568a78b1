package app.media;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.widget.Button;
import android.widget.LinearLayout;

import com.base.common.UI.MarqueeTextView;
import com.base.common.UI.seekbar.NumberProgressBar;

import app.clipboard.ApkDownloadCallback;
import app.clipboard.BorderPanelController;
import app.clipboard.DeleteOnClickListener;
import app.clipboard.DownloadDismissListener;
import app.res.StringRes;

import java.io.File;

/** Fetches picture packs, with a dialog that shows the progress. */
public class VideoUtils {
    /**
     * Downloads the zip at url into folder/fileName and unpacks it into folder; key is the
     * request's tag and the preference that holds the zip's path once done. The panel's download
     * mark is hidden meanwhile; listener.refresh() runs when the pack is in place.
     */
    public static void download(Context context, String url, String folder, String fileName, String key,
                                BorderPanelController listener, Activity activity) {
        Dialog dialog = new Dialog(activity);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        MarqueeTextView statusText = new MarqueeTextView(activity);
        statusText.setText(StringRes.downloading);
        NumberProgressBar progressBar = new NumberProgressBar(activity);
        Button cancel = new Button(activity);
        cancel.setText(android.R.string.cancel);
        cancel.setOnClickListener(new DeleteOnClickListener(key, context, listener, dialog));
        root.addView(statusText);
        root.addView(progressBar, LinearLayout.LayoutParams.MATCH_PARENT, 60);
        root.addView(cancel);
        dialog.setContentView(root);
        dialog.setOnDismissListener(new DownloadDismissListener(context, key, listener));
        if (listener != null) {
            listener.hide();
        }
        dialog.show();
        e.z.a.a.b_2.a.download(url, key, new ApkDownloadCallback(folder, fileName, folder, context, key, listener,
                dialog, statusText, progressBar));
    }
}
