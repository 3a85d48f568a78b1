/*
 * A bottom menu of feature buttons for the collage editor, wired to the host activity held in the
 * inherited activity field. onCreateView inflates the layout once and onActivityCreated finds the
 * buttons and routes their clicks to onClick, so it must run before any tap. Layout and splice
 * taps only swap panels and highlight colors on the activity. Every other feature tap sends a
 * local "receiver_btn_click_collage" broadcast carrying the button's label, then an open method
 * moves the activity's view pager to a fixed page index. That method then writes straight into the
 * target fragment's fields: the mode number, secondIcon visibility and the pager height.
 */
package com.telvivo.photolib.collage.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.collection.ArrayMap;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.viewpager.widget.ViewPager;

import com.telvivo.photolib.R;
import com.telvivo.photolib.collage.PuzzleActivity;
import com.telvivo.photolib.collage.adapt.StickerAdapter;
import com.telvivo.photolib.collage.adapt.StickerTypeAdapter;
import app.collage.listener.fragment.DoodleSetupRunnable;
import app.collage.listener.fragment.StickerPageChangeListener;
import app.common.base.dialog.LoadingDialog;
import app.promo.ui.ImageUtils;
import com.brinelin.imageeditlibrary.BaseCommonActivity;
import app.ui.common.util.DensityUtil;
import app.util.TextFileUtils;

import java.io.File;

/***
 * 导图模块的菜单fragment
 */
public class MainMenuFragment extends BaseEditFragment implements View.OnClickListener {
    public static final String TAG = MainMenuFragment.class.getName();
    /**
     * Kept across view recreation: onCreateView inflates only while this is null, and
     * onDestroyView clears it so the next creation inflates a fresh layout.
     */
    public View rootView;
    // 主菜单模块布局
    public LinearLayout itemLayout;
    /**
     * 模板
     */
    public LinearLayout btnLayout;
    /**
     * The layout and splice icon and text pairs are recolored in onClick so that only the chosen
     * mode shows the accent color.
     */
    public ImageView btnLayoutIcon;
    public TextView btnLayoutText;
    /**
     * 拼接
     */
    public LinearLayout btnSplice;
    public ImageView btnSpliceIcon;
    public TextView btnSpliceText;
    /**
     * 滤镜
     */
    public LinearLayout btnFilter;
    /**
     * 背景
     */
    public LinearLayout btnBackground;
    /**
     * 边框
     */
    public LinearLayout btnBorder;
    /**
     * 比例
     */
    public LinearLayout btnRatio;
    /**
     * 贴纸
     */
    public LinearLayout btnStickers;
    /**
     * 标签
     */
    public LinearLayout btnTag;
    /**
     * 文字
     */
    public LinearLayout btnText;
    /**
     * 涂鸦
     */
    public LinearLayout btnPaint;
    /**
     * Alias of the host activity's secondIcon, set in onActivityCreated; showing or hiding it
     * changes that same shared view.
     */
    public ImageView loadingView;

    /**
     * True once splice mode has auto-selected its vertical button; the layout branch resets it so
     * the next splice tap selects vertical again.
     */
    public boolean spliceSelected = false;

