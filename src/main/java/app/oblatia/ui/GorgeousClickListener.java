package app.oblatia.ui;

import com.bramerel.oblatia.AdjustLegActivity;

/** Lists the gorgeous stickers, downloading them first when they are not there yet. */
public class GorgeousClickListener extends SkeletonClickListener {
    public GorgeousClickListener(AdjustLegActivity activity) {
        super(activity, 2);
    }
}
