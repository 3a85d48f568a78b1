/*
 * Backs a RecyclerView grid of downloadable sticker effects and starts the download for each one.
 * Thumbnails and names are parallel arrays indexed by adapter position, while archive URLs sit in
 * their own list and are matched to an effect by name. Each effect's state lives in default
 * SharedPreferences under its name with any "sticker_" prefix removed, as "downloading",
 * "downloaded" or no value. onBindViewHolder reconciles that key with the unpacked folder under
 * effectDir before it chooses between the spinner and the download icon. showDownloadDialog opens
 * a progress dialog and starts an OkGo GET tagged with the item position, and resetDownloadStates
 * cancels by that same tag.
 */
package com.camera.function.main.openglfilter;

import android.app.Dialog;
import android.content.Context;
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

import com.base.common.loading.RotateLoading;
import com.camera.function.main.ui.CoolCameraApplication;
import com.base.common.UI.MarqueeTextView;
import com.base.common.UI.seekbar.NumberProgressBar;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.OkGo;

import app.ui.common.util.DensityUtil;
import app.effect.ui.CancelDownloadClickListener;
import app.effect.ui.EffectDownloadCallback;
import app.effect.ui.OnlineEffectClickListener;
import app.effect.ui.SleepTimerDismissListener;
import com.camera.effect.download.resource.EffectPaths;

import java.io.File;
import java.util.ArrayList;

/**
 * The type Camera online effect adapter.
 */
