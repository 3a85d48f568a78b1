/*
 * Shows the frames of a burst capture and lets the user view one at a time, save the selected
 * frame, save every frame, or build an animated GIF from a subset of frames. onCreate sets the
 * temporary GIF path, initViews fills photoPaths from the burst folder and binds the views, and
 * setupClickListeners then attaches listeners to those views, so that order is required. On
 * Android 10 and later every output is first written to app storage and then copied into a DCIM
 * subfolder through MediaScanner.saveToGallery. On older versions the output is written straight
 * to its DCIM path. Each saved path is announced with the local broadcast "refresh_burst_path".
 */
package com.image.singleselector;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.promo.ui.MediaScanner;
import app.helper.AppUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.base.common.imagezoom.ImageViewTouch;
import com.base.common.imagezoom.ImageViewTouchBase;

import app.common.util.StringUtils;
import app.promo.gif.GifEncoder;
import app.promo.widget.ToastUtils;
import app.promo.ui.ImageUtils;
import app.promo.ui.ProgressDialogHelper;
import app.camera.listeners.BitmapUtils;
import app.util.FileUtils;
import app.clip.BurstFileComparator;
import app.clip.BurstFileCollector;
import app.clip.R;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * All fields are public and are filled in onCreate or initViews. The click listeners, the adapter
 * and the worker threads read and write them directly. Any view that a listener uses must
 * therefore be assigned before setupClickListeners runs, or that listener fails with a null
 * reference.
 */
public class BurstActivity extends AppCompatActivity {

    /**
     * Back control for the screen. Each tap closes the topmost layer: first the GIF mode chooser,
     * then the GIF preview, and only then the activity itself. The hardware back key in onKeyDown
     * follows the same order.
     */
    public RelativeLayout backUpLayout;
    /**
     * Only opens the GIF mode chooser. The encoding itself starts from normalGifButton or
     * flowGifButton.
     */
    public ImageView gifButton;
    /**
     * Saves the single frame at selectedIndex, on the main thread and without a progress dialog.
     */
    public LinearLayout saveSelectButton;
    /**
     * Saves every frame in photoPaths on a worker thread. Each frame is first re-encoded to a
     * temporary JPEG.
     */
    public LinearLayout saveAllButton;

    /**
     * Zoomable main viewer. It first shows the file named in the intent, and after a thumbnail tap
     * it shows that frame.
     */
    public ImageViewTouch image;
    /**
     * One options object shared by the main image and every thumbnail load. initViews configures
     * it before any load. Changing it affects both the strip and the main viewer.
     */
    public RequestOptions requestOptions = new RequestOptions();

    /**
     * Absolute paths of the burst frames, in display order. It is filled once in initViews. Its
     * index is the frame number that selectedIndex, the GIF sampling and the save-all loop all
     * rely on.
     */
    public ArrayList<String> photoPaths = new ArrayList<>();
    /**
     * Horizontal thumbnail strip that BurstAdapter populates from photoPaths.
     */
    public RecyclerView imageList;

    /**
     * Path from the "input_file_path" intent extra. It is shown in the main viewer at start and is
     * also the source of the burst folder name.
     */
    public String inputFilePath;
    /**
     * Position in photoPaths of the highlighted thumbnail. It starts at 0, so the first thumbnail
     * is marked even though the main viewer shows inputFilePath until a thumbnail is tapped.
     */
    public int selectedIndex = 0;
    /**
     * Overlay that offers the two GIF modes. A tap on the overlay itself hides it again.
     */
    public FrameLayout chooseLayout;
    /**
     * Starts a GIF built from every second frame.
     */
    public TextView normalGifButton;
    /**
     * Starts a GIF built from every fourth frame, which gives fewer frames than normalGifButton
     * for the same burst.
     */
    public TextView flowGifButton;

    /**
     * Overlay that previews the finished GIF. The back control and gifBackUpLayout hide it.
     */
    public RelativeLayout showGifLayout;
    public RelativeLayout gifBackUpLayout;
    public ImageView gifImage;

    /**
     * Created in initViews after photoPaths is filled, so its first layout already sees every
     * frame.
     */
    public BurstAdapter adapter;

    /**
     * Set in onCreate to temp.gif in the app files directory. On Android 10 and later it is the
     * encoder target, and the same file is reused, so each new GIF overwrites the previous one.
     */
    public String tempGifPath;
    /**
     * Final GIF path, shared between the UI thread and the GIF worker. updateSavePath sets it
     * before encoding. On Android 10 and later the worker replaces it with the gallery path, and
     * the UI runnable then broadcasts and loads that value.
     */
    public String savedPath;
    /**
     * The pattern resolves to the second. Two names built from it within the same second get the
     * same timestamp text, while save-all names use System.currentTimeMillis instead.
     */
    public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss");

    /**
     * Returns the activity's live list, not a copy. The raw ArrayList type is why the save-all
     * loop casts each element to String.
     */
    public static ArrayList getPhotoPaths(BurstActivity activity) {
        return activity.photoPaths;
    }

