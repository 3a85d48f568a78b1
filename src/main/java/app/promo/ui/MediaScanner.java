package app.promo.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;

import com.camera.effect.download.resource.BeautyResource;
import com.camera.effect.download.resource.EffectResource;

import java.util.ArrayList;
import java.util.List;

public class MediaScanner implements MediaScannerConnection.MediaScannerConnectionClient {
    public String filePath;
    public MediaScannerConnection connection;

    public MediaScanner(Context context, String filePath) {
        this.filePath = filePath;
        connection = new MediaScannerConnection(context, this);
        if (connection != null) connection.connect();
    }

    @Override
    public void onMediaScannerConnected() {
        if (connection != null) {
            try {
                connection.scanFile(filePath, null);
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        if (connection != null) connection.disconnect();
    }

    /** The sources hold no hidden strings to decode: the text is handed back as it is. */
    public static String decode(String text) {
        return text;
    }

    // Flavour checks by package name: this build is the camera.os.cam.editor flavour, which none of
    // them names (see app.helper.AppUtils).
    public static boolean isPoster(String packageName) {
        return false;
    }

    public static boolean isS2(String packageName) {
        return false;
    }

    public static boolean isCoolS20(String packageName) {
        return false;
    }

    public static boolean isPhotoEditor(String packageName) {
        return false;
    }

    public static boolean isOs13(String packageName) {
        return false;
    }

    public static boolean isCoolMi(String packageName) {
        return false;
    }

    public static boolean isMix(String packageName) {
        return false;
    }

    public static boolean isS10(String packageName) {
        return false;
    }

    public static boolean isS20(String packageName) {
        return false;
    }

    public static boolean isOs14(String packageName) {
        return false;
    }

    public static boolean isCutBg(String packageName) {
        return false;
    }

    public static boolean isS10Edge(String packageName) {
        return false;
    }

    public static boolean isS10Plus(String packageName) {
        return false;
    }

    public static boolean isS9(String packageName) {
        return false;
    }

    public static boolean isWatchAdApp(String packageName) {
        return false;
    }

    public static boolean isFreeApp(String packageName) {
        return false;
    }

    public static boolean isAdFreeApp(String packageName) {
        return false;
    }

    public static void applyStatusBar(Activity activity, int color) {
        activity.getWindow().setStatusBarColor(color);
    }

    /** Rewarded ad: the ad service is a stand-in that serves no ad, so no reward is granted. */
    public static void requestRewardAd(Activity activity, int placement) {
    }

    /** Watch-ad offer for a prime result: the ad service serves no ad, so nothing is shown. */
    public static void showWatchAdDialog(Activity activity, Bitmap result) {
    }

    /** The built-in effect and beauty archives that the camera unpacks from assets; this build ships none. */
    public static final List<EffectResource> effectResources = new ArrayList<>();
    public static final List<BeautyResource> beautyResources = new ArrayList<>();
}
