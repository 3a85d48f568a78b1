package app.clipboard;

import android.content.Intent;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.bramerel.clipboard.ClipboardActivity;

import app.common.util.StringUtils;
import app.promo.ui.MediaScanner;

/**
 * The add button: asks the home screen to open the photo picker, whose pick comes back in
 * "clipboard_add_photo_path" (read in onResume). Flavours without that picker use the system's
 * (request code 18).
 */
public class AddClickListener implements View.OnClickListener {
    public final ClipboardActivity activity;

    public AddClickListener(ClipboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String packageName = activity.getPackageName();
        if (MediaScanner.isArtPackage(packageName) || MediaScanner.isSystemPickerPackage(packageName)
                || MediaScanner.isPosterPackage(packageName)) {
            Intent intent = new Intent(Intent.ACTION_PICK);
            intent.setType("image/*");
            activity.startActivityForResult(intent, 18);
        } else {
            StringUtils.sendLocalBroadcast("clipboard_add_photo", LocalBroadcastManager.getInstance(activity));
        }
    }
}
