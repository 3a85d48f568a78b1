package image.beauty.com.imagebeauty.adapter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.promo.widget.ToastUtils;
import app.res.StringRes;
import image.beauty.com.imagebeauty.BeautyActivity;
import image.beauty.com.imagebeauty.fragment.BeautyDecorFragment;

import java.io.InputStream;

/**
 * The decor page's list: the pictures of the mode's folder in assets/beauty. A tap puts the
 * picture on the photo: a free decor sticker in mode 0; in the make-up modes (4 to 8) one on each
 * side of the face, or, once there are some, in their place. A make-up mode without a face found
 * shows a toast and keeps the photo.
 */
public class BeautyDecorAdapter extends RecyclerView.Adapter<BeautyDecorAdapter.Holder> {
    public static final String[] FOLDERS = {"decor", null, null, null, "eyelash", "eyeshadow", "eyeliner", "eyebrow", "blush"};

    public final BeautyDecorFragment fragment;
    public int mode;
    public String[] paths = new String[0];
    /** How often each item was put on the photo, less its stickers deleted since (not below 0). */
    public int[] useCounts = new int[0];
    public int selectedPosition = -1;

    public BeautyDecorAdapter(BeautyDecorFragment fragment) {
        this.fragment = fragment;
    }

    public void setMode(int mode) {
        this.mode = mode;
        String folder = "beauty/" + FOLDERS[mode];
        try {
            String[] names = fragment.activity.getAssets().list(folder);
            paths = new String[names.length];
            for (int i = 0; i < names.length; i++) {
                paths[i] = folder + "/" + names[i];
            }
        } catch (Exception e) {
            paths = new String[0];
        }
        useCounts = new int[paths.length];
        selectedPosition = -1;
        notifyDataSetChanged();
    }

    public Bitmap loadBitmap(String path) {
        try (InputStream in = fragment.activity.getAssets().open(path)) {
            return BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            return null;
        }
    }

    public void onItemClick(int position) {
        BeautyActivity activity = fragment.activity;
        Bitmap bitmap = loadBitmap(paths[position]);
        if (mode == 0) {
            fragment.addBitmapSticker(bitmap, position, paths[position]);
        } else if (!activity.faceDetected) {
            ToastUtils.makeText(activity, StringRes.no_face, Toast.LENGTH_SHORT).show();
            return;
        } else if (activity.stickerView.getStickerCount() > 0) {
            fragment.replaceStickerBitmap(bitmap, position, paths[position]);
            useCounts = new int[paths.length];
        } else {
            fragment.addTypedBitmapSticker(bitmap, position, paths[position]);
        }
        useCounts[position]++;
        selectedPosition = position;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ImageView view = new ImageView(parent.getContext());
        int size = Math.round(56 * parent.getResources().getDisplayMetrics().density);
        view.setLayoutParams(new RecyclerView.LayoutParams(size, size));
        view.setPadding(size / 8, size / 8, size / 8, size / 8);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        ImageView view = (ImageView) holder.itemView;
        view.setImageBitmap(loadBitmap(paths[position]));
        view.setBackgroundColor(position == selectedPosition ? Color.WHITE : Color.TRANSPARENT);
        view.setOnClickListener(v -> onItemClick(holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return paths.length;
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public Holder(ImageView view) {
            super(view);
        }
    }
}