public class CoolOnlineEffectAdapter extends RecyclerView.Adapter {
    /**
     * Stored by setOnEffectChangeListener; the listener type declares no methods.
     */
    public EffectChangeListener effectChangeListener;
    /**
     * Root folder in which each downloaded effect is expected as a subfolder named by its
     * preference key; onBindViewHolder takes such a directory as the sign that the effect is
     * downloaded.
     */
    public File effectDir;
    /**
     * Position drawn with the selected background; -1 means no item is selected, which is the
     * value clearSelection restores.
     */
    public int selectedPosition = -1;
    /**
     * Filled by the constructor with one entry per effectUrls element, in the same order;
     * showDownloadDialog searches this list, not effectUrls.
     */
    public ArrayList<String> downloadUrls = new ArrayList<>();
    /**
     * Thumbnail per item, indexed by adapter position. Its length is the item count, and
     * effectName must keep the same length and order, because onBindViewHolder and
     * resetDownloadStates index both arrays with the same position.
     */
    public int[] effectThumbResIds = new int[]{
            R.drawable.local_1,R.drawable.summer_13,R.drawable.summer_17,
            R.drawable.summer_18,R.drawable.local_3,R.drawable.summer_2,
            R.drawable.summer_3,R.drawable.summer_4,R.drawable.summer_5,
            R.drawable.local_5,R.drawable.local_6,R.drawable.local_11,
            R.drawable.local_12,R.drawable.local_13,R.drawable.local_14,
            R.drawable.local_15,R.drawable.sticker_50109_12,R.drawable.sticker_50109_13,
            R.drawable.sticker_50109_14,R.drawable.local_4,R.drawable.sticker_50109_15,
            R.drawable.sticker_50109_16,R.drawable.local_2,R.drawable.sticker_50109_17,
            R.drawable.sticker_50109_18,R.drawable.sticker_50109_19,R.drawable.sticker_50109_20,
            R.drawable.local_7,R.drawable.local_8,R.drawable.local_9,R.drawable.local_10,
            R.drawable.sticker_50109_36,R.drawable.sticker_50109_37,R.drawable.sticker_50109_38,
            R.drawable.sticker_50109_25,R.drawable.sticker_50109_26,R.drawable.sticker_50109_27,
            R.drawable.sticker_50109_28,R.drawable.sticker_50109_29,R.drawable.sticker_50109_30,
            R.drawable.sticker_50109_31,R.drawable.sticker_50109_32,R.drawable.sticker_50109_33,
            R.drawable.sticker_50109_34,R.drawable.sticker_50109_35,R.drawable.new_4,
            R.drawable.new_5,R.drawable.new_6,R.drawable.new_7,R.drawable.sticker_50109_39,
            R.drawable.sticker_50109_40,R.drawable.new_1,R.drawable.new_2,
            R.drawable.new_3,R.drawable.glasses_6,R.drawable.glasses_7,
            R.drawable.glasses_8,R.drawable.new_8,R.drawable.new_9,R.drawable.new_10,
            R.drawable.new_11,R.drawable.new_12,R.drawable.glasses_1,
            R.drawable.glasses_2,R.drawable.glasses_3,R.drawable.glasses_4,
            R.drawable.glasses_5,R.drawable.glasses_9,R.drawable.glasses_10,
            R.drawable.glasses_11,R.drawable.glasses_12,R.drawable.glasses_13,
            R.drawable.glasses_14,R.drawable.glasses_15,R.drawable.summer_1,R.drawable.summer_14,
            R.drawable.summer_15,R.drawable.summer_16,R.drawable.sticker_50109_21,
            R.drawable.sticker_50109_22,R.drawable.sticker_50109_23,R.drawable.sticker_50109_24,
            R.drawable.summer_6,R.drawable.summer_7,R.drawable.summer_8,R.drawable.summer_9,R.drawable.summer_10,
            R.drawable.summer_11,R.drawable.summer_12,R.drawable.summer_19,R.drawable.summer_20,
    };
    /**
     * Name per position. Names containing "sticker_" lose their first 8 characters to form the
     * preference key and folder name, so "sticker_50109_12" becomes "50109_12".
     */
    public String[] effectName = new String[]{
            "local_1","summer_13","summer_17","summer_18","local_3","summer_2","summer_3",
            "summer_4","summer_5","local_5","local_6","local_11","local_12","local_13",
            "local_14","local_15","sticker_50109_12","sticker_50109_13","sticker_50109_14",
            "local_4","sticker_50109_15","sticker_50109_16","local_2","sticker_50109_17",
            "sticker_50109_18","sticker_50109_19","sticker_50109_20","local_7","local_8",
            "local_9","local_10","sticker_50109_36","sticker_50109_37","sticker_50109_38",
            "sticker_50109_25","sticker_50109_26","sticker_50109_27","sticker_50109_28",
            "sticker_50109_29","sticker_50109_30","sticker_50109_31","sticker_50109_32",
            "sticker_50109_33","sticker_50109_34","sticker_50109_35","new_4","new_5",
            "new_6","new_7","sticker_50109_39","sticker_50109_40","new_1",
            "new_2","new_3","glasses_6","glasses_7","glasses_8","new_8","new_9","new_10",
            "new_11","new_12","glasses_1","glasses_2","glasses_3","glasses_4","glasses_5","glasses_9","glasses_10","glasses_11",
            "glasses_12","glasses_13","glasses_14","glasses_15","summer_1","summer_14","summer_15","summer_16",
            "sticker_50109_21","sticker_50109_22","sticker_50109_23","sticker_50109_24","summer_6","summer_7",
            "summer_8","summer_9","summer_10","summer_11","summer_12","summer_19","summer_20",
    };
    /**
     * Ordered independently of effectName, because entries are found by substring match and the
     * first match wins. Keep a shorter name's archive before any longer one that contains it:
     * local_1.zip must precede local_10.zip, or "local_1" would resolve to local_10.
     */
    public String[] effectUrls = new String[]{
            "https://assets.example/camera/s20_camera/sticker_1/local_1.zip",
            "https://assets.example/camera/s20_camera/sticker_1/local_2.zip",
            "https://assets.example/camera/s20_camera/sticker_1/local_3.zip",
            "https://assets.example/camera/s20_camera/sticker_1/local_4.zip",
            "https://assets.example/camera/s20_camera/sticker_1/local_5.zip",
            "https://assets.example/camera/s20_camera/sticker_1/local_6.zip",
            "https://assets.example/camera/s20_camera/sticker_1/local_7.zip",
            "https://assets.example/camera/s20_camera/sticker_1/local_8.zip",
            "https://assets.example/camera/s20_camera/sticker_1/local_9.zip",
            "https://assets.example/camera/s20_camera/sticker_1/local_10.zip",
            "https://assets.example/camera/s20_camera/sticker_1/local_11.zip",
            "https://assets.example/camera/s20_camera/sticker_1/local_12.zip",
            "https://assets.example/camera/s20_camera/sticker_1/local_13.zip",
            "https://assets.example/camera/s20_camera/sticker_1/local_14.zip",
            "https://assets.example/camera/s20_camera/sticker_1/local_15.zip",
            "https://assets.example/camera/s20_camera/sticker_1/50109_12.zip",
            "https://assets.example/camera/s20_camera/sticker_1/50109_13.zip",
            "https://assets.example/camera/s20_camera/sticker_1/50109_14.zip",
            "https://assets.example/camera/s20_camera/sticker_1/50109_15.zip",
            "https://assets.example/camera/s20_camera/sticker_1/50109_16.zip",
            "https://assets.example/camera/s20_camera/sticker_1/50109_17.zip",
            "https://assets.example/camera/s20_camera/sticker_1/50109_18.zip",
            "https://assets.example/camera/s20_camera/sticker_1/50109_19.zip",
            "https://assets.example/camera/s20_camera/sticker_1/50109_20.zip",
            "https://assets.example/camera/s20_camera/sticker_1/50109_21.zip",
            "https://assets.example/camera/s20_camera/sticker_1/50109_22.zip",
            "https://assets.example/camera/s20_camera/sticker_1/50109_23.zip",
            "https://assets.example/camera/s20_camera/sticker_1/50109_24.zip",
            "https://assets.example/camera/s20_camera/sticker_1/50109_25.zip",
            "https://assets.example/camera/s20_camera/sticker_1/50109_26.zip",
            "https://assets.example/camera/s20_camera/sticker_1/50109_27.zip",
            "https://assets.example/camera/s20_camera/sticker_1/50109_28.zip",
            "https://assets.example/camera/s20_camera/sticker_1/50109_29.zip",
            "https://assets.example/camera/s20_camera/sticker_1/50109_30.zip",
            "https://assets.example/camera/s20_camera/sticker_1/50109_31.zip",
            "https://assets.example/camera/s20_camera/sticker_1/50109_32.zip",
            "https://assets.example/camera/s20_camera/sticker_1/50109_33.zip",
            "https://assets.example/camera/s20_camera/sticker_1/50109_34.zip",
            "https://assets.example/camera/s20_camera/sticker_1/50109_35.zip",
            "https://assets.example/camera/s20_camera/sticker_1/50109_36.zip",
            "https://assets.example/camera/s20_camera/sticker_1/50109_37.zip",
            "https://assets.example/camera/s20_camera/sticker_1/50109_38.zip",
            "https://assets.example/camera/s20_camera/sticker_1/50109_39.zip",
            "https://assets.example/camera/s20_camera/sticker_1/50109_40.zip",
            "https://assets.example/camera/s20_camera/sticker_1/new_1.zip",
            "https://assets.example/camera/s20_camera/sticker_1/new_2.zip",
            "https://assets.example/camera/s20_camera/sticker_1/new_3.zip",
            "https://assets.example/camera/s20_camera/sticker_1/new_4.zip",
            "https://assets.example/camera/s20_camera/sticker_1/new_5.zip",
            "https://assets.example/camera/s20_camera/sticker_1/new_6.zip",
            "https://assets.example/camera/s20_camera/sticker_1/new_7.zip",
            "https://assets.example/camera/s20_camera/sticker_1/new_8.zip",
            "https://assets.example/camera/s20_camera/sticker_1/new_9.zip",
            "https://assets.example/camera/s20_camera/sticker_1/new_10.zip",
            "https://assets.example/camera/s20_camera/sticker_1/new_11.zip",
            "https://assets.example/camera/s20_camera/sticker_1/new_12.zip",
            "https://assets.example/camera/s20_camera/sticker_1/glasses_1.zip",
            "https://assets.example/camera/s20_camera/sticker_1/glasses_2.zip",
            "https://assets.example/camera/s20_camera/sticker_1/glasses_3.zip",
            "https://assets.example/camera/s20_camera/sticker_1/glasses_4.zip",
            "https://assets.example/camera/s20_camera/sticker_1/glasses_5.zip",
            "https://assets.example/camera/s20_camera/sticker_1/glasses_6.zip",
            "https://assets.example/camera/s20_camera/sticker_1/glasses_7.zip",
            "https://assets.example/camera/s20_camera/sticker_1/glasses_8.zip",
            "https://assets.example/camera/s20_camera/sticker_1/glasses_9.zip",
            "https://assets.example/camera/s20_camera/sticker_1/glasses_10.zip",
            "https://assets.example/camera/s20_camera/sticker_1/glasses_11.zip",
            "https://assets.example/camera/s20_camera/sticker_1/glasses_12.zip",
            "https://assets.example/camera/s20_camera/sticker_1/glasses_13.zip",
            "https://assets.example/camera/s20_camera/sticker_1/glasses_14.zip",
            "https://assets.example/camera/s20_camera/sticker_1/glasses_15.zip",
            "https://assets.example/camera/s20_camera/sticker_1/summer_1.zip",
            "https://assets.example/camera/s20_camera/sticker_1/summer_2.zip",
            "https://assets.example/camera/s20_camera/sticker_1/summer_3.zip",
            "https://assets.example/camera/s20_camera/sticker_1/summer_4.zip",
            "https://assets.example/camera/s20_camera/sticker_1/summer_5.zip",
            "https://assets.example/camera/s20_camera/sticker_1/summer_6.zip",
            "https://assets.example/camera/s20_camera/sticker_1/summer_7.zip",
            "https://assets.example/camera/s20_camera/sticker_1/summer_8.zip",
            "https://assets.example/camera/s20_camera/sticker_1/summer_9.zip",
            "https://assets.example/camera/s20_camera/sticker_1/summer_10.zip",
            "https://assets.example/camera/s20_camera/sticker_1/summer_11.zip",
            "https://assets.example/camera/s20_camera/sticker_1/summer_12.zip",
            "https://assets.example/camera/s20_camera/sticker_1/summer_13.zip",
            "https://assets.example/camera/s20_camera/sticker_1/summer_14.zip",
            "https://assets.example/camera/s20_camera/sticker_1/summer_15.zip",
            "https://assets.example/camera/s20_camera/sticker_1/summer_16.zip",
            "https://assets.example/camera/s20_camera/sticker_1/summer_17.zip",
            "https://assets.example/camera/s20_camera/sticker_1/summer_18.zip",
            "https://assets.example/camera/s20_camera/sticker_1/summer_19.zip",
            "https://assets.example/camera/s20_camera/sticker_1/summer_20.zip",
    };
    /**
     * Holds the last dialog built by showDownloadDialog; resetDownloadStates dismisses it if it is
     * still showing.
     */
    public Dialog downloadDialog;
    /**
     * May be null after construction; onBindViewHolder then falls back to the application
     * instance.
     */
    public Context context;

