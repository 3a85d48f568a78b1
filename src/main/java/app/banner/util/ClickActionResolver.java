package app.banner.util;

import app.ui.common.util.DensityUtil;

/** Which of the banner's pages a position of its looping pager shows. */
public class ClickActionResolver {
    public static int dpToPx(float dp) {
        return DensityUtil.dpToPx(dp);
    }


    public static int resolve(int position, int pageCount) {
        return pageCount == 0 ? 0 : position % pageCount;
    }
}
