/*
 * Drives the sticker and makeup editing step of BeautyActivity by configuring and feeding the
 * activity's BeautyStickerView. setupStickers prepares that view with a mutable copy of the source
 * photo, a white border, four control icons, a delete and touch listener and face points. It also
 * borrows the activity's option bar, value text and seek bar. The add and replace methods turn
 * bitmaps picked from the horizontal list into DrawableStickers, and the seek bar maps its
 * progress onto a 0 to 255 alpha applied to every sticker. resetDecor empties the view and drops
 * the borrowed references, so setupStickers must run again before the seek bar does anything.
 */
package image.beauty.com.imagebeauty.fragment;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.promo.ui.MediaScanner;

import com.base.common.helper.SpeedLinearLayoutManager;

import app.resources2.DrawableRes;
import app.media.VideoUtils;

import facebeauty.module.core.main.BeautyIds;
import facebeauty.module.core.main.BeautyLayouts;
import facebeauty.module.core.main.FaceDetectCallback;
import facebeauty.module.core.main.makeup.BlushObject;
import facebeauty.module.core.main.makeup.EyeObject;
import beauty.face.core.detect.model.FacePoint;
import facebeauty.module.core.main.sticker.AddPositionedStickerTask;
import facebeauty.module.core.main.sticker.AddStickerTask;
import facebeauty.module.core.main.sticker.model.DeleteIconEvent;
import facebeauty.module.core.main.sticker.model.DrawableSticker;
import facebeauty.module.core.main.sticker.model.HorizontalZoomIconEvent;
import facebeauty.module.core.main.sticker.model.RotateIconEvent;
import facebeauty.module.core.main.sticker.model.Sticker;
import facebeauty.module.core.main.sticker.model.StickerIcon;
import facebeauty.module.core.main.sticker.model.VerticalZoomIconEvent;

