/*
 * Binds EffectItem entries to image buttons. Each row shows the item name and its icon resource,
 * and a prime badge decided by which package is running and by name rules. A selection overlay
 * follows selectedStates and showSelection. Clicks go to a ButtonClickListener that receives the
 * adapter and the holder. selectedStates is sized once in the constructor, one false per item, so
 * it must match the list it was built with.
 */
package com.example.effectlibrary;

import android.content.Context;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.promo.ui.MediaScanner;

import core.photo.effect.EffectItem;

import java.util.ArrayList;
import java.util.List;

public class RvBtnAdapter extends RecyclerView.Adapter {

    public List<EffectItem> buttons;
    public Context context;
    /**
     * When false, every selection overlay is hidden, whatever selectedStates holds.
     */
    public Boolean showSelection = true;
    /**
     * Set to 1 the first time position 0 is bound while unselected; the overlay is hidden either
     * way.
     */
    public int initDone = 0;

    public List<Boolean> selectedStates;

    public RvBtnAdapter(Context context, List<EffectItem> data) {

        this.context = context;
        this.buttons = data;

        // Starts with nothing selected: one false per button present at construction.
        selectedStates = new ArrayList<>();
        for (int i = 0; i < buttons.size(); i++) {
            selectedStates.add(false);
        }
    }

    @NonNull public ButtonViewHolder createItemHolder(@NonNull ViewGroup parent) {

        View v = LayoutInflater.from(context).inflate(R.layout.btn_image_item, parent, false);
        return new ButtonViewHolder(v);
    }

    @Override public int getItemCount() {

        return buttons.size();
    }

    @Override public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {

        ButtonViewHolder buttonViewHolder = (ButtonViewHolder) holder;
        buttonViewHolder.title.setText(buttons.get(position).name);
        // The store item has no icon resource (-1): its adapter shows the downloaded thumbnail.
        if (buttons.get(position).iconRes != -1) buttonViewHolder.icon.setImageResource(buttons.get(position).iconRes);

        // Photo editor: every name outside the fixed list (Magnifier, Vignette and the -1/-2
        // pairs) shows the badge; names in the list never do.
        if (MediaScanner.isPhotoEditor(context.getPackageName())) {
            if (PreferenceManager.getDefaultSharedPreferences(context).getBoolean("is_remove_ad", false) || PreferenceManager.getDefaultSharedPreferences(context).getBoolean("is_prime_month", false)) {
                buttonViewHolder.primeIcon.setVisibility(View.GONE);
            } else {
                if (!buttons.get(position).name.equals("Magnifier") && !buttons.get(position).name.equals("Vignette")

                        && !buttons.get(position).name.equals("HL-1") && !buttons.get(position).name.equals("HL-2")
                        && !buttons.get(position).name.equals("SA-1") && !buttons.get(position).name.equals("SA-2")
                        && !buttons.get(position).name.equals("GL-1") && !buttons.get(position).name.equals("GL-2")
                        && !buttons.get(position).name.equals("DV-1") && !buttons.get(position).name.equals("DV-2")
                        && !buttons.get(position).name.equals("MA-1") && !buttons.get(position).name.equals("MA-2")) {
                    buttonViewHolder.primeIcon.setVisibility(View.VISIBLE);
                } else {
                    buttonViewHolder.primeIcon.setVisibility(View.GONE);
                }
            }
        } else if (MediaScanner.isS9(context.getPackageName()) || MediaScanner.isS20(context.getPackageName())) {
            if (PreferenceManager.getDefaultSharedPreferences(context).getBoolean("is_remove_ad", false) || PreferenceManager.getDefaultSharedPreferences(context).getBoolean("is_prime_month", false)) {
                buttonViewHolder.primeIcon.setVisibility(View.GONE);
            } else {
                if (buttons.get(position).name.contains("SA-") || buttons.get(position).name.contains("BF-") || buttons.get(position).name.contains("GL-") || buttons.get(position).name.contains("CA-") || buttons.get(position).name.contains("DV-") || buttons.get(position).name.contains("MA-")) {
                    buttonViewHolder.primeIcon.setVisibility(View.VISIBLE);
                } else {
                    buttonViewHolder.primeIcon.setVisibility(View.GONE);
                }
            }
        } else if (MediaScanner.isS10(context.getPackageName())) {
            if (PreferenceManager.getDefaultSharedPreferences(context).getBoolean("is_remove_ad", false) || PreferenceManager.getDefaultSharedPreferences(context).getBoolean("is_prime_month", false)) {
                buttonViewHolder.primeIcon.setVisibility(View.GONE);
            } else {
                if (buttons.get(position).name.contains("GL-") || buttons.get(position).name.contains("CA-") || buttons.get(position).name.contains("DV-") || buttons.get(position).name.contains("MA-")) {
                    buttonViewHolder.primeIcon.setVisibility(View.VISIBLE);
                } else {
                    buttonViewHolder.primeIcon.setVisibility(View.GONE);
                }
            }
        } else {
            // Other packages never show the badge.
            buttonViewHolder.primeIcon.setVisibility(View.GONE);
        }

        buttonViewHolder.icon.setOnClickListener(new ButtonClickListener(this, buttonViewHolder));

        // The overlay view is stored as the row's tag, so code holding only the row view can reach
        // the overlay.
        buttonViewHolder.itemView.setTag(buttonViewHolder.selectView);
        if (selectedStates.get(position) && showSelection) {
            buttonViewHolder.selectView.setVisibility(View.VISIBLE);
        } else {
            if (initDone == 0 && position == 0) {
                buttonViewHolder.selectView.setVisibility(View.GONE);
                initDone = 1;
            } else {
                buttonViewHolder.selectView.setVisibility(View.GONE);
            }
        }
    }

    @NonNull @Override public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent,
        int viewType) {

        return createItemHolder(parent);
    }

    /**
     * Callback registered through setOnRecyclerItemClickListener; null until one is set.
     */
    public OnItemClickListener mOnItemClickListener;

    public void setOnRecyclerItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
