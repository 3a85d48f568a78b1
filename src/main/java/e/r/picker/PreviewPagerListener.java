package e.r.picker;

import com.gallery.imageselector.PreviewActivity;
import com.gallery.imageselector.adapter.ImagePagerAdapter;

/**
 * Only carries the activity; overrides no method itself.
 */
public class PreviewPagerListener implements ImagePagerAdapter.OnItemClickListener {
    public final PreviewActivity activity;

    public PreviewPagerListener(PreviewActivity activity) {
        this.activity = activity;
    }
}
