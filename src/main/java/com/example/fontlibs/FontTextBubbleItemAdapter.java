/*
 * Shows 56 image cells. The constructor fills bubbleIds so that entry 0 stays 0 and entries from 1
 * onwards repeat the four SHAPES in order. Binding shows that drawable, with orange behind
 * selectedPosition and grey elsewhere. Each click goes to a BubbleItemClickListener for that
 * position.
 */
package com.example.fontlibs;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import camera.os.cam.editor.R;
import font.editor.listeners.BubbleItemClickListener;

/**
 * The text panel's bubbles drawn behind the text: item 0 is none, the others cycle through the
 * bubble shapes. Items 36 to 55 are for prime users where BubbleItemClickListener gates them.
 */
public class FontTextBubbleItemAdapter extends RecyclerView.Adapter<FontTextColorListAdapter.Holder> {
    /** The text editor's bubble listener (FontTextStickerEditLayout$BubbleItemListener). */
    public interface OnBubbleItemClickListener {
    }

    public static final int[] SHAPES = {R.drawable.font_bubble_round, R.drawable.font_bubble_oval,
            R.drawable.font_bubble_square, R.drawable.font_bubble_cloud};
    public final Context context;
    /**
     * Entry 0 is never assigned, so the no-bubble cell keeps resource id 0.
     */
    public final int[] bubbleIds = new int[56];
    public int selectedPosition;
    public OnBubbleItemClickListener onItemClickListener;

    public FontTextBubbleItemAdapter(Context context) {
        this.context = context;
        for (int i = 1; i < bubbleIds.length; i++) {
            // The four shapes repeat: i = 1 gives SHAPES[0], i = 4 gives SHAPES[3], i = 5 wraps
            // back to SHAPES[0], and i = 55 gives SHAPES[54 % 4] = SHAPES[2].
            bubbleIds[i] = SHAPES[(i - 1) % SHAPES.length];
        }
    }

    @NonNull
    @Override
    public FontTextColorListAdapter.Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new FontTextColorListAdapter.Holder(FontTextColorListAdapter.itemView(new ImageView(context)));
    }

    @Override
    public void onBindViewHolder(@NonNull FontTextColorListAdapter.Holder holder, int position) {
        ImageView view = (ImageView) holder.itemView;
        view.setImageResource(bubbleIds[position]);
        view.setBackgroundColor(position == selectedPosition ? Color.rgb(255, 152, 0) : Color.LTGRAY);
        view.setOnClickListener(new BubbleItemClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        // The count follows the array, so resizing bubbleIds changes the list's length.
        return bubbleIds.length;
    }
}
