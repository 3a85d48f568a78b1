/*
 * Holds one string per item: an RRGGBB hex for the colour row, or a file path for a picture pack,
 * with plain white put first as item 0 of a pack. Binding paints hex items as a flat colour and
 * decodes path items at reduced size; the selected item is fully opaque and the rest faded. A tap
 * goes through select, which redraws the row and reports either the hex or the path to the
 * listener.
 */
package com.brinelin.imageeditlibrary.editimage.adapter.background;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brinelin.imageeditlibrary.editimage.callback.BackgroundSelectListener;
import com.brinelin.imageeditlibrary.editimage.utils.download.BgDownloadConfig;

import java.io.File;
import java.util.Arrays;

import app.ui.common.util.DensityUtil;

/**
 * A row of backgrounds for the background tool: the colours (pack -1, as RRGGBB) or the pictures of one
 * downloaded pack (a BgDownloadConfig index). Item 0 is plain white in both; a tap selects an
 * item and tells the listener.
 */
public class BgTypeAdapter extends RecyclerView.Adapter<BgTypeAdapter.Holder> {
    public static final String[] COLORS = {"FFFFFF", "000000", "F44336", "FF9800", "FFEB3B", "4CAF50", "2196F3", "9C27B0"};
    public final Context context;
    public final int pack;
    public BackgroundSelectListener onBackgroundSelectListener;
    public String[] backgrounds;
    public int currentSelect;

    public BgTypeAdapter(Context context, BackgroundSelectListener listener, int pack) {
        this.context = context;
        this.pack = pack;
        onBackgroundSelectListener = listener;
        if (pack < 0) {
            backgrounds = COLORS;
        } else {
            // list returns null when the folder is missing or unreadable, which leaves a row with
            // only the white item.
            String[] names = new File(BgDownloadConfig.getPath(context, pack)).list();
            names = names == null ? new String[0] : names;
            // Sorted by name so the order does not depend on the file system; a folder with b.png
            // and a.png gives {"FFFFFF", .../a.png, .../b.png}.
            Arrays.sort(names);
            backgrounds = new String[names.length + 1];
            backgrounds[0] = COLORS[0];
            for (int i = 0; i < names.length; i++) {
                backgrounds[i + 1] = BgDownloadConfig.getPath(context, pack) + File.separator + names[i];
            }
        }
    }

    public void select(int position) {
        currentSelect = position;
        notifyDataSetChanged();
        if (onBackgroundSelectListener == null) {
            return;
        }
        // Colour rows report the hex string; picture rows report the path, except item 0, whose
        // value is the white hex.
        if (pack < 0) {
            onBackgroundSelectListener.onColorSelected(position, backgrounds[position]);
        } else {
            onBackgroundSelectListener.onImageSelected(position, backgrounds[position]);
        }
    }

    public void selectDefaultItem() {
        select(0);
    }

    public void release() {
        // After this, getItemCount returns 0, and select still stores the position but returns
        // before reading the array.
        onBackgroundSelectListener = null;
        backgrounds = null;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ImageView view = new ImageView(context);
        int size = DensityUtil.dpToPx(56f);
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(size, size);
        params.setMargins(4, 4, 4, 4);
        view.setLayoutParams(params);
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, final int position) {
        ImageView view = (ImageView) holder.itemView;
        if (pack < 0 || position == 0) {
            view.setImageDrawable(null);
            // Item 0 of a picture pack reads the hex from COLORS rather than its own array slot;
            // both hold white.
            view.setBackgroundColor(Color.parseColor("#" + (pack < 0 ? backgrounds[position] : COLORS[0])));
        } else {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Decodes at 1/8 of each side, so a 4000x3000 picture comes back as 500x375.
            options.inSampleSize = 8;
            view.setImageBitmap(BitmapFactory.decodeFile(backgrounds[position], options));
        }
        view.setAlpha(position == currentSelect ? 1f : 0.6f);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                select(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return backgrounds == null ? 0 : backgrounds.length;
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public Holder(View itemView) {
            super(itemView);
        }
    }
}
