/*
 * Feeds a RecyclerView with a fixed list of downloadable frame and scene effects, and tracks each
 * effect's download state in the default SharedPreferences under the effect's name. Thumbnails and
 * names are parallel arrays read by adapter position, while the download URLs sit in a separate
 * list that is searched by name. On each bind, the unpacked folder under cacheDir decides whether
 * an effect counts as downloaded, and the stored value then picks which row indicator is shown.
 * Taps go to OnlineFrameClickListener. showDownloadDialog starts an OkGo download tagged with the
 * row position and shows a progress dialog, and resetDownloadStates cancels those tags and clears
 * unfinished states.
 */
package com.camera.function.main.openglfilter;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import camera.os.cam.editor.R;

import com.camera.effect.download.resource.EffectPaths;
import com.base.common.loading.RotateLoading;
import com.camera.function.main.ui.CoolCameraApplication;
import com.base.common.UI.MarqueeTextView;
import com.base.common.UI.seekbar.NumberProgressBar;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.OkGo;

import app.effect.ui.DownloadCancelListener;
import app.effect.ui.FrameEffectDownloadCallback;
import app.effect.ui.OnlineFrameClickListener;
import app.effect.ui.FrameSleepTimerDismissListener;

import app.ui.common.util.DensityUtil;

import java.io.File;
import java.util.ArrayList;

/*
小特效
 */
public class CoolOnlineFrameEffectAdapter extends RecyclerView.Adapter {
    /**
     * Adapter position of the highlighted row; -1 means no row is highlighted, and clearSelection
     * restores that value.
     */
    public int selectedPosition = -1;
    /**
     * If this is null, onBindViewHolder replaces it with the application instance; every
     * SharedPreferences lookup and all dialog inflation go through it.
     */
    public Context mContext;
    public OnEffectChangeListener mEffectChangeListener;
    /**
     * Download URLs after the host substitution in the constructor. They keep the order of
     * downloadUrls, which differs from the order of effectNames, so entries are found by name
     * rather than by position.
     */
    public ArrayList<String> urlList = new ArrayList<>();
    /**
     * Folder that holds unpacked effects; a subfolder named after an effect marks that effect as
     * downloaded during binding.
     */
    public File cacheDir;
    /**
     * Latest download dialog, kept so resetDownloadStates can dismiss it; each showDownloadDialog
     * call replaces it.
     */
    public Dialog dialog;

    /**
     * Every row uses the default view type, so one layout serves the whole list.
     */
    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    /**
     * Row thumbnails indexed by adapter position. Its length is the item count, and effectNames
     * must keep the same length and order because both arrays are read with the same position.
     */
    public int[] thumbnailResIds = {
            R.drawable.scenes_1,
            R.drawable.scenes_2,
            R.drawable.scenes_3,
            R.drawable.scenes_4,
            R.drawable.scenes_5,
            R.drawable.frame_1,
            R.drawable.frame_2,
            R.drawable.frame_3,
            R.drawable.frame_4,
            R.drawable.frame_5,
            R.drawable.scenes_6,
            R.drawable.scenes_7,
            R.drawable.scenes_8,
            R.drawable.scenes_9,
            R.drawable.scenes_10,
            R.drawable.frame_6,
            R.drawable.frame_7,
            R.drawable.frame_8,
            R.drawable.frame_9,
            R.drawable.frame_10,
            R.drawable.frame_11,
            R.drawable.frame_12,
            R.drawable.frame_13,
            R.drawable.frame_14,
            R.drawable.frame_15,
            R.drawable.scenes_11,
            R.drawable.scenes_12,
            R.drawable.scenes_13,
            R.drawable.scenes_14,
            R.drawable.scenes_15,
            R.drawable.scenes_16,
            R.drawable.scenes_17,
            R.drawable.scenes_18,
            R.drawable.scenes_19,
            R.drawable.scenes_20,
            R.drawable.scenes_21};

