/*
 * Shows sticker thumbnails in a RecyclerView grid from a list of path strings, loading each
 * through Glide with one shared set of request options. The flags useAssets and deletable choose
 * how a path is resolved and what a long press does. Tapping a row records it in selectedPosition,
 * redraws every row and hands the path to the owning fragment's showSticker. A long press either
 * deletes the sticker, or adds its path to the static StirckerFragment.recentStickers list.
 * Deleting removes it from that list, from this adapter and from sticker_table. Adding writes the
 * recent list to sticker_table.
 */
package com.telvivo.photolib.collage.adapt;

import android.app.Dialog;
import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import app.promo.ui.MediaScanner;

import com.base.common.loading.RotateLoading;
import com.telvivo.photolib.collage.fragment.StirckerFragment;

import app.resources2.DrawableRes;
import app.resources2.LayoutRes;
import app.res.StringRes;
import app.resources2.ViewIds;
import app.collage.listener.sticker.StickerDbHelper;
import app.camera.listeners.BitmapUtils;

import app.common.util.StringUtils;
import app.promo.widget.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import app.ui.common.util.DensityUtil;

import java.util.ArrayList;

public class StickerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * When true, position 0 is the add-sticker entry and a long press opens the delete dialog.
     * Binding only looks at this flag when useAssets is also true.
     */
    public boolean deletable;
    /**
     * When false, every path goes to Glide unchanged and the prime badge logic runs. When true,
     * the deletable flag picks between recent-sticker loading and asset-relative loading.
     */
    public boolean useAssets;
    /**
     * Set up once in the constructor and applied as the default options of every Glide request
     * made in onBindViewHolder.
     */
    public RequestOptions requestOptions;
    public RotateLoading loadingView;
    public TextView hintView;
    public StirckerFragment fragment;
    /**
     * Indexed by adapter position. In a deletable list, index 0 is the add entry, so index i
     * matches recentStickers index i - 1.
     */
    public ArrayList<String> stickerPaths = new ArrayList<>();
    /**
     * -1 means no row is selected. It is set on a tap and reset to -1 after a delete, because the
     * indices shift.
     */
    public int selectedPosition = -1;

    public StickerAdapter(StirckerFragment stirckerFragment) {
        this.requestOptions = new RequestOptions();
        this.fragment = stirckerFragment;
        this.requestOptions.diskCacheStrategy(DiskCacheStrategy.ALL).centerCrop().dontAnimate().placeholder(DrawableRes.sticker_place_holder_icon);
    }

    /**
     * Copies the given entries into the existing list without notifying the RecyclerView, so rows
     * change only after a later notify call.
     */
    public void setStickers(ArrayList<String> fileList) {
        this.stickerPaths.clear();
        for (int i = 0; i < fileList.size(); i++) {
            this.stickerPaths.add(fileList.get(i));
        }
    }

    @Override
    public int getItemViewType(int i) {
        // One view type for all rows, so onCreateViewHolder always builds an ImageHolder.
        return 1;
    }

    @Override
    public int getItemCount() {
        return this.stickerPaths.size();
    }

    public class ImageHolder extends RecyclerView.ViewHolder {
        public View itemBackground;
        public ImageView itemImage;
        public View selectView;
        public FrameLayout primeIconLayout;
        public ImageView primeIcon;

        public ImageHolder(View itemView) {
            super(itemView);
            this.itemBackground = itemView.findViewById(ViewIds.item_bg);
            this.itemImage = (ImageView) itemView.findViewById(ViewIds.item);
            this.selectView = itemView.findViewById(ViewIds.item_select);
            this.primeIconLayout = (FrameLayout) itemView.findViewById(app.resources2.ViewIds.prime_icon_layout);
            this.primeIcon = (ImageView) itemView.findViewById(app.resources2.ViewIds.prime_icon);
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) this.itemBackground.getLayoutParams();
            // The background, the selection overlay and the prime layout all get the same width
            // and a height of 60 dp converted to pixels, so the three layers cover each other
            // exactly.
            layoutParams.width = StringUtils.calculateItemWidth((float) 48.0, BitmapUtils.getScreenWidth(), 5);
            layoutParams.height = DensityUtil.dpToPx((float) 60.0);
            this.itemBackground.setLayoutParams(layoutParams);
            layoutParams = (FrameLayout.LayoutParams) this.selectView.getLayoutParams();
            layoutParams.width = StringUtils.calculateItemWidth((float) 48.0, BitmapUtils.getScreenWidth(), 5);
            layoutParams.height = DensityUtil.dpToPx((float) 60.0);
            this.selectView.setLayoutParams(layoutParams);
            layoutParams = (FrameLayout.LayoutParams) this.primeIconLayout.getLayoutParams();
            layoutParams.width = StringUtils.calculateItemWidth((float) 48.0, BitmapUtils.getScreenWidth(), 5);
            layoutParams.height = DensityUtil.dpToPx((float) 60.0);
            this.primeIconLayout.setLayoutParams(layoutParams);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        // The cast holds because onCreateViewHolder only ever returns ImageHolder.
        final ImageHolder imageHolder = (ImageHolder) viewHolder;
        final String path = stickerPaths.get(position);
        // Visibility is set on both branches because holders are recycled and may still show an
        // earlier row's selection.
        if (selectedPosition == position) {
            imageHolder.selectView.setVisibility(View.VISIBLE);
        } else {
            imageHolder.selectView.setVisibility(View.GONE);
        }
        if (useAssets) {
            try {
                RequestManager with;
                RequestBuilder<Drawable> load;
                if (deletable) {
                    // the first item of a deletable list is the add-sticker entry
                    if (position == 0) {
                        // The add entry shows a fixed drawable, whatever string sits at
                        // stickerPaths[0].
                        with = Glide.with(fragment.getActivity());
                        with.applyDefaultRequestOptions(requestOptions);
                        load = with.load(DrawableRes.ic_add_sticker);
                        load.thumbnail(0.2F);
                        load.into((ImageView) imageHolder.itemImage);
                    } else {
                        RequestBuilder<Drawable> imageRequestBuilder;
                        // From API level 29, a path that contains the app's package name goes to
                        // Glide as a plain path. Any other path is first turned into a Uri by
                        // MediaScanner.getUriFromPath.
                        if (Build.VERSION.SDK_INT >= 29) {
                            if (path.contains(fragment.getActivity().getPackageName())) {
                                with = Glide.with(fragment.getActivity());
                                with.applyDefaultRequestOptions(requestOptions);
                                imageRequestBuilder = with.load(path);
                                imageRequestBuilder.thumbnail(0.2F);
                                imageRequestBuilder.into((ImageView) imageHolder.itemImage);
                            } else {
                                with = Glide.with(fragment.getActivity());
                                with.applyDefaultRequestOptions(requestOptions);
                                imageRequestBuilder = with.load(MediaScanner.getUriFromPath(fragment.getActivity(), path));
                                imageRequestBuilder.thumbnail(0.2F);
                                imageRequestBuilder.into((ImageView) imageHolder.itemImage);
                            }
                        } else {
                            with = Glide.with(fragment.getActivity());
                            with.applyDefaultRequestOptions(requestOptions);
                            load = with.load(path);
                            load.thumbnail(0.2F);
                            load.into((ImageView) imageHolder.itemImage);
                        }
                    }
                } else {
                    with = Glide.with(fragment.getActivity());
                    with.applyDefaultRequestOptions(requestOptions);
                    load = with.load(Uri.parse("file:///android_asset/" + path));
                    load.thumbnail(0.2F);
                    load.into((ImageView) imageHolder.itemImage);
                }
            } catch (Exception e) {
            }
        } else {
            try {
                RequestManager with2 = Glide.with(fragment.getActivity());
                with2.applyDefaultRequestOptions(requestOptions);
                RequestBuilder<Drawable> load2 = with2.load(path);
                load2.thumbnail(0.2F);
                load2.into((ImageView) imageHolder.itemImage);
                // The badge is hidden when either preference flag is true. Otherwise it is shown
                // unless the path contains any name in fragment.freeStickerNames as a substring;
                // for example, the name "a1" matches "/s/a1.png".
                if (PreferenceManager.getDefaultSharedPreferences(fragment.getActivity()).getBoolean("is_remove_ad", false) || PreferenceManager.getDefaultSharedPreferences(fragment.getActivity()).getBoolean("is_prime_month", false)) {
                    imageHolder.primeIcon.setVisibility(View.GONE);
                } else {
                    imageHolder.primeIcon.setVisibility(View.VISIBLE);
                    for (int i2 = 0; i2 < fragment.freeStickerNames.size(); i2++) {
                        String str = (String) fragment.freeStickerNames.get(i2);
                        if (path.contains(str)) {
                            imageHolder.primeIcon.setVisibility(View.GONE);
                        }
                    }
                }
            } catch (Exception e2) {
            }
        }
        // The listener captures this bind's position and path. Every notifyDataSetChanged rebinds
        // the rows, so after a delete the captured values match the new indices.
        imageHolder.itemImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Tapping the add entry passes true to showSticker and leaves the selection
                    // unchanged.
                    if (StickerAdapter.this.deletable && position == 0) {
                        if (fragment != null) {
                            fragment.showSticker(path, true);
                        }
                    } else if (StickerAdapter.this.useAssets) {
                        // notifyDataSetChanged redraws every row, so the overlay moves from the
                        // old selection to this one.
                        StickerAdapter.this.selectedPosition = position;
                        notifyDataSetChanged();
                        if (fragment != null) {
                            fragment.showSticker(path, false);
                        }
                    } else {
                        StickerAdapter.this.selectedPosition = position;
                        notifyDataSetChanged();
                        StirckerFragment fragment = StickerAdapter.this.fragment;
                        if (fragment != null) {
                            fragment.showSticker(path, false);
                        }
                    }
                } catch (Exception e) {
                }
            }
        });
        if (this.deletable) {
            imageHolder.itemImage.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    // The add entry ignores long presses, but the method still returns true, so
                    // the event counts as handled.
                    if (position != 0) {
                        View inflate = View.inflate(fragment.getActivity(), LayoutRes.dialog_sticker_delete, null);
                        TextView cancel2 = (TextView) inflate.findViewById(ViewIds.cancel);
                        TextView delete = (TextView) inflate.findViewById(ViewIds.delete);
                        final Dialog dialog = new Dialog(fragment.getActivity());
                        dialog.setContentView(inflate);
                        dialog.getWindow().setBackgroundDrawableResource(17170445);
                        // The platform title divider is looked up by name. If the dialog has one,
                        // it is given color 0, which is fully transparent.
                        View findViewById = dialog.findViewById(fragment.getActivity().getResources().getIdentifier("android:id/titleDivider", null, null));
                        if (findViewById != null) {
                            findViewById.setBackgroundColor(0);
                        }
                        cancel2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                            }
                        });
                        delete.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                                try {
                                    // The path is read before removal because the database delete
                                    // below needs it.
                                    String stickerPathName = stickerPaths.get(position);
                                    // the recent list has no add entry, so its index is one less
                                    StirckerFragment.recentStickers.remove(position - 1);
                                    // This runs after the recent-list removal. If that call
                                    // throws, nothing in either list changes and the error toast
                                    // is shown.
                                    stickerPaths.remove(position);
                                    selectedPosition = -1;
                                    notifyDataSetChanged();
                                    notifyDataSetChanged();
                                    // Removes every row whose sticker_path_name equals the deleted
                                    // path.
                                    SQLiteDatabase db = StickerDbHelper.getInstance(fragment.getActivity()).getReadableDatabase();
                                    String[] strArr = new String[]{stickerPathName};
                                    db.delete("sticker_table", " sticker_path_name = ? ", strArr);
                                } catch (Exception e) {
                                    ToastUtils.makeText(fragment.getActivity(), StringRes.error, Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                        try {
                            // The window attributes are set after show(). The width is 305 dp and
                            // the height -2 is WRAP_CONTENT. The back key dismisses the dialog,
                            // but a touch outside does not.
                            dialog.show();
                            WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
                            attributes.width = Math.round(DensityUtil.dpToPx(305.0F));
                            attributes.height = -2;
                            attributes.gravity = Gravity.CENTER_VERTICAL;
                            dialog.setCancelable(true);
                            dialog.setCanceledOnTouchOutside(false);
                            dialog.getWindow().setAttributes(attributes);
                        } catch (Exception e) {
                        }
                    }
                    return true;
                }
            });
        } else {
            imageHolder.itemImage.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    // A path that MediaScanner.isStickerFileValid accepts is added to the recent
                    // list once; a repeat only shows a toast. A path it rejects produces the
                    // download prompt.
                    if (MediaScanner.isStickerFileValid(fragment.getActivity(), path)) {
                        if (StirckerFragment.recentStickers.contains(path)) {
                            ToastUtils.makeText(fragment.getActivity(), StringRes.already_add, Toast.LENGTH_SHORT).show();
                        } else {
                            StirckerFragment.recentStickers.add(path);
                            ToastUtils.makeText(fragment.getActivity(), StringRes.add_successfully, Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        ToastUtils.makeText(fragment.getActivity(), StringRes.need_download_sticker, Toast.LENGTH_SHORT).show();
                    }
                    // This runs after every branch above and inserts one row for each entry in
                    // recentStickers, not only the pressed path.
                    SQLiteDatabase db = StickerDbHelper.getInstance(fragment.getActivity()).getReadableDatabase();
                    for (String str : StirckerFragment.recentStickers) {
                        ContentValues contentValues = new ContentValues();
                        contentValues.put("sticker_path_name", str);
                        db.insert("sticker_table", null, contentValues);
                    }
                    return true;
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // The row is inflated without attaching it to the parent; the ImageHolder constructor then
        // sizes its layers.
        return new ImageHolder(LayoutInflater.from(viewGroup.getContext()).inflate(LayoutRes.view_sticker_item, viewGroup, false));
    }
}
