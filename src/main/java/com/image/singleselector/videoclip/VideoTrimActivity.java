/*
 * Runs a video trimming screen: ExoPlayer plays the chosen video above a scrolling thumbnail range
 * bar, and the span picked on that bar is written to a new MP4. init wires views and listeners,
 * copies the source into app storage where needed, sizes the surface from one decoded frame and
 * prepares the player. onResume reads the duration from that copy on a worker thread, then starts
 * thumbnail generation. A 100 ms handler loop keeps the position text, seek bar and range bar in
 * step with playback and jumps back to trimStart after trimEnd. The trim button runs
 * VideoUtils.trimVideo off the main thread, saves under DCIM, broadcasts the path and closes.
 */
package com.image.singleselector.videoclip;

import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.promo.ui.MediaScanner;
import app.helper.AppUtils;
import app.camera.capture.DisplayUtils;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;

import app.promo.ui.ImageUtils;
import app.promo.widget.ToastUtils;
import app.camera.listeners.BitmapUtils;
import app.ui.common.util.DensityUtil;
import app.util.FileUtils;
import app.media.VideoUtils;
import app.resources.AnimRes;
import app.resources.ColorRes;
import app.resources2.DrawableRes;
import app.resources2.LayoutRes;
import app.res.StringRes;
import app.clip.ViewIds;
import extra.video.selector.thumb.ClipInfo;
import extra.video.selector.thumb.ThumbnailGenerator;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Acts as its own SurfaceHolder callback, ExoPlayer listener and range-bar listener, so the
 * surface, the playback state and the user's trim range all come back to this single object. Its
 * state sits in public fields that these callbacks and the worker threads read and write, and most
 * UI calls check player and playButton for null because the player can be released at any time.
 */
public class VideoTrimActivity extends AppCompatActivity implements SurfaceHolder.Callback, Player.EventListener, VideoTrimRangeBar.VideoTrimRangeBarListener {