    public MainMenuFragment() {
        // Required empty public constructor
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        if (rootView == null) {
            // Inflated with a null parent, so the root element's layout_* attributes are not
            // applied against the container.
            rootView = inflater.inflate(R.layout.fragment_edit_collage_main_menu, null);
        }


        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        loadingView = activity.secondIcon;

        // These lookups need rootView, which onCreateView has already set by the time this
        // callback runs.
        itemLayout = (LinearLayout) rootView.findViewById(R.id.item_layout);
        btnLayout = (LinearLayout) rootView.findViewById(R.id.btn_layout);
        btnLayoutIcon = (ImageView) rootView.findViewById(R.id.btn_layout_icon);
        btnLayoutText = (TextView) rootView.findViewById(R.id.btn_layout_text);
        btnSplice = (LinearLayout) rootView.findViewById(R.id.btn_splice);
        btnSpliceIcon = (ImageView) rootView.findViewById(R.id.btn_splice_icon);
        btnSpliceText = (TextView) rootView.findViewById(R.id.btn_splice_text);
        btnFilter = (LinearLayout) rootView.findViewById(R.id.btn_fliter);
        btnBackground = (LinearLayout) rootView.findViewById(R.id.btn_background);
        btnBorder = (LinearLayout) rootView.findViewById(R.id.btn_border);
        btnRatio = (LinearLayout) rootView.findViewById(R.id.btn_ratio);
        btnStickers = (LinearLayout) rootView.findViewById(R.id.btn_stickers);
        btnTag = (LinearLayout) rootView.findViewById(R.id.btn_tag);
        btnText = (LinearLayout) rootView.findViewById(R.id.btn_text);
        btnPaint = (LinearLayout) rootView.findViewById(R.id.btn_paint);

        // All ten buttons share this listener; onClick tells them apart by comparing view
        // references.
        btnLayout.setOnClickListener(this);
        btnSplice.setOnClickListener(this);
        btnFilter.setOnClickListener(this);
        btnBackground.setOnClickListener(this);
        btnBorder.setOnClickListener(this);
        btnRatio.setOnClickListener(this);
        btnStickers.setOnClickListener(this);
        btnTag.setOnClickListener(this);
        btnText.setOnClickListener(this);
        btnPaint.setOnClickListener(this);
        // The tag button is hidden right after wiring, so its onClick branch only fires if
        // something makes it visible again.
        btnTag.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View view) {
        // Layout mode shows the layout panel and menu and hides the splice ones. It marks layout
        // as selected, resets both splice orientation icons, and brings back the background,
        // border and ratio buttons.
        if (view == btnLayout) {
            activity.layoutPanel.setVisibility(View.VISIBLE);
            activity.splicePanel.setVisibility(View.GONE);
            btnLayoutIcon.setImageResource(R.drawable.ic_layout_select);
            btnLayoutText.setTextColor(getResources().getColor(R.color.accent_color));
            btnSpliceIcon.setImageResource(R.drawable.ic_splice);
            btnSpliceText.setTextColor(getResources().getColor(R.color.white_text_color));
            activity.spliceVerticalButton.setImageResource(R.drawable.ic_splice_v);
            activity.spliceHorizontalButton.setImageResource(R.drawable.ic_splice_h);
            btnBackground.setVisibility(View.VISIBLE);
            btnBorder.setVisibility(View.VISIBLE);
            btnRatio.setVisibility(View.VISIBLE);
            activity.layoutMenuView.setVisibility(View.VISIBLE);
            activity.spliceMenuView.setVisibility(View.GONE);
            spliceSelected = false;

        } else if (view == btnSplice) {
            activity.layoutPanel.setVisibility(View.GONE);
            activity.splicePanel.setVisibility(View.VISIBLE);
            btnLayoutIcon.setImageResource(R.drawable.ic_layout);
            btnLayoutText.setTextColor(getResources().getColor(R.color.white_text_color));
            btnSpliceIcon.setImageResource(R.drawable.ic_splice_select);
            btnSpliceText.setTextColor(getResources().getColor(R.color.accent_color));
            // The first switch into splice mode simulates a tap on the vertical splice button,
            // whose listener runs synchronously, so an orientation is applied. Later taps keep
            // whatever orientation is current until layout mode clears the flag.
            if (!spliceSelected) {
                activity.spliceVerticalButton.performClick();
                spliceSelected = true;
            }
        } else if (view == btnStickers) {
            // Feature branches follow one pattern: broadcast the label, open the page, call
            // ImageUtils.onFeatureOpened. The try block swallows any exception, so a throw
            // part-way silently skips the remaining steps.
            try {
                Intent intent = new Intent("receiver_btn_click_collage");
                intent.putExtra("btn_name",getResources().getString(R.string.stickers));
                LocalBroadcastManager.getInstance(activity).sendBroadcast( intent );
                openStickers();
                ImageUtils.onFeatureOpened();
            } catch (Exception ignored) {
            }
        } else if (view == btnText) {
            try {
                if (activity != null) {
                    // Text goes through the activity's own editor rather than through openText in
                    // this class.
                    activity.showTextEditor();
                }
            } catch (Exception ignored) {
            }
        } else if (view == btnPaint) {
            try {
                // The doodle flag is set on puzzleView and the shared loading icon is shown before
                // the doodle page opens.
                activity.puzzleView.setIsDoodle(true);
                Intent intent = new Intent("receiver_btn_click_collage");
                intent.putExtra("btn_name",getResources().getString(R.string.doodle));
                loadingView.setVisibility(View.VISIBLE);
                LocalBroadcastManager.getInstance(activity).sendBroadcast( intent );
                openDoodle();
                ImageUtils.onFeatureOpened();
            } catch (Exception ignored) {
            }
        } else if (view == btnBackground) {
            try {
            Intent intent = new Intent("receiver_btn_click_collage");
            intent.putExtra("btn_name",getResources().getString(R.string.background));
            LocalBroadcastManager.getInstance(activity).sendBroadcast( intent );
            openBackground();
            ImageUtils.onFeatureOpened();
            } catch (Exception ignored) {
            }

        } else if (view == btnBorder) {
            try {
            Intent intent = new Intent("receiver_btn_click_collage");
            intent.putExtra("btn_name",getResources().getString(R.string.border));
            LocalBroadcastManager.getInstance(activity).sendBroadcast( intent );
            openBorder();
            ImageUtils.onFeatureOpened();
            } catch (Exception ignored) {}
        } else if (view == btnRatio) {
            try {
                Intent intent = new Intent("receiver_btn_click_collage");
                intent.putExtra("btn_name",getResources().getString(R.string.ratio));
                LocalBroadcastManager.getInstance(activity).sendBroadcast( intent );
                openRatio();
                ImageUtils.onFeatureOpened();
            } catch (Exception ignored) {
            }
        } else if (view == btnTag) {
            try {
                Intent intent = new Intent("receiver_btn_click_collage");
                intent.putExtra("btn_name",getResources().getString(R.string.tag));
                LocalBroadcastManager.getInstance(activity).sendBroadcast( intent );
                openTag();
                ImageUtils.onFeatureOpened();
            } catch (Exception ignored) {
            }
        } else if (view == btnFilter) {
            try {
                // The filter page is given the activity's current originImage before openFilter
                // builds its previews from the activity's images.
                activity.filterListFragment.originImage = activity.originImage;
                Intent intent = new Intent("receiver_btn_click_collage");
                intent.putExtra("btn_name",getResources().getString(R.string.fliter));
                LocalBroadcastManager.getInstance(activity).sendBroadcast( intent );
                openFilter();
                ImageUtils.onFeatureOpened();
            } catch (Exception ignored) {
            }
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        rootView = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only these three references are dropped. The other view fields keep the old views until
        // onActivityCreated reassigns them after the next inflation.
        if (rootView != null) {
            rootView = null;
        }
        if (itemLayout != null) {
            itemLayout = null;
        }
        if (btnBackground != null) {
            btnBackground = null;
        }
    }

    /**
     * Moves the pager to page 2 and rebuilds the sticker fragment's views in place. It sets mode
     * 2, creates a new StickerAdapter on each call and resets the type selection to the first
     * entry. It then reloads the list, broadcasts "update_sticker_tab" and starts or stops the
     * loading view. Any exception inside is swallowed.
     */
    public final void openStickers() {

        if (activity.viewPager != null) {
            activity.viewPager.setCurrentItem(2);
        }
        StirckerFragment stickerFragment = activity.stickerFragment;
        if (stickerFragment != null) {
            try {
                stickerFragment.activity.currentMode = 2;
                stickerFragment.stickerView = stickerFragment.activity.stickerView;
                // Records how many stickers are already on the view when the page opens, for
                // example 3 if three were placed earlier.
                stickerFragment.keptStickers = stickerFragment.stickerView.stickers.size();
                stickerFragment.viewPager = (ViewPager) stickerFragment.rootView.findViewById(R.id.sticker_pager);
                stickerFragment.recyclerView = (RecyclerView) stickerFragment.rootView.findViewById(R.id.stickers_type_list);
                stickerFragment.recyclerView.setHasFixedSize(true);
                LinearLayoutManager manager = new LinearLayoutManager(stickerFragment.activity);
                manager.setOrientation(LinearLayoutManager.HORIZONTAL);
                stickerFragment.recyclerView.setLayoutManager(manager);
                // The type adapter is created once and reused on later openings; the sticker
                // adapter below is replaced every time.
                if (stickerFragment.stickerTypeAdapter == null) {
                    stickerFragment.stickerTypeAdapter = new StickerTypeAdapter(stickerFragment);
                }
                stickerFragment.recyclerView.setAdapter(stickerFragment.stickerTypeAdapter);
                StickerAdapter adapter = new StickerAdapter(stickerFragment);
                stickerFragment.stickerAdapter = adapter;
                adapter.loadingView = stickerFragment.loadingView;
                adapter.hintView = stickerFragment.loadingProgressText;
                // the first page of the pager holds the sticker grid
                RecyclerView firstPage = (RecyclerView) stickerFragment.pageLayouts.get(0).getChildAt(0);
                // Five columns, laid out vertically in a staggered grid.
                firstPage.setLayoutManager(new StaggeredGridLayoutManager(5, StaggeredGridLayoutManager.VERTICAL));
                firstPage.setAdapter(stickerFragment.stickerAdapter);
                // Keeps pages within two positions of the current one alive. The current item is
                // set to 0 before the new adapter is attached.
                stickerFragment.viewPager.setOffscreenPageLimit(2);
                stickerFragment.viewPager.setCurrentItem(0);
                stickerFragment.viewPager.setAdapter(stickerFragment.new ViewPagerAdapter());
                stickerFragment.viewPager.setOnPageChangeListener(new StickerPageChangeListener(stickerFragment));
                stickerFragment.activity.stickerFragment.stickerView.setVisibility(View.VISIBLE);
                stickerFragment.activity.secondIcon.setVisibility(View.GONE);
                if (stickerFragment.stickerTypeAdapter != null) {
                    stickerFragment.stickerTypeAdapter.selectedIndex = 0;
                    stickerFragment.stickerTypeAdapter.notifyDataSetChanged();
                }
                stickerFragment.populateStickerList("", 1);
                String tabPath = stickerFragment.getActivity().getExternalFilesDir(null) + File.separator
                        + "sticker_tab.txt";
                // Both branches send the same broadcast; a non-empty sticker_tab.txt only adds the
                // pendingTabSwitch flag before it.
                if (!TextUtils.isEmpty(TextFileUtils.readText(tabPath))) {
                    stickerFragment.pendingTabSwitch = true;
                    LocalBroadcastManager.getInstance(stickerFragment.getActivity()).sendBroadcast(new Intent("update_sticker_tab"));
                } else {
                    LocalBroadcastManager.getInstance(stickerFragment.getActivity()).sendBroadcast(new Intent("update_sticker_tab"));
                }
                // The loading view runs while fewer than 20 sticker paths are known: 12 paths
                // start it, 20 or more stop it.
                if (StirckerFragment.stickerPaths.size() < 20) {
                    if (stickerFragment.loadingView != null) {
                        stickerFragment.loadingView.start();
                    }
                } else if (stickerFragment.loadingView != null) {
                    stickerFragment.loadingView.stop();
                }
            } catch (Exception ignored) {
            }
        }
    }

    public void onEmptyHook() {


    }

    /**
     * Page 3, mode 3. Setup is posted to run 80 ms later on a Handler bound to the calling
     * thread's Looper, which is the main thread when reached from onClick.
     */
    private void openDoodle() {
        if (activity.viewPager != null) {
            activity.viewPager.setCurrentItem(3);
        }
        DoodleFragment doodleFragment = activity.doodleFragment;
        if (doodleFragment != null) {
            BaseCommonActivity doodleActivity = doodleFragment.activity;
            doodleActivity.currentMode = 3;
            doodleActivity.secondIcon.setVisibility(View.GONE);
            new Handler().postDelayed(new DoodleSetupRunnable(doodleFragment), 80L);
        }

    }

    public final void openText() {
        if (activity.viewPager != null) {
            // Page 1 is the text page; unlike the others, the steps below do not set the pager
            // height until after the text panel is refreshed.
            activity.viewPager.setCurrentItem(1);
        }
        AddTextFragment textFragment = activity.addTextFragment;
        if (textFragment != null) {
            try {
                textFragment.activity.currentMode = 1;
                textFragment.textStickerView.setVisibility(View.VISIBLE);
                textFragment.inputEdit.clearFocus();
                // Closing the page leaves no piece current, so each opening adds a piece of its own.
                if (textFragment.textStickerView.getCurrentTextPiece() == null) {
                    textFragment.textStickerView.addTextPiece();
                }
                textFragment.updateTextPanel();
                textFragment.activity.secondIcon.setVisibility(View.VISIBLE);
                if (textFragment.textAdapter != null) {
                    textFragment.textAdapter.notifyDataSetChanged();
                }
                // Width -1 is MATCH_PARENT; the height is fixed at 70 dp for the text panel.
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) textFragment.activity.viewPager.getLayoutParams();
                layoutParams.width = -1;
                layoutParams.height = DensityUtil.dpToPx(70.0F);
                textFragment.activity.viewPager.setLayoutParams(layoutParams);
            } catch (Exception ignored) {
            }
        }

    }