    /**
     * Preference key and folder name for each position. For example, position 5 gives frame_1,
     * which is both the key for that effect's state and the name of its folder under cacheDir.
     */
    public String[] effectNames = {
            "scenes_1",
            "scenes_2",
            "scenes_3",
            "scenes_4",
            "scenes_5",
            "frame_1",
            "frame_2",
            "frame_3",
            "frame_4",
            "frame_5",
            "scenes_6",
            "scenes_7",
            "scenes_8",
            "scenes_9",
            "scenes_10",
            "frame_6",
            "frame_7",
            "frame_8",
            "frame_9",
            "frame_10",
            "frame_11",
            "frame_12",
            "frame_13",
            "frame_14",
            "frame_15",
            "scenes_11",
            "scenes_12",
            "scenes_13",
            "scenes_14",
            "scenes_15",
            "scenes_16",
            "scenes_17",
            "scenes_18",
            "scenes_19",
            "scenes_20",
            "scenes_21"};

    /**
     * Source URLs in their own order, with every frame entry before every scene entry; the
     * constructor copies them into urlList.
     */
    public String[] downloadUrls = {
            //小特效
            "https://downloads.example/camera/s20_camera/sticker_2/frame_1.zip",
            "https://downloads.example/camera/s20_camera/sticker_2/frame_2.zip",
            "https://downloads.example/camera/s20_camera/sticker_2/frame_3.zip",
            "https://downloads.example/camera/s20_camera/sticker_2/frame_4.zip",
            "https://downloads.example/camera/s20_camera/sticker_2/frame_5.zip",
            "https://downloads.example/camera/s20_camera/sticker_2/frame_6.zip",
            "https://downloads.example/camera/s20_camera/sticker_2/frame_7.zip",
            "https://downloads.example/camera/s20_camera/sticker_2/frame_8.zip",
            "https://downloads.example/camera/s20_camera/sticker_2/frame_9.zip",
            "https://downloads.example/camera/s20_camera/sticker_2/frame_10.zip",
            "https://downloads.example/camera/s20_camera/sticker_2/frame_11.zip",
            "https://downloads.example/camera/s20_camera/sticker_2/frame_12.zip",
            "https://downloads.example/camera/s20_camera/sticker_2/frame_13.zip",
            "https://downloads.example/camera/s20_camera/sticker_2/frame_14.zip",
            "https://downloads.example/camera/s20_camera/sticker_2/frame_15.zip",
            "https://downloads.example/camera/s20_camera/sticker_2/scenes_1.zip",
            "https://downloads.example/camera/s20_camera/sticker_2/scenes_2.zip",
            "https://downloads.example/camera/s20_camera/sticker_2/scenes_3.zip",
            "https://downloads.example/camera/s20_camera/sticker_2/scenes_4.zip",
            "https://downloads.example/camera/s20_camera/sticker_2/scenes_5.zip",
            "https://downloads.example/camera/s20_camera/sticker_2/scenes_6.zip",
            "https://downloads.example/camera/s20_camera/sticker_2/scenes_7.zip",
            "https://downloads.example/camera/s20_camera/sticker_2/scenes_8.zip",
            "https://downloads.example/camera/s20_camera/sticker_2/scenes_9.zip",
            "https://downloads.example/camera/s20_camera/sticker_2/scenes_10.zip",
            "https://downloads.example/camera/s20_camera/sticker_2/scenes_11.zip",
            "https://downloads.example/camera/s20_camera/sticker_2/scenes_12.zip",
            "https://downloads.example/camera/s20_camera/sticker_2/scenes_13.zip",
            "https://downloads.example/camera/s20_camera/sticker_2/scenes_14.zip",
            "https://downloads.example/camera/s20_camera/sticker_2/scenes_15.zip",
            "https://downloads.example/camera/s20_camera/sticker_2/scenes_16.zip",
            "https://downloads.example/camera/s20_camera/sticker_2/scenes_17.zip",
            "https://downloads.example/camera/s20_camera/sticker_2/scenes_18.zip",
            "https://downloads.example/camera/s20_camera/sticker_2/scenes_19.zip",
            "https://downloads.example/camera/s20_camera/sticker_2/scenes_20.zip",
            "https://downloads.example/camera/s20_camera/sticker_2/scenes_21.zip"
    };

