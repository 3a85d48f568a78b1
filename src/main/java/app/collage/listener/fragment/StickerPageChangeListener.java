/*
 * Keeps the sticker fragment's type strip and sticker grid in step with the ViewPager. When a page
 * is selected, that page's grid is given the shared sticker adapter, and the type list scrolls to
 * and marks the same position.
 */
package app.collage.listener.fragment;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.viewpager.widget.ViewPager;

import com.telvivo.photolib.collage.fragment.StirckerFragment;

public class StickerPageChangeListener implements ViewPager.OnPageChangeListener {
    public final StirckerFragment fragment;

    public StickerPageChangeListener(StirckerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Any exception, for example a position past the end of pageLayouts or a first child that
        // is not a RecyclerView, is caught and ignored, which skips the rest of that page's setup.
        try {
            // Click the second child view of the selected page
            fragment.pageLayouts.get(position).getChildAt(1).performClick();

            // Setup RecyclerView for the page
            RecyclerView recyclerView = (RecyclerView) fragment.pageLayouts.get(position).getChildAt(0);
            // The grid has five vertical columns, and the one stickerAdapter is attached to
            // whichever page is currently selected.
            recyclerView.setLayoutManager(new StaggeredGridLayoutManager(5,
                    StaggeredGridLayoutManager.VERTICAL));
            recyclerView.setAdapter(fragment.stickerAdapter);

            // Update sticker type list
            fragment.recyclerView.scrollToPosition(position);
            fragment.stickerTypeAdapter.selectType(position);
        } catch (Exception e) {

        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