    /**
     * Page 4; all further setup is left to the background fragment's onShow.
     */
    private void openBackground() {
        if (activity.viewPager != null) {
            activity.viewPager.setCurrentItem(4);
        }
        if (activity.backgroundFragment != null) {
            activity.backgroundFragment.onShow();
        }

    }

    /**
     * Page 5, mode 5. The inner border controls depend on the puzzle type, and the pager is
     * resized to 79 dp. The current border state is snapshotted before any change.
     */
    public final void openBorder() {
        if (activity.viewPager != null) {
            activity.viewPager.setCurrentItem(5);
        }
        BorderFragment borderFragment = activity.borderFragment;
        if (borderFragment != null) {
            PuzzleActivity borderActivity = borderFragment.activity;
            borderActivity.currentMode = 5;
            // Only puzzleType 1 shows the inner border row; any other value hides its layout,
            // title and divider together.
            if (borderActivity.puzzleType == 1) {
                borderFragment.innerBorderLayout.setVisibility(View.VISIBLE);
                borderFragment.innerBorderTitle.setVisibility(View.VISIBLE);
                borderFragment.innerBorderDivider.setVisibility(View.VISIBLE);
            } else {
                borderFragment.innerBorderLayout.setVisibility(View.GONE);
                borderFragment.innerBorderTitle.setVisibility(View.GONE);
                borderFragment.innerBorderDivider.setVisibility(View.GONE);
            }
            borderFragment.activity.secondIcon.setVisibility(View.GONE);
            // remember the current values so they can be restored on cancel
            borderFragment.lastInnerBorder = borderFragment.innerBorderSeekBar.getProgress();
            borderFragment.lastOuterBorder = borderFragment.outerBorderSeekBar.getProgress();
            borderFragment.lastCorner = borderFragment.cornerSeekBar.getProgress();
            borderFragment.lastBorderBitmap = borderFragment.collageView.getBorderBitmap();
            // The border adapter's selected position is saved with the seek bar values and bitmap,
            // so all five can be restored as a set.
            borderFragment.lastSelectedPosition = borderFragment.borderAdapter.selectedPosition;
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) borderFragment.activity.viewPager.getLayoutParams();
            layoutParams.width = -1;
            layoutParams.height = DensityUtil.dpToPx(79.0F);
            borderFragment.activity.viewPager.setLayoutParams(layoutParams);
        }

    }

    /**
     * Page 6, mode 6, with a 79 dp pager; RatioFragment.setPagerHeight sets 50 dp instead when it
     * is called.
     */
    public final void openRatio() {
        if (activity.viewPager != null) {
            activity.viewPager.setCurrentItem(6);
        }
        BaseEditFragment ratioFragment = activity.ratioFragment;
        if (ratioFragment != null) {
            BaseCommonActivity ratioActivity = ratioFragment.activity;
            ratioActivity.currentMode = 6;
            ratioActivity.secondIcon.setVisibility(View.GONE);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ratioFragment.activity.viewPager.getLayoutParams();
            layoutParams.width = -1;
            layoutParams.height = DensityUtil.dpToPx(79.0F);
            ratioFragment.activity.viewPager.setLayoutParams(layoutParams);
        }

    }

    /**
     * Page 7; setup is delegated to the tag fragment's onShow.
     */
    public final void openTag() {
        if (activity.viewPager != null) {
            activity.viewPager.setCurrentItem(7);
        }
        if (activity.addTagFragment != null) {
            activity.addTagFragment.onShow();
        }

    }

    /**
     * Page 8, mode 8. It shows the filter loading dialog and hides the tip text. It takes the
     * first image as current, resizes the pager to 105 dp, empties the filter map and then
     * rebuilds the list and previews.
     */
    public final void openFilter() {
        if (activity.viewPager != null) {
            activity.viewPager.setCurrentItem(8);
        }
        FilterListFragment filterFragment = activity.filterListFragment;
        if (filterFragment != null) {
            BaseCommonActivity filterActivity = filterFragment.activity;
            filterActivity.currentMode = 8;
            FrameLayout rootLayout = filterActivity.rootLayout;
            ((LoadingDialog) filterFragment.loadingDialog).show();
            filterFragment.activity.secondIcon.setVisibility(View.GONE);
            TextView tipView = filterFragment.tipText;
            if (tipView != null) {
                tipView.setVisibility(View.GONE);
            }
            // imageList.get(0) throws on an empty list. The exception reaches onClick's catch, and
            // the steps after this line do not run.
            filterFragment.currentImage = filterFragment.activity.imageList.get(0);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) filterFragment.activity.viewPager.getLayoutParams();
            layoutParams.width = -1;
            layoutParams.height = DensityUtil.dpToPx(105.0F);
            filterFragment.activity.viewPager.setLayoutParams(layoutParams);
            // A fresh map on every opening, so filter entries from a previous visit are not
            // reused.
            filterFragment.filterMap = new ArrayMap<>();
            filterFragment.refreshFilterList("");
            try {
                // An OutOfMemoryError while building previews is caught here, so opening the page
                // continues with whatever previews were produced.
                filterFragment.createPreviews();
            } catch (OutOfMemoryError ignored) {
            }
        }
    }




}
