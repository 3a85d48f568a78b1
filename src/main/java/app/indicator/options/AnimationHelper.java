package app.indicator.options;

/**
 * The banner indicator's options as BannerConfig holds them; the options that the home screen
 * sets are BannerViewPager's (com.zhpan.indicator.option.IndicatorOptions), as the stand-in
 * draws no indicator.
 */
public class AnimationHelper {
}
