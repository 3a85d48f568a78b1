/*
 * Shows the row of sticker category tabs for StirckerFragment and tells it which category to load.
 * typePaths starts with two empty entries for the fixed tabs, followed by one icon file path per
 * category, and selectedIndex marks the highlighted tab. A tap goes through selectType, which
 * moves the highlight and calls fragment.loadStickerTab. It passes either an empty string for a
 * fixed tab or the folder holding the category's icon. Fixed-tab icons are drawables chosen by
 * package-name checks in MediaScanner, and category icons are decoded from their files.
 */
package com.brinelin.imageeditlibrary.editimage.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.promo.ui.MediaScanner;

import com.brinelin.imageeditlibrary.editimage.fragment.StirckerFragment;

import app.resources2.DrawableRes;
import app.resources2.LayoutRes;
import app.resources2.ViewIds;
import app.ui.common.util.DensityUtil;

import java.io.File;
import java.util.ArrayList;

public class StickerTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  /**
   * Starts at 0, so the first fixed tab is highlighted until another is chosen.
   */
  public int selectedIndex = 0;
  public ArrayList<String> typePaths = new ArrayList<String>();
  public StirckerFragment fragment;
  public Context context;
  public StickerTypeAdapter(StirckerFragment fragment) {
    this.fragment = fragment;
    // getActivity returns null when the fragment has no activity, so getContext is tried instead.
    // The result is used for the package-name checks during binding.
    this.context = fragment.getActivity();
    if (context == null) {
      this.context = fragment.getContext();
    }
    // positions 0 and 1 are the collection and recommend tabs
    this.typePaths.add("");
    this.typePaths.add("");
  }

  /**
   * For a category tab, the folder passed on is the icon's parent; for example,
   * /data/stickers/cats/icon.png gives /data/stickers/cats. The fixed tabs pass an empty string
   * and are told apart only by pos. The highlight changes before the path is read, so an
   * out-of-range pos still sets selectedIndex before get throws and the exception is swallowed.
   */
  public void selectType(int pos) {
    try {
      if (pos != 0 && pos != 1) {
        selectedIndex = pos;
        notifyDataSetChanged();
        File file = new File(typePaths.get(pos));
        fragment.loadStickerTab(file.getParent(), pos);
      } else {
        selectedIndex = pos;
        notifyDataSetChanged();
        fragment.loadStickerTab("", pos);
      }
    } catch (Exception error) {
    }
  }

  /**
   * Rebuilds the list with the two fixed entries first, so entry i of paths lands at position i +
   * 2; for example, three paths give five tabs. It notifies the view itself, unlike
   * StickerAdapter.setStickerPaths.
   */
  public void setTypePaths(ArrayList<String> paths) {
    this.typePaths.clear();
    this.typePaths.add("");
    this.typePaths.add("");
    for (int i = 0; i < paths.size(); i++) {
      this.typePaths.add(paths.get(i));
    }
    notifyDataSetChanged();
  }

  @Override
  public int getItemCount() {
    return typePaths.size();
  }

  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder vh, int position) {
    try {
      ImageHolder holder = (ImageHolder) vh;
      FrameLayout.LayoutParams layoutParams =
          (FrameLayout.LayoutParams) holder.iconView.getLayoutParams();
      // The two fixed tabs draw their icons at 40 dp square and category icons at 25 dp, and the
      // size is reset on every bind because holders are recycled.
      if (position == 0 || position == 1) {
        layoutParams.width = DensityUtil.dpToPx(40);
        layoutParams.height = DensityUtil.dpToPx(40);
      } else {
        layoutParams.width = DensityUtil.dpToPx(25);
        layoutParams.height = DensityUtil.dpToPx(25);
      }
      holder.iconView.setLayoutParams(layoutParams);
      try {
        // Only the first matching package check is used. Each branch shows that app's collection
        // and recommend drawables at positions 0 and 1 and decodes the icon file at every other
        // position. If no check matches, no image is set in this call.
        if (MediaScanner.isPhotoEditor(context.getPackageName())) {
          if (position == 0) {
            holder.iconView.setImageResource(DrawableRes.ic_photoeditor_collection);
          } else if (position == 1) {
            holder.iconView.setImageResource(DrawableRes.ic_photoeditor_recommend);
          } else {
            // The whole file is decoded on every bind. decodeFile returns null for a missing or
            // unreadable file, which clears the view. An OutOfMemoryError is caught by the outer
            // handler.
            Bitmap bmp = BitmapFactory.decodeFile(typePaths.get(position));
            holder.iconView.setImageBitmap(bmp);
          }
        } else if (MediaScanner.isOs13(context.getPackageName())) {
          if (position == 0) {
            holder.iconView.setImageResource(DrawableRes.ic_os13_collection);
          } else if (position == 1) {
            holder.iconView.setImageResource(DrawableRes.ic_os13_recommend);
          } else {
            Bitmap bmp = BitmapFactory.decodeFile(typePaths.get(position));
            holder.iconView.setImageBitmap(bmp);
          }
        } else if (MediaScanner.isCoolS20(context.getPackageName())) {
          if (position == 0) {
            holder.iconView.setImageResource(DrawableRes.ic_cool_s20_collection);
          } else if (position == 1) {
            holder.iconView.setImageResource(DrawableRes.ic_cool_s20_recommend);
          } else {
            Bitmap bmp = BitmapFactory.decodeFile(typePaths.get(position));
            holder.iconView.setImageBitmap(bmp);
          }
        } else if (MediaScanner.isCoolMi(context.getPackageName())) {
          if (position == 0) {
            holder.iconView.setImageResource(DrawableRes.ic_cool_mi_collection);
          } else if (position == 1) {
            holder.iconView.setImageResource(DrawableRes.ic_cool_mi_recommend);
          } else {
            Bitmap bmp = BitmapFactory.decodeFile(typePaths.get(position));
            holder.iconView.setImageBitmap(bmp);
          }
        } else if (MediaScanner.isS2(context.getPackageName())) {
          if (position == 0) {
            holder.iconView.setImageResource(DrawableRes.ic_s2_collection);
          } else if (position == 1) {
            holder.iconView.setImageResource(DrawableRes.ic_s2_recommend);
          } else {
            Bitmap bmp = BitmapFactory.decodeFile(typePaths.get(position));
            holder.iconView.setImageBitmap(bmp);
          }
        } else if (MediaScanner.isMix(context.getPackageName())) {
          if (position == 0) {
            holder.iconView.setImageResource(DrawableRes.ic_mix_collection);
          } else if (position == 1) {
            holder.iconView.setImageResource(DrawableRes.ic_mix_recommend);
          } else {
            Bitmap bmp = BitmapFactory.decodeFile(typePaths.get(position));
            holder.iconView.setImageBitmap(bmp);
          }
        } else if (MediaScanner.isS10(context.getPackageName())) {
          if (position == 0) {
            holder.iconView.setImageResource(DrawableRes.ic_s10_collection);
          } else if (position == 1) {
            holder.iconView.setImageResource(DrawableRes.ic_s10_recommend);
          } else {
            Bitmap bmp = BitmapFactory.decodeFile(typePaths.get(position));
            holder.iconView.setImageBitmap(bmp);
          }
        } else if (MediaScanner.isS20(context.getPackageName())) {
          if (position == 0) {
            holder.iconView.setImageResource(DrawableRes.ic_s20_collection);
          } else if (position == 1) {
            holder.iconView.setImageResource(DrawableRes.ic_s20_recommend);
          } else {
            Bitmap bmp = BitmapFactory.decodeFile(typePaths.get(position));
            holder.iconView.setImageBitmap(bmp);
          }
        } else if (MediaScanner.isOs14(context.getPackageName())) {
          if (position == 0) {
            holder.iconView.setImageResource(DrawableRes.ic_os14_collection);
          } else if (position == 1) {
            holder.iconView.setImageResource(DrawableRes.ic_os14_recommend);
          } else {
            Bitmap bmp = BitmapFactory.decodeFile(typePaths.get(position));
            holder.iconView.setImageBitmap(bmp);
          }
        } else if (MediaScanner.isS10StyleApp(context.getPackageName())) {
          if (position == 0) {
            holder.iconView.setImageResource(DrawableRes.ic_s10_collection);
          } else if (position == 1) {
            holder.iconView.setImageResource(DrawableRes.ic_s10_recommend);
          } else {
            Bitmap bmp = BitmapFactory.decodeFile(typePaths.get(position));
            holder.iconView.setImageBitmap(bmp);
          }
        } else if (MediaScanner.isS10VariantApp(context.getPackageName())) {
          if (position == 0) {
            holder.iconView.setImageResource(DrawableRes.ic_s10_collection);
          } else if (position == 1) {
            holder.iconView.setImageResource(DrawableRes.ic_s10_recommend);
          } else {
            Bitmap bmp = BitmapFactory.decodeFile(typePaths.get(position));
            holder.iconView.setImageBitmap(bmp);
          }
        } else if (MediaScanner.isS2StyleApp(context.getPackageName())) {
          if (position == 0) {
            holder.iconView.setImageResource(DrawableRes.ic_s2_collection);
          } else if (position == 1) {
            holder.iconView.setImageResource(DrawableRes.ic_s2_recommend);
          } else {
            Bitmap bmp = BitmapFactory.decodeFile(typePaths.get(position));
            holder.iconView.setImageBitmap(bmp);
          }
        }
        // The badge is hidden for every tab, but only when none of the calls above threw.
        holder.primeIcon.setVisibility(View.GONE);
      } catch (Exception error) {

      }
      // Resource 0 removes any highlight a recycled holder still carried from another position.
      if (selectedIndex == position) {
        holder.itemLayout.setBackgroundResource(
            DrawableRes.shape_filter_item_bg_sticker);
      } else {
        holder.itemLayout.setBackgroundResource(0);
      }

      // The listener captures the bind-time position and routes the tap through selectType, the
      // same entry point owners use.
      holder.iconView.setOnClickListener(
          new View.OnClickListener() {
            public void onClick(View v) {
              selectType(position);
            }
          });
    } catch (Exception | OutOfMemoryError error) {
    }
  }

  @NonNull
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    View view;
    LayoutInflater inflater = LayoutInflater.from(parent.getContext());
    view = inflater.inflate(LayoutRes.view_sticker_type_item, parent, false);
    ImageHolder holder = new ImageHolder(view);
    return holder;
  }

  public class ImageHolder extends RecyclerView.ViewHolder {
    public FrameLayout itemLayout;
    public ImageView iconView;
    public ImageView primeIcon;

    public ImageHolder(View v) {
      super(v);
      itemLayout = (FrameLayout) v.findViewById(ViewIds.sticker_item_layout);
      iconView = (ImageView) v.findViewById(ViewIds.icon);
      primeIcon = (ImageView) v.findViewById(ViewIds.prime_icon);
    }
  }
}