    /**
     * Instantiates a new CoolOnlineEffectAdapter adapter.
     *
     * @param context the context
      */
    public CoolOnlineEffectAdapter(Context context) {
        this.context = context;
        effectDir = new File(EffectPaths.getOnlineEffectPath());
        // Copies each URL and swaps the fixed host prefix for the camera.download.host system
        // property. When the property is unset, the default equals the prefix, so every copy
        // matches its source.
        int i = 0;
        while (i < this.effectUrls.length) {
            this.downloadUrls.add(this.effectUrls[i].replace("https://assets.example",
                    System.getProperty("camera.download.host", "https://assets.example")));
            i++;
        }
    }

    /**
     * Shows the download dialog for an effect and starts downloading its archive.
     *
     * @param adapter    the adapter
     * @param holder     the clicked item's view holder
     * @param position   the clicked position
     * @param effectName the effect name
     */
    public static void showDownloadDialog(CoolOnlineEffectAdapter adapter, EffectViewHolder holder, int position,
                                          String effectName) {
        // Taken before any inflation and handed to EffectDownloadCallback together with the views
        // it updates.
        long startTime = System.currentTimeMillis();
        View dialogView = View.inflate(adapter.context, R.layout.dialog_download, null);
        ImageView logo = (ImageView) dialogView.findViewById(R.id.logo);
        ImageView close = (ImageView) dialogView.findViewById(R.id.close);
        MarqueeTextView content = (MarqueeTextView) dialogView.findViewById(com.bramerel.posture.R.id.content);
        NumberProgressBar numberBar = (NumberProgressBar) dialogView.findViewById(R.id.number_bar);
        numberBar.setProgressTextColor(adapter.context.getResources().getColor(R.color.os14_accent_color));
        numberBar.setReachedBarColor(adapter.context.getResources().getColor(R.color.os14_accent_color));
        // position must be a valid index into effectThumbResIds, or this throws before the dialog
        // is created.
        logo.setImageResource(adapter.effectThumbResIds[position]);
        (adapter.downloadDialog = new Dialog(adapter.context)).setContentView(dialogView);
        // With a transparent window background, only what the inflated layout draws is visible.
        adapter.downloadDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Hide the title divider of older dialog themes
        int dividerId = adapter.context.getResources().getIdentifier("android:id/titleDivider", null, null);
        // getIdentifier returns 0 for an unknown name; findViewById then gives null and the
        // divider step is skipped.
        View divider = adapter.downloadDialog.findViewById(dividerId);
        if (divider != null) {
            divider.setBackgroundColor(0);
        }
        // Find the archive url of this effect, falling back to the first one
        int urlIndex = 0;
        // Linear scan where the first match wins: for "new_1", the new_1.zip entry is reached
        // before new_10.zip. A name contained in no entry resolves to index 0.
        while (true) {
            if (urlIndex >= adapter.downloadUrls.size()) {
                urlIndex = 0;
                break;
            }
            if (adapter.downloadUrls.get(urlIndex).contains(effectName)) {
                break;
            }
            urlIndex++;
        }
        // The request is tagged with position so that OkGo cancelTag with the same index in
        // resetDownloadStates can find it. The callback receives the folder files/camera, the file
        // name effectName plus ".zip", and the dialog's text and progress views.
        String url = adapter.downloadUrls.get(urlIndex);
        ((GetRequest) new GetRequest<>(url).tag(position))
                .execute(new EffectDownloadCallback(adapter,
                        adapter.context.getFilesDir().getAbsolutePath() + File.separator + "camera",
                        effectName + ".zip", holder, effectName, position, content, numberBar, startTime));
        // The listeners are attached after the request has started, so a download is already in
        // flight by the time the dialog can be closed.
        close.setOnClickListener(new CancelDownloadClickListener(adapter, position, holder, effectName));
        adapter.downloadDialog.setOnDismissListener(new SleepTimerDismissListener(adapter));
        try {
            // Window attributes are edited after show(), once the dialog window exists, and
            // setAttributes pushes the edited copy back; if anything here throws, the sizing is
            // skipped.
            adapter.downloadDialog.show();
            WindowManager.LayoutParams attributes = adapter.downloadDialog.getWindow().getAttributes();
            // dpToPx returns a float, and rounding turns it into the whole-pixel width the layout
            // params need.
            attributes.width = Math.round(DensityUtil.dpToPx(305.0F));
            // -2 is WRAP_CONTENT. The width is a fixed 305dp converted to pixels.
            attributes.height = -2;
            attributes.gravity = Gravity.CENTER_VERTICAL;
            // The back key and touches outside the dialog no longer close it.
            adapter.downloadDialog.setCancelable(false);
            adapter.downloadDialog.setCanceledOnTouchOutside(false);
            adapter.downloadDialog.getWindow().setAttributes(attributes);
        } catch (Exception e) {
        }
    }

