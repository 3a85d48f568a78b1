package app.promo.ui;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import app.common.base.save.SaveOption;
import app.common.base.save.SaveSizeOption;
import app.helper.AppUtils;

import com.camera.effect.download.resource.BeautyResource;
import com.camera.effect.download.resource.EffectResource;

import java.util.ArrayList;
import java.util.List;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import app.util.FileUtils;
import android.content.Intent;
import android.database.Cursor;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import app.common.base.save.SaveSize;
import android.graphics.BitmapFactory;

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

    /** The flavours whose text bubbles 36 to 55 are for prime users. */
    public static boolean isPrimeGatedPackage(String packageName) {
        return false;
    }

    public static boolean isPrimeGatedAltPackage(String packageName) {
        return false;
    }

    public static boolean isS2(String packageName) {
        return false;
    }

    public static boolean isCoolS20(String packageName) {
        return false;
    }

    public static void setStatusBarColor(Activity activity, int color) {
        activity.getWindow().setStatusBarColor(color);
    }

    /** Flavour checks: the other flavours' package names are not in these sources, so none holds. */
    public static boolean isCutBgPackage(String packageName) {
        return false;
    }

    public static boolean isOneS24Camera(String packageName) {
        return false;
    }

    public static boolean isOs16Camera(String packageName) {
        return false;
    }

    public static boolean isCoolMiCamera(String packageName) {
        return false;
    }

    public static boolean isOneS10Camera(String packageName) {
        return false;
    }

    public static boolean isS24Camera(String packageName) {
        return false;
    }

    public static boolean isSCamera2(String packageName) {
        return false;
    }

    public static boolean isMixCamera(String packageName) {
        return false;
    }

    public static boolean isOneHwCamera(String packageName) {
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
        return AppUtils.isOs14(packageName);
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

    /** The flavours whose art, fruit or vintage filters are all free. */
    public static boolean isFreeArtFilterPackage(String packageName) {
        return false;
    }

    public static boolean isFreeFruitFilterPackage(String packageName) {
        return false;
    }

    public static boolean isFreeVintageFilterPackage(String packageName) {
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

    public static boolean isOs14Camera(String packageName) {
        return AppUtils.isOs14(packageName);
    }

    public static boolean savePngToGallery(Context context, Bitmap bitmap, String name, String folder) {
        return saveToGallery(context, bitmap, name, folder, Bitmap.CompressFormat.PNG);
    }

    public static boolean saveJpgToGallery(Context context, Bitmap bitmap, String name, String folder) {
        return saveToGallery(context, bitmap, name, folder, Bitmap.CompressFormat.JPEG);
    }

    /** Writes the picture to DCIM (in the folder, when one is given) and has the gallery scan it. */
    public static boolean saveToGallery(Context context, Bitmap bitmap, String name, String folder,
                                        Bitmap.CompressFormat format) {
        return saveToGallery(context, bitmap, name, folder, format,
                format == Bitmap.CompressFormat.PNG ? "image/png" : "image/jpeg");
    }

    /** Decodes a picture of the shared storage, turned upright by its orientation. */
    public static Bitmap decodeBitmap(Context context, String path) {
        return ImageUtils.rotateBitmap(ImageUtils.readExifRotation(context, path), AppUtils.decodeScoped(context, path));
    }

    /** The sizes offered when saving: the original and three smaller ones of the same shape. */
    public static ArrayList<SaveSizeOption> getSaveSizes(Resources resources, int width, int height) {
        ArrayList<SaveSizeOption> sizes = new ArrayList<>();
        String[] names = {"Original", "High", "Middle", "Low"};
        float[] scales = {1f, 0.75f, 0.5f, 0.25f};
        for (int i = 0; i < names.length; i++) {
            sizes.add(new SaveSizeOption(names[i], Math.max(1, Math.round(width * scales[i])), Math.max(1, Math.round(height * scales[i]))));
        }
        return sizes;
    }

    public static String getQualityName(SaveOption option) {
        return option.size.name;
    }

    /** Scrolls the list to the chosen item. */
    public static void notifyItemSelected(RecyclerView list, int position) {
        if (list != null) {
            list.smoothScrollToPosition(position);
        }
    }

    public static double distance(float[] a, float[] b) {
        return Math.hypot(a[0] - b[0], a[1] - b[1]);
    }

    /** The direction from centre to point in degrees, counted anticlockwise on the screen. */
    public static double angle(float[] point, float[] centre) {
        return Math.toDegrees(Math.atan2(centre[1] - point[1], point[0] - centre[0]));
    }

    /** Asks the media scanner to add one file to the gallery; a null path is skipped. */
    public static void scanFile(Context context, String path) {
        if (path != null) {
            MediaScannerConnection.scanFile(context, new String[]{path}, null, null);
        }
    }

    /**
     * Copies a file into the gallery through MediaStore (Android 10+), as DCIM/folder/fileName:
     * a video for .mp4, else an image, with the MIME type taken from the file name.
     */
    public static void saveToGallery(Context context, String sourcePath, String fileName, String folder) {
        String extension = MimeTypeMap.getFileExtensionFromUrl(fileName);
        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        if (mimeType == null) {
            mimeType = "mp4".equals(extension) ? "video/mp4" : "image/jpeg";
        }
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);
        values.put(MediaStore.MediaColumns.MIME_TYPE, mimeType);
        values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DCIM + File.separator + folder);
        ContentResolver resolver = context.getContentResolver();
        Uri uri = resolver.insert(mimeType.startsWith("video/")
                ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                : MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        try (InputStream in = new FileInputStream(sourcePath);
             OutputStream out = resolver.openOutputStream(uri)) {
            FileUtils.copy(in, out);
        } catch (Exception e) {
        }
    }

    /** Copies a file of the app's assets to a file. */
    public static void copyAsset(Context context, String assetName, String targetPath) throws IOException {
        try (InputStream in = context.getAssets().open(assetName);
             OutputStream out = new FileOutputStream(targetPath)) {
            FileUtils.copy(in, out);
        }
    }

    /** The camera's effect list and its filters: the built-in effects, which loadEffects lists. */
    public static List<EffectResource> effects = effectResources;
    public static List<EffectResource> filters = effectResources;

    public static void loadEffects() {
        if (effects != effectResources) {
            effects.addAll(effectResources);
        }
    }

    /** Copies a media file of the shared storage, read through its content Uri, to a file. */
    public static void copyMedia(Context context, String mediaPath, String targetPath) throws IOException {
        try (InputStream in = context.getContentResolver().openInputStream(AppUtils.getContentUri(context, mediaPath));
             OutputStream out = new FileOutputStream(targetPath)) {
            FileUtils.copy(in, out);
        }
    }

    /** Flavour checks: the flavours of this app that are not this build (camera.os.cam.editor). */
    public static boolean isArtPackage(String packageName) {
        return false;
    }

    public static boolean isPosterPackage(String packageName) {
        return false;
    }

    public static boolean isPosterMaker(String packageName) {
        return false;
    }

    public static boolean isHuawei(String packageName) {
        return false;
    }

    public static boolean isPrimeA(String packageName) {
        return false;
    }

    public static boolean isPrimeB(String packageName) {
        return false;
    }

    public static boolean isOppo(String packageName) {
        return false;
    }

    public static boolean isVivo(String packageName) {
        return false;
    }

    /** Whether the locked items' gates apply to this package: they do for this build. */
    public static boolean isPackageAllowed(String packageName) {
        return true;
    }

    /** A rewarded ad for a locked item: the ad service serves none, so the upgrade screen is asked for. */
    public static void showRewardAd(Activity activity, int feature) {
        showPrimeDialog(activity, feature);
    }

    public static boolean isJigsawPackage(String packageName) {
        return false;
    }

    public static boolean isSystemPickerPackage(String packageName) {
        return false;
    }

    public static boolean isS9Camera(String packageName) {
        return false;
    }

    /** The content Uri of a picture in the media store, or a file Uri when it is not there. */
    public static Uri getUriFromPath(Context context, String path) {
        try (Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID}, MediaStore.Images.Media.DATA + "=?", new String[]{path}, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(cursor.getLong(0)));
            }
        } catch (Exception e) {
        }
        return Uri.fromFile(new File(path));
    }

    /** The review screens' shares: the file's content Uri in the shared storage (AppUtils.getContentUri). */
    public static Uri getImageUri(Context context, String path) {
        return AppUtils.getContentUri(context, path);
    }

    public static Uri getVideoUri(Context context, String path) {
        return AppUtils.getContentUri(context, path);
    }

    public static Uri getUriForFile(Context context, String path) {
        return AppUtils.getContentUri(context, path);
    }

    /** The file path of a picked picture's Uri, or null. */
    public static String getPathFromUri(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(0);
            }
        } catch (Exception e) {
        }
        return null;
    }

    /** Sizes to save a w x h picture at: the original, and 1080 and 720 wide when it is wider. */
    public static ArrayList<SaveSizeOption> getSaveOptions(Resources resources, int width, int height) {
        ArrayList<SaveSizeOption> options = new ArrayList<>();
        options.add(new SaveSizeOption("Original", width, height));
        if (width > 1080) {
            options.add(new SaveSizeOption("Middle", 1080, Math.round(height * 1080f / width)));
        }
        if (width > 720) {
            options.add(new SaveSizeOption("Normal", 720, Math.round(height * 720f / width)));
        }
        return options;
    }

    /** As getSaveOptions for the picture's full size; its original is 0 x 0, the size measured at load. */
    public static ArrayList<SaveSizeOption> getTransparentSaveOptions(Context context, Resources resources, String path, int width, int height) {
        ArrayList<SaveSizeOption> options = getSaveOptions(resources, width, height);
        options.set(0, new SaveSizeOption("Original", 0, 0));
        return options;
    }

    public static void scrollToPosition(RecyclerView list, int position) {
        list.smoothScrollToPosition(position);
    }

    public static Boolean saveJpegToGallery(Context context, Bitmap bitmap, String fileName, String folderName) {
        return saveToGallery(context, bitmap, fileName, folderName, Bitmap.CompressFormat.JPEG, "image/jpeg");
    }

    /** Writes the picture into the media store under DCIM/folderName (DCIM itself when null). */
    public static Boolean saveToGallery(Context context, Bitmap bitmap, String fileName, String folderName,
                                        Bitmap.CompressFormat format, String mimeType) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName);
        values.put(MediaStore.Images.Media.MIME_TYPE, mimeType);
        values.put(MediaStore.Images.Media.RELATIVE_PATH,
                Environment.DIRECTORY_DCIM + (folderName == null ? "" : File.separator + folderName));
        Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        if (uri == null) {
            return Boolean.FALSE;
        }
        try (OutputStream stream = context.getContentResolver().openOutputStream(uri)) {
            return bitmap.compress(format, 100, stream);
        } catch (Exception e) {
            return Boolean.FALSE;
        }
    }

    /** Writes the picture to the cache and offers it to other apps. */
    public static void shareBitmap(Activity activity, Bitmap bitmap) {
        try {
            File file = new File(activity.getCacheDir(), "share.jpg");
            try (FileOutputStream stream = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
            }
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("image/jpeg");
            intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file));
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            activity.startActivity(Intent.createChooser(intent, null));
        } catch (Exception e) {
        }
    }

    /** Lets the screen draw behind the system bars' backgrounds, in the colours it sets. */
    public static void setupWindow(android.app.Activity activity) {
        activity.getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
    }

    /** The sizes that the save dialog offers for a photo: the original, three quarters and half. */
    public static java.util.ArrayList<app.common.base.save.SaveSizeOption> buildSaveSizes(android.content.res.Resources resources, int width, int height) {
        java.util.ArrayList<app.common.base.save.SaveSizeOption> sizes = new java.util.ArrayList<>();
        sizes.add(new app.common.base.save.SaveSizeOption("Original", width, height));
        sizes.add(new app.common.base.save.SaveSizeOption("High", width * 3 / 4, height * 3 / 4));
        sizes.add(new app.common.base.save.SaveSizeOption("Medium", width / 2, height / 2));
        return sizes;
    }

    /** Whether the app runs as the art camera variant, told by its package name. */
    public static boolean isArtCamPackage(String packageName) {
        return packageName != null && packageName.contains("artcam");
    }

    /** Whether the app runs as the cuji camera variant, told by its package name. */
    public static boolean isCujiPackage(String packageName) {
        return packageName != null && packageName.contains("cuji");
    }

    /*
     * The app's flavours, told apart by package name or by the application. This build is the
     * camera.os.cam.editor flavour, as in AppUtils: none of them holds here.
     */
    public static boolean isPhotoEditor(Object app) { return false; }

    public static boolean isPhotoEditorApp(Object app) { return false; }

    public static boolean isPhotoEditorPackage(Object app) { return false; }

    public static boolean isCoolS20(Object app) { return false; }

    public static boolean isCoolS20App(Object app) { return false; }

    public static boolean isCoolS20Package(Object app) { return false; }

    public static boolean isCoolMi(Object app) { return false; }

    public static boolean isCoolMiApp(Object app) { return false; }

    public static boolean isCoolMiPackage(Object app) { return false; }

    public static boolean isS2(Object app) { return false; }

    public static boolean isS2App(Object app) { return false; }

    public static boolean isS2Package(Object app) { return false; }

    public static boolean isMix(Object app) { return false; }

    public static boolean isMixApp(Object app) { return false; }

    public static boolean isMixPackage(Object app) { return false; }

    public static boolean isS10(Object app) { return false; }

    public static boolean isS10App(Object app) { return false; }

    public static boolean isS10Package(Object app) { return false; }

    public static boolean isS20(Object app) { return false; }

    public static boolean isS20App(Object app) { return false; }

    public static boolean isOs13(Object app) { return false; }

    public static boolean isOs13App(Object app) { return false; }

    /** The os14 flavour checks hold for this app; a check may be handed its package name or a context. */
    public static boolean isOs14(Object app) {
        return AppUtils.isOs14(app instanceof Context ? ((Context) app).getPackageName() : String.valueOf(app));
    }

    public static boolean isOs14App(Object app) { return isOs14(app); }

    public static boolean isOs14Package(Object app) { return isOs14(app); }

    public static boolean isOs16Package(Object app) { return false; }

    public static boolean isOneS24Package(Object app) { return false; }

    public static boolean isOneS10Package(Object app) { return false; }

    public static boolean isS24Package(Object app) { return false; }

    public static boolean isOneHwPackage(Object app) { return false; }

    /** The editing screens' window: black navigation bar under the black status bar. */
    public static void applyWindowStyle(Activity activity) {
        activity.getWindow().setNavigationBarColor(0xFF000000);
    }

    /** Decodes a picture by its path, through the content resolver where the file can't be read directly. */
    public static Bitmap decodeBitmapWithOptions(Context context, String path, BitmapFactory.Options options) {
        try (InputStream in = new File(path).canRead() ? new FileInputStream(path)
                : context.getContentResolver().openInputStream(AppUtils.getContentUri(context, path))) {
            return BitmapFactory.decodeStream(in, null, options);
        } catch (Exception e) {
            return null;
        }
    }

    public static Bitmap decodeBitmapFull(Context context, String path) {
        return decodeBitmapWithOptions(context, path, null);
    }

    /** Writes a PNG into DCIM/folder of the gallery and scans it in. */
    public static Boolean saveAsPng(Context context, Bitmap bitmap, String name, String folder) {
        return saveToGallery(context, bitmap, name, folder, Bitmap.CompressFormat.PNG);
    }

    /** Writes a JPEG into DCIM/folder of the gallery and scans it in. */
    public static Boolean saveAsJpg(Context context, Bitmap bitmap, String name, String folder) {
        return saveToGallery(context, bitmap, name, folder, Bitmap.CompressFormat.JPEG);
    }

    /** The sizes the save dialog offers: the picture's own, then three quarters and a half of it. */
    public static ArrayList<SaveSize> buildSaveOptions(Resources resources, int width, int height) {
        ArrayList<SaveSize> sizes = new ArrayList<>();
        sizes.add(new SaveSize("Original", width, height));
        sizes.add(new SaveSize("Large", width * 3 / 4, height * 3 / 4));
        sizes.add(new SaveSize("Medium", width / 2, height / 2));
        return sizes;
    }

    /** The name of the chosen size, as the save dialog takes it back. */
    public static String getQuality(SaveOption option) {
        return option.size.name;
    }

    /** Ads serve nothing in this build: no ad layout to refresh. */
    public static void refreshAdLayout() {
    }

    /** Ads serve nothing in this build: no ad to release. */
    public static void releaseAds() {
    }

    /** Shares a picture through the system's share sheet. */
    public static void shareImage(Activity activity, Bitmap bitmap) {
        File file = new File(activity.getExternalCacheDir(), "share.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (Exception e) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND).setType("image/*").addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                .putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file));
        activity.startActivity(Intent.createChooser(intent, null));
    }

    public static boolean isOs14CameraApp(Object app) { return isOs14(app); }

    public static boolean isOs16CameraApp(Object app) { return false; }

    public static boolean isS24CameraApp(Object app) { return false; }

    public static boolean isCoolMiCameraApp(Object app) { return false; }

    public static boolean isSCamera2App(Object app) { return false; }

    public static boolean isMixCameraApp(Object app) { return false; }

    public static boolean isOneS10CameraApp(Object app) { return false; }

    public static boolean isOneS24CameraApp(Object app) { return false; }

    public static boolean isOneHwCameraApp(Object app) { return false; }

    public static boolean isS9CameraApp(Object app) { return false; }

    /** A prime item was chosen without prime: the upgrade screen is asked for (feature tells which). */
    public static void showPrimeDialog(Activity activity, int feature) {
        LocalBroadcastManager.getInstance(activity).sendBroadcast(new Intent("show_prime_view"));
    }

    /** A save that needs an unlock: with no ads to watch, the upgrade screen is asked for. */
    public static void showUnlockDialog(Activity activity, Bitmap bitmap) {
        showPrimeDialog(activity, 0);
    }

    /** The sizes to save a picture from the file at path at, for a picture of width x height. */
    public static ArrayList<SaveSizeOption> getImageSaveSizes(Context context, Resources resources, String path, int width, int height) {
        return getSaveSizes(resources, width, height);
    }

    /** Leaves the photo editor, whose saved work (if any) stands at outputPath, with its exit animation. */
    public static void openExportScreen(Activity activity, String outputPath) {
        activity.finish();
        activity.overridePendingTransition(0, app.resources.AnimRes.activity_out);
    }

    /** Frees the pictures that the editor keeps between sessions: it keeps none outside Glide's own cache. */
    public static void releaseCache() {
    }

    /**
     * Flavour checks of the photo editor's main menu. Of them only the sticker shortcut holds in
     * this build (camera.os.cam.editor): its home screen's banner opens the editor's stickers.
     */
    public static boolean hasProAndStickerShortcut(String packageName) {
        return false;
    }

    public static boolean hidesOptionalLayout(String packageName) {
        return false;
    }

    public static boolean hasProButton(String packageName) {
        return false;
    }

    public static boolean usesPrimeTiltShiftIcon(String packageName) {
        return false;
    }

    public static boolean hasStickerShortcut(String packageName) {
        return AppUtils.isOs14(packageName);
    }

    public static boolean hasQuickStickerEntry(String packageName) {
        return false;
    }

    /** Whether a custom sticker's file is still there to be shown. */
    public static boolean isStickerFileValid(Context context, String path) {
        return path != null && new java.io.File(path).isFile();
    }

    public static boolean isS10LitePackage(String packageName) {
        return false;
    }

    public static boolean isS2LitePackage(String packageName) {
        return false;
    }

    public static boolean isS10StyleApp(String packageName) {
        return false;
    }

    public static boolean isS10VariantApp(String packageName) {
        return false;
    }

    public static boolean isS2StyleApp(String packageName) {
        return false;
    }

    public static boolean isSecondS10App(String packageName) {
        return false;
    }

    public static boolean isThirdS10App(String packageName) {
        return false;
    }

    public static boolean isArtCamInstalled(String packageName) {
        return false;
    }

    public static boolean isEditBlocked(String packageName) {
        return false;
    }

    public static boolean isPremiumPackage(String packageName) {
        return false;
    }

    /** A paid item was picked without the upgrade: the upgrade screen is offered. */
    public static void showUnlockDialog(Activity activity, int from) {
        activity.startActivity(new Intent(activity, com.camera.function.main.billing.PrimeActivity.class));
    }

    public static boolean isRegionDevice(String packageName) {
        return false;
    }

    /** Opens the app store's page of the package. */
    public static void openMarket(Context context, String packageName) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** A new stage of the camera's filter chain for the type; the vignette has its own. */
    public static app.camera.core.main.effect.gl.filter.group.FilterImage createFilter(com.camera.function.main.filter.helper.FilterType type) {
        return type == com.camera.function.main.filter.helper.FilterType.VIGNETTE_FILTER
                ? new app.camera.filter.render.effect.VignetteFilter() : new app.camera.core.main.effect.gl.filter.group.FilterImage();
    }
}