import image.beauty.com.imagebeauty.BeautyActivity;
import image.beauty.com.imagebeauty.adapter.BeautyDecorAdapter;
import image.beauty.com.imagebeauty.view.BeautyStickerView;
import image.beauty.com.imagebeauty.view.sticker.StickerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BeautyDecorFragment extends BaseFragment {

    /**
     * Created in onActivityCreated with this fragment as its owner, and set to null by resetDecor
     * and onDestroy, so every use checks it first.
     */
    public BeautyDecorAdapter adapter;
    /**
     * Host activity, which owns the sticker view, image view and menus. Every add, setup and alpha
     * method dereferences it, so it must be assigned before they run.
     */
    public BeautyActivity activity;
    /**
     * Selects the effect: modes 4 to 8 choose which object builder applyEffectPoints uses, 6 and 8
     * start the seek bar at 50, and 6 gets smaller control icons.
     */
    public int mode = 0;
    public View rootView;
    public RecyclerView recyclerView;
    public LinearLayout optionLayout;
    public FrameLayout frameLayout;
    public TextView valueText;
    public SeekBar seekBar;
    /**
     * True only when setupStickers found face points already detected and applied them; false
     * otherwise and after resetDecor.
     */
    public boolean restored = false;
    /**
     * Upper bound of the seek bar and the starting value shown in the value text; the alpha scale
     * is 255 divided by this.
     */
    public int maxProgress = 100;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // rootView is inflated in onCreateView, which runs before this callback, so the lookup
        // finds the list inside the fragment's own layout.
        recyclerView = (RecyclerView) rootView.findViewById(BeautyIds.rv_beauty_decor);

        SpeedLinearLayoutManager linearLayoutManager = new SpeedLinearLayoutManager(getContext());

        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        // The adapter keeps a reference to this fragment, so the fragment's add and replace
        // methods can be called when an item is picked.
        adapter = new BeautyDecorAdapter(this);
        recyclerView.setAdapter(adapter);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Reusing an existing rootView keeps the same view tree if the view is recreated before
        // onDestroyView has cleared it.
        if (rootView == null) {
            rootView = inflater.inflate(BeautyLayouts.fragment_beauty_decor, null);
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        adapter = null;
        activity = null;
        rootView = null;
        optionLayout = null;
        valueText = null;
        seekBar = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing rootView here makes the next onCreateView inflate a fresh layout instead of
        // returning one already detached.
        if (rootView != null) {
            rootView = null;
        }
        if (recyclerView != null) {
            recyclerView = null;
        }
    }

    /**
     * Wraps the bitmap in a DrawableSticker tagged with its list position and file path and adds
     * it through addDecorSticker, then shows the option bar and resets the seek bar and stickers
     * to the mode's start value.
     */
    public void addBitmapSticker(Bitmap bitmap, int position, String path) {
        // The list scrolls to the picked item before the null check, so it follows the selection
        // even when decoding gave no bitmap.
        MediaScanner.scrollToPosition(recyclerView, position);
        if (bitmap == null) {
            return;
        }
        BeautyStickerView decorView = activity.stickerView;
        if (decorView != null) {
            BitmapDrawable drawable = new BitmapDrawable(getResources(), bitmap);
            DrawableSticker bitmapSticker = new DrawableSticker(drawable, path);
            // 视图尚未完成布局时延后添加
            if (ViewCompat.isLaidOut(decorView)) {
                // Any exception thrown while adding is swallowed, and the option bar and progress
                // reset below still run.
                try {
                    decorView.addDecorSticker(bitmapSticker, position);
                } catch (Exception ignored) {
                }
            } else {
                decorView.post(new AddStickerTask(decorView, bitmapSticker, position));
            }
            // The option bar and progress reset run in both branches, so in the deferred case they
            // run before the queued task has added the sticker.
            showOptionLayout();

            syncProgress();
        }

        // The done button is shown even when the activity has no sticker view.
        if (activity.doneImageView != null) {
            activity.doneImageView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Resets the seek bar to maxProgress, or to 50 in modes 6 and 8, where it also applies the
     * matching alpha at once. With a max of 100, 50 gives 255 / 100 * 50 = 127.5, cast to 127.
     */
    public final void syncProgress() {
        if (seekBar != null) {
            int progress = maxProgress;
            if (mode == 6) {
                progress = 50;
                applyAlphaToStickers(scaleToAlpha(progress));
            } else if (mode == 8) {
                progress = 50;
                applyAlphaToStickers(scaleToAlpha(progress));
            }
            // setProgress reports the change to the listener with fromUser false, which only
            // updates the text, so the alpha for modes 6 and 8 is applied explicitly above.
            seekBar.setProgress(seekBar == null ? 0 : progress);
        }
    }

    /**
     * Same flow as addBitmapSticker, but adds through addSticker with the extra arguments 1 and 2,
     * and exceptions from the direct add are not caught here.
     */
    public void addTypedBitmapSticker(Bitmap bitmap, int position, String path) {
        MediaScanner.scrollToPosition(recyclerView, position);
        if (bitmap == null) {
            return;
        }
        BeautyStickerView decorView = activity.stickerView;
        if (decorView != null) {
            BitmapDrawable drawable = new BitmapDrawable(getResources(), bitmap);
            DrawableSticker bitmapSticker = new DrawableSticker(drawable, path);
            // 视图尚未完成布局时延后添加
            if (ViewCompat.isLaidOut(decorView)) {
                decorView.addSticker(bitmapSticker, 1, position, 2);
            } else {
                decorView.post(new AddPositionedStickerTask(decorView, bitmapSticker, 1, position, 2));
            }
            showOptionLayout();

            syncProgress();
        }

        if (activity.doneImageView != null) {
            activity.doneImageView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Puts the new bitmap into every sticker already on the view instead of adding one, so the
     * count of stickers stays the same.
     */
    public void replaceStickerBitmap(Bitmap bitmap, int position, String path) {
        MediaScanner.scrollToPosition(recyclerView, position);
        if (bitmap == null) {
            return;
        }
        BeautyStickerView decorView = activity.stickerView;
        if (decorView != null) {
            BitmapDrawable drawable = new BitmapDrawable(getResources(), bitmap);
            // All stickers end up sharing a single BitmapDrawable instance together with the same
            // path and list position.
            List<Sticker> stickers = decorView.stickers;
            int size = stickers.size();
            for (int i = 0; i < size; i++) {
                Sticker sticker = stickers.get(i);
                ((DrawableSticker) sticker).drawable = drawable;
                sticker.path = path;
                sticker.position = position;
            }
            // The fields are changed in place, so a redraw is requested explicitly to show the new
            // image.
            decorView.invalidate();
            showOptionLayout();
            syncProgress();
        }

        if (activity.doneImageView != null) {
            activity.doneImageView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * optionLayout is only bound in setupStickers, so before that call or after resetDecor this
     * does nothing.
     */
    public final void showOptionLayout() {
        if (optionLayout != null) {
            optionLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Leaves the sticker step: it enables zoom on the photo view again, hides the gesture layer
     * and sticker view, and empties the sticker view. It then drops the references borrowed from
     * the activity so a later setupStickers binds them again.
     */
    public void resetDecor() {
        if (activity != null) {
            if (activity.imageViewTouch != null) {
                activity.imageViewTouch.setScaleEnabled(true);
            }
            BeautyStickerView decorView = activity.stickerView;
            if (decorView != null) {
                if (activity.imageViewTouch != null) {
                    activity.imageViewTouch.setVisibility(View.VISIBLE);
                }
                // The gesture layout's controller is called before the layout is hidden.
                activity.gestureLayout.getController().t();
                activity.gestureLayout.setVisibility(View.GONE);
                activity.stickerView.setVisibility(View.GONE);
                // 清空贴纸并释放图片
                if (decorView.cachedObject != null) {
                    decorView.cachedObject = null;
                }
                // Resets the index, clears the list, and drops the drawables held by the current
                // and last handled stickers so the bitmaps are no longer referenced from them.
                decorView.stickerIndex = 0;
                decorView.stickers.clear();
                Sticker handlingSticker = decorView.handlingSticker;
                if (handlingSticker != null) {
                    DrawableSticker drawableSticker = (DrawableSticker) handlingSticker;
                    if (drawableSticker.drawable != null) {
                        drawableSticker.drawable = null;
                    }
                    decorView.handlingSticker = null;
                }
                Sticker lastHandlingSticker = decorView.lastHandlingSticker;
                if (lastHandlingSticker != null) {
                    DrawableSticker drawableSticker = (DrawableSticker) lastHandlingSticker;
                    if (drawableSticker.drawable != null) {
                        drawableSticker.drawable = null;
                    }
                    decorView.lastHandlingSticker = null;
                }
                // This is the copy made in setupStickers; it is recycled only when it has not been
                // recycled already, and the field is cleared so the view no longer holds it.
                Bitmap bitmap = decorView.bitmap;
                if (bitmap != null && !bitmap.isRecycled()) {
                    decorView.bitmap.recycle();
                    decorView.bitmap = null;
                }
                decorView.invalidate();
            }
        }
        if (optionLayout != null) {
            optionLayout.setVisibility(View.GONE);
        }
        // restored is reset too, so the next setupStickers decides again whether face points are
        // applied.
        adapter = null;
        rootView = null;
        optionLayout = null;
        if (valueText != null) {
            valueText.setVisibility(View.GONE);
            valueText = null;
        }
        seekBar = null;
        restored = false;
    }

    /**
     * Enters the sticker step for the current mode, with each step described below. Any Exception
     * or OutOfMemoryError skips the rest silently, including the menu changes at the end.
     */
    public void setupStickers() {
        try {
            activity.editMode = 12;

            if (activity != null) {
                BeautyStickerView decorView = activity.stickerView;
                if (decorView != null) {

                    if (activity.imageViewTouch != null) {
                        activity.imageViewTouch.setVisibility(View.GONE);
                    }

                    // Only mode 6 turns off the flip check that applies when a sticker is added a
                    // second time; all other modes turn it on.
                    if (mode == 6) {
                        decorView.setNeedJudgeFlipWhenAddTwice(false);
                    } else {
                        decorView.setNeedJudgeFlipWhenAddTwice(true);
                    }
                    Resources resources = getContext().getResources();
                    int iconSize;
                    int iconStrokeWidth;

                    // Icon radius is 10dp, or 5dp in mode 6, and the border is 1dp. Example: at
                    // density 2.0, 10dp gives 20px, so each icon bitmap below is scaled to 40 by
                    // 40 with a radius of 20.
                    if (mode == 6) {
                        iconSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, resources.getDisplayMetrics());
                        iconStrokeWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, resources.getDisplayMetrics());
                    } else {
                        iconSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, resources.getDisplayMetrics());
                        iconStrokeWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, resources.getDisplayMetrics());
                    }
                    decorView.showBorder = true;
                    decorView.postInvalidate();
                    decorView.setBorderColor(Color.WHITE);
                    decorView.setBorderWidth(iconStrokeWidth);
                    // The sticker view works on a mutable ARGB_8888 copy, so drawing on it leaves
                    // activity.sourceBitmap untouched; resetDecor recycles this copy.
                    Bitmap bitmap = activity.sourceBitmap.copy(Bitmap.Config.ARGB_8888, true);

                    decorView.setBitmap(bitmap);
                    // Icon bitmaps are scaled to the diameter, twice the radius, so each drawn
                    // icon matches its touch radius.
                    int scaleSize = iconSize * 2;
                    Bitmap deleteBitmap = BitmapFactory.decodeResource(resources, DrawableRes.sticker_delete_white);
                    deleteBitmap = Bitmap.createScaledBitmap(deleteBitmap, scaleSize, scaleSize, true);
                    BitmapDrawable bitmapDrawable = new BitmapDrawable(resources, deleteBitmap);
                    // The second StickerIcon argument differs per icon (0 delete, 2 horizontal
                    // zoom, 3 vertical zoom, 1 rotate), and each icon is paired with its own event
                    // handler.
                    StickerIcon deleteIcon = new StickerIcon(bitmapDrawable, 0);
                    deleteIcon.iconEvent = new DeleteIconEvent();
                    deleteIcon.iconRadius = iconSize;

                    Bitmap horizontalBitmap = BitmapFactory.decodeResource(resources, DrawableRes.ic_sticker_horizontal_zoom);
                    horizontalBitmap = Bitmap.createScaledBitmap(horizontalBitmap, scaleSize, scaleSize, true);
                    bitmapDrawable = new BitmapDrawable(resources, horizontalBitmap);
                    StickerIcon horizontalIcon = new StickerIcon(bitmapDrawable, 2);
                    horizontalIcon.iconEvent = new HorizontalZoomIconEvent();
                    horizontalIcon.iconRadius = iconSize;

                    Bitmap verticalBitmap = BitmapFactory.decodeResource(resources, DrawableRes.ic_sticker_vertical_zoom);
                    verticalBitmap = Bitmap.createScaledBitmap(verticalBitmap, scaleSize, scaleSize, true);
                    bitmapDrawable = new BitmapDrawable(resources, verticalBitmap);
                    StickerIcon verticalIcon = new StickerIcon(bitmapDrawable, 3);
                    verticalIcon.iconEvent = new VerticalZoomIconEvent();
                    verticalIcon.iconRadius = iconSize;

                    Bitmap zoomBitmap = BitmapFactory.decodeResource(resources, DrawableRes.sticker_rotate_white);
                    zoomBitmap = Bitmap.createScaledBitmap(zoomBitmap, scaleSize, scaleSize, true);
                    bitmapDrawable = new BitmapDrawable(resources, zoomBitmap);
                    StickerIcon zoomIcon = new StickerIcon(bitmapDrawable, 1);
                    zoomIcon.iconEvent = new RotateIconEvent();
                    zoomIcon.iconRadius = iconSize;

                    // The icons are set as a fixed list of four: delete, horizontal zoom, vertical
                    // zoom and rotate.
                    decorView.setIcons(Arrays.asList(new StickerIcon[]{deleteIcon, horizontalIcon, verticalIcon, zoomIcon}));

                    activity.gestureLayout.setVisibility(View.VISIBLE);
                    activity.stickerView.setVisibility(View.VISIBLE);

                    // The listener uses the fragment's adapter, optionLayout and valueText fields
                    // when each callback runs, so it sees whatever resetDecor or setupStickers has
                    // set by then.
                    decorView.onStickerOperationListener = new StickerView.OnStickerOperationListener() {

                        /**
                         * 删除贴纸时的回调方法
                         *
                         *
                         * @param sticker
                         */
                        @Override
                        public void onStickerDeleted(@NonNull Sticker sticker) {
                            // Counts are indexed by the sticker's list position and clamped at 0.
                            // Example: a count of 0 for position 3 drops to -1 and is reset to 0.
                            if (adapter != null) {
                                adapter.useCounts[sticker.position] -= 1;
                                if (adapter.useCounts[sticker.position] < 0) {
                                    adapter.useCounts[sticker.position] = 0;
                                }
                            }
                            // Deleting the last sticker hides the option bar and clears the list
                            // selection with -1, then redraws all items.
                            boolean noSticker = activity.stickerView.getStickerCount() == 0;
                            if (noSticker) {
                                if (optionLayout != null) {
                                    optionLayout.setVisibility(View.GONE);
                                }
                                if (adapter != null) {
                                    adapter.selectedPosition = -1;
                                    adapter.notifyDataSetChanged();
                                }
                            }
                        }

                        @Override
                        public void onStickerTouchFinished(@NonNull Sticker sticker) {
                            // Hides the value text half a second after a touch that moved the
                            // sticker, the same way releasing the seek bar does.
                            if (sticker.touched && valueText != null) {
                                valueText.postDelayed(hideValueTask, 500);
                            }
                        }
                    };
                    // Three cases: with no points yet and detection wanted, the working copy is
                    // passed to activity.detectFace. If a face was already found, its points are
                    // applied at once and restored becomes true; otherwise restored stays false.
                    if (activity.facePoints == null && activity.needDetectFace) {
                        activity.detectFace(bitmap, new FaceDetectCallback() {
                        });
                    } else if (activity.faceDetected && activity.facePoints != null) {
                        applyEffectPoints(activity.facePoints);
                        restored = true;
                    } else {
                        restored = false;
                    }
                }
                // This runs whether or not the sticker view exists, so zoom on the photo view
                // stays enabled during the sticker step.
                if (activity.imageViewTouch != null) {
                    activity.imageViewTouch.setScaleEnabled(true);
                }

                // The option bar, progress frame, value text and seek bar all belong to the
                // activity; the fragment keeps references to them only until resetDecor.
                optionLayout = activity.decorOptionLayout;
                frameLayout = activity.decorProgressLayout;
                valueText = activity.decorValueText;
                seekBar = activity.decorSeekBar;

                initSeekBar();
            }
            // The adapter gets the mode after the view setup; the main, adjust and filter menus
            // are hidden and the done and cancel buttons shown.
            adapter.setMode(mode);
            activity.mainMenuView.setVisibility(View.GONE);
            activity.adjustMenuView.setVisibility(View.GONE);
            activity.filterMenuView.setVisibility(View.GONE);
            activity.doneImageView.setVisibility(View.VISIBLE);
            activity.cancelView.setVisibility(View.VISIBLE);
        } catch (Exception | OutOfMemoryError ignored) {
        }
    }

    /**
     * 初始化SeekBar
     */
    public final void initSeekBar() {
        // Shows maxProgress in the value text, sets it as the bar's max, and attaches a new
        // listener.
        if (valueText != null) {
            valueText.setText(String.valueOf(maxProgress));
        }
        if (seekBar != null) {
            seekBar.setMax(maxProgress);
            seekBar.setOnSeekBarChangeListener(new SeekBarListener());
        }
    }

    /**
     * Turns user drags into sticker alpha and keeps the value text visible while dragging; changes
     * made in code only update the text.
     */
    public class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
        /**
         * Cached 255 / max ratio; 0 means not yet computed.
         */
        public float scale;

        @Override
        public void onProgressChanged(SeekBar seekBar, int i, boolean fromUser) {
            if (!fromUser) {
                if (valueText != null) {
                    valueText.setText(String.valueOf(i));
                }
                return;
            }
            // Computed on the first user change and then reused.
            if (0 == scale) {
                scale = 255.0f / (float) seekBar.getMax();
            }

            // Example: max 100 gives scale 2.55, so progress 40 gives alpha 102 and progress 100
            // gives 255.
            int alpha = (int) (scale * i);
            applyProgressStatic(BeautyDecorFragment.this, alpha);
            if (valueText != null) {
                // Cancels a pending hide and any running fade so the text stays visible while the
                // bar is still moving.
                valueText.removeCallbacks(hideValueTask);
                valueText.clearAnimation();
                if (valueText.getVisibility() == View.GONE) {
                    valueText.setVisibility(View.VISIBLE);
                }
                valueText.setText(String.valueOf(i));
            }


        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // Hides the value text half a second after the finger leaves the bar.
            if (valueText != null) {
                valueText.postDelayed(hideValueTask, 500);
            }
        }
    }

    /**
     * Static bridge used by the seek bar listener to apply an alpha to this fragment's stickers.
     */
    public static void applyProgressStatic(BeautyDecorFragment fragment, int alpha) {
        fragment.applyAlphaToStickers(alpha);
    }

    /**
     * Static bridge that passes face points to applyEffectPoints.
     */
    public static void applyPointsStatic(BeautyDecorFragment fragment, ArrayList<FacePoint> points) {
        fragment.applyEffectPoints(points);
    }

    /**
     * Sets the same alpha on each non-null sticker, swallowing any exception from the loop, and
     * then redraws the sticker view once.
     */
    public final void applyAlphaToStickers(int alpha) {
        if (activity.stickerView != null) {
            try {
                List<Sticker> stickers = activity.stickerView.getStickers();
                for (Sticker sticker : stickers) {
                    if (sticker != null) {
                        sticker.setAlpha(alpha);
                    }
                }
            } catch (Exception ignored) {
            }
            // The redraw runs after the loop even when the loop failed, so stickers already
            // changed are shown.
            StickerView imageStickerView = activity.stickerView;
            imageStickerView.invalidate();
        }
    }

    /**
     * Same mapping the listener uses, returning 0 when no seek bar is bound.
     */
    public final int scaleToAlpha(int progress) {
        if (seekBar == null) {
            return 0;
        }
        // The division happens in float before the cast. Example: max 100 and progress 50 give
        // 127.
        return (int) (255.0f / (float) seekBar.getMax() * progress);
    }

    /**
     * Fades the value text out over 500ms and marks it GONE. It is posted with a 500ms delay after
     * a seek bar release or sticker touch, and cancelled when the bar moves again.
     */
    public Runnable hideValueTask = new Runnable() {
        @Override
        public void run() {
            // The animation starts before the visibility change so the fade still plays on the
            // view.
            AlphaAnimation animation = new AlphaAnimation(1.0f, 0f);
            animation.setDuration(500);
            if (valueText != null) {
                valueText.startAnimation(animation);
                valueText.setVisibility(View.GONE);
            }
        }
    };

    /**
     * 按当前模式设置眼部或腮红数据，并传入人脸点
     *
     * @param points 人脸点
     */
    public final void applyEffectPoints(ArrayList<FacePoint> points) {
        // Modes 8, 7, 4, 5 and 6 each set the view's mode and pass the points to a VideoUtils
        // builder: blush objects for 8, eye objects for the others. Each case swallows its own
        // exceptions, and any other mode skips the switch.
        switch (mode) {
            case 8:
                try {
                    activity.stickerView.setMode(8);
                    String pkgPath = getActivity().getPackageName();
                    BlushObject[] blushObjs = VideoUtils.buildBlushObjects(points);
                    activity.stickerView.setBlushObjs(blushObjs);
                } catch (Exception ignored) {
                }
                break;
            case 7:
                try {
                    activity.stickerView.setMode(7);
                    String pkgPath = getActivity().getPackageName();
                    EyeObject[] eyeObjects = VideoUtils.buildEyebrowObjects(activity, points);
                    activity.stickerView.setEyeObjs(eyeObjects);
                } catch (Exception ignored) {
                }
                break;
            case 4:
                try {
                    activity.stickerView.setMode(4);
                    String pkgPath = getActivity().getPackageName();
                    EyeObject[] eyeObjects = VideoUtils.buildEyelashObjects(activity, points);
                    activity.stickerView.setEyeObjs(eyeObjects);
                } catch (Exception ignored) {
                }
                break;
            case 5:
                try {
                    activity.stickerView.setMode(5);
                    String pkgPath = getActivity().getPackageName();
                    EyeObject[] eyeObjects = VideoUtils.buildEyeshadowObjects(activity, points);
                    activity.stickerView.setEyeObjs(eyeObjects);
                } catch (Exception ignored) {
                }
                break;
            case 6:
                try {
                    activity.stickerView.setMode(6);
                    String pkgPath = getActivity().getPackageName();
                    EyeObject[] eyeObjects = VideoUtils.buildEyelinerObjects(activity, points);
                    activity.stickerView.setEyeObjs(eyeObjects);
                } catch (Exception ignored) {
                }
                break;
        }
        // Points are passed to the sticker view for every mode, after the switch and outside its
        // try blocks.
        activity.stickerView.setPoints(points);
    }
}
