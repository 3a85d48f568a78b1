/*
 * Binds the picker's folder list to RecyclerView rows. Each bind reads one Folder and fills in its
 * name, a photo count with a singular or plural word, and a cover that Glide loads from the path
 * of the folder's first image. The highlighted row follows selectedIndex. A new
 * FolderClickListener is built on each bind and given this adapter, the row's holder and its
 * folder.
 */
package com.gallery.imageselector.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;

import camera.os.cam.editor.R;
import e.r.a.folder.Folder;
import e.r.a.listener.FolderClickListener;

/**
 * The multi-photo picker's folder panel: a row a folder with its first photo, name and count. A
 * tapped row is marked (selectedIndex) and, through FolderClickListener, shown in the picker.
 */
public class FolderAdapter extends RecyclerView.Adapter<FolderAdapter.ViewHolder> {
    public final Context context;
    public final ArrayList<Folder> folders;
    /**
     * Position of the marked row. It starts at 0, so the first folder is marked until the field is
     * changed.
     */
    public int selectedIndex;
    public OnFolderSelectListener onFolderSelectListener;

    public FolderAdapter(Context context, ArrayList<Folder> folders) {
        this.context = context;
        this.folders = folders;
    }

    public void setOnFolderSelectListener(OnFolderSelectListener listener) {
        onFolderSelectListener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.single_adapter_folder, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Folder folder = folders.get(position);
        holder.name.setText(folder.name);
        // A folder whose image list is null counts as empty, so it gets 0 and no cover.
        int count = folder.images == null ? 0 : folder.images.size();
        // Example: a count of 1 takes single_picture, while 0 or 3 take more_picture.
        holder.size.setText(count + " " + context.getString(count == 1 ? R.string.single_picture : R.string.more_picture));
        if (count > 0) {
            Glide.with(context).load(new File(folder.images.get(0).path)).centerCrop().into(holder.cover);
        } else {
            // Rows are recycled, so without this clear an empty folder's row would keep the cover
            // of whichever folder was bound there before.
            Glide.with(context).clear(holder.cover);
        }
        // The background is set on every bind, in both directions, so a recycled row loses an old
        // highlight.
        holder.itemView.setBackgroundColor(position == selectedIndex ? 0x22000000 : 0);
        // Replaces any listener a recycled row still holds, tying the click to this bind's folder.
        holder.itemView.setOnClickListener(new FolderClickListener(this, holder, folder));
    }

    @Override
    public int getItemCount() {
        // A null folder list shows no rows instead of failing.
        return folders == null ? 0 : folders.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final ImageView cover;
        public final TextView name;
        public final TextView size;

        public ViewHolder(View itemView) {
            super(itemView);
            cover = itemView.findViewById(R.id.iv_image);
            name = itemView.findViewById(R.id.tv_folder_name);
            size = itemView.findViewById(R.id.tv_folder_size);
        }
    }

    /** Declares no methods: the row click casts it to e.r.picker.FolderSelectListener to reach the picker. */
    public interface OnFolderSelectListener {
    }
}
