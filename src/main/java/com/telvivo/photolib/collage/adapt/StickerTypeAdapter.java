/*
 * Drives the horizontal strip of sticker categories, where positions 0 and 1 are fixed tabs and
 * later positions hold category icon file paths. Those two fixed tabs are kept by two empty
 * placeholder strings in itemPaths. Tapping a tab calls selectType, which stores selectedIndex,
 * redraws the strip and asks the fragment's populateStickerList to load that category. The fixed
 * tabs pass an empty folder, while others pass the folder that holds their icon file. The fixed
 * tab icons are drawables chosen from a chain of MediaScanner checks on the app's package name.
 */
package com.telvivo.photolib.collage.adapt;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.promo.ui.MediaScanner;

import com.telvivo.photolib.collage.fragment.StirckerFragment;

import app.ui.common.util.DensityUtil;
import app.resources2.DrawableRes;
import app.resources2.LayoutRes;
import app.resources2.ViewIds;

import java.io.File;
import java.util.ArrayList;

public class StickerTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    public StirckerFragment fragment;
    /**
     * Starts at 0, so the first fixed tab is highlighted before any tap.
     */
    public int selectedIndex = 0;
    /**
     * The first two entries are always empty placeholders for the fixed tabs, so category icons
     * start at index 2.
     */
    public ArrayList<String> itemPaths = new ArrayList<>();

    public StickerTypeAdapter(StirckerFragment stirckerFragment) {
        this.fragment = stirckerFragment;
        // getActivity may return null while the fragment is detached, so getContext is used as the
        // fallback.
        this.context = this.fragment.getActivity();
        if (this.context == null) {
            this.context = stirckerFragment.getContext();
        }
        this.itemPaths.add("");
        this.itemPaths.add("");
    }

    public void selectType(int position) {
        try {
            // Both fixed tabs ask the fragment for their list with an empty folder and their own
            // position.
            if (position == 0 || position == 1) {
                this.selectedIndex = position;
                notifyDataSetChanged();
                this.fragment.populateStickerList("", position);
                return;
            }
            this.selectedIndex = position;
            notifyDataSetChanged();
            // The category folder is the parent of its icon file. For example, "/s/cute/icon.png"
            // gives "/s/cute".
            this.fragment.populateStickerList(new File(this.itemPaths.get(position)).getParent(), position);
        } catch (Exception e) {
        }
    }

    /**
     * Replaces the list while keeping the two placeholders in front, then redraws. selectedIndex
     * is left as it was, so it may point at a different category afterwards.
     */
    public void setPaths(ArrayList<String> paths) {
        this.itemPaths.clear();
        this.itemPaths.add("");
        this.itemPaths.add("");
        for (int i = 0; i < paths.size(); i++) {
            this.itemPaths.add(paths.get(i));
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.itemPaths.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ImageHolder(LayoutInflater.from(viewGroup.getContext()).inflate(LayoutRes.view_sticker_type_item, viewGroup, false));
    }

    public class ImageHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public FrameLayout itemLayout;
        public ImageView primeIcon;

        public ImageHolder(View itemView) {
            super(itemView);
            this.itemLayout = (FrameLayout) itemView.findViewById(ViewIds.sticker_item_layout);
            this.icon = (ImageView) itemView.findViewById(ViewIds.icon);
            this.primeIcon = (ImageView) itemView.findViewById(ViewIds.prime_icon);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        try {
            ImageHolder holder = (ImageHolder) viewHolder;
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) holder.icon.getLayoutParams();
            // Fixed tabs get a 40 dp square icon and category tabs a 25 dp one. The size is set on
            // every bind because holders are reused across both kinds.
            if (position == 0 || position == 1) {
                layoutParams.width = DensityUtil.dpToPx(40.0F);
                layoutParams.height = DensityUtil.dpToPx(40.0F);
            } else {
                layoutParams.width = DensityUtil.dpToPx(25.0F);
                layoutParams.height = DensityUtil.dpToPx(25.0F);
            }
            holder.icon.setLayoutParams(layoutParams);
            try {
                // The first package check that matches picks the drawable pair for positions 0 and
                // 1. Category icons are decoded from their file on every bind. If no check
                // matches, no image is set in this bind.
                if (MediaScanner.isPhotoEditor(this.context.getPackageName())) {
                    if (position == 0) {
                        holder.icon.setImageResource(DrawableRes.ic_photoeditor_collection);
                    } else if (position == 1) {
                        holder.icon.setImageResource(DrawableRes.ic_photoeditor_recommend);
                    } else {
                        // BitmapFactory.decodeFile returns null when the file is missing or can't
                        // be decoded, which leaves the icon empty.
                        holder.icon.setImageBitmap(BitmapFactory.decodeFile(itemPaths.get(position)));
                    }
                } else if (MediaScanner.isOs13(this.context.getPackageName())) {
                    if (position == 0) {
                        holder.icon.setImageResource(DrawableRes.ic_os13_collection);
                    } else if (position == 1) {
                        holder.icon.setImageResource(DrawableRes.ic_os13_recommend);
                    } else {
                        holder.icon.setImageBitmap(BitmapFactory.decodeFile(itemPaths.get(position)));
                    }
                } else if (MediaScanner.isCoolS20(this.context.getPackageName())) {
                    if (position == 0) {
                        holder.icon.setImageResource(DrawableRes.ic_cool_s20_collection);
                    } else if (position == 1) {
                        holder.icon.setImageResource(DrawableRes.ic_cool_s20_recommend);
                    } else {
                        holder.icon.setImageBitmap(BitmapFactory.decodeFile(itemPaths.get(position)));
                    }
                } else if (MediaScanner.isCoolMi(this.context.getPackageName())) {
                    if (position == 0) {
                        holder.icon.setImageResource(DrawableRes.ic_cool_mi_collection);
                    } else if (position == 1) {
                        holder.icon.setImageResource(DrawableRes.ic_cool_mi_recommend);
                    } else {
                        holder.icon.setImageBitmap(BitmapFactory.decodeFile(itemPaths.get(position)));
                    }
                } else if (MediaScanner.isS2(this.context.getPackageName())) {
                    if (position == 0) {
                        holder.icon.setImageResource(DrawableRes.ic_s2_collection);
                    } else if (position == 1) {
                        holder.icon.setImageResource(DrawableRes.ic_s2_recommend);
                    } else {
                        holder.icon.setImageBitmap(BitmapFactory.decodeFile(itemPaths.get(position)));
                    }
                } else if (MediaScanner.isMix(this.context.getPackageName())) {
                    if (position == 0) {
                        holder.icon.setImageResource(DrawableRes.ic_mix_collection);
                    } else if (position == 1) {
                        holder.icon.setImageResource(DrawableRes.ic_mix_recommend);
                    } else {
                        holder.icon.setImageBitmap(BitmapFactory.decodeFile(itemPaths.get(position)));
                    }
                } else if (MediaScanner.isS10(this.context.getPackageName())) {
                    if (position == 0) {
                        holder.icon.setImageResource(DrawableRes.ic_s10_collection);
                    } else if (position == 1) {
                        holder.icon.setImageResource(DrawableRes.ic_s10_recommend);
                    } else {
                        holder.icon.setImageBitmap(BitmapFactory.decodeFile(itemPaths.get(position)));
                    }
                } else if (MediaScanner.isS20(this.context.getPackageName())) {
                    if (position == 0) {
                        holder.icon.setImageResource(DrawableRes.ic_s20_collection);
                    } else if (position == 1) {
                        holder.icon.setImageResource(DrawableRes.ic_s20_recommend);
                    } else {
                        holder.icon.setImageBitmap(BitmapFactory.decodeFile(itemPaths.get(position)));
                    }
                } else if (MediaScanner.isOs14(this.context.getPackageName())) {
                    if (position == 0) {
                        holder.icon.setImageResource(DrawableRes.ic_os14_collection);
                    } else if (position == 1) {
                        holder.icon.setImageResource(DrawableRes.ic_os14_recommend);
                    } else {
                        holder.icon.setImageBitmap(BitmapFactory.decodeFile(itemPaths.get(position)));
                    }
                }
                // The prime badge is hidden for every tab, on both the success and the error path.
                holder.primeIcon.setVisibility(View.GONE);
            } catch (Exception | OutOfMemoryError e2) {
                // An OutOfMemoryError from decoding a large icon is caught too, and the icon is
                // cleared instead of showing a stale bitmap.
                holder.icon.setImageDrawable(null);
                holder.primeIcon.setVisibility(View.GONE);
            }
            // The selected tab gets the highlight shape, and resource 0 removes the background
            // from all others.
            if (this.selectedIndex == position) {
                holder.itemLayout.setBackgroundResource(DrawableRes.shape_filter_item_bg_sticker);
            } else {
                holder.itemLayout.setBackgroundResource(0);
            }
            holder.icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The captured bind position is passed on, so a tap reloads the category even
                    // if it is already selected.
                    selectType(position);
                }
            });
        } catch (Exception | OutOfMemoryError e) {
        }
    }
}
