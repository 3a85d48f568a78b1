/*
 * Binds a RecyclerView list of folders, each row showing a cover image, a name and an item count,
 * and on a tap switches ImageProductionActivity into the tapped folder. onBindViewHolder takes the
 * row's images from SelectionStore.favorites for row 0 and from the row's ImageFolder otherwise.
 * It then picks singular, plural or empty count text and loads the first image as the cover,
 * either through Glide or by a downsampled BitmapFactory decode. The two Glide option objects, the
 * folders list and the currentPath field are shared by all rows. The tap handler needs
 * setOnFolderSelectListener to have been called first: through that listener it reaches the
 * activity's views and image adapter, and last it calls ImageProductionActivity.showFolder.
 */
package com.image.singleselector.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.helper.AppUtils;

import com.image.singleselector.ImageProductionActivity;
import com.image.singleselector.entry.Image;

import app.resources.ColorRes;
import app.resources2.LayoutRes;
import app.res.StringRes;
import app.clip.ViewIds;
import app.clip.model.ImageFolder;
import app.clip.store.SelectionStore;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import app.promo.ui.ImageUtils;
import app.util.FileUtils;

import java.util.ArrayList;

/**
 * Lists folders with a cover, a name and an item count. Tapping a row switches
 * ImageProductionActivity to that folder's images. Row 0 is bound from the favourites (SelectionStore) rather than
 * from its own ImageFolder.
 */
