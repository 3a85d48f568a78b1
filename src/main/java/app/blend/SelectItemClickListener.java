/*
 * Handles a click on one adapter row: it sets the adapter's selectedIndex to that row's position,
 * redraws every row with notifyDataSetChanged, then reports the index to the listener if one is
 * set, ignoring any exception.
 */
package app.blend;

import android.view.View;

import com.example.blendexposure.MixedAdapter;

public class SelectItemClickListener implements View.OnClickListener {
    public final MixedAdapter adapter;
    public final int position;

    public SelectItemClickListener(MixedAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        try {
            adapter.selectedIndex = this.position;
            adapter.notifyDataSetChanged();
            if (adapter.listener != null) {
                adapter.listener.onItemSelected(adapter.selectedIndex);
            }
        } catch (Exception e) {
        }
    }

}
