/*
 * Banner page-click listener that stores the homepage activity it is built with and declares
 * nothing further.
 */
package app.homepage.click;

import com.camera.function.main.privacy.CameraHomepageActivity;
import com.zhpan.bannerview.BannerViewPager;

public class BannerListener implements BannerViewPager.OnPageClickListener {
    public final CameraHomepageActivity activity;

    public BannerListener(CameraHomepageActivity activity) {
        this.activity = activity;
    }
}
