/*
 * Shows a horizontal list of sticker thumbnails: the first row is a fixed management entry, and
 * every other row takes its image from a string entry in the list. Entries equal to "null",
 * entries containing "local", and all other entries are drawn differently. The text "null" shows a
 * built-in drawable. A "local_N" name maps to a bundled drawable. Any other name is loaded with
 * Glide from a remote thumbnail folder. Each bind also resets the row's download widgets and marks
 * the row matching selectedPosition. It then attaches a click listener that takes this adapter
 * and, for most rows, the row's position.
 */
package com.camera.function.main.openglfilter;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import camera.os.cam.editor.R;

import com.base.common.loading.RotateLoading;
import com.camera.effect.download.resource.EffectInfo;
import com.camera.function.main.ui.CoolCameraMainActivity;

import app.effect.ui.LocalEffectClickListener;
import app.effect.ui.StickerManageClickListener;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.util.ArrayList;

public class CoolDownloadEffectAdapter extends RecyclerView.Adapter {
    public Activity activity;
    /**
     * One string per row, read by position. Entry 0 still counts toward getItemCount, but its text
     * is never used to pick the thumbnail.
     */
    public ArrayList<String> downLoadEffectUrlList;
    /**
     * Shared Glide settings, filled in once by the constructor and applied to the request manager
     * on each remote load.
     */
    public RequestOptions requestOptions = new RequestOptions();
    /**
     * Row index shown as selected; -1 means no row is highlighted.
     */
    public int selectedPosition = -1;
    /**
     * Stored by the setter; nothing in this class calls it.
     */
    public DownloadEffectChangeListener onEffectChangeListener;


    public interface DownloadEffectChangeListener {
        void onEffectSelected(EffectInfo effectInfo);
    }


    /**
     * The fields are filled in by createViewHolder through findViewById, not by this constructor.
     */
    public class DownloadViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbImage;
        public FrameLayout rootLayout;
        public View redPoint;
        public FrameLayout imgPanel;
        public TextView downloadProgress;
        public ImageView downloadIcon;
        public ImageView primeVideo;
        public RotateLoading progressBar;

