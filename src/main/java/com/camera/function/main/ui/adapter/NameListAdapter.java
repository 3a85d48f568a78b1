package com.camera.function.main.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The pro mode's option rows (scene, white balance, colour, ISO, focus): the values of a list that
 * the camera fills, one a cell, each under its display name (valueNames, which also tells the
 * camera which values the row offers); the tapped one is shown chosen.
 */
public class NameListAdapter extends RecyclerView.Adapter<NameListAdapter.NameHolder> {

    /** The camera's item listener (it declares no method). */
    public interface OnItemClickListener {
    }

    public final Context context;
    public final ArrayList<String> names;
    public OnItemClickListener onItemClickListener;
    public int selectedPosition = -1;
    public final Map<String, String> valueNames = new LinkedHashMap<>();

    public NameListAdapter(Context context, ArrayList<String> names) {
        this.context = context;
        this.names = names;
    }

    /** Offers these camera values, each shown as its words without prefix: "cloudy-daylight" as "Cloudy daylight". */
    public void addValues(String prefix, String... values) {
        for (String value : values) {
            String words = value.substring(prefix.length()).replace('-', ' ').replace('_', ' ');
            valueNames.put(value, Character.toUpperCase(words.charAt(0)) + words.substring(1));
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    @Override
    public NameHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView text = new TextView(context);
        text.setGravity(Gravity.CENTER);
        int padding = Math.round(8 * context.getResources().getDisplayMetrics().density);
        text.setPadding(padding, padding, padding, padding);
        return new NameHolder(text);
    }

    @Override
    public void onBindViewHolder(final NameHolder holder, int position) {
        String value = names.get(position);
        holder.text.setText(valueNames.containsKey(value) ? valueNames.get(value) : value);
        holder.text.setTextColor(position == selectedPosition ? Color.YELLOW : Color.WHITE);
        holder.text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedPosition = holder.getAdapterPosition();
                notifyDataSetChanged();
                onItemChosen(v, selectedPosition);
            }
        });
    }

    /** Called after a tap has chosen the item at position. */
    public void onItemChosen(View view, int position) {
    }

    @Override
    public int getItemCount() {
        return names.size();
    }

    public static class NameHolder extends RecyclerView.ViewHolder {
        public final TextView text;

        public NameHolder(TextView text) {
            super(text);
            this.text = text;
        }
    }
}