    /**
     * Removes the highlight and rebinds all rows, because the previously selected position is not
     * kept anywhere else.
     */
    public void clearSelection() {
        selectedPosition = -1;
        notifyDataSetChanged();
    }

    public void setOnEffectChangeListener(OnEffectChangeListener listener) {
        this.mEffectChangeListener = listener;
    }

    /**
     * Puts every effect that is not fully downloaded back into the not-downloaded state. For each
     * position, a missing or downloading value is written as null, and the OkGo request tagged
     * with that position is cancelled, matching the tag set in showDownloadDialog. Any other
     * value, such as downloaded, is left alone. The dialog is then closed and the list rebound so
     * those rows show the download icon again.
     */
    public void resetDownloadStates() {
        // The loop bound comes from thumbnailResIds, so effectNames must be at least as long.
        int size = thumbnailResIds.length;

        // 查询shared_preferences,替换每个特效的下载状态
        for (int i = 0; i < size; i++) {
            String filterName = effectNames[i];
            String value = PreferenceManager.getDefaultSharedPreferences(mContext).getString(filterName, null);

            // 如果找不到key, 即未下载
            if (value == null) {
                // Writing null keeps the key absent, and the request tagged with i is still
                // cancelled even though no state was stored.
                PreferenceManager.getDefaultSharedPreferences(mContext).edit()
                        .putString(filterName, null).apply();
                OkGo.getInstance().cancelTag(i);
                continue;
            }

            if (value.equals("downloading")) {
                PreferenceManager.getDefaultSharedPreferences(mContext).edit()
                        .putString(filterName, null).apply();
                OkGo.getInstance().cancelTag(i);
                continue;
            }
        }
        // 关闭正在显示的下载弹窗
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        notifyDataSetChanged();
    }


