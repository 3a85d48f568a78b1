package app.oblatia.ui;

import com.bramerel.oblatia.AdjustLegActivity;

/** Lists the constellation stickers, downloading them first when they are not there yet. */
public class ConstellationClickListener extends SkeletonClickListener {
    public ConstellationClickListener(AdjustLegActivity activity) {
        super(activity, 1);
    }
}
