package e.r.picker;

import com.gallery.imageselector.PreviewActivity;
import com.gallery.imageselector.adapter.ImagePagerAdapter;
import com.image.singleselector.entry.Image;

/**
 * A tap on a photo of the preview hides the bars, or shows them again.
 */
public class PreviewPagerListener implements ImagePagerAdapter.OnItemClickListener {
    public final PreviewActivity activity;

    public PreviewPagerListener(PreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position, Image image) {
        if (activity.barShown) {
            activity.hideBar();
        } else {
            activity.showBar();
        }
    }
}
