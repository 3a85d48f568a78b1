/*
 * Keeps the preview's page counter and select state in step with the ViewPager. Only page
 * selection is handled; scroll events are ignored.
 */
package e.r.picker;

import androidx.viewpager.widget.ViewPager;

import com.gallery.imageselector.PreviewActivity;

public class PreviewPageChangeListener implements ViewPager.OnPageChangeListener {
    public final PreviewActivity activity;

    public PreviewPageChangeListener(PreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {
        // The page index starts at 0, so the first of 12 images shows as "1/12".
        activity.indicatorText.setText((i + 1) + "/" + activity.images.size());
        activity.updateSelectState(activity.images.get(i));
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }
}
