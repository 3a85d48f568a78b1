package b.a.a.b.g;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import app.helper.AppUtils;
import app.promo.ui.MediaScanner;

/** Helpers that the colour splash and blur screens call. */
public class SplashBlurHelper {
    /** Has the gallery scan the saved file. */
    public static void scanFile(Context context, String path) {
        MediaScanner.scanFile(context, path);
    }

    /** Scrolls the item list to the chosen item. */
    public static void scrollToItem(RecyclerView list, int position) {
        MediaScanner.notifyItemSelected(list, position);
    }

    /** Offers the saved photo at path to other apps through the system's share sheet. */
    public static void shareImage(Activity activity, String path) {
        if (path == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, AppUtils.getContentUri(activity, path));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(Intent.createChooser(intent, null));
    }
}
