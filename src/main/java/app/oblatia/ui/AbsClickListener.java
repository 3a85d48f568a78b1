package app.oblatia.ui;

import com.bramerel.oblatia.AdjustLegActivity;

/** Lists the abs stickers, downloading them first when they are not there yet. */
public class AbsClickListener extends SkeletonClickListener {
    public AbsClickListener(AdjustLegActivity activity) {
        super(activity, 3);
    }
}