public class ProductionFolderAdapter
        extends RecyclerView.Adapter<ProductionFolderAdapter.FolderViewHolder> {


    /**
     * Created once in the constructor from the given context and reused by inflateViewHolder for
     * every new row.
     */
    public LayoutInflater inflater;
    /**
     * Backing list, held by reference as passed in, so later changes to that list show on the next
     * bind or notify. It is read by position in onBindViewHolder and sized by getItemCount, which
     * reports zero rows while it is null. Entry 0 supplies only the name of the favourites row.
     */
    public ArrayList<ImageFolder> folders;
    /**
     * Used during binding for resources, default SharedPreferences, Glide requests and content Uri
     * lookups.
     */
    public Context context;
    /**
     * Null until setOnFolderSelectListener is called. While it is null, a tap only updates
     * selectedPosition and redraws the rows.
     */
    public FolderSelectListener folderSelectListener;
    /**
     * Used for every Glide cover load except GIFs above the size threshold.
     */
    public RequestOptions thumbnailOptions = new RequestOptions();
    public RequestOptions largeImageOptions = new RequestOptions();
    /**
     * Path of the cover of the row being bound. Each bind overwrites it with the first image of
     * that row, so its value only means something during a single onBindViewHolder call.
     */
    public String currentPath;
    public boolean enableSelection;
    /**
     * Set from the tapped row's adapter position just before notifyDataSetChanged.
     */
    public int selectedPosition;

    /**
     * Keeps the context and the folder list without copying either one, and builds the two Glide
     * option sets that every later cover load reuses.
     */
    public ProductionFolderAdapter(Context context, ArrayList<ImageFolder> folders,boolean enableSelection, int selectedPosition) {
        this.context = context;
        this.folders = folders;
        inflater = LayoutInflater.from(context);
        this.enableSelection = enableSelection;
        // Both option objects are built once and passed to Glide on every cover load, so
        // changing them affects all rows.
        thumbnailOptions.frame(1000L).skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .centerCrop()
                .dontAnimate()
                .override(200, 200);
        // Same chain as thumbnailOptions except cache strategy ALL for NONE and no override(200,
        // 200). It is used only for covers whose FileUtils.m value is above 50 after the two
        // divisions by 1024.
        largeImageOptions.frame(1000L).skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .centerCrop()
                .dontAnimate();
    }



    /**
     * Every row uses the same layout, so viewType is ignored and creation is handed to
     * inflateViewHolder.
     */
    @NonNull
    @Override
    public FolderViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return inflateViewHolder(parent);
    }

    public FolderViewHolder inflateViewHolder(ViewGroup parent) {
        // attachToRoot is false so that RecyclerView, not the inflater, adds the row to the
        // parent, while the parent's layout params still apply to it.
        View view = inflater.inflate(LayoutRes.single_adapter_folder,
                parent, false);
        return new FolderViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final FolderViewHolder holder, int position) {
        // For row 0 this folder contributes only its name and the label checks below; its images
        // are replaced by the favourites.
        final ImageFolder folder = folders.get(position);
        ArrayList<Image> images;

        // Row 0 takes its images from SelectionStore.favorites rather than from its ImageFolder. It is
        // the only row that shows albumText and favoriteTag and sets the colour of divider2.
        if (position == 0) {
            // The favourites list is read at bind time, so changes to it appear only after row 0
            // is rebound.
            images = SelectionStore.favorites;

            // use_default_theme defaults to true, so with no stored preference row 0 shows the
            // album header and the light divider colours.
            SharedPreferences appSharedPrefs = PreferenceManager.getDefaultSharedPreferences(context);
            if (appSharedPrefs.getBoolean("use_default_theme",true)) {

                holder.albumText.setVisibility(View.VISIBLE);
                holder.divider
                        .setBackgroundColor(context.getResources().getColor(ColorRes.white_divider_color));
                holder.divider2.setBackgroundColor(context.getResources().getColor(ColorRes.white_divider_color));
            }else {
                // In the dark theme row 0 hides the album header and colours both dividers dark.
                holder.albumText.setVisibility(View.GONE);
                holder.divider
                        .setBackgroundColor(context.getResources().getColor(ColorRes.dark_theme_divider_color));
                holder.divider2.setBackgroundColor(context.getResources().getColor(ColorRes.dark_theme_divider_color));
            }
            // The accent colour comes from the first AppUtils package check that matches, tested
            // in the order below. If none matches, no colour filter is set here and the tag keeps
            // whatever filter it already had.
            holder.favoriteTag.setVisibility(View.VISIBLE);
            if (AppUtils.isMiui(context.getPackageName())) {
                holder.favoriteTag
                        .setColorFilter(context.getResources().getColor(ColorRes.cool_mi_accent_color));
            } else if (AppUtils.isSamsungS20(context.getPackageName())) {
                holder.favoriteTag
                        .setColorFilter(context.getResources().getColor(ColorRes.cool_s20_accent_color));
            } else if (AppUtils.isOs13(context.getPackageName())) {
                holder.favoriteTag
                        .setColorFilter(context.getResources().getColor(ColorRes.os13_accent_color));
            } else if (AppUtils.isHuawei(context.getPackageName())) {
                holder.favoriteTag
                        .setColorFilter(context.getResources().getColor(ColorRes.hw_accent_color));
            } else if (AppUtils.isSamsungS10(context.getPackageName())) {
                holder.favoriteTag
                        .setColorFilter(context.getResources().getColor(ColorRes.s10_accent_color));
            } else if (AppUtils.isSamsungS20Plus(context.getPackageName())) {
                holder.favoriteTag
                        .setColorFilter(context.getResources().getColor(ColorRes.s20_accent_color));
            } else if (AppUtils.isSamsungS2(context.getPackageName())) {
                holder.favoriteTag
                        .setColorFilter(context.getResources().getColor(ColorRes.s2_accent_color));
            } else if (AppUtils.isMix(context.getPackageName())) {
                holder.favoriteTag
                        .setColorFilter(context.getResources().getColor(ColorRes.mix_accent_color));
            } else if (AppUtils.isOs14(context.getPackageName())) {
                holder.favoriteTag
                        .setColorFilter(context.getResources().getColor(ColorRes.os14_accent_color));
            }
        }else {
            // Every other row hides the header and the favourite tag explicitly, because a
            // recycled holder may have shown row 0 earlier.
            images = folder.getImages();
            holder.albumText.setVisibility(View.GONE);
            holder.favoriteTag.setVisibility(View.GONE);
            // divider2 is not set for these rows, so it keeps the colour from the layout or from
            // an earlier bind.
            SharedPreferences appSharedPrefs = PreferenceManager.getDefaultSharedPreferences(context);
            if (appSharedPrefs.getBoolean("use_default_theme",true)) {

                holder.divider
                        .setBackgroundColor(context.getResources().getColor(ColorRes.white_divider_color));
            }else {
                holder.divider
                        .setBackgroundColor(context.getResources().getColor(ColorRes.dark_theme_divider_color));
            }
        }

        // Text colours are set for every row, with the same preference default of true choosing
        // the light-theme colour.
        SharedPreferences appSharedPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        if (appSharedPrefs.getBoolean("use_default_theme",true)) {
            holder.folderName
                    .setTextColor(context.getResources().getColor(ColorRes.dark_text_color));
            holder.folderSize
                    .setTextColor(context.getResources().getColor(ColorRes.dark_text_color));
        }else {
            holder.folderName
                    .setTextColor(context.getResources().getColor(ColorRes.dark_theme_text_color));
            holder.folderSize
                    .setTextColor(context.getResources().getColor(ColorRes.dark_theme_text_color));
        }
        // The name always comes from the folder, including on row 0, whose count comes from the
        // favourites.
        holder.folderName.setText(folder.getName());
        // A null or empty list skips cover loading entirely and falls through to the "none" text
        // at the end.
        if (images != null && !images.isEmpty()) {
            if (images.size() == 1) {
                // The video wording is chosen by comparing the folder name with the all_videos
                // string. One item in that folder gives "1 " plus single_video, and one item in
                // any other folder gives "1 " plus single_picture.
                if (folder.getName().equals(context.getResources().getString(StringRes.all_videos))){
                    holder.folderSize.setText(images.size() + " " + context.getResources().getString(StringRes.single_video));
                }else {
                    holder.folderSize.setText(images.size() + " " + context.getResources().getString(StringRes.single_picture));
                }
                // Only the first image of the list becomes the cover.
                currentPath = images.get(0).getPath();
                try {
                    // The nested checks on currentPath decide between loading via Glide with one
                    // of the two option sets and decoding a downsampled bitmap here, chosen by
                    // pixel size.
                    if (AppUtils.isImagePath(currentPath)) {
                        // GIFs never go through BitmapFactory here; their file size alone chooses
                        // between the two Glide option sets.
                        if (AppUtils.isGifPath(currentPath)) {
                            // A value of 52,428,800 (50·1024·1024) divides down to exactly 50 and
                            // stays on thumbnailOptions, while 53,477,376 divides to 51 and gets
                            // largeImageOptions.
                            if (FileUtils.getFileSize(currentPath) / 1024 / 1024 > 50) {
                                // From Android 10 (API 29, Q) the file is loaded through the
                                // content Uri from AppUtils.getContentUri; below that, Glide is
                                // given the raw file path.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {

                                    RequestManager manager = Glide.with(context);
                                    // applyDefaultRequestOptions changes the defaults of the
                                    // RequestManager itself, so the options apply to loads started
                                    // from that manager after this call, not only to this load.
                                    manager.applyDefaultRequestOptions(largeImageOptions);
                                    RequestBuilder<Drawable> builder = manager.load(AppUtils.getContentUri(context, currentPath));
                                    // thumbnail(0.1f) makes Glide show a tenth-size version of the
                                    // same source while the full request is still loading.
                                    builder.thumbnail(0.1f);
                                    builder.into(holder.image);
                                }else {

                                    RequestManager manager = Glide.with(context);
                                    manager.applyDefaultRequestOptions(largeImageOptions);
                                    RequestBuilder<Drawable> builder = manager.load(currentPath);
                                    builder.thumbnail(0.1f);
                                    builder.into(holder.image);
                                }
                            }else {

                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {

                                    RequestManager manager = Glide.with(context);
                                    // GIFs at or below the threshold get thumbnailOptions, so
                                    // their cover is decoded at most 200×200 and is not written to
                                    // the disk cache.
                                    manager.applyDefaultRequestOptions(thumbnailOptions);
                                    RequestBuilder<Drawable> builder = manager.load(AppUtils.getContentUri(context, currentPath));
                                    builder.thumbnail(0.1f);
                                    builder.into(holder.image);
                                }else {

                                    RequestManager manager = Glide.with(context);
                                    manager.applyDefaultRequestOptions(thumbnailOptions);
                                    RequestBuilder<Drawable> builder = manager.load(currentPath);
                                    builder.thumbnail(0.1f);
                                    builder.into(holder.image);
                                }
                            }
                        } else {
                            // read only the bounds first to pick a sample size
                            BitmapFactory.Options options = new BitmapFactory.Options();
                            // While inJustDecodeBounds is set, the decode only fills outWidth and
                            // outHeight and returns no bitmap, so its return value is ignored.
                            options.inJustDecodeBounds = true;
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                // On Q and later the bounds come from
                                // AppUtils.decodeScopedWithOptions, and outWidth and outHeight are
                                // then read from the same options object.
                                AppUtils.decodeScopedWithOptions(context, currentPath, options);
                            }else {
                                BitmapFactory.decodeFile(currentPath, options);
                            }

                            Bitmap bitmap;
                            // The ranges are tested in order and either dimension can match, so
                            // the first range hit by width or height decides. For example,
                            // 4000×3000 gets inSampleSize 2 (2000×1500), while 12000×8000 misses
                            // the first range, matches 5000–9999 on its height and gets 4
                            // (3000×2000), not 8.
                            if (options.outWidth >= 3500 && options.outWidth < 5000 ||
                                    options.outHeight >= 3500 && options.outHeight < 5000) {
                                // The flag must be cleared before the second decode, or that
                                // decode would again return only the bounds and no pixels.
                                options.inJustDecodeBounds = false;
                                options.inSampleSize = 2;
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                    bitmap = AppUtils.decodeScopedWithOptions(context, currentPath, options);
                                }else {
                                    // Below Q the EXIF orientation is read separately and applied
                                    // by ImageUtils.rotateBitmap, because BitmapFactory.decodeFile
                                    // does not rotate by itself.
                                    Bitmap originalBitmap = BitmapFactory.decodeFile(currentPath, options);
                                    bitmap =
                                            ImageUtils.rotateBitmap(ImageUtils.readExifRotation(context,
                                                    currentPath), originalBitmap);
                                }
                                // The bitmap is set directly on the view, so neither Glide option
                                // set plays any part for this cover.
                                holder.image.setImageBitmap(bitmap);
                            } else if (options.outWidth >= 5000 && options.outWidth < 10000 ||
                                    options.outHeight >= 5000 && options.outHeight < 10000) {
                                options.inJustDecodeBounds = false;
                                // A sample size of 4 keeps one pixel in four along each side, so
                                // 8000×6000 becomes 2000×1500.
                                options.inSampleSize = 4;
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                    bitmap = AppUtils.decodeScopedWithOptions(context, currentPath, options);
                                }else {
                                    Bitmap originalBitmap = BitmapFactory.decodeFile(currentPath, options);
                                    bitmap =
                                            ImageUtils.rotateBitmap(ImageUtils.readExifRotation(context,
                                                    currentPath), originalBitmap);
                                }
                                holder.image.setImageBitmap(bitmap);
                            } else if (options.outWidth >= 10000 && options.outWidth < 20000 ||
                                    options.outHeight >= 10000 && options.outHeight < 20000) {
                                options.inJustDecodeBounds = false;
                                // For example, 15000×12000 with a sample size of 8 becomes
                                // 1875×1500.
                                options.inSampleSize = 8;
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                    bitmap = AppUtils.decodeScopedWithOptions(context, currentPath, options);
                                }else {
                                    Bitmap originalBitmap = BitmapFactory.decodeFile(currentPath, options);
                                    bitmap =
                                            ImageUtils.rotateBitmap(ImageUtils.readExifRotation(context,
                                                    currentPath), originalBitmap);
                                }
                                holder.image.setImageBitmap(bitmap);
                            } else if (options.outWidth < 20000 && options.outHeight < 20000) {
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {

                                    RequestManager manager = Glide.with(context);
                                    manager.applyDefaultRequestOptions(thumbnailOptions);
                                    RequestBuilder<Drawable> builder = manager.load(AppUtils.getContentUri(context, currentPath));
                                    builder.thumbnail(0.1f);
                                    builder.into(holder.image);
                                }else {

                                    RequestManager manager = Glide.with(context);
                                    manager.applyDefaultRequestOptions(thumbnailOptions);
                                    RequestBuilder<Drawable> builder = manager.load(currentPath);
                                    builder.thumbnail(0.1f);
                                    builder.into(holder.image);

                                }
                            }else {
                                // Reached only when one side is 20000 or more and the other is
                                // below 3500 or also at least 20000. For example, 32000×2400 with
                                // a sample size of 16 becomes 2000×150.
                                options.inJustDecodeBounds = false;
                                options.inSampleSize = 16;
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                    bitmap = AppUtils.decodeScopedWithOptions(context, currentPath, options);
                                }else {
                                    Bitmap originalBitmap = BitmapFactory.decodeFile(currentPath, options);
                                    bitmap =
                                            ImageUtils.rotateBitmap(ImageUtils.readExifRotation(context,
                                                    currentPath), originalBitmap);
                                }
                                holder.image.setImageBitmap(bitmap);
                            }
                        }
                    } else {
                        // Paths that AppUtils does not treat as images go to Glide with
                        // thumbnailOptions, whose frame(1000L) asks for the frame at 1000
                        // microseconds when the source is decoded as a video.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {

                            RequestManager manager = Glide.with(context);
                            manager.applyDefaultRequestOptions(thumbnailOptions);
                            RequestBuilder<Drawable> builder = manager.load(AppUtils.getContentUri(context, currentPath));
                            builder.thumbnail(0.1f);
                            builder.into(holder.image);
                        }else {

                            RequestManager manager = Glide.with(context);
                            manager.applyDefaultRequestOptions(thumbnailOptions);
                            RequestBuilder<Drawable> builder = manager.load(currentPath);
                            builder.thumbnail(0.1f);
                            builder.into(holder.image);
                        }
                    }
                } catch (Exception | OutOfMemoryError e) {
                    // a cover that cannot be loaded is left empty
                    holder.image.setImageBitmap(null);
                }
            } else {
                // Two or more items take the plural strings, so twelve pictures read "12 " plus
                // more_picture.
                if (folder.getName().equals(context.getResources().getString(StringRes.all_videos))){
                    holder.folderSize.setText(images.size() + " " + context.getResources().getString(StringRes.more_video));
                }else {
                    holder.folderSize.setText(images.size() + " " + context.getResources().getString(StringRes.more_picture));
                }
                // Cover loading from here on repeats the single-item block branch for branch, so a
                // change to one block has to be made in the other as well.
                currentPath = images.get(0).getPath();
                try {
                    if (AppUtils.isImagePath(currentPath)) {
                        if (AppUtils.isGifPath(currentPath)) {
                            // Same threshold as in the single-item block: the quotient must be
                            // strictly above 50.
                            if (FileUtils.getFileSize(currentPath) / 1024 / 1024 > 50) {
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {

                                    RequestManager manager = Glide.with(context);
                                    manager.applyDefaultRequestOptions(largeImageOptions);
                                    RequestBuilder<Drawable> builder = manager.load(AppUtils.getContentUri(context, currentPath));
                                    builder.thumbnail(0.1f);
                                    builder.into(holder.image);
                                }else {

                                    RequestManager manager = Glide.with(context);
                                    manager.applyDefaultRequestOptions(largeImageOptions);
                                    RequestBuilder<Drawable> builder = manager.load(currentPath);
                                    builder.thumbnail(0.1f);
                                    builder.into(holder.image);
                                }
                            }else {

                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {

                                    RequestManager manager = Glide.with(context);
                                    manager.applyDefaultRequestOptions(thumbnailOptions);
                                    RequestBuilder<Drawable> builder = manager.load(AppUtils.getContentUri(context, currentPath));
                                    builder.thumbnail(0.1f);
                                    builder.into(holder.image);
                                }else {

                                    RequestManager manager = Glide.with(context);
                                    manager.applyDefaultRequestOptions(thumbnailOptions);
                                    RequestBuilder<Drawable> builder = manager.load(currentPath);
                                    builder.thumbnail(0.1f);
                                    builder.into(holder.image);


                                }
                            }
                        } else {
                            // read only the bounds first to pick a sample size
                            BitmapFactory.Options options = new BitmapFactory.Options();
                            options.inJustDecodeBounds = true;
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                AppUtils.decodeScopedWithOptions(context, currentPath, options);
                            }else {
                                BitmapFactory.decodeFile(currentPath, options);
                            }

                            Bitmap bitmap;
                            // The same first-match rule applies here. For example, 4500×9000
                            // matches the first range on its width and gets 2, even though its
                            // height alone would call for 4.
                            if (options.outWidth >= 3500 && options.outWidth < 5000 ||
                                    options.outHeight >= 3500 && options.outHeight < 5000) {
                                options.inJustDecodeBounds = false;
                                options.inSampleSize = 2;
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                    bitmap = AppUtils.decodeScopedWithOptions(context, currentPath, options);
                                }else {
                                    Bitmap originalBitmap = BitmapFactory.decodeFile(currentPath, options);
                                    bitmap =
                                            ImageUtils.rotateBitmap(ImageUtils.readExifRotation(context,
                                                    currentPath), originalBitmap);
                                }
                                holder.image.setImageBitmap(bitmap);
                            } else if (options.outWidth >= 5000 && options.outWidth < 10000 ||
                                    options.outHeight >= 5000 && options.outHeight < 10000) {
                                options.inJustDecodeBounds = false;
                                options.inSampleSize = 4;
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                    // On Q and later the decoded bitmap is used as returned, with
                                    // no rotation step in this method.
                                    bitmap = AppUtils.decodeScopedWithOptions(context, currentPath, options);
                                }else {
                                    Bitmap originalBitmap = BitmapFactory.decodeFile(currentPath, options);
                                    bitmap =
                                            ImageUtils.rotateBitmap(ImageUtils.readExifRotation(context,
                                                    currentPath), originalBitmap);
                                }
                                holder.image.setImageBitmap(bitmap);
                            } else if (options.outWidth >= 10000 && options.outWidth < 20000 ||
                                    options.outHeight >= 10000 && options.outHeight < 20000) {
                                options.inJustDecodeBounds = false;
                                options.inSampleSize = 8;
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                    bitmap = AppUtils.decodeScopedWithOptions(context, currentPath, options);
                                }else {
                                    Bitmap originalBitmap = BitmapFactory.decodeFile(currentPath, options);
                                    bitmap =
                                            ImageUtils.rotateBitmap(ImageUtils.readExifRotation(context,
                                                    currentPath), originalBitmap);
                                }
                                holder.image.setImageBitmap(bitmap);
                            } else if (options.outWidth < 20000 && options.outHeight < 20000) {
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {

                                    RequestManager manager = Glide.with(context);
                                    manager.applyDefaultRequestOptions(thumbnailOptions);
                                    RequestBuilder<Drawable> builder = manager.load(AppUtils.getContentUri(context, currentPath));
                                    builder.thumbnail(0.1f);
                                    builder.into(holder.image);
                                }else {

                                    RequestManager manager = Glide.with(context);
                                    manager.applyDefaultRequestOptions(thumbnailOptions);
                                    RequestBuilder<Drawable> builder = manager.load(currentPath);
                                    builder.thumbnail(0.1f);
                                    builder.into(holder.image);
                                }
                            }else {
                                // Width or height of 20000 or more, with no earlier range hit,
                                // gets the largest sample size of 16.
                                options.inJustDecodeBounds = false;
                                options.inSampleSize = 16;
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                    bitmap = AppUtils.decodeScopedWithOptions(context, currentPath, options);
                                }else {
                                    Bitmap originalBitmap = BitmapFactory.decodeFile(currentPath, options);
                                    bitmap =
                                            ImageUtils.rotateBitmap(ImageUtils.readExifRotation(context,
                                                    currentPath), originalBitmap);
                                }
                                holder.image.setImageBitmap(bitmap);
                            }
                        }
                    } else {
                        // Non-image covers in multi-item folders load exactly like those in
                        // single-item folders.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {

                            RequestManager manager = Glide.with(context);
                            manager.applyDefaultRequestOptions(thumbnailOptions);
                            RequestBuilder<Drawable> builder = manager.load(AppUtils.getContentUri(context, currentPath));
                            builder.thumbnail(0.1f);
                            builder.into(holder.image);
                        }else {

                            RequestManager manager = Glide.with(context);
                            manager.applyDefaultRequestOptions(thumbnailOptions);
                            RequestBuilder<Drawable> builder = manager.load(currentPath);
                            builder.thumbnail(0.1f);
                            builder.into(holder.image);
                        }
                    }
                } catch (Exception | OutOfMemoryError e) {
                    // a cover that cannot be loaded is left empty
                    holder.image.setImageBitmap(null);
                }
            }
        } else {
            // An empty or null list shows only the "none" text, with no count number written.
            if (folder.getName().equals(context.getResources().getString(StringRes.all_videos))){
                holder.folderSize.setText(context.getResources().getString(StringRes.none_video));
            }else {
                holder.folderSize.setText(context.getResources().getString(StringRes.none_picture));
            }
            // Clearing the image matters because a recycled holder may still show the cover of
            // another folder.
            holder.image.setImageBitmap(null);
        }

        // A new listener is attached on each bind, capturing this holder and this row's folder.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getAdapterPosition gives the holder's position at tap time rather than the
                // position it was bound at, and returns RecyclerView.NO_POSITION (-1) if the row
                // is being removed.
                selectedPosition = holder.getAdapterPosition();
                // Every row is rebound, not only the previous and the new selection.
                notifyDataSetChanged();
                if (folderSelectListener != null) {
                    // The listener must be the picker's FolderSelectListener; the cast is what
                    // gives access to its activity field.
                    app.clip.FolderSelectListener selector = (app.clip.FolderSelectListener) folderSelectListener;
                    // The activity switches from its pager to the image list: the tab strip is
                    // hidden, the pager is faded to invisible and the image recycler is made fully
                    // visible.
                    selector.activity.tabStrip.setVisibility(View.GONE);
                    selector.activity.viewPager.setAlpha(0.0f);
                    selector.activity.imageRecycler.setAlpha(1.0f);
                    ImageProductionActivity activity = selector.activity;
                    // Marks the activity as showing a folder's contents and stops the folder list
                    // from being reloaded.
                    activity.isShowingAlbums = true;
                    activity.needFolderReload = false;
                    ProductionImageAdapter imageAdapter = activity.imageAdapter;
                    // Any multi-select state from the previous folder is dropped before the new
                    // folder is shown, and the adapter is redrawn so no item stays highlighted.
                    imageAdapter.selectionMode = false;
                    imageAdapter.highlightedPositions = null;
                    imageAdapter.clearSelection();
                    selector.activity.imageAdapter.notifyDataSetChanged();
                    // The selection action buttons are hidden and replaced by the back button and
                    // the folder title.
                    selector.activity.shareButton.setVisibility(View.GONE);
                    selector.activity.deleteButton.setVisibility(View.GONE);
                    selector.activity.favoriteButton.setVisibility(View.GONE);
                    selector.activity.closeButton.setVisibility(View.GONE);
                    selector.activity.backButton.setVisibility(View.VISIBLE);
                    selector.activity.folderNameText.setVisibility(View.VISIBLE);
                    // Refreshes the activity's ad and coin views for the new screen state before
                    // the title is written.
                    selector.activity.updateAdAndCoinViews();
                    // SelectionStore.currentTitle is set before the title reads it and before
                    // showFolder runs.
                    SelectionStore.currentTitle = folder.name;
                    selector.activity.folderNameText.setText(SelectionStore.currentTitle);
                    // Only a folder whose name equals the my_favorite string triggers
                    // ImageUtils.refreshFavorites, which runs before showFolder displays the
                    // folder.
                    if (folder.name.equals(selector.activity.getResources().getString(StringRes.my_favorite))) {
                        ImageUtils.refreshFavorites();
                    }
                    // The pager is reset to its first page before the folder contents are loaded.
                    selector.activity.viewPager.setCurrentItem(0);
                    ImageProductionActivity.showFolder(selector.activity, folder);
                }
            }
        });



    }

    /**
     * A null folder list counts as empty instead of throwing, so the adapter can be created before
     * any folders are known.
     */
    @Override
    public int getItemCount() {
        if (folders == null) {
            return 0;
        }
        return folders.size();
    }

    /**
     * Finds the row's views once when the row is created; onBindViewHolder then writes to these
     * fields on every bind.
     */
    public static class FolderViewHolder
            extends RecyclerView.ViewHolder {

        public ImageView image;
        public ImageView favoriteTag;
        public TextView folderName;
        public TextView folderSize;
        /**
         * Header that is visible only on row 0 in the light theme.
         */
        public LinearLayout albumText;
        public View divider;
        /**
         * Coloured only when row 0 is bound; other rows leave it as it is.
         */
        public View divider2;

        public FolderViewHolder(View itemView) {
            super(itemView);
            image =
                    itemView.findViewById(ViewIds.iv_image);
            folderName =
                    itemView.findViewById(ViewIds.tv_folder_name);
            folderSize =
                    itemView.findViewById(ViewIds.tv_folder_size);
            albumText = itemView.findViewById(ViewIds.album_text);
            favoriteTag = itemView.findViewById(ViewIds.favorite_tag);
            divider = itemView.findViewById(ViewIds.divider);
            divider2 = itemView.findViewById(ViewIds.divider2);
        }

    }
    /**
     * Must receive an app.clip.FolderSelectListener instance: any other implementation of this
     * interface makes the cast in the tap handler throw ClassCastException.
     */
    public void setOnFolderSelectListener(ProductionFolderAdapter.FolderSelectListener listener) {
        folderSelectListener = listener;
    }



    /**
     * Declares no methods; the adapter only stores the listener under this type and casts it to
     * reach the activity.
     */
    public interface FolderSelectListener {

    }

}
