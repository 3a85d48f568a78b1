/*
 * Shows sticker images in a RecyclerView grid for StirckerFragment and reports taps back to it
 * through fragment.addSticker. Items come from stickerPaths and are loaded with Glide using the
 * shared requestOptions, while isCustomMode and isMyStickerMode, set by the owner, decide how each
 * item loads and what a long press does. In the my-sticker list, position 0 is an add entry, and a
 * long press offers deletion from this list, the static StirckerFragment.stickerPaths and
 * sticker_table. In the other lists, a long press copies the path into that static list and writes
 * it to sticker_table.
 */
package com.brinelin.imageeditlibrary.editimage.adapter;

import android.app.Dialog;
import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.Drawable;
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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.promo.ui.MediaScanner;

import com.base.common.loading.RotateLoading;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.brinelin.imageeditlibrary.editimage.fragment.StirckerFragment;

import app.common.util.StringUtils;
import app.camera.listeners.BitmapUtils;
import app.resources2.DrawableRes;
import app.resources2.LayoutRes;
import app.res.StringRes;
import app.resources2.ViewIds;
import editimage.sticker.StickerDbHelper;
import app.ui.common.util.DensityUtil;
import app.promo.widget.ToastUtils;

import java.util.ArrayList;

public class StickerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  public RotateLoading loadingView;
  public ArrayList<String> stickerPaths = new ArrayList<>();
  /**
   * Read on every bind and click, so after changing this or isMyStickerMode the visible items only
   * follow once the view is refreshed.
   */
  public boolean isCustomMode;
  public int selectedPosition = -1; // no selected item
  public StirckerFragment fragment;
  public TextView hintView;
  public boolean isMyStickerMode;
  /**
   * Built once in the constructor: it caches both source and decoded data on disk, center-crops,
   * skips the fade-in and shows a placeholder until each load finishes.
   */
  public RequestOptions requestOptions;

  public StickerAdapter(StirckerFragment fragment) {
    requestOptions = new RequestOptions();
    this.fragment = fragment;

    requestOptions = requestOptions.diskCacheStrategy(DiskCacheStrategy.ALL).centerCrop().dontAnimate().placeholder(DrawableRes.sticker_place_holder_icon);
  }

  /**
   * Copies each entry into the adapter's own list, so later edits to the caller's list do not
   * reach it. It sends no change notification, so visible items update only after the owner calls
   * a notify method.
   */
  public void setStickerPaths(ArrayList<String> Paths) {
    this.stickerPaths.clear();
    for (int i = 0; i < Paths.size(); i++) {
      this.stickerPaths.add(Paths.get(i));
    }
  }

  @Override
  public int getItemCount() {
    return stickerPaths.size();
  }

  @Override
  public int getItemViewType(int position) {
    // Every item uses the same layout, so one constant type is enough.
    return 1;
  }

  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder vh, int position) {
    ImageHolder holder = (ImageHolder) vh;
    String path = this.stickerPaths.get(position);
    // Only the item at selectedPosition shows the overlay, and -1 matches none. GONE is set
    // explicitly because holders are recycled.
    if (selectedPosition == position) {
      holder.selectView.setVisibility(View.VISIBLE);
    } else {
      holder.selectView.setVisibility(View.GONE);
    }

    // Images load in custom mode only when isMyStickerMode is also set. With custom mode alone,
    // this method sets no image.
    if (isCustomMode) {
      if (isMyStickerMode) {
        // Any exception while starting a load is swallowed, leaving the item without a new image.
        try {
          // in "my stickers" mode the first item is the add button
          if (position == 0) {
            RequestManager glideRequest = Glide.with(fragment.getActivity());
            // The shared options become this request manager's defaults before load builds the
            // request. thumbnail(0.2F) shows a copy at a fifth of the target size first.
            glideRequest.applyDefaultRequestOptions(requestOptions);
            RequestBuilder<Drawable> builder = glideRequest.load(DrawableRes.ic_add_sticker);
            builder.thumbnail(0.2F);
            builder.into(holder.itemImage);
          } else {
            // From API 29, a path that contains the app's package name is loaded as is, and any
            // other path is first turned into a Uri by MediaScanner.getUriFromPath. On older
            // versions the path is always loaded directly.
            if (Build.VERSION.SDK_INT >= 29) {
              if (path.contains(fragment.getActivity().getPackageName())) {
                RequestManager glideRequest = Glide.with(fragment.getActivity());
                glideRequest.applyDefaultRequestOptions(requestOptions);
                RequestBuilder<Drawable> requestBuilder = glideRequest.asDrawable();
                requestBuilder = requestBuilder.load(path);
                requestBuilder.thumbnail(0.2F);
                requestBuilder.into(holder.itemImage);
              } else {
                RequestManager glideRequest = Glide.with(fragment.getActivity());
                glideRequest.applyDefaultRequestOptions(requestOptions);
                RequestBuilder<Drawable> builder =
                    glideRequest.load(MediaScanner.getUriFromPath(fragment.getActivity(), path));
                builder.thumbnail(0.2F);
                builder.into(holder.itemImage);
              }
            } else {
              RequestManager glideRequest = Glide.with(fragment.getActivity());
              glideRequest.applyDefaultRequestOptions(requestOptions);
              RequestBuilder<Drawable> builder = glideRequest.load(path);
              builder.thumbnail(0.2F);
              builder.into(holder.itemImage);
            }
          }
        } catch (Exception error) {

        }
      }
    } else {
      try {
        RequestManager glideRequest = Glide.with(fragment.getActivity());
        glideRequest.applyDefaultRequestOptions(requestOptions);
        RequestBuilder<Drawable> builder = glideRequest.load(path);
        builder.thumbnail(0.2F);
        builder.into(holder.itemImage);
        // The badge is hidden when either the is_remove_ad or is_prime_month preference is true.
        // Otherwise it is shown unless the path contains any name in fragment.freeStickerNames.
        if (PreferenceManager.getDefaultSharedPreferences(fragment.getActivity())
                .getBoolean("is_remove_ad", false)
            || PreferenceManager.getDefaultSharedPreferences(fragment.getActivity())
                .getBoolean("is_prime_month", false)) {
          holder.primeIcon.setVisibility(View.GONE);
        } else {
          holder.primeIcon.setVisibility(View.VISIBLE);
          for (int i = 0; i < fragment.freeStickerNames.size(); i++) {
            if (path.contains(fragment.freeStickerNames.get(i))) {
              holder.primeIcon.setVisibility(View.GONE);
            }
          }
        }

      } catch (Exception error) {

      }
    }

    // The listeners capture this bind's position and path, and a later bind of the same holder
    // replaces them.
    if (holder.itemImage != null) {
      holder.itemImage.setOnClickListener(
          new View.OnClickListener() {
            public void onClick(View v) {
              try {
                // Tapping the add entry calls addSticker with true and leaves the selection alone.
                // Any other tap moves the highlight here, redraws every item so the old overlay
                // clears, then passes the path with false.
                if (isMyStickerMode && position == 0) {
                  if (fragment != null) {
                    fragment.addSticker(path, true);
                  }
                } else {
                  if (isCustomMode) {
                    selectedPosition = position;
                    notifyDataSetChanged();
                    if (fragment != null) {
                      fragment.addSticker(path, false);
                    }
                  } else {

                    selectedPosition = position;
                    notifyDataSetChanged();
                    if (fragment != null) {
                      fragment.addSticker(path, false);
                    }
                  }
                }
              } catch (Exception e) {
              }
            }
          });

      if (isMyStickerMode) {
        holder.itemImage.setOnLongClickListener(
            new View.OnLongClickListener() {
              @Override
              public boolean onLongClick(View v) {
                // The add entry at position 0 offers no deletion, but the long press is still
                // consumed by returning true.
                if (position != 0) {
                  View view = View.inflate(fragment.getActivity(), LayoutRes.dialog_sticker_delete, null);
                  TextView cancel = (TextView) view.findViewById(ViewIds.cancel);
                  TextView delete = (TextView) view.findViewById(ViewIds.delete);
                  Dialog dialog = new Dialog(fragment.getActivity());
                  dialog.setContentView(view);
                  // A transparent window background lets the dialog layout's own shape show. The
                  // platform title divider is looked up by resource name and made transparent if
                  // it exists.
                  dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                  View dividerView =
                      dialog.findViewById(
                          fragment.getActivity().getResources().getIdentifier("android:id/titleDivider", null, null));
                  if (dividerView != null) {
                    dividerView.setBackgroundColor(0);
                  }
                  cancel.setOnClickListener(
                      new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                          dialog.dismiss();
                        }
                      });
                  delete.setOnClickListener(
                      new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                          dialog.dismiss();
                          try {
                            // The path is read before removal because it is the key for the table
                            // delete below. The static list and this one must stay aligned with an
                            // offset of one. An out-of-range index or a database error ends in the
                            // catch and shows the error toast.
                            String path = stickerPaths.get(position);
                            // the saved list has no entry for the add button at position 0
                            StirckerFragment.stickerPaths.remove(position - 1);
                            stickerPaths.remove(position);
                            // Clearing the selection keeps the highlight off the item that shifts
                            // into the removed slot.
                            selectedPosition = -1;
                            notifyDataSetChanged();
                            notifyDataSetChanged();
                            StickerDbHelper dbHelper =
                                StickerDbHelper.getInstance(fragment.getActivity());
                            SQLiteDatabase db = dbHelper.getReadableDatabase();
                            // Removes every row whose sticker_path_name equals the removed path,
                            // including duplicates.
                            db.delete(
                                "sticker_table",
                                " sticker_path_name = ? ",
                                new String[] {path});
                          } catch (Exception e) {
                            ToastUtils.makeText(
                                    fragment.getActivity(),
                                    StringRes.error,
                                    Toast.LENGTH_SHORT)
                                .show();
                          }
                        }
                      });
                  // Window attributes are applied after show(): the width is 305 dp in pixels, the
                  // height wraps the content and the dialog is centred vertically. Back dismisses
                  // it but a touch outside does not. Failures here are ignored.
                  try {
                    dialog.show();
                    WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
                    params.width = Math.round(DensityUtil.dpToPx(305));
                    params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                    params.gravity = Gravity.CENTER_VERTICAL;
                    dialog.setCancelable(true);
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.getWindow().setAttributes(params);
                  } catch (Exception e) {

                  }
                }
                return true;
              }
            });
      } else {
        holder.itemImage.setOnLongClickListener(
            new View.OnLongClickListener() {
              @Override
              public boolean onLongClick(View v) {
                // If MediaScanner.isStickerFileValid rejects the path, a toast asks for a
                // download. Otherwise the path joins the static list once, and a repeat only shows
                // the already-added toast.
                if (MediaScanner.isStickerFileValid(fragment.getActivity(), path)) {
                  if (StirckerFragment.stickerPaths.contains(path)) {
                    ToastUtils.makeText(
                            fragment.getActivity(),
                            StringRes.already_add,
                            Toast.LENGTH_SHORT)
                        .show();
                  } else {
                    StirckerFragment.stickerPaths.add(path);
                    ToastUtils.makeText(
                            fragment.getActivity(),
                            StringRes.add_successfully,
                            Toast.LENGTH_SHORT)
                        .show();
                  }
                } else {
                  ToastUtils.makeText(
                          fragment.getActivity(),
                          StringRes.need_download_sticker,
                          Toast.LENGTH_SHORT)
                      .show();
                }
                // Whatever happened above, each path in the static list is inserted as a new
                // sticker_table row; for example, a list of three paths makes three insert calls
                // on every long press.
                StickerDbHelper dbHelper = StickerDbHelper.getInstance(fragment.getActivity());
                SQLiteDatabase db = dbHelper.getReadableDatabase();
                for (String p : StirckerFragment.stickerPaths) {
                  ContentValues cv = new ContentValues();
                  cv.put("sticker_path_name", p);
                  db.insert("sticker_table", null, cv);
                }
                return true;
              }
            });
      }
    }
  }

  @NonNull
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    View view;
    LayoutInflater inflater = LayoutInflater.from(parent.getContext());
    // Inflated against the parent for its layout params but not attached, because RecyclerView
    // attaches the view itself.
    view = inflater.inflate(LayoutRes.view_sticker_item, parent, false);
    ImageHolder holder = new ImageHolder(view);
    return holder;
  }

  /**
   * Caches the item's views and gives the background, selection overlay and badge container one
   * shared size.
   */
  public class ImageHolder extends RecyclerView.ViewHolder {
    public View itemBg;
    public ImageView itemImage;
    public View selectView;
    public FrameLayout primeIconLayout;
    public ImageView primeIcon;

    public ImageHolder(View v) {
      super(v);
      itemBg = v.findViewById(ViewIds.item_bg);
      itemImage = (ImageView) v.findViewById(ViewIds.item);
      selectView = (View) v.findViewById(ViewIds.item_select);
      primeIconLayout = (FrameLayout) v.findViewById(ViewIds.prime_icon_layout);
      primeIcon = (ImageView) v.findViewById(ViewIds.prime_icon);

      FrameLayout.LayoutParams itemBgLayoutParams =
          (FrameLayout.LayoutParams) itemBg.getLayoutParams();
      // All three views get the width StringUtils.calculateItemWidth returns for 48f, the screen
      // width and 5, plus a height of 60 dp, so they match in size.
      itemBgLayoutParams.width = StringUtils.calculateItemWidth(48f, BitmapUtils.getScreenWidth(), 5);
      itemBgLayoutParams.height = DensityUtil.dpToPx(60);
      itemBg.setLayoutParams(itemBgLayoutParams);

      FrameLayout.LayoutParams slectViewLayoutParams =
          (FrameLayout.LayoutParams) selectView.getLayoutParams();
      slectViewLayoutParams.width = StringUtils.calculateItemWidth(48f, BitmapUtils.getScreenWidth(), 5);
      slectViewLayoutParams.height = DensityUtil.dpToPx(60);
      selectView.setLayoutParams(slectViewLayoutParams);

      FrameLayout.LayoutParams primeIconLayoutParams =
          (FrameLayout.LayoutParams) primeIconLayout.getLayoutParams();
      primeIconLayoutParams.width = StringUtils.calculateItemWidth(48f, BitmapUtils.getScreenWidth(), 5);
      primeIconLayoutParams.height = DensityUtil.dpToPx(60);
      primeIconLayout.setLayoutParams(primeIconLayoutParams);
    }
  }
}
