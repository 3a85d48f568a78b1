package com.xw.repo;

/**
 * Stand-in for BubbleSeekBar's settings builder (com.xw.repo.BubbleConfigBuilder): the bar's
 * settings under the library's names, and the bar mBubbleSeekBar that they are for.
 */
public class BubbleConfigBuilder {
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
    public BubbleSeekBar mBubbleSeekBar;
}
