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
        builder.min = a_4;
        builder.max = b;
        builder.progress = c;
        builder.floatType = i;
        builder.trackSize = j;
        builder.secondTrackSize = k;
        builder.thumbRadius = l;
        builder.thumbRadiusOnDragging = m;
        builder.trackColor = n;
        builder.secondTrackColor = o;
        builder.thumbColor = p;
        builder.sectionCount = q;
        builder.animDuration = F;
        builder.touchToSeek = C;
        builder.seekStepSection = D;
        builder.seekBySection = E;
        builder.bubbleColor = K;
        builder.bubbleTextSize = L;
        builder.bubbleTextColor = M;
        builder.seekBar = this;
        return builder;
    }

    /** Hands the settings set by name to the slider and checks them. */
    public void applyConfig() {
        a_4 = min;
        b = max;
        c = progress;
        i = floatType;
        j = trackSize;
        k = secondTrackSize;
        l = thumbRadius;
        m = thumbRadiusOnDragging;
        n = trackColor;
        o = secondTrackColor;
        p = thumbColor;
        q = sectionCount;
        F = animDuration;
        C = touchToSeek;
        D = seekStepSection;
        E = seekBySection;
        K = bubbleColor;
        L = bubbleTextSize;
        M = bubbleTextColor;
        i();
    }

    public void initLayout() {
        f();
    }

    public void setCustomSectionTextArray(j_2 customizer) {
        sectionTextCustomizer = customizer;
        requestLayout();
    }

    public void setOnProgressChangedListener(final k_2 listener) {
        progressListener = listener;
        setOnProgressChangedListener(new l_2() {
            @Override
            public void a(com.xw.repo.BubbleSeekBar bar, int progress, float progressFloat, boolean fromUser) {
                listener.a(BubbleSeekBar.this, progress, progressFloat);
            }
        });
    }
}