        public DownloadViewHolder(View v) {
            super(v);
        }
    }


    public CoolDownloadEffectAdapter(Activity activity, ArrayList<String> downLoadEffectUrlList) {
        this.activity = activity;
        this.downLoadEffectUrlList = downLoadEffectUrlList;
        // Images are cached on disk, center-cropped and sized to 150x150, with no fade. The same
        // smile drawable shows while loading and when a load fails.
        requestOptions
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .centerCrop()
                .dontAnimate()
                .placeholder(R.drawable.ic_smile)
                .error(R.drawable.ic_smile)
                .override(150, 150);
    }

    public DownloadViewHolder createViewHolder(ViewGroup parent) {
        // attachToRoot is false because RecyclerView adds the row view itself; the parent is
        // passed only so the layout params resolve.
        View v =
                LayoutInflater.from(activity).inflate(R.layout.online_effect_item_layout, parent, false);

        DownloadViewHolder holder = new DownloadViewHolder(v);
        holder.thumbImage =  v.findViewById(R.id.effect_thumb_image);
        holder.rootLayout =  v.findViewById(R.id.effect_root);
        holder.imgPanel =  v.findViewById(R.id.effect_img_panel);
        holder.downloadIcon =  v.findViewById(R.id.download_icon);
        holder.progressBar =  v.findViewById(R.id.progress_bar);
        holder.downloadProgress =  v.findViewById(R.id.download_progress);
        holder.redPoint =  v.findViewById(R.id.red_point);
        holder.primeVideo =  v.findViewById(R.id.prime_video);
        return holder;
    }


    /**
     * Rebinds every row so the old highlight is removed.
     */
    public void clearSelection() {
        this.selectedPosition = -1;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return downLoadEffectUrlList.size();
    }

    /**
     * Returns the default type, so all rows share one layout and one holder class.
     */
    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because onCreateViewHolder only ever builds DownloadViewHolder.
        DownloadViewHolder downLoadHolder = (DownloadViewHolder) holder;
        // Fall back to the main activity when no activity was given
        if(activity == null)
            activity = CoolCameraMainActivity.instance;

        // Position 0 is the sticker management entry
        if(position == 0)
        {
            downLoadHolder.thumbImage.setImageResource(R.drawable.ic_sticker_tab_delete);
        }
        else if(downLoadEffectUrlList.get(position).equals("null")) {
            downLoadHolder.thumbImage.setImageResource(R.drawable.sticker_world_cup_9);
        }
        else  if(downLoadEffectUrlList.get(position).contains("local")) {
            int thumbsId = 0;
            if(downLoadEffectUrlList.get(position).equals("local_1"))
                thumbsId = R.drawable.local_1;
            else if(downLoadEffectUrlList.get(position).equals("local_2"))
                thumbsId = R.drawable.local_2;
            else if(downLoadEffectUrlList.get(position).equals("local_3"))
                thumbsId = R.drawable.local_3;
            else if(downLoadEffectUrlList.get(position).equals("local_4"))
                thumbsId = R.drawable.local_4;
            else if(downLoadEffectUrlList.get(position).equals("local_5"))
                thumbsId = R.drawable.local_5;
            else if(downLoadEffectUrlList.get(position).equals("local_6"))
                thumbsId = R.drawable.local_6;
            else if(downLoadEffectUrlList.get(position).equals("local_7"))
                thumbsId = R.drawable.local_7;
            else if(downLoadEffectUrlList.get(position).equals("local_8"))
                thumbsId = R.drawable.local_8;
            else if(downLoadEffectUrlList.get(position).equals("local_9"))
                thumbsId = R.drawable.local_9;
            else if(downLoadEffectUrlList.get(position).equals("local_10"))
                thumbsId = R.drawable.local_10;
            else if(downLoadEffectUrlList.get(position).equals("local_11"))
                thumbsId = R.drawable.local_11;
            else if(downLoadEffectUrlList.get(position).equals("local_12"))
                thumbsId = R.drawable.local_12;
            else if(downLoadEffectUrlList.get(position).equals("local_13"))
                thumbsId = R.drawable.local_13;
            else if(downLoadEffectUrlList.get(position).equals("local_14"))
                thumbsId = R.drawable.local_14;
            else if(downLoadEffectUrlList.get(position).equals("local_15"))
                thumbsId = R.drawable.local_15;
            // With thumbsId 0, setImageResource(0) clears whatever image a recycled view was
            // showing.
            downLoadHolder.thumbImage.setImageResource(thumbsId);
        }
        else {

            // For an entry "abc", the address is the base folder, then File.separator ("/" on
            // Android), then "abc.png". Any exception from Glide is caught here, and the row keeps
            // its previous image.
            try {

                RequestManager request = Glide.with(activity);
                request.applyDefaultRequestOptions(requestOptions);
                RequestBuilder<Drawable> fullRequest = request.load( "https://stickers.example/camera/s20_camera/sticker_thumbnail" + File.separator  + downLoadEffectUrlList.get(position) + ".png");
                fullRequest.thumbnail(0.2f);
                fullRequest.into(downLoadHolder.thumbImage);
            } catch (Exception ex) {

            }

        }


        // Recycled views may carry a highlight from another row, so the background is set or
        // cleared on every bind.
        if (position == selectedPosition) {
            downLoadHolder.imgPanel.setBackgroundResource(
                    R.drawable.effect_item_selected_bg);
        } else {
            downLoadHolder.imgPanel.setBackgroundResource(0);
        }


        // The progress bar, download icon, red dot and video badge are hidden and stopped on every
        // bind, so nothing a recycled view showed before carries over.
        downLoadHolder.progressBar.setVisibility(View.GONE);
        downLoadHolder.progressBar.stop();
        downLoadHolder.downloadIcon.setVisibility(View.GONE);

        downLoadHolder.redPoint.setVisibility(View.GONE);
        downLoadHolder.primeVideo.setVisibility(View.GONE);

        // Row 0 gets the management listener. A "null" row gets no listener, so taps do nothing.
        // Every other row, local or remote, gets LocalEffectClickListener with its position.
        if(position == 0)
        {
        downLoadHolder.rootLayout.setOnClickListener(new StickerManageClickListener(this));

        }
        else if(!downLoadEffectUrlList.get(position).equals("null")) {
                downLoadHolder.rootLayout.setOnClickListener(new LocalEffectClickListener(this,position));
        }
        else {
                downLoadHolder.rootLayout.setOnClickListener(null);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createViewHolder(parent);
    }

    /**
     * May be called at any time; it replaces any earlier listener.
     */
    public void setOnEffectChangeListener(DownloadEffectChangeListener onEffectChangeListener) {
        this.onEffectChangeListener = onEffectChangeListener;
    }
}