    // Public DCIM path of the GIF, chosen by the app flavour; replaced by the gallery path on Android 10+.
    public static void updateSavePath(BurstActivity activity) {
        // The manufacturer check picks the plain Camera folder. Otherwise the first matching
        // AppUtils flavour check picks the subfolder. If no check matches, savedPath keeps
        // whatever it held before, which is null on the first GIF.
        if (ImageUtils.isManufacturerEmpty()) {
            // The helper receives the date format, a builder that already holds the DCIM
            // directory, the folder and the IMG_ prefix, and the .gif extension. Its result is the
            // complete target path.
            activity.savedPath = StringUtils.timestampedPath(
                    activity.dateFormat,
                    new StringBuilder()
                            .append(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM))
                            .append(File.separator)
                            .append("Camera")
                            .append(File.separator)
                            .append("IMG_"),
                    ".gif");
        } else {
            // Each flavour check is given only the package name. The order of this chain matters
            // if more than one check could match, because the first true branch wins.
            if (AppUtils.isSamsungS20Plus(activity.getPackageName())) {
                activity.savedPath = StringUtils.timestampedPath(
                        activity.dateFormat,
                        new StringBuilder()
                                .append(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM))
                                .append(File.separator)
                                .append("one s24 camera")
                                .append(File.separator)
                                .append("IMG_"),
                        ".gif");
            } else if (AppUtils.isOs13(activity.getPackageName())) {
                activity.savedPath = StringUtils.timestampedPath(
                        activity.dateFormat,
                        new StringBuilder()
                                .append(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM))
                                .append(File.separator)
                                .append("os16 camera")
                                .append(File.separator)
                                .append("IMG_"),
                        ".gif");
            } else if (AppUtils.isMiui(activity.getPackageName())) {
                activity.savedPath = StringUtils.timestampedPath(
                        activity.dateFormat,
                        new StringBuilder()
                                .append(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM))
                                .append(File.separator)
                                .append("cool mi camera")
                                .append(File.separator)
                                .append("IMG_"),
                        ".gif");
            } else if (AppUtils.isSamsungS10(activity.getPackageName())) {
                activity.savedPath = StringUtils.timestampedPath(
                        activity.dateFormat,
                        new StringBuilder()
                                .append(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM))
                                .append(File.separator)
                                .append("one s10 camera")
                                .append(File.separator)
                                .append("IMG_"),
                        ".gif");
            } else if (AppUtils.isSamsungS20(activity.getPackageName())) {
                activity.savedPath = StringUtils.timestampedPath(
                        activity.dateFormat,
                        new StringBuilder()
                                .append(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM))
                                .append(File.separator)
                                .append("s24 camera")
                                .append(File.separator)
                                .append("IMG_"),
                        ".gif");
            } else if (AppUtils.isSamsungS2(activity.getPackageName())) {
                activity.savedPath = StringUtils.timestampedPath(
                        activity.dateFormat,
                        new StringBuilder()
                                .append(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM))
                                .append(File.separator)
                                .append("s camera 2")
                                .append(File.separator)
                                .append("IMG_"),
                        ".gif");
            } else if (AppUtils.isMix(activity.getPackageName())) {
                activity.savedPath = StringUtils.timestampedPath(
                        activity.dateFormat,
                        new StringBuilder()
                                .append(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM))
                                .append(File.separator)
                                .append("mix camera")
                                .append(File.separator)
                                .append("IMG_"),
                        ".gif");
            } else if (AppUtils.isHuawei(activity.getPackageName())) {
                activity.savedPath = StringUtils.timestampedPath(
                        activity.dateFormat,
                        new StringBuilder()
                                .append(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM))
                                .append(File.separator)
                                .append("one hw camera")
                                .append(File.separator)
                                .append("IMG_"),
                        ".gif");
            } else if (AppUtils.isOs14(activity.getPackageName())) {
                activity.savedPath = StringUtils.timestampedPath(
                        activity.dateFormat,
                        new StringBuilder()
                                .append(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM))
                                .append(File.separator)
                                .append("os14 camera")
                                .append(File.separator)
                                .append("IMG_"),
                        ".gif");
            }
        }
    }

    /**
     * Non-static inner adapter that reads photoPaths, selectedIndex, requestOptions and image
     * straight from the activity. It is declared on the raw RecyclerView.Adapter, so every holder
     * is cast to ThumbViewHolder.
     */
    public class BurstAdapter extends RecyclerView.Adapter {
        @Override
        public int getItemCount() {
            // Follows the list's live size. Nothing changes photoPaths after initViews, so no
            // notify call is needed for the count.
            return photoPaths.size();
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
            // Any exception during binding, such as a failed cast or load, is dropped. That row
            // then keeps whatever image and listener it had before this bind.
            try {
                Glide.with(BurstActivity.this)
                        .applyDefaultRequestOptions(requestOptions)
                        .load(photoPaths.get(position))
                        .into(((ThumbViewHolder) holder).thumbImage);

                // Only the row whose position equals selectedIndex shows the selection overlay.
                // For example, with selectedIndex 2 only the third thumbnail is marked, and every
                // other bound row hides its marker.
                if (selectedIndex == position) {
                    ((ThumbViewHolder) holder).selectImage.setVisibility(View.VISIBLE);
                } else {
                    ((ThumbViewHolder) holder).selectImage.setVisibility(View.GONE);
                }

                ((ThumbViewHolder) holder).thumbImage.setOnClickListener(new View.OnClickListener() {
                    // The listener captures the position this holder was bound to. A tap makes
                    // that position the selection and loads the same path into the main viewer
                    // with the shared options.
                    @Override
                    public void onClick(View view) {
                        selectedIndex = position;
                        // Rebinds every visible row, because the previously selected row is not
                        // tracked separately. Without this call the old marker would stay visible
                        // next to the new one.
                        notifyDataSetChanged();
                        Glide.with(BurstActivity.this)
                                .applyDefaultRequestOptions(requestOptions)
                                .load(photoPaths.get(position))
                                .into(image);
                    }
                });
            } catch (Exception ignored) {

            }
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflated with attachToRoot false because RecyclerView attaches item views itself.
            View view = LayoutInflater.from(BurstActivity.this).inflate(R.layout.adapter_multi_thumb, parent, false);
            return new ThumbViewHolder(view);
        }
    }

    /**
     * Inner class so that the constructor can call the activity's getPackageName when it picks the
     * marker drawable.
     */
    public class ThumbViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbImage;
        public ImageView selectImage;

        public ThumbViewHolder(View itemView) {
            super(itemView);
            thumbImage = (ImageView) itemView.findViewById(R.id.ic_thumb);
            selectImage = (ImageView) itemView.findViewById(R.id.ic_thumb_select);
            // The first matching flavour check chooses the selection marker image. If none
            // matches, the drawable set in the item layout stays. This chain is ordered
            // differently from the one in updateSavePath.
            if (AppUtils.isOs14(getPackageName())) {
                selectImage.setImageResource(R.drawable.os14_burst_item_select_bg);
            } else if (AppUtils.isSamsungS2(getPackageName())) {
                selectImage.setImageResource(R.drawable.s2_burst_item_select_bg);
            } else if (AppUtils.isMix(getPackageName())) {
                selectImage.setImageResource(R.drawable.mix_burst_item_select_bg);
            } else if (AppUtils.isSamsungS10(getPackageName())) {
                selectImage.setImageResource(R.drawable.s10_burst_item_select_bg);
            } else if (AppUtils.isSamsungS20Plus(getPackageName())) {
                selectImage.setImageResource(R.drawable.s20_burst_item_select_bg);
            } else if (AppUtils.isHuawei(getPackageName())) {
                selectImage.setImageResource(R.drawable.hw_burst_item_select_bg);
            } else if (AppUtils.isOs13(getPackageName())) {
                selectImage.setImageResource(R.drawable.os13_burst_item_select_bg);
            } else if (AppUtils.isSamsungS20(getPackageName())) {
                selectImage.setImageResource(R.drawable.cool_s20_burst_item_select_bg);
            } else if (AppUtils.isMiui(getPackageName())) {
                selectImage.setImageResource(R.drawable.cool_mi_burst_item_select_bg);
            }
        }
    }

    /**
     * Must run after initViews, because every listener here dereferences a view that initViews
     * looks up.
     */
    public final void setupClickListeners() {
        backUpLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes the chooser before the GIF preview, so when both are visible the first
                // tap only removes the chooser.
                if (chooseLayout.getVisibility() == View.VISIBLE) {
                    chooseLayout.setVisibility(View.GONE);
                } else if (showGifLayout.getVisibility() == View.VISIBLE) {
                    showGifLayout.setVisibility(View.GONE);
                } else {
                    BurstActivity.this.finish();
                    // Zero for the incoming animation and activity_out for this activity. The call
                    // follows finish so that the exit uses this transition.
                    BurstActivity.this.overridePendingTransition(0, R.anim.activity_out);
                }
            }
        });

        gifButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                chooseLayout.setVisibility(View.VISIBLE);
            }
        });

        chooseLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the dim background dismisses the chooser. Taps on the two mode buttons
                // reach their own listeners instead.
                chooseLayout.setVisibility(View.GONE);
            }
        });

        normalGifButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The early return inside this try ends onClick, so no thread starts for an empty
                // list. An exception from updateSavePath or from showing the dialog is dropped,
                // and the worker below still starts.
                try {
                    if (photoPaths.size() <= 0) {
                        return;
                    }
                    // Must run before the worker starts, because on versions before Android 10 the
                    // encoder writes directly to savedPath.
                    updateSavePath(BurstActivity.this);
                    chooseLayout.setVisibility(View.GONE);
                    ProgressDialogHelper.showProgress(BurstActivity.this, "Processing...");
                } catch (Exception ignored) {

                }

                // Frame loading and encoding run off the main thread. Every view change goes back
                // through runOnUiThread further down.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // Every second burst frame goes into the GIF
                        ArrayList<Bitmap> bitmaps = new ArrayList<Bitmap>();
                        bitmaps.clear();
                        for (int i = 0; i < photoPaths.size(); i++) {
                            // Keeps indices 0, 2, 4 and so on. For example, 7 frames give indices
                            // 0, 2, 4 and 6, which is 4 bitmaps.
                            if (i % 2 == 0) {
                                bitmaps.add(ImageUtils.loadBitmap(BurstActivity.this, photoPaths.get(i)));
                            }
                        }

                        GifEncoder gifEncoder = new GifEncoder();
                        // The encoder takes its width and height from the first sampled bitmap.
                        // That bitmap is handed over and configured before the output is set, and
                        // the loop below starts at index 1.
                        Bitmap firstBitmap = bitmaps.get(0);
                        gifEncoder.width = firstBitmap.getWidth();
                        gifEncoder.height = firstBitmap.getHeight();
                        gifEncoder.setImage(firstBitmap);
                        gifEncoder.configure();
                        // On Android 10+ the GIF is written to app storage first and copied into the gallery afterwards
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            // The temporary file is reused on each run, and the gallery copy is
                            // made from it after finish.
                            gifEncoder.setOutput(tempGifPath);
                        } else {
                            gifEncoder.setOutput(savedPath);
                        }
                        // The count is read once. For 4 sampled bitmaps the loop hands over
                        // indices 1, 2 and 3. An IOException skips only the current frame, and the
                        // loop goes on with the next one.
                        for (int index = 1, countz = bitmaps.size(); index < countz; ++index) {
                            try {
                                gifEncoder.setImage(bitmaps.get(index));
                                gifEncoder.configure();
                                gifEncoder.setDelay();
                                gifEncoder.setQuality();
                                gifEncoder.setTransparent();
                                gifEncoder.addFrame();
                            }catch (IOException ignored){

                            }
                        }
                        // Called after the last frame, so the file is complete before the Android
                        // 10 branch below copies it into the gallery.
                        gifEncoder.finish();
                        // On Android 10 and later a new file name is built here. savedPath is
                        // rebuilt with that same name, so the broadcast and the content URI lookup
                        // point at the gallery copy rather than the temporary file.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            if (ImageUtils.isManufacturerEmpty()) {
                                String fileName = StringUtils.timestampedName(
                                        dateFormat,
                                        StringUtils.newPrefixBuilder("IMG_"),
                                        ".gif");
                                // Replaces the value updateSavePath set. The name comes from a
                                // fresh timestamp, so it can differ from that earlier value by a
                                // second.
                                savedPath = StringUtils.joinPath(new StringBuilder().append(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)).append(File.separator).append("Camera"), File.separator, fileName);
                                // Copies the temporary GIF into the DCIM subfolder under fileName.
                                // The folder string passed here matches the folder used in
                                // savedPath.
                                MediaScanner.saveToGallery(getApplicationContext(), tempGifPath, fileName, "Camera");
                            } else {
                                String fileName = StringUtils.timestampedName(
                                        dateFormat,
                                        StringUtils.newPrefixBuilder("IMG_"),
                                        ".gif");
                                // The first matching flavour check selects the subfolder. If none
                                // matches, savedPath keeps the pre-encoding value from
                                // updateSavePath and no gallery copy is made.
                                if (AppUtils.isOs14(getPackageName())) {
                                    savedPath = StringUtils.joinPath(new StringBuilder().append(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)).append(File.separator).append("os14 camera"), File.separator, fileName);
                                    MediaScanner.saveToGallery(getApplicationContext(), tempGifPath, fileName, "os14 camera");
                                } else if (AppUtils.isSamsungS2(getPackageName())) {
                                    savedPath = StringUtils.joinPath(new StringBuilder().append(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)).append(File.separator).append("s camera 2"), File.separator, fileName);
                                    MediaScanner.saveToGallery(getApplicationContext(), tempGifPath, fileName, "s camera 2");
                                } else if (AppUtils.isMix(getPackageName())) {
                                    savedPath = StringUtils.joinPath(new StringBuilder().append(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)).append(File.separator).append("mix camera"), File.separator, fileName);
                                    MediaScanner.saveToGallery(getApplicationContext(), tempGifPath, fileName, "mix camera");
                                } else if (AppUtils.isSamsungS10(getPackageName())) {
                                    savedPath = StringUtils.joinPath(new StringBuilder().append(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)).append(File.separator).append("one s10 camera"), File.separator, fileName);
                                    MediaScanner.saveToGallery(getApplicationContext(), tempGifPath, fileName, "one s10 camera");
                                } else if (AppUtils.isSamsungS20Plus(getPackageName())) {
                                    savedPath = StringUtils.joinPath(new StringBuilder().append(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)).append(File.separator).append("one s24 camera"), File.separator, fileName);
                                    MediaScanner.saveToGallery(getApplicationContext(), tempGifPath, fileName, "one s24 camera");
                                } else if (AppUtils.isHuawei(getPackageName())) {
                                    savedPath = StringUtils.joinPath(new StringBuilder().append(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)).append(File.separator).append("one hw camera"), File.separator, fileName);
                                    MediaScanner.saveToGallery(getApplicationContext(), tempGifPath, fileName, "one hw camera");
                                } else if (AppUtils.isOs13(getPackageName())) {
                                    savedPath = StringUtils.joinPath(new StringBuilder().append(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)).append(File.separator).append("os16 camera"), File.separator, fileName);
                                    MediaScanner.saveToGallery(getApplicationContext(), tempGifPath, fileName, "os16 camera");
                                } else if (AppUtils.isSamsungS20(getPackageName())) {
                                    savedPath = StringUtils.joinPath(new StringBuilder().append(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)).append(File.separator).append("s24 camera"), File.separator, fileName);
                                    MediaScanner.saveToGallery(getApplicationContext(), tempGifPath, fileName, "s24 camera");
                                } else if (AppUtils.isMiui(getPackageName())) {
                                    savedPath = StringUtils.joinPath(new StringBuilder().append(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)).append(File.separator).append("cool mi camera"), File.separator, fileName);
                                    MediaScanner.saveToGallery(getApplicationContext(), tempGifPath, fileName, "cool mi camera");
                                }
                            }
                        }

                        // Runs on both version branches, with whichever value savedPath holds at
                        // this point.
                        MediaScanner.scanFile(getApplicationContext(), savedPath);

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ProgressDialogHelper.dismissProgress();
                                // The local broadcast only reaches receivers in this process that
                                // are registered for "refresh_burst_path". The "burst_path" extra
                                // carries the GIF path.
                                Intent intent = new Intent("refresh_burst_path");
                                intent.putExtra("burst_path", savedPath);
                                LocalBroadcastManager.getInstance(BurstActivity.this).sendBroadcast(intent);
                                try {
                                    ToastUtils.makeText(BurstActivity.this, "Saved to Gallery", Toast.LENGTH_LONG).show();
                                } catch (Exception ignored) {

                                }
                                // The preview overlay is shown before the load starts, so Glide
                                // fills gifImage while it is already visible.
                                showGifLayout.setVisibility(View.VISIBLE);
                                // A separate options object that skips both caches, so Glide
                                // decodes the current file instead of reusing a cached result for
                                // the same path or URI. The shared requestOptions settings are not
                                // applied here.
                                RequestOptions burstGifOption = new RequestOptions();
                                burstGifOption.skipMemoryCache(true)
                                        .diskCacheStrategy(DiskCacheStrategy.NONE);
                                // On Android 10 and later the gallery file is loaded through a
                                // content URI that AppUtils resolves from savedPath. Older
                                // versions load the path itself.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                    Glide.with(BurstActivity.this)
                                            .applyDefaultRequestOptions(burstGifOption)
                                            .load(AppUtils.getContentUri(BurstActivity.this, savedPath))
                                            .into(gifImage);
                                } else {
                                    Glide.with(BurstActivity.this)
                                            .applyDefaultRequestOptions(burstGifOption)
                                            .load(savedPath)
                                            .into(gifImage);
                                }
                            }
                        });
                    }
                }).start();
            }
        });

        // Same pipeline as normalGifButton, including savedPath, tempGifPath, the gallery copy and
        // the broadcast. Only the sampling step differs.
        flowGifButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (photoPaths.size() <= 0) {
                        return;
                    }
                    updateSavePath(BurstActivity.this);
                    chooseLayout.setVisibility(View.GONE);
                    ProgressDialogHelper.showProgress(BurstActivity.this, "Processing...");

                } catch (Exception ignored) {

                }

                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // Every fourth burst frame goes into the GIF
                        ArrayList<Bitmap> bitmaps = new ArrayList<Bitmap>();
                        bitmaps.clear();
                        for (int i = 0; i < photoPaths.size(); i++) {
                            // Keeps indices 0, 4, 8 and so on. For example, 10 frames give 0, 4
                            // and 8, which is 3 bitmaps. A burst of 1 to 4 frames yields only
                            // index 0, so the frame loop below does not run at all.
                            if (i % 4 == 0) {
                                bitmaps.add(ImageUtils.loadBitmap(BurstActivity.this, photoPaths.get(i)));
                            }
                        }

                        GifEncoder gifEncoder = new GifEncoder();
                        // As in the normal mode, the first sampled bitmap sets the encoder size
                        // and is handed over before the output is chosen.
                        Bitmap firstBitmap = bitmaps.get(0);
                        gifEncoder.width = firstBitmap.getWidth();
                        gifEncoder.height = firstBitmap.getHeight();
                        gifEncoder.setImage(firstBitmap);
                        gifEncoder.configure();
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            gifEncoder.setOutput(tempGifPath);
                        } else {
                            gifEncoder.setOutput(savedPath);
                        }
                        for (int index = 1, countz = bitmaps.size(); index < countz; ++index) {
                            try {
                                gifEncoder.setImage(bitmaps.get(index));
                                gifEncoder.configure();
                                gifEncoder.setDelay();
                                gifEncoder.setQuality();
                                gifEncoder.setTransparent();
                                gifEncoder.addFrame();
                            }catch (IOException ignored){

                            }
                        }
                        gifEncoder.finish();
                        // Same gallery copy as the normal mode. A new timestamped name replaces
                        // savedPath, and the temporary GIF is copied into the flavour's DCIM
                        // subfolder.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            if (ImageUtils.isManufacturerEmpty()) {
                                String fileName = StringUtils.timestampedName(
                                        dateFormat,
                                        StringUtils.newPrefixBuilder("IMG_"),
                                        ".gif");
                                savedPath = StringUtils.joinPath(new StringBuilder().append(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)).append(File.separator).append("Camera"), File.separator, fileName);
                                MediaScanner.saveToGallery(getApplicationContext(), tempGifPath, fileName, "Camera");
                            } else {
                                String fileName = StringUtils.timestampedName(
                                        dateFormat,
                                        StringUtils.newPrefixBuilder("IMG_"),
                                        ".gif");
                                if (AppUtils.isOs14(getPackageName())) {
                                    savedPath = StringUtils.joinPath(new StringBuilder().append(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)).append(File.separator).append("os14 camera"), File.separator, fileName);
                                    MediaScanner.saveToGallery(getApplicationContext(), tempGifPath, fileName, "os14 camera");
                                } else if (AppUtils.isSamsungS2(getPackageName())) {
                                    savedPath = StringUtils.joinPath(new StringBuilder().append(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)).append(File.separator).append("s camera 2"), File.separator, fileName);
                                    MediaScanner.saveToGallery(getApplicationContext(), tempGifPath, fileName, "s camera 2");
                                } else if (AppUtils.isMix(getPackageName())) {
                                    savedPath = StringUtils.joinPath(new StringBuilder().append(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)).append(File.separator).append("mix camera"), File.separator, fileName);
                                    MediaScanner.saveToGallery(getApplicationContext(), tempGifPath, fileName, "mix camera");
                                } else if (AppUtils.isSamsungS10(getPackageName())) {
                                    savedPath = StringUtils.joinPath(new StringBuilder().append(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)).append(File.separator).append("one s10 camera"), File.separator, fileName);
                                    MediaScanner.saveToGallery(getApplicationContext(), tempGifPath, fileName, "one s10 camera");
                                } else if (AppUtils.isSamsungS20Plus(getPackageName())) {
                                    savedPath = StringUtils.joinPath(new StringBuilder().append(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)).append(File.separator).append("one s24 camera"), File.separator, fileName);
                                    MediaScanner.saveToGallery(getApplicationContext(), tempGifPath, fileName, "one s24 camera");
                                } else if (AppUtils.isHuawei(getPackageName())) {
                                    savedPath = StringUtils.joinPath(new StringBuilder().append(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)).append(File.separator).append("one hw camera"), File.separator, fileName);
                                    MediaScanner.saveToGallery(getApplicationContext(), tempGifPath, fileName, "one hw camera");
                                } else if (AppUtils.isOs13(getPackageName())) {
                                    savedPath = StringUtils.joinPath(new StringBuilder().append(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)).append(File.separator).append("os16 camera"), File.separator, fileName);
                                    MediaScanner.saveToGallery(getApplicationContext(), tempGifPath, fileName, "os16 camera");
                                } else if (AppUtils.isSamsungS20(getPackageName())) {
                                    savedPath = StringUtils.joinPath(new StringBuilder().append(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)).append(File.separator).append("s24 camera"), File.separator, fileName);
                                    MediaScanner.saveToGallery(getApplicationContext(), tempGifPath, fileName, "s24 camera");
                                } else if (AppUtils.isMiui(getPackageName())) {
                                    savedPath = StringUtils.joinPath(new StringBuilder().append(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)).append(File.separator).append("cool mi camera"), File.separator, fileName);
                                    MediaScanner.saveToGallery(getApplicationContext(), tempGifPath, fileName, "cool mi camera");
                                }
                            }
                        }
                        // Scans whichever path savedPath holds after the branch above.
                        MediaScanner.scanFile(getApplicationContext(), savedPath);

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The dialog is dismissed first, so the toast and the preview
                                // appear without it.
                                ProgressDialogHelper.dismissProgress();
                                Intent intent = new Intent("refresh_burst_path");
                                intent.putExtra("burst_path", savedPath);
                                LocalBroadcastManager.getInstance(BurstActivity.this).sendBroadcast(intent);
                                try {
                                    ToastUtils.makeText(BurstActivity.this, "Saved to Gallery", Toast.LENGTH_LONG).show();
                                } catch (Exception ignored) {

                                }
                                showGifLayout.setVisibility(View.VISIBLE);
                                RequestOptions burstGifOption = new RequestOptions();
                                burstGifOption.skipMemoryCache(true)
                                        .diskCacheStrategy(DiskCacheStrategy.NONE);
                                // Same choice as in the normal mode: a content URI on Android 10
                                // and later, a plain path before.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                    Glide.with(BurstActivity.this)
                                            .applyDefaultRequestOptions(burstGifOption)
                                            .load(AppUtils.getContentUri(BurstActivity.this, savedPath))
                                            .into(gifImage);
                                } else {
                                    Glide.with(BurstActivity.this)
                                            .applyDefaultRequestOptions(burstGifOption)
                                            .load(savedPath)
                                            .into(gifImage);
                                }
                            }
                        });
                    }
                }).start();
            }
        });

        // Hides only the preview. The chooser state is not touched.
        gifBackUpLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showGifLayout.setVisibility(View.GONE);
            }
        });

        saveSelectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Nothing to save for an empty list. This runs synchronously on the main thread,
                // so the file copies below block the UI until they finish.
                if (photoPaths.size() <= 0) {
                    return;
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    // Fixed name in the app files directory, so each save overwrites the previous
                    // staging copy before it goes to the gallery.
                    String morephotoPath = StringUtils.joinPath(
                            new StringBuilder().append(getFilesDir().getAbsolutePath()),
                            File.separator,
                            "morephoto.jpg");
                    // selectedIndex only ever receives adapter positions, so it indexes photoPaths
                    // directly. The frame is copied unchanged, without re-encoding.
                    FileUtils.copyFile(photoPaths.get(selectedIndex), morephotoPath);
                    // Stays null if no flavour branch matches. In that case the null is passed on
                    // to scanFile and to the broadcast extra.
                    String gallerySavePath = null;
                    if (ImageUtils.isManufacturerEmpty()) {
                        // The name is built from the date format, an IMG_ prefix builder and the
                        // .jpg extension. It is joined to the DCIM subfolder only to report the
                        // path. The actual copy goes through saveToGallery.
                        String fileName = StringUtils.timestampedName(
                                dateFormat,
                                StringUtils.newPrefixBuilder("IMG_"),
                                ".jpg");
                        gallerySavePath = StringUtils.joinPath(new StringBuilder().append(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)).append(File.separator).append("Camera"), File.separator, fileName);
                        MediaScanner.saveToGallery(getApplicationContext(), morephotoPath, fileName, "Camera");
                    } else {
                        String fileName = StringUtils.timestampedName(
                                dateFormat,
                                StringUtils.newPrefixBuilder("IMG_"),
                                ".jpg");
                        if (AppUtils.isOs14(getPackageName())) {
                            gallerySavePath = StringUtils.joinPath(new StringBuilder().append(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)).append(File.separator).append("os14 camera"), File.separator, fileName);
                            MediaScanner.saveToGallery(getApplicationContext(), morephotoPath, fileName, "os14 camera");
                        } else if (AppUtils.isSamsungS2(getPackageName())) {
                            gallerySavePath = StringUtils.joinPath(new StringBuilder().append(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)).append(File.separator).append("s camera 2"), File.separator, fileName);
                            MediaScanner.saveToGallery(getApplicationContext(), morephotoPath, fileName, "s camera 2");
                        } else if (AppUtils.isMix(getPackageName())) {
                            gallerySavePath = StringUtils.joinPath(new StringBuilder().append(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)).append(File.separator).append("mix camera"), File.separator, fileName);
                            MediaScanner.saveToGallery(getApplicationContext(), morephotoPath, fileName, "mix camera");
                        } else if (AppUtils.isSamsungS10(getPackageName())) {
                            gallerySavePath = StringUtils.joinPath(new StringBuilder().append(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)).append(File.separator).append("one s10 camera"), File.separator, fileName);
                            MediaScanner.saveToGallery(getApplicationContext(), morephotoPath, fileName, "one s10 camera");
                        } else if (AppUtils.isSamsungS20Plus(getPackageName())) {
                            gallerySavePath = StringUtils.joinPath(new StringBuilder().append(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)).append(File.separator).append("one s24 camera"), File.separator, fileName);
                            MediaScanner.saveToGallery(getApplicationContext(), morephotoPath, fileName, "one s24 camera");
                        } else if (AppUtils.isHuawei(getPackageName())) {
                            gallerySavePath = StringUtils.joinPath(new StringBuilder().append(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)).append(File.separator).append("one hw camera"), File.separator, fileName);
                            MediaScanner.saveToGallery(getApplicationContext(), morephotoPath, fileName, "one hw camera");
                        } else if (AppUtils.isOs13(getPackageName())) {
                            gallerySavePath = StringUtils.joinPath(new StringBuilder().append(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)).append(File.separator).append("os16 camera"), File.separator, fileName);
                            MediaScanner.saveToGallery(getApplicationContext(), morephotoPath, fileName, "os16 camera");
                        } else if (AppUtils.isSamsungS20(getPackageName())) {
                            gallerySavePath = StringUtils.joinPath(new StringBuilder().append(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)).append(File.separator).append("s24 camera"), File.separator, fileName);
                            MediaScanner.saveToGallery(getApplicationContext(), morephotoPath, fileName, "s24 camera");
                        } else if (AppUtils.isMiui(getPackageName())) {
                            gallerySavePath = StringUtils.joinPath(new StringBuilder().append(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)).append(File.separator).append("cool mi camera"), File.separator, fileName);
                            MediaScanner.saveToGallery(getApplicationContext(), morephotoPath, fileName, "cool mi camera");
                        }
                    }
                    // Scan, then broadcast with the same action and extra that the GIF path uses,
                    // so one receiver handles both.
                    MediaScanner.scanFile(getApplicationContext(), gallerySavePath);
                    Intent intent = new Intent("refresh_burst_path");
                    intent.putExtra("burst_path", gallerySavePath);
                    LocalBroadcastManager.getInstance(BurstActivity.this).sendBroadcast(intent);
                } else {
                    // Before Android 10 the full DCIM path is built directly and the frame is
                    // copied there, with no staging file.
                    String gallerySavePath = null;
                    if (ImageUtils.isManufacturerEmpty()) {
                        // The builder already holds the directory and the IMG_ prefix, so the
                        // value returned here is the complete file path, not just a name.
                        gallerySavePath = StringUtils.timestampedName(
                                dateFormat,
                                new StringBuilder()
                                        .append(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM))
                                        .append(File.separator)
                                        .append("Camera")
                                        .append(File.separator)
                                        .append("IMG_"),
                                ".jpg");
                    } else {
                        if (AppUtils.isOs14(getPackageName())) {
                            gallerySavePath = StringUtils.timestampedName(
                                    dateFormat,
                                    new StringBuilder()
                                            .append(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM))
                                            .append(File.separator)
                                            .append("os14 camera")
                                            .append(File.separator)
                                            .append("IMG_"),
                                    ".jpg");
                        } else if (AppUtils.isSamsungS2(getPackageName())) {
                            gallerySavePath = StringUtils.timestampedName(
                                    dateFormat,
                                    new StringBuilder()
                                            .append(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM))
                                            .append(File.separator)
                                            .append("s camera 2")
                                            .append(File.separator)
                                            .append("IMG_"),
                                    ".jpg");
                        } else if (AppUtils.isMix(getPackageName())) {
                            gallerySavePath = StringUtils.timestampedName(
                                    dateFormat,
                                    new StringBuilder()
                                            .append(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM))
                                            .append(File.separator)
                                            .append("mix camera")
                                            .append(File.separator)
                                            .append("IMG_"),
                                    ".jpg");
                        } else if (AppUtils.isSamsungS10(getPackageName())) {
                            gallerySavePath = StringUtils.timestampedName(
                                    dateFormat,
                                    new StringBuilder()
                                            .append(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM))
                                            .append(File.separator)
                                            .append("one s10 camera")
                                            .append(File.separator)
                                            .append("IMG_"),
                                    ".jpg");
                        } else if (AppUtils.isSamsungS20Plus(getPackageName())) {
                            gallerySavePath = StringUtils.timestampedName(
                                    dateFormat,
                                    new StringBuilder()
                                            .append(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM))
                                            .append(File.separator)
                                            .append("one s24 camera")
                                            .append(File.separator)
                                            .append("IMG_"),
                                    ".jpg");
                        } else if (AppUtils.isHuawei(getPackageName())) {
                            gallerySavePath = StringUtils.timestampedName(
                                    dateFormat,
                                    new StringBuilder()
                                            .append(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM))
                                            .append(File.separator)
                                            .append("one hw camera")
                                            .append(File.separator)
                                            .append("IMG_"),
                                    ".jpg");
                        } else if (AppUtils.isOs13(getPackageName())) {
                            gallerySavePath = StringUtils.timestampedName(
                                    dateFormat,
                                    new StringBuilder()
                                            .append(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM))
                                            .append(File.separator)
                                            .append("os16 camera")
                                            .append(File.separator)
                                            .append("IMG_"),
                                    ".jpg");
                        } else if (AppUtils.isSamsungS20(getPackageName())) {
                            gallerySavePath = StringUtils.timestampedName(
                                    dateFormat,
                                    new StringBuilder()
                                            .append(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM))
                                            .append(File.separator)
                                            .append("s24 camera")
                                            .append(File.separator)
                                            .append("IMG_"),
                                    ".jpg");
                        } else if (AppUtils.isMiui(getPackageName())) {
                            gallerySavePath = StringUtils.timestampedName(
                                    dateFormat,
                                    new StringBuilder()
                                            .append(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM))
                                            .append(File.separator)
                                            .append("cool mi camera")
                                            .append(File.separator)
                                            .append("IMG_"),
                                    ".jpg");
                        }
                    }
                    // Copies the original frame file unchanged, unlike save-all, which re-encodes
                    // each frame to JPEG first.
                    FileUtils.copyFile(photoPaths.get(selectedIndex), gallerySavePath);
                    MediaScanner.scanFile(getApplicationContext(), gallerySavePath);
                    Intent intent = new Intent("refresh_burst_path");
                    intent.putExtra("burst_path", gallerySavePath);
                    LocalBroadcastManager.getInstance(BurstActivity.this).sendBroadcast(intent);
                }
                // Shown after both version branches. A failure while showing the toast is dropped.
                try {
                    ToastUtils.makeText(BurstActivity.this, "Saved to Gallery", Toast.LENGTH_LONG).show();
                } catch (Exception e) {

                }
            }
        });

        saveAllButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // The return inside the try ends onClick, so no worker starts for an empty
                    // list.
                    if (photoPaths.size() <= 0) {
                        return;
                    }
                    ProgressDialogHelper.showProgress(BurstActivity.this, "Processing...");
                } catch (Exception ignored) {

                }
                // The whole worker is in one try block. An exception in any frame ends the loop at
                // that frame; the catch then deletes the temporary files and closes the dialog.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // Final so the catch block can delete the same temporary files.
                        final ArrayList<String> savePaths = new ArrayList<>();
                        try {
                            // Each frame is re-encoded to a temporary JPEG before it is copied into the gallery
                            for (int i = 0; i < getPhotoPaths(BurstActivity.this).size(); i++) {
                                // Temporary names follow the pattern burst_<millis>_<i + 1>.jpg in
                                // the app external files directory. For example, the third frame
                                // ends in _3.jpg. The list is built before any frame is written,
                                // so both cleanup loops walk every planned path, including paths
                                // never written.
                                String filePath = getExternalFilesDir(null).getAbsolutePath()
                                        + File.separator
                                        + "burst_" + System.currentTimeMillis() + "_" + (i + 1) + ".jpg";
                                savePaths.add(filePath);
                            }
                            for (int i = 0; i < getPhotoPaths(BurstActivity.this).size(); i++) {
                                // The cast is needed because getPhotoPaths returns a raw list.
                                // Each frame is decoded and written as JPEG to its temporary path
                                // before it is copied.
                                BitmapUtils.saveBitmap(ImageUtils.loadBitmap(BurstActivity.this, (String) getPhotoPaths(BurstActivity.this)
                                        .get(i)), savePaths.get(i), Bitmap.CompressFormat.JPEG);
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                    // The same staging file is used for every frame. It is
                                    // overwritten before each saveToGallery, so each gallery copy
                                    // finishes before the next iteration replaces it.
                                    String morephotoPath = getFilesDir().getAbsolutePath()
                                            + File.separator
                                            + "morephoto.jpg";
                                    FileUtils.copyFile(savePaths.get(i), morephotoPath);
                                    String gallerySavePath = null;
                                    if (ImageUtils.isManufacturerEmpty()) {
                                        // The name uses milliseconds rather than the seconds-based
                                        // date format, so frames saved one after another get
                                        // distinct names unless they fall in the same millisecond.
                                        String fileName = "IMG_" + System.currentTimeMillis() + ".jpg";
                                        gallerySavePath = Environment.getExternalStoragePublicDirectory(
                                                Environment.DIRECTORY_DCIM)
                                                + File.separator + "Camera" + File.separator + fileName;
                                        MediaScanner.saveToGallery(getApplicationContext(), morephotoPath, fileName, "Camera");
                                    } else {
                                        String fileName = "IMG_" + System.currentTimeMillis() + ".jpg";
                                        // The first matching flavour check selects the subfolder.
                                        // Without a match gallerySavePath stays null for this
                                        // frame.
                                        if (AppUtils.isOs14(getPackageName())) {
                                            gallerySavePath = Environment.getExternalStoragePublicDirectory(
                                                    Environment.DIRECTORY_DCIM)
                                                    + File.separator + "os14 camera" + File.separator + fileName;
                                            MediaScanner.saveToGallery(getApplicationContext(), morephotoPath, fileName, "os14 camera");
                                        } else if (AppUtils.isSamsungS2(getPackageName())) {
                                            gallerySavePath = Environment.getExternalStoragePublicDirectory(
                                                    Environment.DIRECTORY_DCIM)
                                                    + File.separator + "s camera 2" + File.separator + fileName;
                                            MediaScanner.saveToGallery(getApplicationContext(), morephotoPath, fileName, "s camera 2");
                                        } else if (AppUtils.isMix(getPackageName())) {
                                            gallerySavePath = Environment.getExternalStoragePublicDirectory(
                                                    Environment.DIRECTORY_DCIM)
                                                    + File.separator + "mix camera" + File.separator + fileName;
                                            MediaScanner.saveToGallery(getApplicationContext(), morephotoPath, fileName, "mix camera");
                                        } else if (AppUtils.isSamsungS10(getPackageName())) {
                                            gallerySavePath = Environment.getExternalStoragePublicDirectory(
                                                    Environment.DIRECTORY_DCIM)
                                                    + File.separator + "one s10 camera" + File.separator + fileName;
                                            MediaScanner.saveToGallery(getApplicationContext(), morephotoPath, fileName, "one s10 camera");
                                        } else if (AppUtils.isSamsungS20Plus(getPackageName())) {
                                            gallerySavePath = Environment.getExternalStoragePublicDirectory(
                                                    Environment.DIRECTORY_DCIM)
                                                    + File.separator + "one s24 camera" + File.separator + fileName;
                                            MediaScanner.saveToGallery(getApplicationContext(), morephotoPath, fileName, "one s24 camera");
                                        } else if (AppUtils.isHuawei(getPackageName())) {
                                            gallerySavePath = Environment.getExternalStoragePublicDirectory(
                                                    Environment.DIRECTORY_DCIM)
                                                    + File.separator + "one hw camera" + File.separator + fileName;
                                            MediaScanner.saveToGallery(getApplicationContext(), morephotoPath, fileName, "one hw camera");
                                        } else if (AppUtils.isOs13(getPackageName())) {
                                            gallerySavePath = Environment.getExternalStoragePublicDirectory(
                                                    Environment.DIRECTORY_DCIM)
                                                    + File.separator + "os16 camera" + File.separator + fileName;
                                            MediaScanner.saveToGallery(getApplicationContext(), morephotoPath, fileName, "os16 camera");
                                        } else if (AppUtils.isSamsungS20(getPackageName())) {
                                            gallerySavePath = Environment.getExternalStoragePublicDirectory(
                                                    Environment.DIRECTORY_DCIM)
                                                    + File.separator + "s24 camera" + File.separator + fileName;
                                            MediaScanner.saveToGallery(getApplicationContext(), morephotoPath, fileName, "s24 camera");
                                        } else if (AppUtils.isMiui(getPackageName())) {
                                            gallerySavePath = Environment.getExternalStoragePublicDirectory(
                                                    Environment.DIRECTORY_DCIM)
                                                    + File.separator + "cool mi camera" + File.separator + fileName;
                                            MediaScanner.saveToGallery(getApplicationContext(), morephotoPath, fileName, "cool mi camera");
                                        }
                                    }
                                    // One scan and one broadcast per frame. For example, 5 frames
                                    // produce 5 "refresh_burst_path" broadcasts.
                                    MediaScanner.scanFile(getApplicationContext(), gallerySavePath);
                                    Intent intent = new Intent("refresh_burst_path");
                                    intent.putExtra("burst_path", gallerySavePath);
                                    LocalBroadcastManager.getInstance(BurstActivity.this).sendBroadcast(intent);
                                } else {
                                    String gallerySavePath = null;
                                    // Before Android 10 the full DCIM path is built here, and the
                                    // re-encoded temporary JPEG is copied straight to it below.
                                    if (ImageUtils.isManufacturerEmpty()) {
                                        gallerySavePath = Environment.getExternalStoragePublicDirectory(
                                                Environment.DIRECTORY_DCIM)
                                                + File.separator + "Camera" + File.separator
                                                + "IMG_" + System.currentTimeMillis() + ".jpg";
                                    } else {
                                        String fileName = "IMG_" + System.currentTimeMillis() + ".jpg";
                                        if (AppUtils.isOs14(getPackageName())) {
                                            gallerySavePath = Environment.getExternalStoragePublicDirectory(
                                                    Environment.DIRECTORY_DCIM)
                                                    + File.separator + "os14 camera" + File.separator + fileName;
                                        } else if (AppUtils.isSamsungS2(getPackageName())) {
                                            gallerySavePath = Environment.getExternalStoragePublicDirectory(
                                                    Environment.DIRECTORY_DCIM)
                                                    + File.separator + "s camera 2" + File.separator + fileName;
                                        } else if (AppUtils.isMix(getPackageName())) {
                                            gallerySavePath = Environment.getExternalStoragePublicDirectory(
                                                    Environment.DIRECTORY_DCIM)
                                                    + File.separator + "mix camera" + File.separator + fileName;
                                        } else if (AppUtils.isSamsungS10(getPackageName())) {
                                            gallerySavePath = Environment.getExternalStoragePublicDirectory(
                                                    Environment.DIRECTORY_DCIM)
                                                    + File.separator + "one s10 camera" + File.separator + fileName;
                                        } else if (AppUtils.isSamsungS20Plus(getPackageName())) {
                                            gallerySavePath = Environment.getExternalStoragePublicDirectory(
                                                    Environment.DIRECTORY_DCIM)
                                                    + File.separator + "one s24 camera" + File.separator + fileName;
                                        } else if (AppUtils.isHuawei(getPackageName())) {
                                            gallerySavePath = Environment.getExternalStoragePublicDirectory(
                                                    Environment.DIRECTORY_DCIM)
                                                    + File.separator + "one hw camera" + File.separator + fileName;
                                        } else if (AppUtils.isOs13(getPackageName())) {
                                            gallerySavePath = Environment.getExternalStoragePublicDirectory(
                                                    Environment.DIRECTORY_DCIM)
                                                    + File.separator + "os16 camera" + File.separator + fileName;
                                        } else if (AppUtils.isSamsungS20(getPackageName())) {
                                            gallerySavePath = Environment.getExternalStoragePublicDirectory(
                                                    Environment.DIRECTORY_DCIM)
                                                    + File.separator + "s24 camera" + File.separator + fileName;
                                        } else if (AppUtils.isMiui(getPackageName())) {
                                            gallerySavePath = Environment.getExternalStoragePublicDirectory(
                                                    Environment.DIRECTORY_DCIM)
                                                    + File.separator + "cool mi camera" + File.separator + fileName;
                                        }
                                    }
                                    // Copies the temporary JPEG, not the original frame, so the
                                    // gallery receives the re-encoded file.
                                    FileUtils.copyFile(savePaths.get(i), gallerySavePath);
                                    MediaScanner.scanFile(getApplicationContext(), gallerySavePath);
                                    Intent intent = new Intent("refresh_burst_path");
                                    intent.putExtra("burst_path", gallerySavePath);
                                    LocalBroadcastManager.getInstance(BurstActivity.this).sendBroadcast(intent);
                                }
                            }
                            // Temporary files are removed only after the last frame has been
                            // copied.
                            for (int i = 0; i < savePaths.size(); i++) {
                                FileUtils.deleteFile(savePaths.get(i));
                            }
                            // Success path: dismiss the dialog, then tell the user.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ProgressDialogHelper.dismissProgress();
                                    try {
                                        ToastUtils.makeText(BurstActivity.this, "Saved to Gallery", Toast.LENGTH_LONG).show();
                                    } catch (Exception ignored) {

                                    }
                                }
                            });
                        } catch (Exception e) {
                            // Reached on the first exception in any frame. Gallery copies already
                            // made for earlier frames stay, and only the temporary JPEGs are
                            // deleted.
                            for (int i = 0; i < savePaths.size(); i++) {
                                FileUtils.deleteFile(savePaths.get(i));
                            }
                            // The failure toast is also posted to the main thread, because the
                            // catch runs on the worker.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ProgressDialogHelper.dismissProgress();
                                    try {
                                        ToastUtils.makeText(BurstActivity.this, "Save failed", Toast.LENGTH_LONG).show();
                                    } catch (Exception ignored) {

                                    }
                                }
                            });
                        }
                    }
                }).start();
            }
        });
    }

    /**
     * Requires setContentView to have run, since it looks up views. It fills photoPaths before it
     * creates the adapter and configures requestOptions before it issues the first load.
     */
    public final void initViews() {
        inputFilePath = getIntent().getStringExtra("input_file_path");
        photoPaths.clear();
        // The burst folder name comes from the input path, and the folder sits in the app external
        // files directory.
        String burstFolderName = FileUtils.burstFolderName(inputFilePath);
        String inputFilePaths = getExternalFilesDir(null).getAbsolutePath() + File.separator + burstFolderName;
        try {
            File file = new File(inputFilePaths);
            // listFiles returns null when the folder is missing or unreadable. Arrays.asList then
            // throws a NullPointerException, which sends control to the fallback in the catch.
            File[] files = file.listFiles();
            // Arrays.asList returns a view backed by the files array, so sorting the list reorders
            // the array itself. The loop below therefore reads files in comparator order.
            List<File> fileList = Arrays.asList(files);
            Collections.sort(fileList, new BurstFileComparator(BurstActivity.this));
            for (int i = 0; i < files.length; i++) {
                photoPaths.add(files[i].getAbsolutePath());
            }
        } catch (Exception e) {
            // The fallback collects matching files with BurstFileCollector. The cast requires that
            // collectFiles actually returns an ArrayList.
            ArrayList<File> files = (ArrayList<File>) FileUtils.collectFiles(inputFilePaths, new BurstFileCollector(BurstActivity.this));
            for (int i = 0; i < files.size(); i++) {
                photoPaths.add(files.get(i).getAbsolutePath());
            }
            // Reverses the collected order, so [a, b, c] becomes [c, b, a] in photoPaths.
            Collections.reverse(photoPaths);
        }
        gifButton = findViewById(R.id.btn_gif);
        backUpLayout = findViewById(R.id.back_up);
        image = findViewById(R.id.image);
        // Starts fitted to the screen, and pinch zoom stays enabled.
        image.setDisplayType(ImageViewTouchBase.DisplayType.FIT_TO_SCREEN);
        image.setScaleEnabled(true);
        imageList = findViewById(R.id.image_list);
        // Horizontal and not reversed, so position 0 appears at the start edge.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(
                BurstActivity.this,
                LinearLayoutManager.HORIZONTAL,
                false);
        imageList.setLayoutManager(linearLayoutManager);
        // The strip's own size does not depend on its items, so adapter updates do not trigger a
        // relayout of the surrounding views.
        imageList.setHasFixedSize(true);
        adapter = new BurstAdapter();
        imageList.setAdapter(adapter);
        // Glide's option methods change the instance they are called on, so the chained result
        // does not need to be stored. Every later load that uses requestOptions skips both caches,
        // has no animation and applies no transformation.
        requestOptions.skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .dontAnimate()
                .dontTransform();
        // The main viewer starts on inputFilePath rather than on the first frame. On Android 10
        // and later it is loaded through a content URI resolved by AppUtils.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            Glide.with(BurstActivity.this)
                    .applyDefaultRequestOptions(requestOptions)
                    .load(AppUtils.getContentUri(BurstActivity.this, inputFilePath))
                    .into(image);
        } else {
            Glide.with(BurstActivity.this)
                    .applyDefaultRequestOptions(requestOptions)
                    .load(inputFilePath)
                    .into(image);
        }


        // Overlay and button views are looked up here, but setupClickListeners attaches their
        // listeners afterwards.
        chooseLayout = findViewById(R.id.choose_layout);
        normalGifButton = findViewById(R.id.normal_gif_btn);
        flowGifButton = findViewById(R.id.flow_gif_btn);

        showGifLayout = findViewById(R.id.show_gif_layout);
        gifBackUpLayout = findViewById(R.id.gif_back_up);
        gifImage = findViewById(R.id.gif_image);
        saveSelectButton = findViewById(R.id.save_select_btn);
        saveAllButton = findViewById(R.id.save_all_btn);

        // Both GIF mode labels take the accent colour of the first matching flavour. If none
        // matches, they keep the colour from the layout.
        if (AppUtils.isOs14(getPackageName())) {
            normalGifButton.setTextColor(getResources().getColor(R.color.os14_accent_color));
            flowGifButton.setTextColor(getResources().getColor(R.color.os14_accent_color));
        } else if (AppUtils.isSamsungS2(getPackageName())) {
            normalGifButton.setTextColor(getResources().getColor(R.color.s2_accent_color));
            flowGifButton.setTextColor(getResources().getColor(R.color.s2_accent_color));
        } else if (AppUtils.isMix(getPackageName())) {
            normalGifButton.setTextColor(getResources().getColor(R.color.mix_accent_color));
            flowGifButton.setTextColor(getResources().getColor(R.color.mix_accent_color));
        } else if (AppUtils.isSamsungS10(getPackageName())) {
            normalGifButton.setTextColor(getResources().getColor(R.color.s10_accent_color));
            flowGifButton.setTextColor(getResources().getColor(R.color.s10_accent_color));
        } else if (AppUtils.isSamsungS20Plus(getPackageName())) {
            normalGifButton.setTextColor(getResources().getColor(R.color.s20_accent_color));
            flowGifButton.setTextColor(getResources().getColor(R.color.s20_accent_color));
        } else if (AppUtils.isHuawei(getPackageName())) {
            normalGifButton.setTextColor(getResources().getColor(R.color.hw_accent_color));
            flowGifButton.setTextColor(getResources().getColor(R.color.hw_accent_color));
        } else if (AppUtils.isOs13(getPackageName())) {
            normalGifButton.setTextColor(getResources().getColor(R.color.os13_accent_color));
            flowGifButton.setTextColor(getResources().getColor(R.color.os13_accent_color));
        } else if (AppUtils.isSamsungS20(getPackageName())) {
            normalGifButton.setTextColor(getResources().getColor(R.color.cool_s20_accent_color));
            flowGifButton.setTextColor(getResources().getColor(R.color.cool_s20_accent_color));
        } else if (AppUtils.isMiui(getPackageName())) {
            normalGifButton.setTextColor(getResources().getColor(R.color.cool_mi_accent_color));
            flowGifButton.setTextColor(getResources().getColor(R.color.cool_mi_accent_color));
        }
    }

    /**
     * Order matters: the layout must exist before initViews looks up views, tempGifPath must be
     * set before any GIF runs, and listeners are attached last.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Any exception in this sequence, including one from super.onCreate, finishes the
        // activity.
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_burst);
            // The fixed name in the app files directory is overwritten by each GIF created on
            // Android 10 and later.
            tempGifPath = getFilesDir().getAbsolutePath()
                    + File.separator
                    + "temp.gif";
            initViews();
            setupClickListeners();
        } catch (Exception e) {
            BurstActivity.this.finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key closes the same layers in the same order as backUpLayout.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (chooseLayout.getVisibility() == View.VISIBLE) {
                chooseLayout.setVisibility(View.GONE);
            } else if (showGifLayout.getVisibility() == View.VISIBLE) {
                showGifLayout.setVisibility(View.GONE);
            } else {
                BurstActivity.this.finish();
                BurstActivity.this.overridePendingTransition(0, R.anim.activity_out);
            }
            // Returning true consumes the back key, so the default back handling never runs. The
            // activity closes only through the finish call above.
            return true;
        }
        // Every other key gets the default handling.
        return super.onKeyDown(keyCode, event);
    }

}