    /**
     * Static helper that works on the given adapter. It builds the progress dialog, stores it in
     * adapter.dialog, starts the download of the effect named item and shows the dialog at a fixed
     * width. position picks the thumbnail and becomes the OkGo tag, the same index that
     * resetDownloadStates cancels; it is also passed to DownloadCancelListener.
     */
    public static void showDownloadDialog(final CoolOnlineFrameEffectAdapter adapter, final EffectViewHolder holder, final int position, final String item) {
        // Taken before any view work and handed to the download callback along with the progress
        // views.
        final long startLoadTime = System.currentTimeMillis();
        View dialogView = View.inflate(adapter.mContext, R.layout.dialog_download, null);
        final ImageView downloadImage = (ImageView) dialogView.findViewById(R.id.logo);
        ImageView close = (ImageView) dialogView.findViewById(R.id.close);

        MarqueeTextView content = (MarqueeTextView) dialogView.findViewById(com.bramerel.posture.R.id.content);

        final NumberProgressBar progressBar = (NumberProgressBar) dialogView.findViewById(R.id.number_bar);

        // The progress text and the filled part of the bar both use the accent color.
        progressBar.setProgressTextColor(adapter.mContext.getResources().getColor(R.color.os14_accent_color));
        progressBar.setReachedBarColor(adapter.mContext.getResources().getColor(R.color.os14_accent_color));

        downloadImage.setImageResource(adapter.thumbnailResIds[position]);

        adapter.dialog = new Dialog(adapter.mContext);
        adapter.dialog.setContentView(dialogView);
        //去掉dialog的标题
        adapter.dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Looks up the platform title divider by name; it is recolored only when the dialog
        // actually contains it.
        int divierId = adapter.mContext.getResources()
                .getIdentifier("android:id/titleDivider", null, null);
        View divider = adapter.dialog.findViewById(divierId);
        if (divider != null) {
            divider.setBackgroundColor(Color.TRANSPARENT);
        }

        // If no URL contains item, index 0 is used.
        int selectedItem = 0;

        // Linear substring search in which the first match wins. For example, item frame_1 matches
        // the first URL, which ends in frame_1.zip, before the frame_10 entry is reached.
        for (int i = 0; i < adapter.urlList.size(); i++) {
            if (adapter.urlList.get(i).contains(item)) {
                //找到对应的effect
                selectedItem = i;
                break;
            }
        }

        String url = adapter.urlList.get(selectedItem);

        // The archive goes under the app's internal files directory in a camera subfolder, named
        // item plus .zip; the callback also gets the holder, position and dialog views to report
        // progress on.
        String target = adapter.mContext.getFilesDir().getAbsolutePath() + File.separator + "camera";

        //下载Effect
        {
            ((GetRequest) new GetRequest<File>(url)
                    .tag(position))
                    .execute(
                            new FrameEffectDownloadCallback(
                                    adapter,
                                    target,
                                    item + ".zip",
                                    holder,
                                    item,
                                    position,
                                    content,
                                    progressBar,
                                    startLoadTime));
        }

        //取消下载
        close.setOnClickListener(new DownloadCancelListener(adapter, position, holder, item));

        adapter.dialog.setOnDismissListener(new FrameSleepTimerDismissListener(adapter));
        // Window attributes can only be applied once show() has run. Any exception from showing or
        // sizing is caught, and the download started above carries on regardless.
        try {
            adapter.dialog.show();

            WindowManager.LayoutParams lp = adapter.dialog.getWindow().getAttributes();

            // Width is 305 dp converted to pixels and rounded; height wraps the content.
            lp.width = Math.round(DensityUtil.dpToPx(305.0F));
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            lp.gravity = Gravity.CENTER_VERTICAL;

            // Back presses and touches outside the dialog do not close it.
            adapter.dialog.setCancelable(false);
            adapter.dialog.setCanceledOnTouchOutside(false);
            adapter.dialog.getWindow().setAttributes(lp);
        } catch (Exception e) {

        }
    }

    /**
     * Inflates one row and stores its child views on the holder. The holder's constructor sets
     * none of them, so every holder must come from here.
     */
    public EffectViewHolder createViewHolder(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View view = inflater.inflate(R.layout.online_effect_item_layout, parent, false);
        EffectViewHolder effectViewHolder = new EffectViewHolder(view);
        effectViewHolder.thumbImage = (ImageView) view.findViewById(R.id.effect_thumb_image);
        effectViewHolder.rootView = (FrameLayout) view.findViewById(R.id.effect_root);
        effectViewHolder.imagePanel = (FrameLayout) view.findViewById(R.id.effect_img_panel);
        effectViewHolder.downloadIcon = (ImageView) view.findViewById(R.id.download_icon);
        effectViewHolder.progressBar = (RotateLoading) view.findViewById(R.id.progress_bar);
        effectViewHolder.downloadProgress = (TextView) view.findViewById(R.id.download_progress);
        effectViewHolder.redPoint = (View) view.findViewById(R.id.red_point);
        effectViewHolder.primeVideo = (ImageView) view.findViewById(R.id.prime_video);
        return effectViewHolder;
    }

