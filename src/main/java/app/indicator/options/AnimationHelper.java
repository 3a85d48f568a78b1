package app.indicator.options;

/**
 * The banner indicator's options as BannerConfig holds them; the options that the home screen
 * sets are BannerViewPager's (e.g0.b.c.a), as the stand-in draws no indicator.
 */
public class AnimationHelper {
}
