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

    public boolean hasPendingChanges() {
        return filterPending;
    }

    /** Leaves the tool; a filter not applied is dropped. */
    public void closeFilter() {
        filterPending = false;
        applyChanges();
    }
}
