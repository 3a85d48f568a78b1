/*
 * Lists the fixed RATIOS as width:height labels in PuzzleAdapter's text cells. A click records the
 * position, passes the pair to the fragment's ratioFrameLayout through setRatio, and rebinds every
 * row so only the chosen label is yellow.
 */
package com.telvivo.photolib.collage.adapt;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telvivo.photolib.collage.PuzzleAdapter;
import com.telvivo.photolib.collage.fragment.RatioFragment;

/** The collage's ratios (width : height); a click gives the collage that shape. */
public class RatioAdapter extends RecyclerView.Adapter<PuzzleAdapter.Holder> {
    public static final int[][] RATIOS = {{1, 1}, {3, 4}, {4, 3}, {9, 16}, {16, 9}};
    public final RatioFragment fragment;
    public final Context context;
    /**
     * Stays -1 until the first click, so no ratio is highlighted at first.
     */
    public int selectedPosition = -1;

    public RatioAdapter(RatioFragment fragment, Context context) {
        this.fragment = fragment;
        this.context = context;
    }

    @Override
    public PuzzleAdapter.Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return PuzzleAdapter.Holder.create(context);
    }

    @Override
    public void onBindViewHolder(PuzzleAdapter.Holder holder, int position) {
        TextView view = (TextView) holder.itemView;
        // Each row is a {width, height} pair: row 3 is {9, 16} and shows as "9:16".
        int[] ratio = RATIOS[position];
        view.setText(ratio[0] + ":" + ratio[1]);
        view.setTextColor(position == selectedPosition ? Color.YELLOW : Color.WHITE);
        view.setOnClickListener(v -> {
            selectedPosition = position;
            fragment.ratioFrameLayout.setRatio(ratio[0], ratio[1]);
            // Every row is rebound, because both the old and the new highlighted rows need
            // recolouring.
            notifyDataSetChanged();
        });
    }

    @Override
    public int getItemCount() {
        return RATIOS.length;
    }
}
