package app.camera.listeners.system;

import com.camera.function.main.ui.seekbar.BubbleSeekBar;

/**
 * Stand-in for the BubbleSeekBar library's settings builder under the readable names that the
 * camera calls, with the bar they are for (the builder e.f0.a.a keeps them under obfuscated names).
 */
public class ConfigBuilder extends e.f0.a.a {
    public float min, max, progress;
    public boolean floatType;
    public int trackSize, secondTrackSize, thumbRadius, thumbRadiusOnDragging;
    public int trackColor, secondTrackColor, thumbColor, sectionCount;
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
    public BubbleSeekBar seekBar;
}
