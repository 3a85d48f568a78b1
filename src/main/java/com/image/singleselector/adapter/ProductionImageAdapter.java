/*
 * Shows a grid of media files grouped by day, with a date header row before each day's items. It
 * also draws Glide thumbnails, video duration and burst labels, and keeps a tap-and-long-press
 * selection. A caller passes a flat list to LoadImagesTask. Its background step builds a new list
 * that mixes header entries (adapter type 0) with copies of the items (type 1), and its post step
 * installs that list and refreshes the view. The RecyclerView callbacks then use the stored type
 * to inflate and bind either a header or an item. Taps and long presses change selectedImages
 * through selectImage and deselectImage, which report each change and the new count to the
 * long-click listener.
 */
package com.image.singleselector.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.image.singleselector.entry.Image;

import app.resources.ColorRes;
import app.resources2.DrawableRes;
import app.resources2.LayoutRes;
import app.clip.ViewIds;
import app.util.FileUtils;
import app.promo.ui.MediaScanner;
import app.helper.AppUtils;
import app.promo.ui.ImageUtils;
import app.promo.ui.ProgressDialogHelper;
import app.media.VideoUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

public class ProductionImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Mixed list of header and item entries in display order. Adapter positions index into it, so
     * header rows count as positions. It stays null until a load finishes or a caller sets it, and
     * getItemCount then reports 0.
     */
    public ArrayList<Image> images;
    /**
     * Current selection, compared with contains, add and remove, so membership follows Image's own
     * equality. It is shared by reference with getSelectedImages callers.
     */
    public ArrayList<Image> selectedImages = new ArrayList<>();
    public LoadImagesTask loadTask;
    public Context context;
    public OnItemLongClickListener itemLongClickListener;
    public OnItemClickListener itemClickListener;
    public LayoutInflater inflater;
    /**
     * Once true, a plain tap toggles selection instead of calling the item click listener. A long
     * press sets it.
     */
    public boolean selectionMode;
    /**
     * Adapter positions, header rows included, that bindImageItem draws as selected whether or not
     * they are in selectedImages. A null value skips the check.
     */
    public ArrayList<Integer> highlightedPositions;
    /**
     * Set in onPreExecute and compared with loadEndTime in onPostExecute to get the load duration
     * in milliseconds.
     */
    public long loadStartTime;
    public long loadEndTime;
    public RequestOptions options;
    public RequestOptions gifOptions;

    public ProductionImageAdapter(Context context) {
        new Random();
        options = new RequestOptions();
        gifOptions = new RequestOptions();
        this.context = context;
        inflater = LayoutInflater.from(context);
        // Default thumbnail options: a video frame taken at 1000 microseconds, no memory cache,
        // every disk cache level, a placeholder, and a 200 by 200 target size.
        options.frame(1000L).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(DrawableRes.placeholder_image).override(200, 200);
        // Used only for GIFs larger than 50 MB. It adds centerCrop, and dontAnimate keeps the GIF
        // as a still frame instead of playing it in the grid.
        gifOptions.frame(1000L).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(DrawableRes.placeholder_image).centerCrop().dontAnimate().override(200, 200);
    }

    @Override
    public int getItemViewType(int position) {
        // Reads the type stored on the entry by doInBackground: 0 for a date header and 1 for a
        // media item.
        return images.get(position).getAdapterType();
    }

    /**
     * View type 0 inflates the header layout, and any other value inflates the item layout.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        try {
            if (viewType == 0) {
                View headerView = inflater.inflate(LayoutRes.time_header_view,
                        parent, false);
                return new TimeHeaderViewHolder(headerView);
            } else {
                View imageView = inflater.inflate(LayoutRes.production_adapter_images_item,
                        parent, false);
                return new ImageViewHolder(imageView);
            }
        } catch (OutOfMemoryError ignored) {
        }
        // Reached only when inflation throws OutOfMemoryError, which is caught above.
        return null;
    }

    /**
     * Holds the item views. Any of them is null when the layout lacks that id, which is why
     * bindImageItem checks each one before use.
     */
    public static class ImageViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public ImageView selectIcon;
        public View maskView;
        public TextView duration;
        public ImageView video_icon;
        public View video_bg;
        public ImageView burstIcon;

        public ImageViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(ViewIds.iv_image);
            selectIcon = itemView.findViewById(ViewIds.select_icon);
            maskView = itemView.findViewById(ViewIds.mask_view);
            duration = itemView.findViewById(ViewIds.video_duration);
            video_icon = itemView.findViewById(ViewIds.video_icon);
            video_bg = itemView.findViewById(ViewIds.video_bg);
            burstIcon = itemView.findViewById(ViewIds.burst_label);
        }
    }

    /**
     * A subclass of ImageViewHolder, so an instanceof ImageViewHolder test is also true for
     * headers. onBindViewHolder checks the view type first for this reason.
     */
    public static class TimeHeaderViewHolder extends ImageViewHolder {
        public TextView textView;
        public FrameLayout frameLayout;
        public LinearLayout linearLayout;
        public View divider;

        public TimeHeaderViewHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(ViewIds.tv_time_header);
            frameLayout = itemView.findViewById(ViewIds.frame_ad_layout);
            linearLayout = itemView.findViewById(ViewIds.ad_layout);
            divider = itemView.findViewById(ViewIds.divider);
        }
    }

    /**
     * Formats one date header. It picks the text colour from a preference, hides the header's ad
     * frame and divider, and sets the Roboto font from assets on each bind.
     */
    public final void bindTimeHeader(Image image, RecyclerView.ViewHolder holder) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        // Defaults to true when the preference has never been written, which selects
        // dark_text_color.
        boolean theme = sharedPreferences.getBoolean("use_default_theme", true);
        if (theme) {
            ((TimeHeaderViewHolder) holder).textView.
                    setTextColor(context.getResources().getColor(ColorRes.dark_text_color));
        } else {
            ((TimeHeaderViewHolder) holder).textView.
                    setTextColor(context.getResources().getColor(ColorRes.dark_theme_text_color));
        }
        ((TimeHeaderViewHolder) holder).frameLayout.setVisibility(View.GONE);
        ((TimeHeaderViewHolder) holder).divider.setVisibility(View.GONE);

        ((TimeHeaderViewHolder) holder).textView
                .setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Regular.ttf"));
        // The current year is compared as text with the year part of the header string.
        Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        String time = image.getTime();
        if (time != null) {
            // the year is left out for dates in the current year
            String[] arr = time.split(" ");
            // Relies on the "MMM dd yyyy" format from doInBackground, which splits on spaces into
            // month, day and year. The month is then capitalized through capitalize.
            if (arr[2].equals(String.valueOf(year))) {
                ((TimeHeaderViewHolder) holder).textView.setText(capitalize(arr[0]) + " " + arr[1]);
            } else {
                ((TimeHeaderViewHolder) holder).textView.setText(capitalize(time));
            }
        }
    }

    /**
     * Loads the thumbnail, sets the video and burst overlays, and attaches the tap and long-press
     * handlers for this entry. It then applies the selected look from selectedImages and
     * highlightedPositions.
     */
    public final void bindImageItem(final Image image, final RecyclerView.ViewHolder holder, final int position) {
        final String filePath = image.getPath();
        if (((ImageViewHolder) holder).imageView != null && filePath != null) {
            // Any exception thrown while the Glide request is built or started is swallowed, and
            // the rest of the binding still runs.
            try {
                // files larger than 50 MB use the second option set
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    // From Android Q on, each request loads a content Uri built from the path.
                    // Below Q, the raw path is loaded instead.
                    if (AppUtils.isImagePath(filePath)) {
                        if (AppUtils.isGifPath(filePath)) {
                            // The size is cut to whole megabytes by integer division. For example,
                            // 52,428,800 bytes gives 50, which is not above 50 and keeps the
                            // normal options, while 55,000,000 bytes gives 52 and switches to
                            // gifOptions.
                            long fileSize = (FileUtils.getFileSize(filePath)/ 1024) / 1024;
                            if (fileSize > 50) {
                                RequestManager requestManager = Glide.with(context);
                                requestManager.applyDefaultRequestOptions(gifOptions);
                                RequestBuilder<Drawable> request = requestManager.load(AppUtils.getContentUri(context, filePath));
                                // Asks Glide to show a preview at a tenth of the target size while
                                // the full thumbnail loads.
                                request.thumbnail(0.1F);
                                request.into(((ImageViewHolder) holder).imageView);
                            } else {
                                RequestManager requestManager = Glide.with(context);
                                requestManager.applyDefaultRequestOptions(options);
                                RequestBuilder<Drawable> request = requestManager.load(AppUtils.getContentUri(context, filePath));
                                request.thumbnail(0.1F);
                                request.into(((ImageViewHolder) holder).imageView);
                            }
                        } else {
                            RequestManager requestManager = Glide.with(context);
                            requestManager.applyDefaultRequestOptions(options);
                            RequestBuilder<Drawable> request = requestManager.load(AppUtils.getContentUri(context, filePath));
                            request.thumbnail(0.1F);
                            request.into(((ImageViewHolder) holder).imageView);
                        }
                    } else {
                        RequestManager requestManager = Glide.with(context);
                        requestManager.applyDefaultRequestOptions(options);
                        RequestBuilder<Drawable> request = requestManager.load(AppUtils.getContentUri(context, filePath));
                        request.thumbnail(0.1F);
                        request.into(((ImageViewHolder) holder).imageView);
                    }
                } else if (AppUtils.isGifPath(filePath)) {
                    long fileSize = (FileUtils.getFileSize(filePath)/ 1024) / 1024;
                    if (fileSize > 50) {
                        RequestManager requestManager = Glide.with(context);
                        requestManager.applyDefaultRequestOptions(gifOptions);
                        // the file path is set directly as the request model
                        RequestBuilder<Drawable> request = requestManager.load(filePath);
                        request.thumbnail(0.1F);
                        request.into(((ImageViewHolder) holder).imageView);
                    } else {
                        RequestManager requestManager = Glide.with(context);
                        requestManager.applyDefaultRequestOptions(options);
                        RequestBuilder<Drawable> request = requestManager.load(filePath);
                        request.thumbnail(0.1F);
                        request.into(((ImageViewHolder) holder).imageView);
                    }
                } else {
                    RequestManager requestManager = Glide.with(context);
                    requestManager.applyDefaultRequestOptions(options);
                    RequestBuilder<Drawable> request = requestManager.load(filePath);
                    request.thumbnail(0.1F);
                    request.into(((ImageViewHolder) holder).imageView);
                }
            } catch (Exception ignored) {
            }
        }

        // Holders are recycled, so the selected look is reset here. It comes back through
        // selectedImages and highlightedPositions at the end of this method.
        if (((ImageViewHolder) holder).selectIcon != null) {
            ((ImageViewHolder) holder).selectIcon.setVisibility(View.GONE);
        }
        if (((ImageViewHolder) holder).maskView != null) {
            ((ImageViewHolder) holder).maskView.setVisibility(View.GONE);
        }

        // Any non-null path that AppUtils does not class as an image is treated as a video. It
        // gets the background, the play icon and its duration formatted by VideoUtils. Other
        // entries have all three cleared so recycled holders do not keep them.
        if (filePath != null && !AppUtils.isImagePath(filePath)) {
            long duration = image.getDuration();
            if (((ImageViewHolder) holder).video_bg != null) {
                ((ImageViewHolder) holder).video_bg.setVisibility(View.VISIBLE);
            }
            if (((ImageViewHolder) holder).duration != null) {
                ((ImageViewHolder) holder).duration.setText(VideoUtils.formatTime(duration));
            }
            if (((ImageViewHolder) holder).video_icon != null) {
                ((ImageViewHolder) holder).video_icon.setVisibility(View.VISIBLE);
            }
        } else {
            if (((ImageViewHolder) holder).video_bg != null) {
                ((ImageViewHolder) holder).video_bg.setVisibility(View.GONE);
            }
            if (((ImageViewHolder) holder).duration != null) {
                ((ImageViewHolder) holder).duration.setText("");
            }
            if (((ImageViewHolder) holder).video_icon != null) {
                ((ImageViewHolder) holder).video_icon.setVisibility(View.GONE);
            }
        }

        // The package name picks which filename marker means a burst shot, and only the first
        // matching check runs. The checks are ordered so that the plain "burst_" marker is tested
        // first, before the longer markers that contain it. If no check matches, the label's
        // visibility is not changed here.
        if (AppUtils.isOs14(context.getPackageName())) {
            if (filePath.contains("burst_")) {
                if (((ImageViewHolder) holder).burstIcon != null) {
                    ((ImageViewHolder) holder).burstIcon.setVisibility(View.VISIBLE);
                }
            } else {
                if (((ImageViewHolder) holder).burstIcon != null) {
                    ((ImageViewHolder) holder).burstIcon.setVisibility(View.GONE);
                }
            }
        } else if (AppUtils.isSamsungS2(context.getPackageName())) {
            if (filePath.contains("s2_burst_")) {
                if (((ImageViewHolder) holder).burstIcon != null) {
                    ((ImageViewHolder) holder).burstIcon.setVisibility(View.VISIBLE);
                }
            } else {
                if (((ImageViewHolder) holder).burstIcon != null) {
                    ((ImageViewHolder) holder).burstIcon.setVisibility(View.GONE);
                }
            }
        } else if (AppUtils.isMix(context.getPackageName())) {
            if (filePath.contains("mix_burst_")) {
                if (((ImageViewHolder) holder).burstIcon != null) {
                    ((ImageViewHolder) holder).burstIcon.setVisibility(View.VISIBLE);
                }
            } else {
                if (((ImageViewHolder) holder).burstIcon != null) {
                    ((ImageViewHolder) holder).burstIcon.setVisibility(View.GONE);
                }
            }
        } else if (AppUtils.isSamsungS10(context.getPackageName())) {
            if (filePath.contains("ones10_burst_")) {
                if (((ImageViewHolder) holder).burstIcon != null) {
                    ((ImageViewHolder) holder).burstIcon.setVisibility(View.VISIBLE);
                }
            } else {
                if (((ImageViewHolder) holder).burstIcon != null) {
                    ((ImageViewHolder) holder).burstIcon.setVisibility(View.GONE);
                }
            }
        } else if (AppUtils.isSamsungS20Plus(context.getPackageName())) {
            if (filePath.contains("ones20_burst_")) {
                if (((ImageViewHolder) holder).burstIcon != null) {
                    ((ImageViewHolder) holder).burstIcon.setVisibility(View.VISIBLE);
                }
            } else {
                if (((ImageViewHolder) holder).burstIcon != null) {
                    ((ImageViewHolder) holder).burstIcon.setVisibility(View.GONE);
                }
            }
        } else if (AppUtils.isHuawei(context.getPackageName())) {
            if (filePath.contains("onehw_burst_")) {
                if (((ImageViewHolder) holder).burstIcon != null) {
                    ((ImageViewHolder) holder).burstIcon.setVisibility(View.VISIBLE);
                }
            } else {
                if (((ImageViewHolder) holder).burstIcon != null) {
                    ((ImageViewHolder) holder).burstIcon.setVisibility(View.GONE);
                }
            }
        } else if (AppUtils.isOs13(context.getPackageName())) {
            if (filePath.contains("os13_burst_")) {
                if (((ImageViewHolder) holder).burstIcon != null) {
                    ((ImageViewHolder) holder).burstIcon.setVisibility(View.VISIBLE);
                }
            } else {
                if (((ImageViewHolder) holder).burstIcon != null) {
                    ((ImageViewHolder) holder).burstIcon.setVisibility(View.GONE);
                }
            }
        } else if(AppUtils.isSamsungS20(context.getPackageName())){
            if (filePath.contains("s20_burst_")) {
                if (((ImageViewHolder) holder).burstIcon != null) {
                    ((ImageViewHolder) holder).burstIcon.setVisibility(View.VISIBLE);
                }
            } else {
                if (((ImageViewHolder) holder).burstIcon != null) {
                    ((ImageViewHolder) holder).burstIcon.setVisibility(View.GONE);
                }
            }
        } else if(AppUtils.isMiui(context.getPackageName())){
            if (filePath.contains("coolmi_burst_")) {
                if (((ImageViewHolder) holder).burstIcon != null) {
                    ((ImageViewHolder) holder).burstIcon.setVisibility(View.VISIBLE);
                }
            } else {
                if (((ImageViewHolder) holder).burstIcon != null) {
                    ((ImageViewHolder) holder).burstIcon.setVisibility(View.GONE);
                }
            }
        }

        // New listeners are set on every bind, so each one captures the image and holder of the
        // current bind and not an earlier one.
        if (holder.itemView != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (selectionMode) {
                        if (selectedImages.contains(image)) {
                            deselectImage(ProductionImageAdapter.this, image);
                            updateSelectionState((ImageViewHolder) holder, false);
                        } else {
                            selectImage(ProductionImageAdapter.this, image);
                            updateSelectionState((ImageViewHolder) holder, true);
                        }
                    } else {
                        if (itemClickListener != null) {
                            // Reports the holder's adapter position, which indexes the mixed list,
                            // header rows included.
                            itemClickListener.onItemClick(holder.getAdapterPosition());
                        }
                    }
                }
            });

            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // A long press always turns on selection mode and toggles this item, so it is
                    // the way to start a selection. Returning true consumes the event, so no tap
                    // follows.
                    selectionMode = true;
                    if (selectedImages.contains(image)) {
                        deselectImage(ProductionImageAdapter.this, image);
                        updateSelectionState((ImageViewHolder) holder, false);
                    } else {
                        selectImage(ProductionImageAdapter.this, image);
                        updateSelectionState((ImageViewHolder) holder, true);
                    }
                    return true;
                }
            });
        }

        // Items in selectedImages and positions in highlightedPositions get the selected look on
        // bind.
        if (selectedImages.contains(image)) {
            updateSelectionState((ImageViewHolder) holder, true);
        }
        // Positions are compared by unboxing each Integer. A matching position is drawn as
        // selected even when it is missing from selectedImages.
        if (highlightedPositions == null) return;
        int size = highlightedPositions.size();
        if (size > 0) {
            for (int i = 0; i < size; i++) {
                if (position == highlightedPositions.get(i)) {
                    updateSelectionState(((ImageViewHolder) holder), true);
                }
            }
        }
    }

    /**
     * Shows or hides the check icon and the dim mask. It expects both views to exist in the
     * holder. When selected, it tints the icon with the accent colour of the first package check
     * that matches. If none match, the existing tint is left in place.
     */
    public final void updateSelectionState(ProductionImageAdapter.ImageViewHolder imageViewHolder, boolean selected) {
        if (selected) {
            ProductionImageAdapter.ImageViewHolder holder = imageViewHolder;
            holder.selectIcon.setVisibility(View.VISIBLE);
            holder.maskView.setVisibility(View.VISIBLE);
            if (AppUtils.isMiui(context.getPackageName())) {
                holder.selectIcon.setColorFilter(context.getResources().getColor(ColorRes.cool_mi_accent_color));
            } else if(AppUtils.isSamsungS20(context.getPackageName())){
                holder.selectIcon.setColorFilter(context.getResources().getColor(ColorRes.cool_s20_accent_color));
            } else if (AppUtils.isOs13(context.getPackageName())) {
                holder.selectIcon.setColorFilter(context.getResources().getColor(ColorRes.os13_accent_color));
            } else if (AppUtils.isHuawei(context.getPackageName())) {
                holder.selectIcon.setColorFilter(context.getResources().getColor(ColorRes.hw_accent_color));
            } else if (AppUtils.isSamsungS10(context.getPackageName())) {
                holder.selectIcon.setColorFilter(context.getResources().getColor(ColorRes.s10_accent_color));
            } else if (AppUtils.isSamsungS20Plus(context.getPackageName())) {
                holder.selectIcon.setColorFilter(context.getResources().getColor(ColorRes.s20_accent_color));
            } else if (AppUtils.isSamsungS2(context.getPackageName())) {
                holder.selectIcon.setColorFilter(context.getResources().getColor(ColorRes.s2_accent_color));
            } else if (AppUtils.isMix(context.getPackageName())) {
                holder.selectIcon.setColorFilter(context.getResources().getColor(ColorRes.mix_accent_color));
            } else if (AppUtils.isOs14(context.getPackageName())) {
                holder.selectIcon.setColorFilter(context.getResources().getColor(ColorRes.os14_accent_color));
            }
        } else {
            ProductionImageAdapter.ImageViewHolder holder = imageViewHolder;
            holder.selectIcon.setVisibility(View.GONE);
            holder.maskView.setVisibility(View.GONE);
        }
    }

    /**
     * Dispatches to the header or item binder. Any exception or OutOfMemoryError is swallowed,
     * leaving the holder as it was last drawn. An empty or null list binds nothing.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        try {
            if (images != null && images.size() > 0) {
                Image image = images.get(position);
                // The header case must be tested first, because a TimeHeaderViewHolder would also
                // pass the ImageViewHolder test below.
                if (getItemViewType(position) == 0 && holder != null) {
                    if (holder instanceof TimeHeaderViewHolder) {
                        bindTimeHeader(image, holder);
                    }
                } else if (holder != null) {
                    if (holder instanceof ImageViewHolder) {
                        bindImageItem(image, holder, position);
                    }
                }
            }
        } catch (Exception | OutOfMemoryError ignored) {
        }
    }

    /**
     * Adds without a duplicate check, so callers test contains first. It then reports the count
     * after the add, so the first selection reports 1.
     */
    public static void selectImage(ProductionImageAdapter productionImageAdapter, Image img) {
        productionImageAdapter.selectedImages.add(img);
        if (productionImageAdapter.itemLongClickListener != null) {
            productionImageAdapter.itemLongClickListener
                    .onItemLongClick(img, true, productionImageAdapter.selectedImages.size());
        }
    }

    /**
     * Removes one equal entry and reports the count after removal, so removing the only selected
     * item reports 0.
     */
    public static void deselectImage(ProductionImageAdapter productionImageAdapter, Image img) {
        productionImageAdapter.selectedImages.remove(img);
        if (productionImageAdapter.itemLongClickListener != null) {
            productionImageAdapter.itemLongClickListener
                    .onItemLongClick(img, false, productionImageAdapter.selectedImages.size());
        }
    }

    /**
     * Only empties the list. It does not refresh the views, call the listener or leave selection
     * mode, so visible rows keep their selected look until they are bound again.
     */
    public void clearSelection()  {
        if (selectedImages != null && selectedImages.size() > 0) {
            selectedImages.clear();
        }
    }

    @Override
    public int getItemCount() {
        // Counts header rows as well as items, because both live in the same list.
        return images == null ? 0 : images.size();
    }

    public void setOnItemLongClickListener(
            OnItemLongClickListener itemLongClickListener) {
        this.itemLongClickListener = itemLongClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Returns the adapter's own list, so a caller that changes it changes the selection too.
     */
    public ArrayList<Image> getSelectedImages() {
        return selectedImages;
    }

    /**
     * Called after every selection change with the affected image, whether it was added, and the
     * selection size after the change.
     */
    public interface OnItemLongClickListener {
        void onItemLongClick(Image image, boolean selected, int selectedCount);
    }

    public ArrayList<Image> getImages() {
        return images;
    }

    /**
     * Builds the grouped list off the main thread. It is an inner class, so it reads the adapter's
     * context and writes the adapter's timing fields and list.
     */
    public class LoadImagesTask extends AsyncTask<Void, Void, ArrayList<Image>> {

        /**
         * The flat input list. It hides the adapter's field of the same name, and the adapter's
         * list is replaced only in onPostExecute.
         */
        public ArrayList<Image> images;

        public LoadImagesTask(ArrayList<Image> images) {
            this.images = images;
        }

        /**
         * Shows the loading dialog and records the start time before the background work begins.
         * Failures in either step are ignored.
         */
        @Override
        public void onPreExecute() {
            super.onPreExecute();
            try {
                ProgressDialogHelper.showProgress(context, "Loading...");
            } catch (Exception ignored) {
            }
            try {
                loadStartTime = System.currentTimeMillis();
            } catch (Exception ignored) {
            }
        }

        /**
         * Walks the input once in its given order and adds a header whenever a formatted day
         * appears for the first time. If the input is not sorted by time, a day seen again later
         * gets no second header. Any exception makes the result null.
         */
        @Override
        public ArrayList<Image> doInBackground(Void... params) {
            ArrayList<Image> tempList = null;
            SimpleDateFormat sdf = null;
            try {
                // These package names use English month abbreviations. Other packages use the
                // device's default locale, so the month text can differ there.
                if (MediaScanner.isRegionDevice(context.getPackageName()) ||
                        AppUtils.isOs14(context.getPackageName())) {
                    sdf = new SimpleDateFormat("MMM dd yyyy", Locale.ENGLISH);
                } else {
                    sdf = new SimpleDateFormat("MMM dd yyyy");
                }

                tempList = new ArrayList<>();
                tempList.clear();
                int count = images.size();
                ArrayList<String> timeHeaders = new ArrayList<>();
                timeHeaders.clear();
                // a date header is inserted before the first image of each day
                for (int i = 0; i < count; i++) {
                    Image img = images.get(i);
                    // The stored time is treated as seconds and multiplied by 1000 to get the
                    // milliseconds that Date expects.
                    String time = sdf.format(new Date(img.getTimeInMillis() * 1000L));
                    // A linear search over the days seen so far. A new day adds both the day and a
                    // header entry, whose path "time_item" and stored date string mark it as a
                    // header.
                    if (!timeHeaders.contains(time)) {
                        timeHeaders.add(time);
                        Image timeHeader = new Image();
                        timeHeader.setAdapterType(0);
                        timeHeader.setPath("time_item");
                        timeHeader.setTime(time);
                        tempList.add(timeHeader);
                    }
                    // Each item is a new Image that copies only type, time, duration, id and path,
                    // so no other field of the source object reaches the adapter.
                    Image normalImage = new Image();
                    normalImage.setAdapterType(1);
                    normalImage.setTimeInMillis(img.getTimeInMillis());
                    normalImage.setDuration(img.getDuration());
                    normalImage.setId(img.getId());
                    normalImage.setPath(img.getPath());
                    tempList.add(normalImage);
                }
            } catch (Exception ignored) {
                // A null result tells onPostExecute to only close the dialog and keep the current
                // list.
                tempList = null;
            }
            return tempList;
        }

        /**
         * Runs on the main thread and handles the list from doInBackground, not the task's input
         * field.
         */
        @Override
        public void onPostExecute(ArrayList<Image> images) {
            super.onPostExecute(images);
            try {
                if (images != null) {
                    ProgressDialogHelper.dismissProgress();
                    // The new list replaces the old one outright, and notifyDataSetChanged rebinds
                    // every visible row.
                    ProductionImageAdapter.this.images = images;
                    notifyDataSetChanged();
                    // Sends a local broadcast with action "show_folder_image" so receivers in the
                    // app know the grid has been filled.
                    LocalBroadcastManager.getInstance(context)
                            .sendBroadcast(new Intent("show_folder_image"));
                    // The end time minus loadStartTime gives the load duration, and
                    // ImageUtils.onResume is called after it is measured.
                    loadEndTime = System.currentTimeMillis();
                    if ( (loadEndTime - loadStartTime) < 10000L) {
                        String time = String.valueOf((loadEndTime - loadStartTime)
                                * 1.0f / 1000.0f);
                        ImageUtils.onResume();
                    } else {
                        ImageUtils.onResume();
                    }
                } else {
                    ProgressDialogHelper.dismissProgress();
                }
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Upper-cases only an ASCII lowercase first character by shifting it by the gap between 'a'
     * and 'A', so 'j' becomes 'J'. Every other character is left as it is.
     */
    public String capitalize(String str) {
        char[] ch = str.toCharArray();
        if (ch[0] >= 'a' && ch[0] <= 'z') {
            ch[0] = (char) (ch[0] - 'a' + 'A');
        }
        return new String(ch);
    }
}
