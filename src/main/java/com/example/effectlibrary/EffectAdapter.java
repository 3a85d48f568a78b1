/*
 * Adds two things to RvBtnAdapter's binding: an item whose iconRes is -1 gets its icon decoded
 * from the file at EffectActivity.storeThumbPath, and in prime mode position 1 can show the prime
 * badge. The click wrapper turns the base adapter's position callback into one that also passes
 * that item's name.
 */
package com.example.effectlibrary;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.preference.PreferenceManager;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import core.photo.effect.EffectItem;

import java.util.List;

/**
 * The effect screen's list: the effect buttons, whose tap hands on the item's name. In prime mode
 * the store item (position 1) shows its downloaded thumbnail and, without a subscription, the
 * prime badge.
 */
public class EffectAdapter extends RvBtnAdapter {
    public final List<EffectItem> items;
    /**
     * This starts false, so no badge is shown until it is set.
     */
    public boolean primeMode;

    public EffectAdapter(Context context, List<EffectItem> items) {
        super(context, items);
        this.items = items;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        ButtonViewHolder button = (ButtonViewHolder) holder;
        // The thumbnail is decoded from disk on each bind of such an item.
        if (items.get(position).iconRes == -1 && EffectActivity.storeThumbPath != null) {
            button.icon.setImageBitmap(BitmapFactory.decodeFile(EffectActivity.storeThumbPath));
        }
        // The badge is made visible only when both preference flags are false or missing.
        if (primeMode && position == 1
                && !PreferenceManager.getDefaultSharedPreferences(context).getBoolean("is_remove_ad", false)
                && !PreferenceManager.getDefaultSharedPreferences(context).getBoolean("is_prime_month", false)) {
            button.primeIcon.setVisibility(View.VISIBLE);
        }
    }

    public void setOnRecyclerItemClickListener(OnRecyclerItemClickListener listener) {
        // The name comes from the same list passed to the base adapter, at the position the tap
        // reports.
        setOnRecyclerItemClickListener((view, position) -> listener.onItemClick(view, position, items.get(position).name));
    }

    public interface OnRecyclerItemClickListener {
        void onItemClick(View view, int position, String name);
    }
}