    /**
     * Resets unfinished downloads and dismisses the download dialog.
     */
    public void resetDownloadStates() {
        // The loop is bounded by the thumbnail count but reads effectName[i], so both arrays must
        // have the same length.
        for (int i = 0; i < this.effectThumbResIds.length; i++) {
            String effectName = this.effectName[i];
            // Same key derivation as in onBindViewHolder; if the two differ, one of them reads and
            // writes keys the other never sees.
            if (effectName.contains("sticker_")) {
                effectName = effectName.substring(8);
            }
            // A key with no value or "downloading" is cleared and request tag i is cancelled,
            // while "downloaded" is left as it is. Example: a stuck "downloading" at position 3
            // becomes absent, and any request tagged 3 is cancelled.
            String string = PreferenceManager.getDefaultSharedPreferences(this.context).getString(effectName, null);
            if (string == null) {
                PreferenceManager.getDefaultSharedPreferences(this.context).edit().putString(effectName, null).apply();
                OkGo.getInstance().cancelTag(i);
            } else if (string.equals("downloading")) {
                PreferenceManager.getDefaultSharedPreferences(this.context).edit().putString(effectName, null).apply();
                OkGo.getInstance().cancelTag(i);
            }
        }
        // Dismissing the dialog also runs the SleepTimerDismissListener set in showDownloadDialog.
        if (this.downloadDialog != null && this.downloadDialog.isShowing()) {
            this.downloadDialog.dismiss();
        }
        // Rebinds every row so spinners stop for the keys just cleared.
        notifyDataSetChanged();
    }

