package com.brinelin.imageeditlibrary.editimage.fragment;

/**
 * The filter tool's page. pendingFilterName names the filter group that the main menu's
 * shortcut asks it to open.
 */
public class FilterListFragment extends BaseEditFragment {
    public static String pendingFilterName;
    /** A filter shown on the photo but not applied yet. */
    public boolean filterPending;

    /** Opens the tool: the editor's pager turns to its page. */
    public void show() {
        if (activity != null) {
            activity.currentMode = 2;
            activity.viewPager.setCurrentItem(2);
        }
    }

    /**
     * The ✓ on the page: a pending filter, as the photo shows it, is written into the photo, and
     * the page closes. True while the filter is still being applied; here that is done at once.
     */
    public boolean hasPendingChanges() {
        if (filterPending) {
            filterPending = false;
            applyResult(((android.graphics.drawable.BitmapDrawable) activity.mainImageView.getDrawable()).getBitmap());
        } else {
            closeFilter();
        }
        return false;
    }

    /** Leaves the tool; a filter not applied is dropped. */
    public void closeFilter() {
        filterPending = false;
        applyChanges();
    }
}
