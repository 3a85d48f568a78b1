/*
 * Fills a horizontal RecyclerView with background choices. items holds one name per row;
 * getItemNames builds it from the pack's folder, with four empty names in front for the fixed
 * items. bindItem turns each position into an icon or a small copy of the picture. A click records
 * selectedPosition, redraws every row and calls onItemClick, which subclasses override.
 * refreshItems rebuilds items after the folder changes. release drops the context and listener,
 * after which clicks do nothing.
 */
package com.bramerel.clipboard;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.clipboard.ClipboardBgHelper;
import app.clipboard.ClipboardSelectionCallback;
import camera.os.cam.editor.R;

import java.io.File;
import java.util.Arrays;

/**
 * A row of background or border choices. A downloaded pack's row starts with four fixed items
 * (photo, colour dropper, transparent, white) followed by the pack's pictures; a click hands the
 * position and the picture's path to the listener's onDeleted. Subclasses name the pack.
 */
public abstract class ClipboardBaseBackgroundAdapter extends RecyclerView.Adapter<ClipboardBaseBackgroundAdapter.Holder> {
    /**
     * Indexed by position, so only the first four positions may read from it.
     */
    public static final int[] SPECIAL_ICONS = {R.drawable.sticker_ic_crop_white_18dp, R.drawable.sticker_ic_scale_white_18dp,
            R.drawable.ic_transparent_bg, R.drawable.clipboard_item_select_bg};
    public Context context;
    public ClipboardSelectionCallback listener;
    public int selectedPosition = -1;
    public String[] items;

    public ClipboardBaseBackgroundAdapter(Context context, ClipboardSelectionCallback listener) {
        this.context = context;
        this.listener = listener;
        this.items = getItemNames(context);
    }

    /** The pack's index in ClipboardBgHelper. */
    public int getPack() {
        // Passed to ClipboardBgHelper as it stands; the pack subclasses return 0 or 1.
        return -1;
    }

    public String[] getItemNames(Context context) {
        String[] files = new File(ClipboardBgHelper.getDir(context, getPack())).list();
        // An undownloaded pack, or a folder that cannot be listed, gives an empty row.
        if (!ClipboardBgHelper.isDownloaded(context, getPack()) || files == null) {
            return new String[0];
        }
        // File.list gives no order, so sorting by name fixes which picture sits at each position.
        Arrays.sort(files);
        String[] names = new String[files.length + 4];
        // Empty names fill the four fixed slots so that a picture's index in names equals its
        // adapter position; for example, three files give seven names.
        Arrays.fill(names, 0, 4, "");
        System.arraycopy(files, 0, names, 4, files.length);
        return names;
    }

    public String getItemPath(Context context, int position) {
        return ClipboardBgHelper.getDir(context, getPack()) + File.separator + items[position];
    }

    public void onItemClick(int position) {
        listener.onDeleted(position, getItemPath(context, position));
    }

    public void refreshItems() {
        items = getItemNames(context);
        notifyDataSetChanged();
    }

    public void clearSelection() {
        selectedPosition = -1;
        notifyDataSetChanged();
    }

    public void release() {
        clearSelection();
        context = null;
        listener = null;
    }

    /** Shows the item: a fixed item's icon, a colour, or a small copy of the picture. */
    public void bindItem(ImageView view, int position) {
        if (position < 4) {
            view.setImageResource(SPECIAL_ICONS[position]);
        } else {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Decodes every fourth pixel on each side, about a sixteenth of the memory, which is
            // enough for a small item.
            options.inSampleSize = 4;
            view.setImageBitmap(BitmapFactory.decodeFile(getItemPath(context, position), options));
        }
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ImageView view = new ImageView(parent.getContext());
        int size = Math.round(56 * parent.getResources().getDisplayMetrics().density);
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(size, size);
        params.setMargins(size / 8, size / 8, size / 8, size / 8);
        view.setLayoutParams(params);
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        ImageView view = (ImageView) holder.itemView;
        // Views are reused, so the background and padding are reset on every bind; otherwise a row
        // would keep another row's colour or highlight.
        view.setBackgroundColor(Color.TRANSPARENT);
        bindItem(view, position);
        view.setPadding(0, 0, 0, 0);
        if (position == selectedPosition) {
            view.setPadding(6, 6, 6, 6);
        }
        view.setOnClickListener(v -> {
            // The position is read at click time because rows may have moved since binding.
            // NO_POSITION means the row is going away, and a null listener means release has run.
            int clicked = holder.getAdapterPosition();
            if (clicked == RecyclerView.NO_POSITION || listener == null) {
                return;
            }
            selectedPosition = clicked;
            notifyDataSetChanged();
            onItemClick(clicked);
        });
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.length;
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public Holder(View itemView) {
            super(itemView);
        }
    }
}
