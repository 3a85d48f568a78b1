package com.camera.function.main.ui;
import android.animation.ValueAnimator;
import android.content.SharedPreferences;
import android.hardware.SensorEventListener;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.camera.function.main.openglfilter.CoolEffectAdapter;
import com.camera.function.main.openglfilter.CoolOnlineEffectAdapter;
import com.camera.function.main.ui.adapter.ColorAdapter;
import com.camera.function.main.ui.adapter.FocusAdapter;
import com.camera.function.main.ui.adapter.ISOAdapter;
import com.camera.function.main.ui.adapter.SceneAdapter;
import com.camera.function.main.ui.adapter.WhiteBalanceAdapter;
import com.camera.function.main.ui.seekbar.BubbleSeekBar;
import com.bramerel.posture.PostureKindAdapter;
import app.camera.effect.ui.filter.group.FilterImage;
import app.camera.listeners.BitmapUtils;
import app.camera.capture.PhotoSaver;
import camera.os.cam.editor.R;
import java.util.ArrayList;
import java.util.List;
import java.util.TimerTask;

/**
 * Main camera screen. This file builds the pro-mode toolbar: six option panels (scene, white
 * balance, color, ISO, exposure, focus) and a bar that can be collapsed and restored.
 */
public class CoolCameraMainActivity extends AppCompatActivity implements View.OnClickListener, View.OnTouchListener, FilterImage.FilterGroupListener,
        SensorEventListener {
    public PhotoSaver cameraManager;

    /**
     * Volatile so that a write from one thread is seen by reads on other threads, such as timer
     * tasks.
     */
    public volatile int cameraState = 0;

    public HorizontalScrollView effectScrollView;
    public LinearLayout bottomBarLayout, bottomBarLayout2;


    public CoolOnlineEffectAdapter onlineEffectAdapter;
    public CoolEffectAdapter effectAdapter;
    public CoolStickerAdapter stickerAdapter;

    public boolean isCapturePending = false;
    public boolean isCapturing; // 白平衡栏是否已做过首次平滑滚动
    public ColorAdapter colorAdapter;

    public LinearLayoutManager colorLayoutManager;
    public View focusView;
    public LinearLayout controlsLayout;
    public ImageView flashModeIcon;
    public WhiteBalanceAdapter whiteBalanceAdapter;
    public LinearLayoutManager enterPreviewMode;
    public LinearLayout effectLayout, effectLayout2, gridLayout, mirrorLayout;
    public ISOAdapter isoAdapter;
    public boolean isLocked; // 曝光栏是否已做过首次平滑滚动
    public FocusAdapter focusAdapter;
    public LinearLayoutManager frameLayoutManager;
    public RecyclerView previewList, whiteBalanceRecycler, isoRecycler, colorRecycler;
    public CoolMarqueeTextView isoLabel;
    public CoolMarqueeTextView colorLabel;
    public CoolMarqueeTextView marqueeTextSub;
     public CoolMarqueeTextView marqueeText;
    public SceneAdapter sceneAdapter;
    public CoolMarqueeTextView marqueeTextMiddle;

    public CoolMarqueeTextView marqueeTextExtra;
    public FrameLayout cameraContainer;
    public FrameLayout frameContainer;
    
    public BubbleSeekBar  bubbleSeekBar;

    public PostureKindAdapter postureKindAdapter;

    public LinearLayoutManager isoLayoutManager;
    public TextView hintText2;
    public ImageView focusIcon;

    public RecyclerView effectRecycler;
    public Handler uiHandler3;
    public ImageButton effectButton, flashButton2, colorButton, filterToggleButton, exposureButton, beautyButton4;
    public List<String> colorNames, sceneNames, whiteBalanceNames;
    public boolean gridVisible;
    public List<String> focusModes;
    public ValueAnimator valueAnimator;
    public LinearLayout bottomBar, beautyBar;
    public LinearLayoutManager effectLayoutManager3;
    public List<String> focusNames;
    public boolean proModeBarHidden; // 专业模式工具栏是否已收起

    /**
     * Runs on a Timer thread. It only posts message 273, so the actual handling happens on the
     * handler's own thread.
     */
    public class HandlerPingTask extends TimerTask {
        @Override
        public void run() {
            // The field is read once into a local, so the null check and the send use the same
            // handler even if the field is cleared in between.
            Handler handler = idleHandler;
            if (handler != null) {
                handler.sendEmptyMessage(273);
            }
        }
    }

    /**
     * TimerTask.run is called on the Timer's thread, so the view change is posted back to the UI
     * thread. This task is paired with the focus panel.
     */
    public class FocusHideTask extends TimerTask {
        @Override
        public void run() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // When autoCaptureTask is null the task does nothing: the counter keeps its
                    // value and the hint stays as it is. The same check appears in the four tasks
                    // below.
                    if (autoCaptureTask != null) {
                        delayedTickCount = 0; // 清除延迟计数器
                        hintText2.setVisibility(View.INVISIBLE); // 隐藏提示文本
                    }
                }

            });
        }
    }

    /**
     * Same body as FocusHideTask. The white-balance panel (isoRecycler) uses this one.
     */
    public class ExposureHideTask extends TimerTask {
        @Override
        public void run() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (autoCaptureTask != null) {
                        delayedTickCount = 0; // 清除延迟计数器
                        hintText2.setVisibility(View.INVISIBLE); // 隐藏提示文本
                    }
                }
            });
        }
    }

    /**
     * Same body as FocusHideTask. The exposure panel uses this one.
     */
    public class HideBarTask extends TimerTask {
        @Override
        public void run() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (autoCaptureTask != null) {
                        delayedTickCount = 0; // 清除延迟计数器
                        hintText2.setVisibility(View.INVISIBLE); // 隐藏提示文本
                    }
                }
            });
        }
    }

    /**
     * Same body as FocusHideTask. The color panel (whiteBalanceRecycler) uses this one.
     */
    public class ColorHideTask extends TimerTask {
        @Override
        public void run() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (autoCaptureTask != null) {
                        delayedTickCount = 0; // 清除延迟计数器
                        hintText2.setVisibility(View.INVISIBLE); // 隐藏提示文本
                    }
                }
            });
        }
    }

    /**
     * Same body as FocusHideTask. The ISO panel (effectRecycler) uses this one.
     */
    public class HideCounterTimerTask extends TimerTask {
        @Override
        public void run() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (autoCaptureTask != null) {
                        delayedTickCount = 0; // 清除延迟计数器
                        hintText2.setVisibility(View.INVISIBLE); // 隐藏提示文本
                    }
                }
            });
        }
    }
    
    // 初始化专业模式面板：场景、白平衡、颜色、ISO、曝光、对焦
    public final void initViews() {
        // Must run after the content view is set. findViewById returns null for ids missing from
        // the layout, and every click handler below would then throw.
        flashModeIcon = findViewById(R.id.pro_mode_hide_show);
        focusView = findViewById(R.id.pro_mode_content_line);
        // 顶部/底部区域
        bottomBar = findViewById(R.id.horizontalScrollView_layout);
        effectScrollView = findViewById(R.id.horizontalScrollView);

        // 功能按钮
        effectLayout = findViewById(R.id.ll_scene);
        mirrorLayout = findViewById(R.id.ll_white_balance);
        gridLayout = findViewById(R.id.ll_color);
        effectLayout2 = findViewById(R.id.ll_iso);
        bottomBarLayout  = findViewById(R.id.ll_exposure);
        bottomBarLayout2  = findViewById(R.id.ll_focus);

        beautyBar = findViewById(R.id.ll_pro_mode_hide_show);
        controlsLayout = findViewById(R.id.ll_bsb_exposure);

        isoLabel = findViewById(R.id.tv_iso);
        marqueeText = findViewById(R.id.tv_scene);
        colorLabel = findViewById(R.id.tv_color);
        marqueeTextMiddle = findViewById(R.id.tv_white_balance);
        marqueeTextExtra = findViewById(R.id.tv_exposure);
        marqueeTextSub = findViewById(R.id.tv_focus);
        hintText2 = findViewById(R.id.pro_mode_name);

        effectButton = findViewById(R.id.ib_scene);
        flashButton2 = findViewById(R.id.ib_white_balance);
        colorButton = findViewById(R.id.ib_color);
        filterToggleButton = findViewById(R.id.ib_iso);
        exposureButton = findViewById(R.id.ib_exposure);
        beautyButton4 = findViewById(R.id.ib_focus);

        // The handlers below read the preferences at click time, so the hint always shows the
        // currently stored value.
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        //colorRecycler图像场景
        colorRecycler = findViewById(R.id.rv_scene);
        // Created as an ArrayList so the (ArrayList<String>) cast passed to the adapter succeeds.
        // Another List type here would throw ClassCastException. The same applies to the four
        // lists below.
        sceneNames = new ArrayList<>();
        // 设置SceneAdapter适配器
        sceneAdapter = new SceneAdapter(this,(ArrayList<String>) sceneNames);
        // 设置RecyclerView的LayoutManager为水平布局
        colorLayoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);// 水平滑动
        colorRecycler.setAdapter(sceneAdapter);
        colorRecycler.setLayoutManager(colorLayoutManager);

        sceneAdapter.setOnItemClickListener(new SceneAdapter.OnItemClickListener() {

        });


        // Returning false leaves the event unconsumed, so the RecyclerView still scrolls.
        // scheduleHide is called for every touch event, including each move.
        colorRecycler.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The scene panel uses HideHintTaskU both here and when its button opens the
                // panel. Each panel keeps one task type for its touch and its open click.
                scheduleHide(new HideHintTaskU());
                return false;
            }
        });
        //isoRecycler图像白平衡
        isoRecycler = findViewById(R.id.rv_white_balance);
        focusNames = new ArrayList<String>();
        // 设置WhiteBalanceAdapter适配器
        whiteBalanceAdapter = new WhiteBalanceAdapter(this,(ArrayList<String>) focusNames);
        // 设置RecyclerView的LayoutManager为水平布局
        effectLayoutManager3 = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);//水平滑动
        isoRecycler.setAdapter(whiteBalanceAdapter);
        isoRecycler.setLayoutManager(effectLayoutManager3);
        whiteBalanceAdapter.setOnItemClickListener(new WhiteBalanceAdapter.OnItemClickListener() {

        });
        isoRecycler.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                scheduleHide(new ExposureHideTask());

                return false;
            }
        });
        //whiteBalanceRecycler图像颜色
        whiteBalanceRecycler = findViewById(R.id.rv_color);
        whiteBalanceNames = new ArrayList<>();
        // 设置ColorAdapter适配器
        colorAdapter = new ColorAdapter(this,(ArrayList<String>) whiteBalanceNames);
        //设置RecyclerView的LayoutManager为水平布局
        frameLayoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        whiteBalanceRecycler.setAdapter(colorAdapter);
        whiteBalanceRecycler.setLayoutManager(frameLayoutManager);
        colorAdapter.setOnItemClickListener(new ColorAdapter.OnItemClickListener() {

        });
        whiteBalanceRecycler.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
        scheduleHide(new ColorHideTask());
                return false;
            }
        });
        //effectRecycler图像ISO
        effectRecycler = findViewById(R.id.rv_iso);
        colorNames = new ArrayList<String>();
        isoAdapter = new ISOAdapter(this,(ArrayList<String>) colorNames);
        isoLayoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);

        effectRecycler.setAdapter(isoAdapter);
        effectRecycler.setLayoutManager(isoLayoutManager);
        isoAdapter.setOnItemClickListener(new ISOAdapter.OnItemClickListener() {

        });
        effectRecycler.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                scheduleHide(new HideCounterTimerTask());
                return false;
            }
        });
        
        bubbleSeekBar = findViewById(R.id.bsb_exposure);
        previewList = findViewById(R.id.rv_focus);
        focusModes = new ArrayList<>();
        // 设置FocusAdapter适配器
        focusAdapter = new FocusAdapter(this,(ArrayList<String>) focusModes);
        // 设置RecyclerView的LayoutManager为水平布局
        enterPreviewMode = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        previewList.setAdapter(focusAdapter);
        previewList.setLayoutManager(enterPreviewMode);

        focusAdapter.setOnItemClickListener(new FocusAdapter.OnItemClickListener() {

        });


        previewList.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                scheduleHide(new FocusHideTask());

                return false;
            }
        });
        //相机功能按钮/场景/
       
        effectLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The selected state decides the action: a click on an open panel closes it, and a
                // click on a closed one opens it.
                if (effectLayout.isSelected())
                {

                    // Reset for this panel only. The other panels are left as they are.
                    resetSceneMode();
                    hintText2.setVisibility(View.INVISIBLE); // 隐藏提示文本
                    focusView.setVisibility(View.INVISIBLE); // 隐藏分隔线
                }
                else
                {
                    effectLayout.setSelected(true);
                    effectButton.setImageResource(R.drawable.ic_scene_slt);
                    flashModeIcon.setVisibility(View.GONE);
                    colorRecycler.setVisibility(View.VISIBLE);
                    focusView.setVisibility(View.VISIBLE); // 显示分隔线
                    marqueeText.setTextColor(getResources().getColor(R.color.primary_color_blue));
                    hintText2.setVisibility(View.INVISIBLE);
                    // The default "auto" is shown when no scene has been stored yet.
                    String scene_mode = sharedPreferences.getString("preference_scene", "auto");
                    hintText2.setText(BitmapUtils.toDisplayText(scene_mode));
                    // Opening one panel resets the other five, so at most one panel is open at a
                    // time. resetUiState is the focus panel's close, as the focus branch below
                    // shows.
                    resetIsoUi();
                    resetColorPanel();
                    resetWhiteBalance();
                    resetExposurePanel();
                    resetUiState();
                    scheduleHide(new HideHintTaskU());
                }
            }
        });
        mirrorLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (mirrorLayout.isSelected())
                {
                    resetWhiteBalance();
                    hintText2.setVisibility(View.INVISIBLE); // 隐藏提示文本
                    focusView.setVisibility(View.INVISIBLE); // 隐藏分隔线
                }
                else
                {
                    mirrorLayout.setSelected(true);
                    flashButton2.setImageResource(R.drawable.ic_white_balance_slt);
                 
                    flashModeIcon.setVisibility(View.GONE);
                    isoRecycler.setVisibility(View.VISIBLE);
                    focusView.setVisibility(View.VISIBLE); // 显示分隔线
                    marqueeTextMiddle.setTextColor(getResources().getColor(R.color.primary_color_blue));
                    hintText2.setVisibility(View.INVISIBLE);
                    String white_white_balance = sharedPreferences.getString("preference_white_balance", "auto");
                    hintText2.setText(BitmapUtils.toDisplayText(white_white_balance));
                    resetIsoUi();
                    resetSceneMode();
                    resetColorPanel();
                    resetExposurePanel();
                    resetUiState();
                    scheduleHide(new ExposureHideTask());

                }


                // Runs on both open and close clicks. It scrolls the toolbar right by this
                // button's width only the first time, because nothing in this method sets the flag
                // back to false.
                if (!isCapturing) {
                    effectScrollView.smoothScrollBy(mirrorLayout.getWidth(), 0); // 平滑滚动
                }
                isCapturing = true; // 只在首次点击时滚动

            }
        });


        gridLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (gridLayout.isSelected())
                {

                    resetColorPanel();
                    hintText2.setVisibility(View.INVISIBLE); // 隐藏提示文本
                    focusView.setVisibility(View.INVISIBLE); // 隐藏分隔线
                }
                else {
                    gridLayout.setSelected(true);
                    colorButton.setImageResource(R.drawable.ic_color_slt);
                    flashModeIcon.setVisibility(View.GONE);
                    whiteBalanceRecycler.setVisibility(View.VISIBLE);
                    focusView.setVisibility(View.VISIBLE); // 显示分隔线
                    colorLabel.setTextColor(getResources().getColor(R.color.primary_color_blue));
                    hintText2.setVisibility(View.INVISIBLE);
                    String color_name = sharedPreferences.getString("preference_color", "none");
                    // A stored "none" is displayed as "standard". The preference itself is not
                    // changed.
                    if (color_name.equals("none"))
                        color_name = "standard";
                    hintText2.setText(BitmapUtils.toDisplayText(color_name));
                    resetIsoUi();
                    resetSceneMode();
                    resetWhiteBalance();
                    resetExposurePanel();
                    resetUiState();
                    scheduleHide(new ColorHideTask());
                }
            }
        });


        effectLayout2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                if (effectLayout2.isSelected()) {

                    resetIsoUi();
                    hintText2.setVisibility(View.INVISIBLE); // 隐藏提示文本
                    focusView.setVisibility(View.INVISIBLE); // 隐藏分隔线
                } else {
                    effectLayout2.setSelected(true);
                    filterToggleButton.setImageResource(R.drawable.ic_iso_slt);
                    flashModeIcon.setVisibility(View.GONE);
                    effectRecycler.setVisibility(View.VISIBLE);
                    focusView.setVisibility(View.VISIBLE); // 显示分隔线
                    isoLabel.setTextColor(getResources().getColor(R.color.primary_color_blue));

                    hintText2.setVisibility(View.INVISIBLE);
                    String iso_mode = sharedPreferences.getString("preference_iso", "auto");
                    hintText2.setText(BitmapUtils.toDisplayText(iso_mode));
                    resetSceneMode();
                    resetColorPanel();
                    resetWhiteBalance();
                    resetExposurePanel();
                    resetUiState();
                    scheduleHide(new HideCounterTimerTask());
                }
            }
        });

        bottomBarLayout.setOnClickListener(new View.OnClickListener() {
    
            @Override
            public void onClick(View v) {

                if (bottomBarLayout.isSelected()) {
                    
                    resetExposurePanel();
                    hintText2.setVisibility(View.INVISIBLE); // 隐藏提示文本
                    focusView.setVisibility(View.INVISIBLE); // 隐藏分隔线
                } else {
                    bottomBarLayout.setSelected(true);
                    exposureButton.setImageResource(R.drawable.ic_exposure_btn_slt);
                    flashModeIcon.setVisibility(View.GONE);
                    bubbleSeekBar.setVisibility(View.VISIBLE);
                    focusView.setVisibility(View.VISIBLE); // 显示分隔线
                    controlsLayout.setVisibility(View.VISIBLE);
                    marqueeTextExtra.setTextColor(getResources().getColor(R.color.primary_color_blue));
                    hintText2.setVisibility(View.INVISIBLE);
                    // The exposure hint comes from the seek bar, not from preferences.
                    // String.valueOf(0f) gives "0.0", which is shortened to "0".
                    String exposureValue = String.valueOf(bubbleSeekBar.getProgressFloat());
                    // Only an exact "0.0" is shortened. For example, 1.0 still shows as "1.0" and
                    // -1.5 as "-1.5".
                    if (exposureValue.equals("0.0")) {
                        exposureValue = "0";
                    }

                    
                    hintText2.setText(exposureValue);
                    resetIsoUi();
                    resetSceneMode();
                    resetColorPanel();
                    resetWhiteBalance();
                    resetUiState();
                    scheduleHide(new HideBarTask());
                }

                // Same one-time scroll as the white-balance button, with its own flag, so each
                // button scrolls the bar at most once.
                if (!isLocked) {
                    effectScrollView.smoothScrollBy(bottomBarLayout.getWidth(), 0); // 平滑滚动
                }
                isLocked = true; // 只在首次点击时滚动

            }
        });

        bottomBarLayout2.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                if (bottomBarLayout2.isSelected()) {

                    // resetUiState closes this focus panel. The other five panels call it to close
                    // focus when they open.
                    resetUiState();
                    hintText2.setVisibility(View.INVISIBLE); // 隐藏提示文本
                    focusView.setVisibility(View.INVISIBLE); // 隐藏分隔线
                } else {
                    bottomBarLayout2.setSelected(true);
                    beautyButton4.setImageResource(R.drawable.ic_focus_slt);
                    flashModeIcon.setVisibility(View.GONE);
                    previewList.setVisibility(View.VISIBLE);
                    focusView.setVisibility(View.VISIBLE); // 显示分隔线
                    marqueeTextSub.setTextColor(getResources().getColor(R.color.primary_color_blue));
                    hintText2.setVisibility(View.INVISIBLE);
                    // The stored value must be at least 11 characters long, or substring(11)
                    // throws StringIndexOutOfBoundsException. The default "focus_mode_auto"
                    // becomes "auto".
                    String focus = sharedPreferences.getString("preference_focus_mode", "focus_mode_auto");
                    // 去掉 "focus_mode_" 前缀
                    String substring = focus.substring(11, focus.length());
                    hintText2.setText(BitmapUtils.toDisplayText(substring));
                    // resetUiState is left out here because it would close the focus panel that is
                    // being opened.
                    resetIsoUi();
                    resetSceneMode();
                    resetColorPanel();
                    resetWhiteBalance();
                    resetExposurePanel();
                    scheduleHide(new FocusHideTask());
                }


               
            }});

      
        // 收起状态下点击，工具栏上移恢复显示
        flashModeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                
                    // The height is read on every click, so the move matches the bar's current
                    // size. translationYBy is relative: a 120 px bar moves up 120 px from wherever
                    // it is now.
                    float r = bottomBar.getHeight(); // 获取工具栏的高度
                    // Without this guard, repeated clicks would keep adding upward offsets. Both
                    // bars move by the same amount, so they stay aligned.
                    if (proModeBarHidden) {
                        bottomBar.animate()
                                .translationYBy(-r)
                                .alpha(1)
                                .setDuration(200)
                                .start();
                        beautyBar.animate()
                                .translationYBy(-r)
                                .alpha(1)
                                .setDuration(200)
                                .start();

                        flashModeIcon.setVisibility(View.GONE);
                        // Cleared only after the animations start. Clicks while the bar is
                        // expanded do nothing.
                        proModeBarHidden = false; // 标记为已展开
                    }
            }
        });
        // Same restore as flashModeIcon, so a tap on either view brings the bar back.
        beautyBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                float r = bottomBar.getHeight(); // 获取工具栏的高度
                if (proModeBarHidden) {
                    bottomBar.animate()
                            .translationYBy(-r)
                            .alpha(1)
                            .setDuration(200)
                            .start();
                    beautyBar.animate()
                            .translationYBy(-r)
                            .alpha(1)
                            .setDuration(200)
                            .start();

                    flashModeIcon.setVisibility(View.GONE);
                    proModeBarHidden = false; // 标记为已展开
                }
            }
        });

       
       
    }
 

}