    // Updates the position text, seek bar and range bar while playing and loops back inside the trim range
    public Handler positionHandler = new Handler() {
        // Each tick handles only what 0 and does nothing while player is null, which ends the loop
        // after releasePlayer runs.
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            // The loop is started by onPlayerStateChanged on STATE_READY and stopped by
            // STATE_ENDED, the trim button and onDestroy, all of which remove what 0 messages.
            if (message.what == 0) {
                if (player != null) {
                    long currentPosition = player.getCurrentPosition();
                    positionText.setText(VideoUtils.formatTime(currentPosition));
                    // The position is in milliseconds and the seek bar max is set to the duration
                    // in milliseconds, so progress maps one to one onto playback time.
                    int progress = (int) currentPosition;
                    seekBar.setProgress(progress);
                    VideoTrimRangeBar bar = rangeBar;
                    // While the user drags a handle the playhead marker is left alone, so the drag
                    // is not overwritten by the playback position.
                    if (bar != null && !bar.dragging) {
                        DensityUtil.dpToPx(20.0F);
                        // timeToPosition turns the current time into a bar coordinate, and the
                        // same value goes into both progressLeft and progressRight before the
                        // relayout and redraw.
                        bar.progressLeft = bar.timeToPosition(progress);
                        bar.progressRight = bar.timeToPosition(progress);
                        bar.requestLayout();
                        bar.invalidate();
                    }
                    // videoDuration stays 0 until onResume's worker thread has read it, so no
                    // looping happens before the range is known. Example: trimStart 2000, trimEnd
                    // 5000, position 5020 gives 20, which is more than 15, so playback seeks back
                    // to 2000 and keeps playing.
                    if (videoDuration != 0L && currentPosition - trimEnd > 15L) {
                        player.seekTo(trimStart);
                        player.setPlayWhenReady(true);
                    }
                    // Removing pending what 0 messages before posting the next one keeps a single
                    // tick queued, even when STATE_READY has posted an extra one; duplicate chains
                    // fold into one at the next tick.
                    VideoTrimActivity.this.positionHandler.removeMessages(0);
                    VideoTrimActivity.this.positionHandler.sendEmptyMessageDelayed(0, 100L);
                }
            }
        }
    };
    /**
     * Holds the SurfaceView that the player draws into; the view's size is set in init from the
     * decoded frame's aspect ratio.
     */
    public FrameLayout videoFrame;
    public SurfaceView surfaceView;
    /**
     * Null before init builds it and again after releasePlayer; onRestart builds a new instance
     * for the same mediaUri.
     */
    public SimpleExoPlayer player;
    public TextView positionText;
    public TextView durationText;
    public SeekBar seekBar;
    public ImageView playButton;
    public TextView trimButton;
    public ImageView cancelButton;
    public ImageView infoButton;
    /**
     * Path passed in by the caller under the "saved_media_file" extra; used for the info lookup,
     * the first frame and the content Uri, but not directly for trimming on Q and later.
     */
    public String mediaPath;
    /**
     * Destination path of the trimmed file under public DCIM. Before Q it is chosen before
     * trimming and written directly; on Q and later it is set after trimming and is the path that
     * gets scanned and broadcast.
     */
    public String outputPath;
    /**
     * RecyclerView-based bar that shows the thumbnails and reports the chosen span back through
     * onTrimRangeChanged.
     */
    public VideoTrimRangeBar rangeBar;
    /**
     * Its dataList is filled one item at a time by thumbHandler and is cleared on every resume
     * before a new generator starts.
     */
    public VideoTrimRvAdapter thumbAdapter;
    public VideoThumbSpacingItemDecoration spacingDecoration;
    public TextView trimTimeText;
    public TextView trimStartText;
    public TextView trimEndText;
    /**
     * Start of the chosen span in milliseconds; 0 after the first duration read, then updated by
     * onTrimRangeChanged.
     */
    public long trimStart;
    /**
     * End of the chosen span in milliseconds; set to videoDuration on the first duration read, so
     * an untouched range equals the full length, which the trim button treats as nothing to do.
     */
    public long trimEnd;
    /**
     * Created once, on the first successful duration read in onResume; later resumes reuse it, so
     * the labels and range are initialised only once.
     */
    public ClipInfo clipInfo;
    public ThumbnailGenerator thumbGenerator;
    // Appends each generated thumbnail to the range bar adapter
    public Handler thumbHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (0 == msg.what) {
                // Items arrive in generation order and are appended at the end, so
                // notifyItemInserted for the last index animates only the new thumbnail.
                VideoEditInfo videoEditInfo = (VideoEditInfo) msg.obj;
                VideoTrimRvAdapter adapter = thumbAdapter;
                adapter.dataList.add(videoEditInfo);
                adapter.notifyItemInserted(adapter.dataList.size() - 1);
            }
        }
    };
    /**
     * App-specific copy of the source (input.mp4) used on Q and later for the duration read and as
     * the trim input; written by copyThread.
     */
    public String inputPath;
    /**
     * onResume joins this thread before reading inputPath, so the copy is finished before the
     * duration or the trim touches the file.
     */
    private Thread copyThread;
    /**
     * App-specific file (output.mp4) that trimVideo writes on Q and later before
     * MediaScanner.saveToGallery puts the result under DCIM; deleted in onDestroy.
     */
    public String tempOutputPath;
    /**
     * Source handed to ExoPlayer; a content Uri on N and later, otherwise the raw path parsed as a
     * Uri.
     */
    public Uri mediaUri;
    /**
     * Pixel size of the frame from loadFrame; drives the surface size and the info dialog. After a
     * failed decode it is the 1080 by 1920 placeholder.
     */
    public float frameWidth;
    public float frameHeight;
    /**
     * Duration in milliseconds from the MediaStore row that matches mediaPath; the info dialog
     * falls back to videoDuration when this is 0.
     */
    public long durationMs;
    /**
     * Duration in milliseconds read from the file by MediaMetadataRetriever in onResume; until
     * then it is 0, which turns off the loop check and the range setup.
     */
    public long videoDuration;
    /**
     * displayName through dataPath are filled by the info button from the matching MediaStore row
     * and stay set for later clicks.
     */
    public String displayName;
    public String dateTaken;
    public String fileSize;
    public String dataPath;
    public SimpleDateFormat dateFormat;

    /**
     * Before Q the file that is read and trimmed; the same as mediaPath unless the file name holds
     * a space, in which case it points to a copy named clip with the original extension.
     */
    public String localPath;
    /**
     * Set only when that space-free copy is made; deleted in onDestroy.
     */
    public String convertedPath;

    /**
     * Gives output names such as VID_20240101_120000.mp4; each use calls format(new Date()), so
     * the time comes from the moment of the call.
     */
    public SimpleDateFormat fileNameFormat = new SimpleDateFormat("yyyyMMdd_HHmmss");
    /**
     * Set by loadFrame when the decode throws; the info dialog then shows 0 by 0 and a 00:00
     * duration.
     */
    public boolean frameFailed = false;

    /**
     * playing and ended together drive the play button's three cases; ended is set only on
     * STATE_ENDED and cleared by every path that restarts playback.
     */
    public boolean playing = true;
    public boolean ended;

    /**
     * Decodes one frame of the video for sizing. On Q and later it reads through a content Uri
     * built from the path, otherwise straight from the path. Any exception yields a blank 1080 by
     * 1920 RGB_565 bitmap and sets frameFailed, so callers always get a bitmap and the portrait
     * layout branch follows.
     */
    public Bitmap loadFrame(String filePath) {
        Bitmap bitmap;
        try {
            // Reset first so a successful retry clears a failure flag left by an earlier call.
            frameFailed = false;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                try {
                    retriever.setDataSource(this, AppUtils.getContentUri(this, filePath));
                    // With no time given the retriever chooses the frame; only its width and
                    // height are used.
                    bitmap = retriever.getFrameAtTime();
                } finally {
                    // Released in finally so the native retriever is freed even when setDataSource
                    // or the decode throws.
                    retriever.release();
                }
            } else {
                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                try {
                    retriever.setDataSource(filePath);
                    bitmap = retriever.getFrameAtTime();
                } finally {
                    retriever.release();
                }
            }
            return bitmap;
        } catch (Exception ex) {
            frameFailed = true;
            // The placeholder is taller than wide, so the surface falls into the portrait sizing
            // branch of init.
            bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.RGB_565);
        }
        return bitmap;
    }

    /**
     * Clears the player field so later callbacks and handler ticks see null and skip playback
     * calls; safe to call twice because of the null check.
     */
    public final void releasePlayer() {
        if (player != null) {
            player.release();
            player.removeListener(this);
            player = null;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Any exception while building the screen closes it with an "Initialization failed"
        // toast.
        try {
            // setContentView must run before init, which looks up every view in this layout; a
            // missing view makes init throw into the catch below.
            super.onCreate(savedInstanceState);
            MediaScanner.setStatusBarColor(VideoTrimActivity.this, Color.BLACK);
            setContentView(LayoutRes.activity_video_clip);
            init();
            getWindow().setBackgroundDrawable(null);
        } catch (Exception ex) {
            ToastUtils.makeText(VideoTrimActivity.this, "Initialization failed", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    /**
     * Reads the source path, prepares a readable copy, binds views, themes the range bar and seek
     * bar, installs all click and seek listeners, then sizes the surface and prepares the player.
     * The final player block has its own catch, so a playback setup failure shows "Play Error!"
     * instead of closing the screen.
     */
    public final void init() {
        mediaPath = getIntent().getStringExtra("saved_media_file");
        // On Q and later the file is copied on a background thread into app-specific storage,
        // since trimming and the duration read work on that copy instead of on mediaPath.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            copyThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        inputPath = getExternalFilesDir(null).getAbsolutePath() + File.separator + "input.mp4";
                        tempOutputPath = getExternalFilesDir(null).getAbsolutePath() + File.separator + "output.mp4";
                        // empty.mp4 is first copied onto input.mp4, then copyMedia writes the
                        // source there; any exception here is swallowed, and the duration read in
                        // onResume then fails and closes the screen.
                        FileUtils.copyFile(getExternalFilesDir(null).getAbsolutePath() + File.separator + "empty.mp4", inputPath);
                        MediaScanner.copyMedia(VideoTrimActivity.this, mediaPath, inputPath);
                    } catch (Exception ex) {
                        //
                    }
                }
            });
            copyThread.start();
        } else {
            localPath = mediaPath;
            // Example: "/sdcard/DCIM/My clip.mp4" has a space in its name, so ext is "mp4" and the
            // file is copied to <app files>/clip.mp4, which then becomes localPath.
            if (FileUtils.getFileName(localPath).contains(" ")) {
                String ext = localPath.substring(localPath.lastIndexOf(".") + 1);
                convertedPath = getExternalFilesDir(null).getAbsolutePath() + File.separator + "clip" + "." + ext;
                FileUtils.copyFile(localPath, convertedPath);
                localPath = convertedPath;
            }
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Playback goes through this Uri while trimming uses the file paths, so both sources
            // have to describe the same video.
            mediaUri = AppUtils.getContentUri(this, mediaPath);
        } else {
            mediaUri = Uri.parse(mediaPath);
        }

        videoFrame = findViewById(ViewIds.video_frame);
        surfaceView = findViewById(ViewIds.surface_view);
        dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        cancelButton = findViewById(ViewIds.btn_cancel);
        infoButton = findViewById(ViewIds.btn_info);
        playButton = findViewById(ViewIds.btn_play);
        trimButton = findViewById(ViewIds.btn_trim);
        seekBar = findViewById(ViewIds.video_sb);

        positionText = findViewById(ViewIds.video_position_text);
        durationText = findViewById(ViewIds.video_duration_text);
        trimTimeText = findViewById(ViewIds.trim_time);
        trimStartText = findViewById(ViewIds.trim_start_time);
        trimEndText = findViewById(ViewIds.trim_end_time);
        rangeBar = findViewById(ViewIds.trim_rangebar);
        // A horizontal layout lays the thumbnails out left to right along the bar.
        rangeBar.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        thumbAdapter = new VideoTrimRvAdapter(this, 0);
        rangeBar.setAdapter(thumbAdapter);

        VideoTrimRangeBar bar = rangeBar;
        // The bar's overlay parts are inflated here with the bar as parent for layout params but
        // not attached; attachToRoot false leaves attaching them to the bar.
        bar.progressLayout = (RelativeLayout) LayoutInflater.from(bar.getContext())
                .inflate(LayoutRes.videoclip_progress_layout, bar, false);
        bar.scrollPanelLayout = (RelativeLayout) LayoutInflater.from(bar.getContext())
                .inflate(LayoutRes.videoclip_scroll_panel_layout, bar, false);
        bar.trimTimeLayout = (RelativeLayout) LayoutInflater.from(bar.getContext())
                .inflate(LayoutRes.trim_time_layout, bar, false);
        bar.leftHandleLayout = (RelativeLayout) LayoutInflater.from(bar.getContext())
                .inflate(LayoutRes.videoclip_left_handle_layout, bar, false);
        bar.rightHandleLayout = (RelativeLayout) LayoutInflater.from(bar.getContext())
                .inflate(LayoutRes.videoclip_right_handle_layout, bar, false);
        bar.leftShadowLayout = (RelativeLayout) LayoutInflater.from(bar.getContext())
                .inflate(LayoutRes.videoclip_shadow_view_layout, bar, false);
        bar.rightShadowLayout = (RelativeLayout) LayoutInflater.from(bar.getContext())
                .inflate(LayoutRes.videoclip_shadow_view_layout, bar, false);
        // These lookups depend on the ids inside the layouts inflated just above, so the inflate
        // calls must come first.
        bar.lineView = (ImageView) bar.progressLayout.findViewById(ViewIds.line_view);
        bar.coverView = bar.scrollPanelLayout.findViewById(ViewIds.cover_view);
        bar.leftIcon = (ImageView) bar.leftHandleLayout.findViewById(ViewIds.left_icon);
        bar.rightIcon = (ImageView) bar.rightHandleLayout.findViewById(ViewIds.right_icon);
        // Package-name checks choose the accent colour for the line, cover and handle icons; the
        // first match wins, and with no match the colours from the layouts stay.
        if (AppUtils.isMiui(bar.getContext().getPackageName())) {
            bar.lineView.setBackgroundColor(bar.getContext().getResources().getColor(ColorRes.cool_mi_accent_color));
            bar.coverView.setBackgroundColor(bar.getContext().getResources().getColor(ColorRes.cool_mi_accent_color));
            bar.coverView.setAlpha(0.5F);
            bar.leftIcon.setColorFilter(bar.getContext().getResources().getColor(ColorRes.cool_mi_accent_color));
            bar.rightIcon.setColorFilter(bar.getContext().getResources().getColor(ColorRes.cool_mi_accent_color));
        } else if (AppUtils.isSamsungS20(bar.getContext().getPackageName())) {
            bar.lineView.setBackgroundColor(bar.getContext().getResources().getColor(ColorRes.cool_s20_accent_color));
            bar.coverView.setBackgroundColor(bar.getContext().getResources().getColor(ColorRes.cool_s20_accent_color));
            bar.coverView.setAlpha(0.5F);
            bar.leftIcon.setColorFilter(bar.getContext().getResources().getColor(ColorRes.cool_s20_accent_color));
            bar.rightIcon.setColorFilter(bar.getContext().getResources().getColor(ColorRes.cool_s20_accent_color));
        } else if (AppUtils.isOs13(bar.getContext().getPackageName())) {
            bar.lineView.setBackgroundColor(bar.getContext().getResources().getColor(ColorRes.os13_accent_color));
            bar.coverView.setBackgroundColor(bar.getContext().getResources().getColor(ColorRes.os13_accent_color));
            bar.coverView.setAlpha(0.5F);
            bar.leftIcon.setColorFilter(bar.getContext().getResources().getColor(ColorRes.os13_accent_color));
            bar.rightIcon.setColorFilter(bar.getContext().getResources().getColor(ColorRes.os13_accent_color));
        } else if (AppUtils.isHuawei(bar.getContext().getPackageName())) {
            bar.lineView.setBackgroundColor(bar.getContext().getResources().getColor(ColorRes.hw_accent_color));
            bar.coverView.setBackgroundColor(bar.getContext().getResources().getColor(ColorRes.hw_accent_color));
            bar.coverView.setAlpha(0.5F);
            bar.leftIcon.setColorFilter(bar.getContext().getResources().getColor(ColorRes.hw_accent_color));
            bar.rightIcon.setColorFilter(bar.getContext().getResources().getColor(ColorRes.hw_accent_color));
        } else if (AppUtils.isSamsungS10(bar.getContext().getPackageName())) {
            bar.lineView.setBackgroundColor(bar.getContext().getResources().getColor(ColorRes.s10_accent_color));
            bar.coverView.setBackgroundColor(bar.getContext().getResources().getColor(ColorRes.s10_accent_color));
            bar.coverView.setAlpha(0.5F);
            bar.leftIcon.setColorFilter(bar.getContext().getResources().getColor(ColorRes.s10_accent_color));
            bar.rightIcon.setColorFilter(bar.getContext().getResources().getColor(ColorRes.s10_accent_color));
        } else if (AppUtils.isSamsungS20Plus(bar.getContext().getPackageName())) {
            bar.lineView.setBackgroundColor(bar.getContext().getResources().getColor(ColorRes.s20_accent_color));
            bar.coverView.setBackgroundColor(bar.getContext().getResources().getColor(ColorRes.s20_accent_color));
            bar.coverView.setAlpha(0.5F);
            bar.leftIcon.setColorFilter(bar.getContext().getResources().getColor(ColorRes.s20_accent_color));
            bar.rightIcon.setColorFilter(bar.getContext().getResources().getColor(ColorRes.s20_accent_color));
        } else if (AppUtils.isSamsungS2(bar.getContext().getPackageName())) {
            bar.lineView.setBackgroundColor(bar.getContext().getResources().getColor(ColorRes.s2_accent_color));
            bar.coverView.setBackgroundColor(bar.getContext().getResources().getColor(ColorRes.s2_accent_color));
            bar.coverView.setAlpha(0.5F);
            bar.leftIcon.setColorFilter(bar.getContext().getResources().getColor(ColorRes.s2_accent_color));
            bar.rightIcon.setColorFilter(bar.getContext().getResources().getColor(ColorRes.s2_accent_color));
        } else if (AppUtils.isMix(bar.getContext().getPackageName())) {
            bar.lineView.setBackgroundColor(bar.getContext().getResources().getColor(ColorRes.mix_accent_color));
            bar.coverView.setBackgroundColor(bar.getContext().getResources().getColor(ColorRes.mix_accent_color));
            bar.coverView.setAlpha(0.5F);
            bar.leftIcon.setColorFilter(bar.getContext().getResources().getColor(ColorRes.mix_accent_color));
            bar.rightIcon.setColorFilter(bar.getContext().getResources().getColor(ColorRes.mix_accent_color));
        } else if (AppUtils.isOs14(bar.getContext().getPackageName())) {
            bar.lineView.setBackgroundColor(bar.getContext().getResources().getColor(ColorRes.os14_accent_color));
            bar.coverView.setBackgroundColor(bar.getContext().getResources().getColor(ColorRes.os14_accent_color));
            bar.coverView.setAlpha(0.5F);
            bar.leftIcon.setColorFilter(bar.getContext().getResources().getColor(ColorRes.os14_accent_color));
            bar.rightIcon.setColorFilter(bar.getContext().getResources().getColor(ColorRes.os14_accent_color));
        }
        // Range width is the screen width minus 80 dp, which equals the 40 dp left and 40 dp right
        // spacing added by the decoration below, so the thumbnails fill exactly the space between
        // the handles.
        rangeBar.setRangeWidth(DisplayUtils.getScreenWidth() - DensityUtil.dpToPx(80.0F));
        spacingDecoration = new VideoThumbSpacingItemDecoration();
        spacingDecoration.leftSpacing = DensityUtil.dpToPx(40.0F);
        spacingDecoration.rightSpacing = DensityUtil.dpToPx(40.0F);
        rangeBar.addItemDecoration(spacingDecoration);
        // Registered last, once the bar has its adapter, width and decoration, so the first range
        // callback finds the bar fully set up.
        rangeBar.setVideoTrimRangeBarListener(this);

        // Same package-name chain as for the range bar, here for the seek bar track, thumb and
        // trim button background; no match keeps the layout defaults.
        if (AppUtils.isMiui(getPackageName())) {
            seekBar.setProgressDrawable(getResources().getDrawable(DrawableRes.cool_mi_layerlist_drawable_seekbar_progress));
            seekBar.setThumb(getResources().getDrawable(DrawableRes.cool_mi_selector_seekbar_drawable_thumb));
            trimButton.setBackgroundResource(DrawableRes.cool_mi_videoclip_btn_bg);
        } else if (AppUtils.isSamsungS20(getPackageName())) {
            seekBar.setProgressDrawable(getResources().getDrawable(DrawableRes.cool_s20_layerlist_drawable_seekbar_progress));
            seekBar.setThumb(getResources().getDrawable(DrawableRes.cool_s20_selector_seekbar_drawable_thumb));
            trimButton.setBackgroundResource(DrawableRes.cool_s20_videoclip_btn_bg);
        } else if (AppUtils.isOs13(getPackageName())) {
            seekBar.setProgressDrawable(getResources().getDrawable(DrawableRes.os13_layerlist_drawable_seekbar_progress));
            seekBar.setThumb(getResources().getDrawable(DrawableRes.os13_selector_seekbar_drawable_thumb));
            trimButton.setBackgroundResource(DrawableRes.os13_videoclip_btn_bg);
        } else if (AppUtils.isHuawei(getPackageName())) {
            seekBar.setProgressDrawable(getResources().getDrawable(DrawableRes.hw_layerlist_drawable_seekbar_progress));
            seekBar.setThumb(getResources().getDrawable(DrawableRes.hw_selector_seekbar_drawable_thumb));
            trimButton.setBackgroundResource(DrawableRes.hw_videoclip_btn_bg);
        } else if (AppUtils.isSamsungS10(getPackageName())) {
            seekBar.setProgressDrawable(getResources().getDrawable(DrawableRes.s10_layerlist_drawable_seekbar_progress));
            seekBar.setThumb(getResources().getDrawable(DrawableRes.s10_selector_seekbar_drawable_thumb));
            trimButton.setBackgroundResource(DrawableRes.s10_videoclip_btn_bg);
        } else if (AppUtils.isSamsungS20Plus(getPackageName())) {
            seekBar.setProgressDrawable(getResources().getDrawable(DrawableRes.s20_layerlist_drawable_seekbar_progress));
            seekBar.setThumb(getResources().getDrawable(DrawableRes.s20_selector_seekbar_drawable_thumb));
            trimButton.setBackgroundResource(DrawableRes.s20_videoclip_btn_bg);
        } else if (AppUtils.isSamsungS2(getPackageName())) {
            seekBar.setProgressDrawable(getResources().getDrawable(DrawableRes.s2_layerlist_drawable_seekbar_progress));
            seekBar.setThumb(getResources().getDrawable(DrawableRes.s2_selector_seekbar_drawable_thumb));
            trimButton.setBackgroundResource(DrawableRes.s2_videoclip_btn_bg);
        } else if (AppUtils.isMix(getPackageName())) {
            seekBar.setProgressDrawable(getResources().getDrawable(DrawableRes.mix_layerlist_drawable_seekbar_progress));
            seekBar.setThumb(getResources().getDrawable(DrawableRes.mix_selector_seekbar_drawable_thumb));
            trimButton.setBackgroundResource(DrawableRes.mix_videoclip_btn_bg);
        } else if (AppUtils.isOs14(getPackageName())) {
            seekBar.setProgressDrawable(getResources().getDrawable(DrawableRes.os14_layerlist_drawable_seekbar_progress));
            seekBar.setThumb(getResources().getDrawable(DrawableRes.os14_selector_seekbar_drawable_thumb));
            trimButton.setBackgroundResource(DrawableRes.os14_videoclip_btn_bg);
        }

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                // Leaves with no enter animation and activity_out as the exit animation; the back
                // key and a finished trim use the same pair.
                overridePendingTransition(0, AnimRes.activity_out);
            }
        });

        // Builds and shows a details dialog for the current video. Any exception in the query or
        // the dialog setup is swallowed, so the button then does nothing.
        infoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    String[] projection = new String[]{
                            MediaStore.Video.Media._ID,
                            MediaStore.Video.Media.DISPLAY_NAME,
                            MediaStore.Video.Media.DATA,
                            MediaStore.Video.Media.SIZE,
                            MediaStore.Video.Media.WIDTH,
                            MediaStore.Video.Media.HEIGHT,
                            MediaStore.Video.Media.DURATION,
                            MediaStore.Video.Media.DATE_TAKEN};
                    // The whole external video table is queried with no selection, and rows are
                    // matched on the DATA column in the loop below.
                    Cursor c = getApplicationContext().getContentResolver().query(
                            MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                            projection, null, null, null);
                    File file = new File(mediaPath);
                    if (c != null) {
                        // Every row is scanned; when several rows have the same path the last one
                        // wins, and when none matches the fields keep their earlier values, which
                        // may be null.
                        while (c.moveToNext()) {
                            String fullPath = c.getString(c.getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
                            if (fullPath.equals(file.getPath())) {
                                displayName = c.getString(c.getColumnIndexOrThrow(MediaStore.Video.Media.DISPLAY_NAME));
                                dateTaken = c.getString(c.getColumnIndexOrThrow(MediaStore.Video.Media.DATE_TAKEN));
                                fileSize = c.getString(c.getColumnIndexOrThrow(MediaStore.Video.Media.SIZE));
                                durationMs = c.getLong(c.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION));
                                dataPath = c.getString(c.getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
                            }

                        }
                        c.close();
                    }

                    View detailView = View.inflate(VideoTrimActivity.this, LayoutRes.dialog_detail, null);
                    TextView title = detailView.findViewById(ViewIds.title);
                    TextView address = detailView.findViewById(ViewIds.address);
                    address.setVisibility(View.GONE);
                    TextView time = detailView.findViewById(ViewIds.time);
                    TextView width = detailView.findViewById(ViewIds.width);
                    TextView height = detailView.findViewById(ViewIds.height);
                    TextView duration = detailView.findViewById(ViewIds.duration);
                    duration.setVisibility(View.VISIBLE);
                    TextView size = detailView.findViewById(ViewIds.size);
                    TextView path = detailView.findViewById(ViewIds.path);
                    LinearLayout ok = detailView.findViewById(ViewIds.ok);
                    TextView okText = detailView.findViewById(ViewIds.ok_text);

                    // Strips the extension only when a dot is present; example "VID_1.mp4" becomes
                    // "VID_1".
                    if (displayName != null && displayName.contains(".")) {
                        displayName = displayName.substring(0, (displayName.lastIndexOf(".")));
                    }
                    title.setText(getResources().getString(StringRes.image_title) + ": " + displayName);
                    try {
                        // dateTaken is a millisecond string from MediaStore; a null or non-numeric
                        // value makes Long.valueOf throw and the line shows "failure" instead.
                        time.setText(getResources().getString(StringRes.image_time) + ": " + dateFormat.format(Long.valueOf(dateTaken)));
                    } catch (Exception e) {
                        time.setText(getResources().getString(StringRes.image_time) + ": failure");
                    }
                    if (frameFailed) {
                        width.setText(getResources().getString(StringRes.image_width) + ": " + Math.round(0));
                        height.setText(getResources().getString(StringRes.image_height) + ": " + Math.round(0));
                        duration.setText("Duration" + ": 00:00");
                    } else {
                        width.setText(getResources().getString(StringRes.image_width) + ": " + Math.round(frameWidth));
                        height.setText(getResources().getString(StringRes.image_height) + ": " + Math.round(frameHeight));
                        // A MediaStore duration of 0 falls back to the value read from the file in
                        // onResume.
                        if (durationMs != 0) {
                            duration.setText("Duration" + ": " + VideoUtils.formatTime(durationMs));
                        } else {
                            duration.setText("Duration" + ": " + VideoUtils.formatTime(videoDuration));
                        }
                    }
                    if (fileSize != null) {
                        // Sizes above 1024 KB are shown in whole MB, others in whole KB. Example:
                        // 5242880 bytes is 5120 KB, above 1024, so "5 MB"; 512000 bytes is 500 KB,
                        // so "500 KB".
                        if (Long.valueOf(fileSize) / 1024 > 1024) {
                            size.setText(getResources().getString(StringRes.image_size) + ": " + Long.valueOf(fileSize) / 1024 / 1024 + " MB");
                        } else {
                            size.setText(getResources().getString(StringRes.image_size) + ": " + Long.valueOf(fileSize) / 1024 + " KB");
                        }
                    } else {
                        size.setText(getResources().getString(StringRes.image_size) + ": failure");
                    }
                    path.setText(getResources().getString(StringRes.image_path) + ": " + dataPath);

                    // The OK label takes the same per-package accent colour as the range bar.
                    if (AppUtils.isMiui(getPackageName())) {
                        okText.setTextColor(getResources().getColor(ColorRes.cool_mi_accent_color));
                    } else if (AppUtils.isSamsungS20(getPackageName())) {
                        okText.setTextColor(getResources().getColor(ColorRes.cool_s20_accent_color));
                    } else if (AppUtils.isOs13(getPackageName())) {
                        okText.setTextColor(getResources().getColor(ColorRes.os13_accent_color));
                    } else if (AppUtils.isHuawei(getPackageName())) {
                        okText.setTextColor(getResources().getColor(ColorRes.hw_accent_color));
                    } else if (AppUtils.isSamsungS10(getPackageName())) {
                        okText.setTextColor(getResources().getColor(ColorRes.s10_accent_color));
                    } else if (AppUtils.isSamsungS20Plus(getPackageName())) {
                        okText.setTextColor(getResources().getColor(ColorRes.s20_accent_color));
                    } else if (AppUtils.isSamsungS2(getPackageName())) {
                        okText.setTextColor(getResources().getColor(ColorRes.s2_accent_color));
                    } else if (AppUtils.isMix(getPackageName())) {
                        okText.setTextColor(getResources().getColor(ColorRes.mix_accent_color));
                    } else if (AppUtils.isOs14(getPackageName())) {
                        okText.setTextColor(getResources().getColor(ColorRes.os14_accent_color));
                    }

                    final Dialog dialog = new Dialog(VideoTrimActivity.this);
                    dialog.setContentView(detailView);

                    Window dialogWindow = dialog.getWindow();
                    // A transparent window background lets the dialog layout's own background show
                    // as drawn.
                    dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);

                    // The system title divider is looked up by name and hidden when present; on
                    // platforms without it findViewById returns null and the step is skipped.
                    int dividerId = getResources()
                            .getIdentifier("android:id/titleDivider", null, null);
                    View divider = dialog.findViewById(dividerId);
                    if (divider != null) {
                        divider.setBackgroundColor(Color.TRANSPARENT);
                    }

                    ok.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });

                    dialog.show();

                    // Width and gravity are applied after show(), since the window attributes are
                    // changed once the dialog is on screen; the width is 305 dp in pixels and the
                    // height wraps the content.
                    WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
                    lp.width = Math.round(DensityUtil.dpToPx(305));
                    lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                    lp.gravity = Gravity.CENTER_VERTICAL;
                    dialog.setCancelable(true);
                    // The back key closes the dialog, a touch outside it does not.
                    dialog.setCanceledOnTouchOutside(false);
                    dialogWindow.setAttributes(lp);
                } catch (Exception e) {
                    //
                }
            }
        });

        // Three cases: after the end, playback restarts from 0 after a 400 ms delay; while playing
        // it pauses; otherwise it resumes. The icon shows the action the next tap performs.
        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ended) {
                    // The delayed runnable checks player and playButton for null because the
                    // screen may have been torn down within those 400 ms.
                    getWindow().getDecorView().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ended = false;
                            playing = true;
                            if (player != null) {
                                // Restarts at 0, not at trimStart; the handler loop brings
                                // playback back into the range only after it passes trimEnd.
                                player.seekTo(0);
                                player.setPlayWhenReady(true);
                            }
                            if (playButton != null) {
                                playButton.setImageResource(DrawableRes.ic_videoclip_stop);
                            }
                        }
                    }, 400);
                } else if (playing) {
                    playing = false;
                    if (player != null) {
                        player.setPlayWhenReady(false);
                    }
                    if (playButton != null) {
                        playButton.setImageResource(DrawableRes.ic_videoclip_play);
                    }
                } else {
                    playing = true;
                    if (player != null) {
                        player.setPlayWhenReady(true);
                    }
                    if (playButton != null) {
                        playButton.setImageResource(DrawableRes.ic_videoclip_stop);
                    }
                }
            }
        });

        // Writes the selected span to a new MP4 and closes, or just closes when the range is
        // untouched. All work except the final UI steps runs on a new thread, and failures there
        // leave the screen open with a failure toast.
        trimButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // An untouched range (0 to the full duration) needs no output, so the screen
                    // closes at once.
                    if (trimStart == 0 && trimEnd == videoDuration) {
                        finish();
                        overridePendingTransition(0, AnimRes.activity_out);
                    } else {
                        if (positionHandler != null) {
                            // Stopping the tick loop first keeps the loop check from seeking or
                            // restarting playback while the file is written.
                            positionHandler.removeCallbacksAndMessages(null);
                        }
                        if (!ended) {
                            if (player != null) {
                                player.setPlayWhenReady(false);
                            }
                            if (playButton != null) {
                                playButton.setImageResource(DrawableRes.ic_videoclip_play);
                            }
                        }
                        // Before Q the output goes straight to a file under a per-app folder in
                        // DCIM, picked by the first package check that matches; on Q and later the
                        // path is chosen after trimming, in the worker.
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                            if (ImageUtils.isManufacturerEmpty()) {
                                outputPath = Environment.getExternalStoragePublicDirectory
                                        (Environment.DIRECTORY_DCIM + File.separator + "Camera" + File.separator + "VID_" + fileNameFormat.format(new Date()) + ".mp4").getPath();
                            } else if (AppUtils.isSamsungS20Plus(getPackageName())) {
                                outputPath = Environment.getExternalStoragePublicDirectory
                                        (Environment.DIRECTORY_DCIM + File.separator + "one s24 camera" + File.separator + "VID_" + fileNameFormat.format(new Date()) + ".mp4").getPath();
                            } else if (AppUtils.isOs13(getPackageName())) {
                                outputPath = Environment.getExternalStoragePublicDirectory
                                        (Environment.DIRECTORY_DCIM + File.separator + "os16 camera" + File.separator + "VID_" + fileNameFormat.format(new Date()) + ".mp4").getPath();
                            } else if (AppUtils.isMiui(getPackageName())) {
                                outputPath = Environment.getExternalStoragePublicDirectory
                                        (Environment.DIRECTORY_DCIM + File.separator + "cool mi camera" + File.separator + "VID_" + fileNameFormat.format(new Date()) + ".mp4").getPath();
                            } else if (AppUtils.isSamsungS10(getPackageName())) {
                                outputPath = Environment.getExternalStoragePublicDirectory
                                        (Environment.DIRECTORY_DCIM + File.separator + "one s10 camera" + File.separator + "VID_" + fileNameFormat.format(new Date()) + ".mp4").getPath();
                            } else if (AppUtils.isSamsungS20(getPackageName())) {
                                outputPath = Environment.getExternalStoragePublicDirectory
                                        (Environment.DIRECTORY_DCIM + File.separator + "s24 camera" + File.separator + "VID_" + fileNameFormat.format(new Date()) + ".mp4").getPath();
                            } else if (AppUtils.isSamsungS2(getPackageName())) {
                                outputPath = Environment.getExternalStoragePublicDirectory
                                        (Environment.DIRECTORY_DCIM + File.separator + "s camera 2" + File.separator + "VID_" + fileNameFormat.format(new Date()) + ".mp4").getPath();
                            } else if (AppUtils.isMix(getPackageName())) {
                                outputPath = Environment.getExternalStoragePublicDirectory
                                        (Environment.DIRECTORY_DCIM + File.separator + "mix camera" + File.separator + "VID_" + fileNameFormat.format(new Date()) + ".mp4").getPath();
                            } else if (AppUtils.isHuawei(getPackageName())) {
                                outputPath = Environment.getExternalStoragePublicDirectory
                                        (Environment.DIRECTORY_DCIM + File.separator + "one hw camera" + File.separator + "VID_" + fileNameFormat.format(new Date()) + ".mp4").getPath();
                            } else if (AppUtils.isPhotoEditor(getPackageName())) {
                                outputPath = Environment.getExternalStoragePublicDirectory
                                        (Environment.DIRECTORY_DCIM + File.separator + "photo editor" + File.separator + "VID_" + fileNameFormat.format(new Date()) + ".mp4").getPath();
                            } else if (AppUtils.isOs14(getPackageName())) {
                                outputPath = Environment.getExternalStoragePublicDirectory
                                        (Environment.DIRECTORY_DCIM + File.separator + "os14 camera" + File.separator + "VID_" + fileNameFormat.format(new Date()) + ".mp4").getPath();
                            }
                        }
                        // The dialog gets the span length in milliseconds; example trimStart 2000
                        // and trimEnd 7500 give 5500.
                        VideoUtils.showProgressDialog(VideoTrimActivity.this, Math.round(trimEnd - trimStart), "Triming video, please wait ...");
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                        // On Q and later the private copy is trimmed into the
                                        // private temp output, which is then handed to
                                        // MediaScanner.saveToGallery with a file name and DCIM
                                        // folder name.
                                        VideoUtils.trimVideo(inputPath, tempOutputPath, trimStart, trimEnd);
                                    } else {
                                        VideoUtils.trimVideo(localPath, outputPath, trimStart, trimEnd);
                                    }
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                        // outputPath is built to match the folder given to
                                        // saveToGallery, since it is the path scanned and
                                        // broadcast afterwards.
                                        if (ImageUtils.isManufacturerEmpty()) {
                                            String name = "VID_" + fileNameFormat.format(new Date()) + ".mp4";
                                            String folder = "Camera";
                                            outputPath = Environment.getExternalStoragePublicDirectory
                                                    (Environment.DIRECTORY_DCIM + File.separator + "Camera" + File.separator + "VID_" + fileNameFormat.format(new Date()) + ".mp4").getPath();
                                            MediaScanner.saveToGallery(VideoTrimActivity.this, tempOutputPath, name, folder);
                                        } else {
                                            String name = "VID_" + fileNameFormat.format(new Date()) + ".mp4";
                                            String folder = null;
                                            if (AppUtils.isSamsungS20Plus(getPackageName())) {
                                                outputPath = Environment.getExternalStoragePublicDirectory
                                                        (Environment.DIRECTORY_DCIM + File.separator + "one s24 camera" + File.separator + "VID_" + fileNameFormat.format(new Date()) + ".mp4").getPath();
                                                folder = "one s24 camera";
                                            } else if (AppUtils.isOs13(getPackageName())) {
                                                outputPath = Environment.getExternalStoragePublicDirectory
                                                        (Environment.DIRECTORY_DCIM + File.separator + "os16 camera" + File.separator + "VID_" + fileNameFormat.format(new Date()) + ".mp4").getPath();
                                                folder = "os16 camera";
                                            } else if (AppUtils.isMiui(getPackageName())) {
                                                outputPath = Environment.getExternalStoragePublicDirectory
                                                        (Environment.DIRECTORY_DCIM + File.separator + "cool mi camera" + File.separator + "VID_" + fileNameFormat.format(new Date()) + ".mp4").getPath();
                                                folder = "cool mi camera";
                                            } else if (AppUtils.isSamsungS10(getPackageName())) {
                                                outputPath = Environment.getExternalStoragePublicDirectory
                                                        (Environment.DIRECTORY_DCIM + File.separator + "one s10 camera" + File.separator + "VID_" + fileNameFormat.format(new Date()) + ".mp4").getPath();
                                                folder = "one s10 camera";
                                            } else if (AppUtils.isSamsungS20(getPackageName())) {
                                                outputPath = Environment.getExternalStoragePublicDirectory
                                                        (Environment.DIRECTORY_DCIM + File.separator + "s24 camera" + File.separator + "VID_" + fileNameFormat.format(new Date()) + ".mp4").getPath();
                                                folder = "s24 camera";
                                            } else if (AppUtils.isSamsungS2(getPackageName())) {
                                                outputPath = Environment.getExternalStoragePublicDirectory
                                                        (Environment.DIRECTORY_DCIM + File.separator + "s camera 2" + File.separator + "VID_" + fileNameFormat.format(new Date()) + ".mp4").getPath();
                                                folder = "s camera 2";
                                            } else if (AppUtils.isMix(getPackageName())) {
                                                outputPath = Environment.getExternalStoragePublicDirectory
                                                        (Environment.DIRECTORY_DCIM + File.separator + "mix camera" + File.separator + "VID_" + fileNameFormat.format(new Date()) + ".mp4").getPath();
                                                folder = "mix camera";
                                            } else if (AppUtils.isHuawei(getPackageName())) {
                                                outputPath = Environment.getExternalStoragePublicDirectory
                                                        (Environment.DIRECTORY_DCIM + File.separator + "one hw camera" + File.separator + "VID_" + fileNameFormat.format(new Date()) + ".mp4").getPath();
                                                folder = "one hw camera";
                                            } else if (AppUtils.isPhotoEditor(getPackageName())) {
                                                outputPath = Environment.getExternalStoragePublicDirectory
                                                        (Environment.DIRECTORY_DCIM + File.separator + "photo editor" + File.separator + "VID_" + fileNameFormat.format(new Date()) + ".mp4").getPath();
                                                folder = "photo editor";
                                            } else if (AppUtils.isOs14(getPackageName())) {
                                                outputPath = Environment.getExternalStoragePublicDirectory
                                                        (Environment.DIRECTORY_DCIM + File.separator + "os14 camera" + File.separator + "VID_" + fileNameFormat.format(new Date()) + ".mp4").getPath();
                                                folder = "os14 camera";
                                            }
                                            MediaScanner.saveToGallery(VideoTrimActivity.this, tempOutputPath, name, folder);
                                        }
                                    }
                                    // UI steps go back to the main thread: dismiss the progress
                                    // dialog, scan outputPath, broadcast
                                    // "refresh_video_clip_finish" with the path under
                                    // "video_clip_path" through LocalBroadcastManager, then close
                                    // with a success toast.
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            try {
                                                // The dialog is a static field in VideoUtils; the
                                                // null and isShowing checks plus the catch keep a
                                                // dismiss failure from stopping the steps after it.
                                                if (VideoUtils.progressDialog != null && VideoUtils.progressDialog.isShowing()) {
                                                    VideoUtils.progressDialog.dismiss();
                                                }
                                            } catch (Exception ex) {
                                                //
                                            }
                                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                                MediaScanner.scanFile(VideoTrimActivity.this.getApplicationContext(), outputPath);
                                                Intent intent = new Intent();
                                                intent.setAction("refresh_video_clip_finish");
                                                intent.putExtra("video_clip_path", outputPath);
                                                LocalBroadcastManager.getInstance(VideoTrimActivity.this).sendBroadcast(intent);
                                                finish();
                                                overridePendingTransition(0, AnimRes.activity_out);
                                                ToastUtils.makeText(VideoTrimActivity.this, StringRes.trim_video_success, Toast.LENGTH_LONG).show();
                                            } else {
                                                MediaScanner.scanFile(VideoTrimActivity.this.getApplicationContext(), outputPath);
                                                Intent intent = new Intent();
                                                intent.setAction("refresh_video_clip_finish");
                                                intent.putExtra("video_clip_path", outputPath);
                                                LocalBroadcastManager.getInstance(VideoTrimActivity.this).sendBroadcast(intent);
                                                finish();
                                                overridePendingTransition(0, AnimRes.activity_out);
                                                ToastUtils.makeText(VideoTrimActivity.this, StringRes.trim_video_success, Toast.LENGTH_LONG).show();
                                            }
                                        }
                                    });
                                } catch (Exception | OutOfMemoryError e) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            try {
                                                if (VideoUtils.progressDialog != null && VideoUtils.progressDialog.isShowing()) {
                                                    VideoUtils.progressDialog.dismiss();
                                                }
                                            } catch (Exception ex) {
                                                //
                                            }
                                            ToastUtils.makeText(VideoTrimActivity.this, StringRes.trim_video_fail, Toast.LENGTH_LONG).show();
                                        }
                                    });
                                }
                            }
                        }).start();
                    }
                } catch (Exception ex) {
                    //
                }
            }
        });

        // Only changes made by the user (fromUser true) seek and resume; the handler's own
        // setProgress calls pass false, so they never feed back into the player.
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
                if (b) {
                    if (player != null) {
                        // A seek outside the range is allowed; the loop check in the handler pulls
                        // playback back to trimStart once it passes trimEnd.
                        player.seekTo(progress);
                        player.setPlayWhenReady(true);
                        playing = true;
                        ended = false;
                        if (playButton != null) {
                            playButton.setImageResource(DrawableRes.ic_videoclip_stop);
                        }
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        try {
            // Sizes the surface to the video's aspect ratio. Example landscape: a 1920 by 1080
            // frame gives ratio 1.778, and on a 1080 px wide screen the height is round(1080 /
            // 1.778) = 608.
            Bitmap bitmap = loadFrame(mediaPath);
            frameWidth = bitmap.getWidth() * 1f;
            frameHeight = bitmap.getHeight() * 1f;
            // Square frames take this full-width branch as well.
            if (frameWidth >= frameHeight) {
                float ratio = ((float) frameWidth / (float) frameHeight);
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) surfaceView.getLayoutParams();
                layoutParams.width = DisplayUtils.getScreenWidth();
                layoutParams.height = Math.round(DisplayUtils.getScreenWidth() / ratio);
                surfaceView.setLayoutParams(layoutParams);
            } else {
                // Portrait: the height is the screen height minus 260 dp (and minus the nav bar
                // when there is one), and the width follows from the ratio. Example: a 1080 by
                // 1920 frame, 2340 px screen, 260 dp as 780 px and no nav bar give height 1560 and
                // width round(1560 / 1.778) = 878.
                float ratio = ((float) frameHeight / (float) frameWidth) * 1f;
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) surfaceView.getLayoutParams();
                if (DisplayUtils.hasNavigationBar(this)) {
                    layoutParams.width = Math.round((DisplayUtils.getScreenHeight() - DensityUtil.dpToPx(260) - DisplayUtils.getNavBarHeight()) / ratio);
                    layoutParams.height = DisplayUtils.getScreenHeight() - DensityUtil.dpToPx(260) - DisplayUtils.getNavBarHeight();
                } else {
                    layoutParams.width = Math.round((DisplayUtils.getScreenHeight() - DensityUtil.dpToPx(260)) / ratio);
                    layoutParams.height = DisplayUtils.getScreenHeight() - DensityUtil.dpToPx(260);
                }
                surfaceView.setLayoutParams(layoutParams);
            }
            // The callback is added before the player exists; surfaceCreated runs later on the
            // main thread, attaches the surface and starts playback from 0.
            surfaceView.getHolder().addCallback(this);
            player = ExoPlayerFactory.newSimpleInstance(VideoTrimActivity.this);
            DataSource.Factory dataSourceFactory = new DefaultDataSourceFactory(this, Util.getUserAgent(this, getPackageName()));
            MediaSource mediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(mediaUri);
            // prepare starts loading; STATE_READY then fills in the duration texts, sets the seek
            // bar range and starts the tick loop.
            player.prepare(mediaSource);
            player.addListener(VideoTrimActivity.this);
        } catch (Exception ex) {
            try {
                // The player may be partly built or null here; the catch keeps the screen open
                // with the play icon and an error toast.
                playButton.setImageResource(DrawableRes.ic_videoclip_play);
                ToastUtils.makeText(VideoTrimActivity.this, "Play Error!", Toast.LENGTH_SHORT).show();
            } catch (Exception e) {
                //
            }
        }
    }

    /**
     * Releases the player, stops the tick loop and deletes the app-private copies made for
     * trimming. Nulling positionHandler makes the delayed runnable posted on STATE_ENDED skip its
     * work if it runs after this.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            releasePlayer();
            mediaUri = null;
            if (positionHandler != null) {
                positionHandler.removeMessages(0);
                positionHandler = null;
            }
            // Removes input.mp4, output.mp4 and the space-free copy.
            FileUtils.deleteFile(inputPath);
            FileUtils.deleteFile(tempOutputPath);
            FileUtils.deleteFile(convertedPath);
            // Detaching the listener stops late range callbacks from reaching this finished
            // activity.
            rangeBar.setVideoTrimRangeBarListener(null);
        } catch (Exception ex) {
            //
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        // The player is null when its setup failed, in which case nothing is attached.
        if (player != null) {
            player.setVideoSurface(surfaceHolder.getSurface());
            player.seekTo(0);
            player.setPlayWhenReady(true);
            positionText.setText(VideoUtils.formatTime(0L));
        }
    }

    @Override
    public void onPlayerStateChanged(boolean b, int i) {
        switch (i) {
            case Player.STATE_READY:
                if (player != null) {
                    long duration = player.getDuration();
                    long position = player.getCurrentPosition();
                    positionText.setText(VideoUtils.formatTime(position));
                    durationText.setText(VideoUtils.formatTime(duration));
                    // The duration in milliseconds is cast to int to become the seek bar max, so
                    // seek bar progress and player time share units.
                    seekBar.setMax((int) duration);
                    seekBar.setProgress((int) position);
                    // Starts the tick loop; a repeat READY may post another tick, which the next
                    // tick collapses with removeMessages.
                    positionHandler.sendEmptyMessageDelayed(0, 100);
                }
                break;

            case Player.STATE_ENDED:
                if (playButton != null) {
                    playButton.setImageResource(DrawableRes.ic_videoclip_play);
                }
                ended = true;
                // The loop keeps running for 1 s after the end, so the final position reaches the
                // UI before the pending ticks are removed.
                getWindow().getDecorView().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (positionHandler != null) {
                            positionHandler.removeMessages(0);
                        }
                    }
                }, 1000);
                break;
        }
    }

    @Override
    public void onPlayerError(ExoPlaybackException exoPlaybackException) {
        try {
            releasePlayer();
            playButton.setImageResource(DrawableRes.ic_videoclip_play);
            ToastUtils.makeText(VideoTrimActivity.this, "Play Error!", Toast.LENGTH_SHORT).show();
        } catch (Exception ex) {
            //
        }
    }

    /**
     * The range the user set on the thumbnail bar: the trim writes it, playback restarts at its
     * start and loops inside it, and its times show above the bar.
     */
    @Override
    public void onTrimRangeChanged(long startTime, long endTime) {
        trimStart = startTime;
        trimEnd = endTime;
        trimStartText.setText(VideoUtils.formatTime(startTime));
        trimEndText.setText(VideoUtils.formatTime(endTime));
        trimTimeText.setText(VideoUtils.formatTime(endTime - startTime));
        if (player != null) {
            // Seeking on each change shows the frame at the new start; the loop check uses the new
            // trimEnd on its next tick.
            player.seekTo(startTime);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int i, int i1, int i2) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                finish();
                overridePendingTransition(0, AnimRes.activity_out);
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        // Pauses on leaving the foreground unless playback has already ended, and sets the play
        // icon so the button state matches.
        super.onPause();
        ImageUtils.onStart();
        if (!ended) {
            if (player != null) {
                player.setPlayWhenReady(false);
            }
            if (playButton != null) {
                playButton.setImageResource(DrawableRes.ic_videoclip_play);
            }
        }
    }

    @Override
    public void onRestart() {
        super.onRestart();
        try {
            releasePlayer();
            if (surfaceView != null) {
                // Adds this activity as surface callback again, so a newly created surface also
                // reaches surfaceCreated.
                surfaceView.getHolder().addCallback(this);
                player = ExoPlayerFactory.newSimpleInstance(VideoTrimActivity.this);
                DataSource.Factory dataSourceFactory = new DefaultDataSourceFactory(this, Util.getUserAgent(this, getPackageName()));
                MediaSource mediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(mediaUri);
                player.prepare(mediaSource);
                player.addListener(VideoTrimActivity.this);
                player.setVideoSurface(surfaceView.getHolder().getSurface());
                player.seekTo(0);
                player.setPlayWhenReady(true);
                playing = true;
                ended = false;
            }
        } catch (Exception ex) {
            //
        }
    }

    @Override
    public void onResume() {
        // Resumes playback (from 0 if it had ended), then reads the duration on a worker thread
        // and rebuilds the thumbnails. This runs on every resume; the range and labels are set up
        // only on the first successful read.
        super.onResume();
        ImageUtils.onStop();
        if (ended) {
            if (player != null) {
                player.seekTo(0);
                player.setPlayWhenReady(true);
            }
            playing = true;
            ended = false;
            if (playButton != null) {
                playButton.setImageResource(DrawableRes.ic_videoclip_stop);
            }
        } else {
            if (player != null) {
                player.setPlayWhenReady(true);
            }
            if (playButton != null) {
                playButton.setImageResource(DrawableRes.ic_videoclip_stop);
            }
        }
        // The duration is read from the same file that gets trimmed, so the trim range and the
        // thumbnail timing use that file's length.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        if (copyThread != null) {
                            // Waits until copyThread has finished writing input.mp4, so the
                            // retriever below reads a complete file.
                            copyThread.join();
                        }
                        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                        try {
                            retriever.setDataSource(inputPath);
                            // METADATA_KEY_DURATION gives milliseconds as a string; a null value
                            // makes Long.valueOf throw, and the catch below closes the screen.
                            videoDuration = Long.valueOf(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
                        } finally {
                            retriever.release();
                        }
                    } else {
                        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                        try {
                            retriever.setDataSource(localPath);
                            videoDuration = Long.valueOf(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
                        } finally {
                            retriever.release();
                        }
                    }
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Tracks the first successful read so later resumes do not reset a
                            // range the user has already changed.
                            boolean firstInit = clipInfo == null;
                            if (clipInfo == null) {
                                clipInfo = new ClipInfo();
                                clipInfo.path = mediaPath;
                                clipInfo.duration = videoDuration;
                                clipInfo.startTime = 0;
                            }
                            // init view
                            if (firstInit) {
                                trimTimeText.setText(VideoUtils.formatTime(videoDuration));
                                trimStartText.setText(VideoUtils.formatTime(0));
                                trimEndText.setText(VideoUtils.formatTime(videoDuration));
                            }
                            try {
                                // Old thumbnails are cleared on each resume, since a new generator
                                // refills the list from the start.
                                thumbAdapter.dataList.clear();
                                thumbAdapter.notifyDataSetChanged();
                                if (firstInit) {
                                    rangeBar.setDuration(videoDuration);
                                    rangeBar.setTrimStartTime(0);
                                    rangeBar.setTrimEndTime(videoDuration);
                                    // The range bar label shows seconds with one decimal. Example:
                                    // 12345 ms gives the string "12.345", cut after the first
                                    // digit past the dot to "12.3", shown as "12.3s".
                                    String videoDuration = String.valueOf(0f + VideoTrimActivity.this.videoDuration * 1f / 1000f);
                                    videoDuration = videoDuration.substring(0, videoDuration.lastIndexOf(".") + 2);
                                    rangeBar.setTrimTimeText(videoDuration + "s");
                                    // These defaults make the range cover the whole video, which
                                    // the trim button treats as no change.
                                    trimStart = 0;
                                    trimEnd = VideoTrimActivity.this.videoDuration;
                                }
                                // init gen
                                int thumbWidth = (DisplayUtils.getScreenWidth() - DensityUtil.dpToPx(80)) / 8 + 1;

                                String oriFilePath = getExternalFilesDir(null).getAbsolutePath() + File.separator + "CoolVideoEditor" + File.separator + "tempPics";
                                // thumbHandler receives each finished thumbnail on the main
                                // thread; the 8 passed here matches the divisor of thumbWidth
                                // above.
                                thumbGenerator = new ThumbnailGenerator(VideoTrimActivity.this, 50, 50, thumbHandler, clipInfo, oriFilePath, 0, 8, thumbWidth, 0);
                                thumbGenerator.start();
                            } catch (Exception ex) {
                                //
                            }
                        }
                    });
                } catch (Exception ex) {
                    // A failed duration read hides the trim controls and closes the screen with a
                    // toast, because the range bar cannot be set up without a duration.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                trimTimeText.setVisibility(View.GONE);
                                trimStartText.setVisibility(View.GONE);
                                trimEndText.setVisibility(View.GONE);
                                rangeBar.setVisibility(View.GONE);
                                finish();
                                overridePendingTransition(0, AnimRes.activity_out);
                                ToastUtils.makeText(VideoTrimActivity.this, "Initialization failed", Toast.LENGTH_SHORT).show();
                            } catch (Exception ex) {
                                //
                            }
                        }
                    });
                }
            }
        }).start();
    }
}
