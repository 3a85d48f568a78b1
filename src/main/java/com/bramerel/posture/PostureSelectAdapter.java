/*
 * Lists one posture kind's outline images as 56 dp square thumbnails. A tap marks the thumbnail,
 * puts its outline on the preview overlay and reveals the overlay's buttons. The constructor
 * resolves the kind index against the sorted folder list from PostureKindAdapter.assetNames, so it
 * must be counted in the same order as the kind list. Every bind and every tap loads the outline
 * bitmap again from assets through loadOutline.
 */
package com.bramerel.posture;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.camera.listeners.BitmapUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The outlines of one posture kind (assets/posture/&lt;kind&gt;/). A tap shows the outline over
 * the preview with its mirror, hide and cancel buttons, marks the posture button chosen and tells
 * the listener.
 */
public class PostureSelectAdapter extends RecyclerView.Adapter<PostureSelectAdapter.PostureHolder> {

    public interface OnItemClickListener {
        void onClick(View view, int position);
    }

    public final Context context;
    public final ImageButton postureButton;
    public final PostureChangeImg postureImage;
    public final ImageButton mirrorButton;
    public final ImageButton hideButton;
    public final ImageButton cancelButton;
    public final List<String> outlines = new ArrayList<>();
    public OnItemClickListener onItemClickListener;
    /**
     * -1 means no item is marked; onBindViewHolder compares each position with it to pick the dark
     * background.
     */
    public int selectedPosition = -1;

    public PostureSelectAdapter(Context context, ImageButton postureButton, PostureChangeImg postureImage,
                                ImageButton mirrorButton, ImageButton hideButton, ImageButton cancelButton, int kind) {
        this.context = context;
        this.postureButton = postureButton;
        this.postureImage = postureImage;
        this.mirrorButton = mirrorButton;
        this.hideButton = hideButton;
        this.cancelButton = cancelButton;
        List<String> kinds = PostureKindAdapter.assetNames(context, PostureKindAdapter.ASSET_FOLDER);
        // An out-of-range index, including when the posture folder is missing or empty, leaves the
        // list empty rather than failing.
        if (kind >= 0 && kind < kinds.size()) {
            String folder = PostureKindAdapter.ASSET_FOLDER + "/" + kinds.get(kind);
            for (String name : PostureKindAdapter.assetNames(context, folder)) {
                outlines.add(folder + "/" + name);
            }
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    /** No posture chosen: no item is marked. */
    public void setSelectNone() {
        selectedPosition = -1;
        // Rebinds every item so the one marked before loses its dark background.
        notifyDataSetChanged();
    }

    public Bitmap loadOutline(int position) {
        return BitmapUtils.loadBitmapFromAssets(context, outlines.get(position));
    }

    @Override
    public PostureHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView image = new ImageView(context);
        // 56 dp in pixels: at density 3 this is a 168 px square.
        int size = Math.round(56 * context.getResources().getDisplayMetrics().density);
        image.setLayoutParams(new RecyclerView.LayoutParams(size, size));
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        return new PostureHolder(image);
    }

    @Override
    public void onBindViewHolder(final PostureHolder holder, int position) {
        holder.image.setImageBitmap(loadOutline(position));
        holder.image.setBackgroundColor(position == selectedPosition ? Color.DKGRAY : Color.TRANSPARENT);
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read from the holder at tap time rather than taken from the
                // bind, so it stays right if items moved since binding.
                selectedPosition = holder.getAdapterPosition();
                // A full refresh both clears the old mark and draws the new one.
                notifyDataSetChanged();
                postureImage.setImageBitmap(loadOutline(selectedPosition));
                postureImage.setVisibility(View.VISIBLE);
                postureButton.setSelected(true);
                mirrorButton.setVisibility(View.VISIBLE);
                hideButton.setVisibility(View.VISIBLE);
                cancelButton.setVisibility(View.VISIBLE);
                if (onItemClickListener != null) {
                    onItemClickListener.onClick(v, selectedPosition);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return outlines.size();
    }

    public static class PostureHolder extends RecyclerView.ViewHolder {
        public final ImageView image;

        public PostureHolder(ImageView image) {
            super(image);
            this.image = image;
        }
    }
}