    /**
     * Clear selection.
     */
    public void clearSelection() {
        // Refreshes every row, because the previously selected position is not kept and so cannot
        // be refreshed alone.
        this.selectedPosition = -1;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // The thumbnail array sets the count; effectName is indexed with the same positions.
        return this.effectThumbResIds.length;
    }

    @Override
    public int getItemViewType(int i) {
        // The default type is 0 for every item, and onCreateViewHolder ignores the type anyway.
        return super.getItemViewType(i);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        // The cast holds because onCreateViewHolder only ever returns EffectViewHolder.
        EffectViewHolder effectViewHolder = (EffectViewHolder) holder;
        if (this.context == null) {
            // Preferences need a context, so a null one passed to the constructor is replaced
            // here.
            this.context = CoolCameraApplication.instance;
        }
        try {
            effectViewHolder.thumbImage.setBackgroundResource(this.effectThumbResIds[i]);
        } catch (Exception e) {
        }
        // Both branches set the background because holders are recycled; resource 0 removes the
        // highlight left from an earlier row.
        if (i == this.selectedPosition) {
            effectViewHolder.imagePanel.setBackgroundResource(R.drawable.effect_item_selected_bg);
        } else {
            effectViewHolder.imagePanel.setBackgroundResource(0);
        }
        String effectName = this.effectName[i];
        if (effectName.contains("sticker_")) {
            effectName = effectName.substring(8);
        }
        // The bound state comes from the disk on every bind. An existing folder under effectDir
        // means "downloaded"; anything else clears the key unless it is "downloading". Writing null
        // removes the key from SharedPreferences.
        File file = new File(effectDir + File.separator + effectName);
        if (!file.exists() || !file.isDirectory()) {
            if (!"downloading".equals(PreferenceManager.getDefaultSharedPreferences(this.context).getString(effectName, null))) {
                PreferenceManager.getDefaultSharedPreferences(this.context).edit().putString(effectName, null).apply();
            }
        } else {
            PreferenceManager.getDefaultSharedPreferences(this.context).edit().putString(effectName, "downloaded").apply();
        }
        // The key is read again after apply(); apply updates the in-memory map at once, so the
        // value just written is seen here.
        String string = PreferenceManager.getDefaultSharedPreferences(this.context).getString(effectName, null);
        // Three outcomes: "downloading" shows a running spinner, "downloaded" hides both the
        // spinner and the icon, and any other value shows the download icon.
        if (string == null || !string.equals("downloading")) {
            if (string == null || !string.equals("downloaded")) {
                effectViewHolder.progressBar.setVisibility(View.GONE);
                effectViewHolder.progressBar.stop();
                effectViewHolder.downloadIcon.setVisibility(View.VISIBLE);
            } else {
                effectViewHolder.progressBar.setVisibility(View.GONE);
                effectViewHolder.progressBar.stop();
                effectViewHolder.downloadIcon.setVisibility(View.GONE);
            }
        } else {
            // The spinner is restarted on every bind, so a row that scrolls back into view during
            // a download animates again.
            effectViewHolder.progressBar.setVisibility(View.VISIBLE);
            effectViewHolder.progressBar.start();
            effectViewHolder.downloadIcon.setVisibility(View.GONE);
        }
        // Each bind creates a new listener that captures the current position and holder, so a
        // recycled row never keeps an old position.
        effectViewHolder.rootLayout.setOnClickListener(new OnlineEffectClickListener(this, i, effectViewHolder));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The view type is ignored because every row uses the same layout.
        return createViewHolder(viewGroup);
    }

