/*
 * Links a filter list to the page that hosts it. onFilterSelected is the only method an
 * implementer must write. Each tab hook defaults to doing nothing, so a page overrides just the
 * tabs it shows. Each hook passes the tapped position and name along with that tab's filter
 * object: a PhotoFilter for the fruit tab, a BitmapDrawable overlay for art and halo, an
 * ImageFilter for the store-pack tabs, and no filter object for vintage.
 */
package ext.editor.lib.image.listener;

import android.graphics.drawable.BitmapDrawable;

import com.brinelin.imageeditlibrary.editimage.adapter.filter.FilterAdapter;

import ext.base.common.filter.ImageFilter;
import ext.photo.filters.core.PhotoFilter;

/**
 * A filter page, which a tab's list (FilterAdapter) tells of the filter tapped: the photo editor's
 * shows it on the photo; the collage's hands it to its tab's callback below, which filters each of
 * its photos.
 */
public interface OnFilterSelectListener {
    /**
     * As the only abstract method, this lets a lambda implement the interface; such a lambda gets
     * the list and position and ignores every tab hook below.
     */
    void onFilterSelected(FilterAdapter adapter, int position);

    default void showCompareButton() {
    }

    default void onVintageFilterSelected(int position, String name) {
    }

    default void onFruitFilterSelected(PhotoFilter filter, int position, String name) {
    }

    default void onArtFilterSelected(BitmapDrawable overlay, int position, String name) {
    }

    default void onHaloFilterSelected(BitmapDrawable overlay, int position, String name) {
    }

    default void onOutsideRFilterSelected(ImageFilter filter, int position, String name) {
    }

    default void onBlackWhiteFilterSelected(ImageFilter filter, int position, String name) {
    }

    default void onLifeFilterSelected(ImageFilter filter, int position, String name) {
    }

    default void onPortraitBFilterSelected(ImageFilter filter, int position, String name) {
    }

    default void onPortraitMFilterSelected(ImageFilter filter, int position, String name) {
    }

    default void onSeasideFilterSelected(ImageFilter filter, int position, String name) {
    }

    default void onFoodieFilterSelected(ImageFilter filter, int position, String name) {
    }

    default void onStilllifeFilterSelected(ImageFilter filter, int position, String name) {
    }

    default void onArchitectureFilterSelected(ImageFilter filter, int position, String name) {
    }

    default void onOutsideVFilterSelected(ImageFilter filter, int position, String name) {
    }

    default void onSeasonFilterSelected(ImageFilter filter, int position, String name) {
    }
}
