/*
 * Handles a tap on a size entry by reporting both stored positions to the adapter's listener. Only
 * subPosition is used as the adapter's selected row.
 */
package editimage.sticker;

import android.view.View;

import com.brinelin.imageeditlibrary.editimage.adapter.DoodleColorListAdapter;

public class DoodleSizeClickListener implements View.OnClickListener {
    public final DoodleColorListAdapter adapter;
    public final int subPosition;
    public final int sizePosition;


    public DoodleSizeClickListener(DoodleColorListAdapter adapter, int subPosition, int sizePosition) {
        this.adapter = adapter;
        this.subPosition = subPosition;
        this.sizePosition = sizePosition;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.onSizeSelected(subPosition, sizePosition);
        }
        // A tap on the already selected row skips the list refresh, though the listener has still
        // received the size.
        if (adapter.selectedPosition != subPosition) {
            adapter.selectedPosition = subPosition;
            adapter.notifyDataSetChanged();
        }
    }
}