    /**
     * Create view holder camera online effect adapter . effect
     * view holder.
     *
     * @param viewGroup the view group
     * @return the camera online effect adapter . effect view holder
     */
    public CoolOnlineEffectAdapter.EffectViewHolder createViewHolder(ViewGroup viewGroup) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View inflate = LayoutInflater.from(this.context).inflate(R.layout.online_effect_item_layout, viewGroup,
                false);
        // Child views are looked up once here and cached on the holder, so binding does no view
        // searches.
        CoolOnlineEffectAdapter.EffectViewHolder effectViewHolder = new CoolOnlineEffectAdapter.EffectViewHolder(inflate);
        effectViewHolder.thumbImage = inflate.findViewById(R.id.effect_thumb_image);
        effectViewHolder.rootLayout = inflate.findViewById(R.id.effect_root);
        effectViewHolder.imagePanel = inflate.findViewById(R.id.effect_img_panel);
        effectViewHolder.downloadIcon = inflate.findViewById(R.id.download_icon);
        effectViewHolder.progressBar = inflate.findViewById(R.id.progress_bar);
        effectViewHolder.downloadProgress = inflate.findViewById(R.id.download_progress);
        effectViewHolder.primeVideoIcon = inflate.findViewById(R.id.prime_video);
        effectViewHolder.primeIcon = inflate.findViewById(R.id.prime_icon);
        return effectViewHolder;
    }

    /**
     * Sets effect change listener.
     *
     * @param effectChangeListener the effect change listener
     */
    public void setOnEffectChangeListener(CoolOnlineEffectAdapter.EffectChangeListener effectChangeListener) {
        // Replaces any listener stored earlier; passing null clears it.
        this.effectChangeListener = effectChangeListener;
    }

    /**
     * The interface Effect change listener.
     */
    public interface EffectChangeListener {

    }

    /**
     * The type Effect view holder.
     */
    public class EffectViewHolder extends RecyclerView.ViewHolder {
        /**
         * The Primeicon.
         */
        public ImageView primeIcon;
        /**
         * Looked up in createViewHolder but not changed by onBindViewHolder.
         */
        public ImageView primeVideoIcon;
        /**
         * The Download icon.
         */
        public ImageView downloadIcon;
        /**
         * Gets the selected background in onBindViewHolder when its row matches selectedPosition.
         */
        public FrameLayout imagePanel;
        /**
         * The Progress bar.
         */
        public RotateLoading progressBar;
        /**
         * The Download progress.
         */
        public TextView downloadProgress;
        /**
         * The Root layout.
         */
        public FrameLayout rootLayout;
        /**
         * The Thumb image.
         */
        public ImageView thumbImage;

        /**
         * Instantiates a new Effect view holder.
         *
         * @param view the view
         */
        public EffectViewHolder(View view) {
            // The view fields are assigned by createViewHolder after construction, so a holder
            // built any other way has all of them null.
            super(view);
        }
    }
}
