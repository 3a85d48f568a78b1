package com.camera.function.main.ui.seekbar;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;

import app.camera.listeners.system.ConfigBuilder;

/**
 * Stand-in for the BubbleSeekBar library under the readable member names that the camera calls:
 * the com.xw.repo stand-in, whose settings are set here by name; applyConfig() hands them to it,
 * and it draws the bar and takes the touches.
 */
public class BubbleSeekBar extends com.xw.repo.BubbleSeekBar {

    /** Told each new progress. */
    public interface k_2 {
        void a(BubbleSeekBar seekBar, int progress, float progressFloat);
    }

    /** Gives the section labels (none are drawn). */
    public interface j_2 {
    }

    public float min, max = 100f, progress;
    public boolean floatType;
    public int trackSize, secondTrackSize, thumbRadius, thumbRadiusOnDragging;
    public int trackColor, secondTrackColor, thumbColor, sectionCount = 10;
    public boolean showSectionMark, autoAdjustSectionMark, showSectionText;
    public int sectionTextSize, sectionTextColor, sectionTextPosition, sectionTextInterval;
    public boolean showThumbText;
    public int thumbTextSize, thumbTextColor;
    public boolean showProgressInFloat;
    public long animDuration;
    public boolean touchToSeek, seekStepSection, seekBySection;
    public int bubbleColor, bubbleTextSize, bubbleTextColor;
    public boolean alwaysShowBubble;
    public long alwaysShowBubbleDelay;
    public boolean hideBubble, rtl;
    public k_2 progressListener;
    public SparseArray<String> sectionTextArray;
    public j_2 sectionTextCustomizer;

    public BubbleSeekBar(Context context) {
        this(context, null);
    }

    public BubbleSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The bar's settings, for the caller to change and copy back. */
    @Override
    public ConfigBuilder getConfigBuilder() {
        ConfigBuilder builder = new ConfigBuilder();
        builder.min = mMin;
        builder.max = mMax;
        builder.progress = mProgress;
        builder.floatType = isFloatType;
        builder.trackSize = mTrackSize;
        builder.secondTrackSize = mSecondTrackSize;
        builder.thumbRadius = mThumbRadius;
        builder.thumbRadiusOnDragging = mThumbRadiusOnDragging;
        builder.trackColor = mTrackColor;
        builder.secondTrackColor = mSecondTrackColor;
        builder.thumbColor = mThumbColor;
        builder.sectionCount = mSectionCount;
        builder.animDuration = mAnimDuration;
        builder.touchToSeek = isTouchToSeek;
        builder.seekStepSection = isSeekStepSection;
        builder.seekBySection = isSeekBySection;
        builder.bubbleColor = mBubbleColor;
        builder.bubbleTextSize = mBubbleTextSize;
        builder.bubbleTextColor = mBubbleTextColor;
        builder.seekBar = this;
        return builder;
    }

    /** Hands the settings set by name to the slider and checks them. */
    public void applyConfig() {
        // In this stub only the fields copied below reach the slider; showSectionMark,
        // autoAdjustSectionMark, showSectionText and the section-text settings, showThumbText with
        // its text size and color, showProgressInFloat, alwaysShowBubble, alwaysShowBubbleDelay,
        // hideBubble and rtl are kept but never applied, unlike the BubbleSeekBar library, whose
        // config step applies every one of them.
        mMin = min;
        mMax = max;
        mProgress = progress;
        isFloatType = floatType;
        mTrackSize = trackSize;
        mSecondTrackSize = secondTrackSize;
        mThumbRadius = thumbRadius;
        mThumbRadiusOnDragging = thumbRadiusOnDragging;
        mTrackColor = trackColor;
        mSecondTrackColor = secondTrackColor;
        mThumbColor = thumbColor;
        mSectionCount = sectionCount;
        mAnimDuration = animDuration;
        isTouchToSeek = touchToSeek;
        isSeekStepSection = seekStepSection;
        isSeekBySection = seekBySection;
        mBubbleColor = bubbleColor;
        mBubbleTextSize = bubbleTextSize;
        mBubbleTextColor = bubbleTextColor;
        initConfigByPriority();
    }

    public void initLayout() {
        calculateRadiusOfBubble();
    }

    public void setCustomSectionTextArray(j_2 customizer) {
        sectionTextCustomizer = customizer;
        requestLayout();
    }

    public void setOnProgressChangedListener(final k_2 listener) {
        progressListener = listener;
        setOnProgressChangedListener(new OnProgressChangedListenerAdapter() {
            @Override
            public void onProgressChanged(com.xw.repo.BubbleSeekBar bar, int progress, float progressFloat, boolean fromUser) {
                listener.a(BubbleSeekBar.this, progress, progressFloat);
            }
        });
    }
}
