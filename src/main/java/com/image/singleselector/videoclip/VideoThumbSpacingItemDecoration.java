package com.image.singleselector.videoclip;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/** Space before the first thumbnail and after the last one of the trim bar, in px. */
public class VideoThumbSpacingItemDecoration extends RecyclerView.ItemDecoration {
    public int leftSpacing;
    public int rightSpacing;

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        outRect.left = position == 0 ? leftSpacing : 0;
        outRect.right = position == state.getItemCount() - 1 ? rightSpacing : 0;
    }
}
