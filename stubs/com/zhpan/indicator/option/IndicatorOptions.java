/* Stand-in for the banner indicator's options (com.zhpan.indicator.option.IndicatorOptions, not
 * served) with the members the code sets: the slide mode, the normal and the checked colour, the
 * gap, the normal and the checked widths. */
package com.zhpan.indicator.option;

public class IndicatorOptions {
    public int slideMode;
    public int normalSliderColor;
    public int checkedSliderColor;
    public float sliderGap;
    public float normalSliderWidth;
    public float checkedSliderWidth;
}
