/*
 * Handles a tap on one color entry: it tells the adapter's listener the stored position, then
 * updates the adapter's selection.
 */
package editimage.sticker;

import android.view.View;

import com.brinelin.imageeditlibrary.editimage.adapter.DoodleColorListAdapter;

/**
 * 颜色列表项的点击监听器
 */
public class DoodleColorClickListener implements View.OnClickListener {
    public final DoodleColorListAdapter adapter;
    public final int colorPosition;

    public DoodleColorClickListener(DoodleColorListAdapter adapter, int colorPosition) {
        this.adapter = adapter;
        this.colorPosition = colorPosition;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.onColorSelected(colorPosition);
        }
        // The listener is told on every tap, but the full list rebind runs only when the selection
        // actually moves.
        if (adapter.selectedPosition != colorPosition) {
            adapter.selectedPosition = colorPosition;
            adapter.notifyDataSetChanged();
        }
    }
}