    /**
     * Binds by position in a fixed order: thumbnail, selection highlight, reconciling the stored
     * state with the disk, the matching indicator, then a new click listener tied to this position
     * and holder.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        final EffectViewHolder holder = (EffectViewHolder) viewHolder;
        // Falls back to the application instance so the preference lookups below always have a
        // context.
        if (mContext == null) {
            mContext = CoolCameraApplication.instance;
        }
        try {
            holder.thumbImage.setBackgroundResource(thumbnailResIds[position]);
        } catch (Exception e) {

        }

        // A background of 0 clears any highlight that a recycled holder may still carry from
        // another position.
        if (position == selectedPosition) {
            holder.imagePanel.setBackgroundResource(R.drawable.effect_item_selected_bg);
        } else {
            holder.imagePanel.setBackgroundResource(0);
        }

        String filterName = effectNames[position];
        // The unpacked folder on disk decides the state on every bind: an existing directory marks
        // the effect "downloaded", otherwise the key is cleared unless a download is in progress.
        File zipEffect = new File(cacheDir + File.separator + filterName);
        if (zipEffect.exists() && zipEffect.isDirectory()) {
            PreferenceManager.getDefaultSharedPreferences(mContext).edit()
                    .putString(filterName, "downloaded").apply();
        } else if (!"downloading".equals(PreferenceManager.getDefaultSharedPreferences(mContext)
                .getString(filterName, null))) {
            PreferenceManager.getDefaultSharedPreferences(mContext).edit()
                    .putString(filterName, null).apply();
        }

        // 每条目切换下载状态的按钮显示
        String value = PreferenceManager.getDefaultSharedPreferences(mContext).getString(filterName, null);

        // value为null, 本地没有, 置为下载按钮
        if (value != null && value.equals("downloading")) {
            // The spinner is started here and stopped in both other branches, so a recycled row
            // never keeps animating.
            holder.progressBar.setVisibility(View.VISIBLE);
            holder.progressBar.start();

            holder.downloadIcon.setVisibility(View.GONE);
            holder.redPoint.setVisibility(View.GONE);
        } else if (value != null && value.equals("downloaded")) {
            holder.progressBar.setVisibility(View.GONE);
            holder.progressBar.stop();


            // 文件已下载, 清除动画, 隐藏图标
            holder.downloadIcon.setVisibility(View.GONE);
            holder.redPoint.setVisibility(View.GONE);
        } else {
            holder.progressBar.setVisibility(View.GONE);
            holder.progressBar.stop();

            // 文件未下载, 显示下载按钮
            holder.downloadIcon.setVisibility(View.VISIBLE);
            // The red point is hidden in all three branches; downloadProgress and primeVideo are
            // not changed during binding.
            holder.redPoint.setVisibility(View.GONE);
        }

        // 点击条目监听
        holder.rootView.setOnClickListener(new OnlineFrameClickListener(this, position, holder));
    }


    /**
     * Delegates to createViewHolder and ignores viewType, since only one type exists.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createViewHolder(parent);
    }

    /**
     * The count comes from thumbnailResIds, so adding an effect means extending effectNames and
     * adding a matching URL as well.
     */
    @Override
    public int getItemCount() {
        return thumbnailResIds.length;
    }

    /**
     * Sets the context and the effect folder, then fills urlList from downloadUrls. The fixed host
     * prefix is replaced with the camera.download.host system property when that property is set;
     * otherwise the URLs stay unchanged.
     */
    public CoolOnlineFrameEffectAdapter(Context context) {
        mContext = context;
        cacheDir = new File(EffectPaths.getOnlineEffectPath());
        int size = downloadUrls.length;
        for (int i = 0; i < size; i++) {
            urlList.add(downloadUrls[i].replace("https://downloads.example",
                    System.getProperty("camera.download.host", "https://downloads.example")));
        }
    }


    /**
     * Row view references filled by createViewHolder; as a non-static inner class, each holder
     * also keeps a reference to its adapter.
     */
    public class EffectViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbImage;
        public FrameLayout rootView;
        public FrameLayout imagePanel;
        public ImageView downloadIcon;
        public RotateLoading progressBar;
        public TextView downloadProgress;
        public View redPoint;
        public ImageView primeVideo;

        public EffectViewHolder(View itemView) {
            super(itemView);
        }
    }

    public interface OnEffectChangeListener {
    }
}
