/*
 * Lists built-in effects as thumbnails read from the app's assets, one row per EffectResource.
 * Each bind hides the optional prime icon and loads "effects/thumbs/<thumb>.png" synchronously. It
 * highlights the row at selectedPosition and attaches an EffectSelectListener holding this adapter
 * and the row's position.
 */
package com.camera.function.main.openglfilter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import camera.os.cam.editor.R;

import app.effect.ui.EffectSelectListener;

import com.camera.effect.download.resource.EffectResource;
import app.camera.listeners.BitmapUtils;

import java.util.List;

public class CoolEffectAdapter extends RecyclerView.Adapter {
    /**
     * -1 means no row is highlighted.
     */
    public int selectedPosition = -1;
    public List<EffectResource> effects;
    public Context context;
    /**
     * Set through setOnEffectChangeListener; this class never calls it.
     */
    public CoolEffectAdapter.EffectChangeListener onEffectChangeListener;

    public interface EffectChangeListener {
        void onEffectSelected(EffectResource effect);
    }


    public class EffectViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbImage;
        public FrameLayout rootLayout;
        public FrameLayout imgPanel;
        public ImageView primeIcon;

        public EffectViewHolder(View v) {
            super(v);
        }
    }


    /**
     * The list is kept by reference, so later changes to it show up after a notify call.
     */
    public CoolEffectAdapter(Context mContext, List<EffectResource> effectArray) {
        this.effects = effectArray;
        this.context = mContext;
    }

    public CoolEffectAdapter.EffectViewHolder createViewHolder(ViewGroup parent) {
        View v =
                LayoutInflater.from(context).inflate(R.layout.effect_item_layout, parent, false);

        CoolEffectAdapter.EffectViewHolder holder = new CoolEffectAdapter.EffectViewHolder(v);
        holder.thumbImage = (ImageView) v.findViewById(R.id.effect_thumb_image);
        holder.rootLayout = (FrameLayout) v.findViewById(R.id.effect_root);
        holder.imgPanel = (FrameLayout) v.findViewById(R.id.effect_img_panel);
        // May be null if the inflated layout has no prime_icon view, which is why onBindViewHolder
        // checks it.
        holder.primeIcon = (ImageView) v.findViewById(R.id.prime_icon);
        return holder;
    }


    /**
     * Resets the selection and rebinds all rows to drop the highlight.
     */
    public void clearSelection() {
        this.selectedPosition = -1;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list shows as an empty list instead of throwing.
        return effects == null? 0 :effects.size();
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        CoolEffectAdapter.EffectViewHolder downLoadHolder = (CoolEffectAdapter.EffectViewHolder) holder;
        EffectResource effectResource = effects.get(position);

        if (downLoadHolder.primeIcon != null) {
            downLoadHolder.primeIcon.setVisibility(View.GONE);
        }

        // The bitmap is read on the UI thread during bind. For a thumb named "blur" the path is
        // "effects/thumbs/blur.png".
        downLoadHolder.thumbImage.setImageBitmap(BitmapUtils.loadBitmapFromAssets(context, "effects/" + "thumbs" + "/" + effectResource.getThumb() + ".png"));


        // Set or cleared on each bind because recycled views keep their last background.
        if (position == selectedPosition) {
            downLoadHolder.imgPanel.setBackgroundResource(
                    R.drawable.effect_item_selected_bg);
        } else {
            downLoadHolder.imgPanel.setBackgroundResource(0);
        }

        // A new listener is made on each bind, so it always carries the position the view now
        // shows.
        downLoadHolder.rootLayout.setOnClickListener(new EffectSelectListener(this,position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createViewHolder(parent);
    }

    public void setOnEffectChangeListener(CoolEffectAdapter.EffectChangeListener onEffectChangeListener) {
        this.onEffectChangeListener = onEffectChangeListener;
    }
}
