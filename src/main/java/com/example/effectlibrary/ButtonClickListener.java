/*
 * The position is read from the holder when the tap happens, not when the item was bound, so items
 * moved after binding still report where they are now. The adapter's selectedStates list is
 * rewritten with exactly one true entry, and every item is redrawn before the listener is called.
 */
package com.example.effectlibrary;

import android.view.View;

/** A tap on a button marks it as the one selected and tells the adapter's listener. */
public class ButtonClickListener implements View.OnClickListener {
    public final RvBtnAdapter adapter;
    public final ButtonViewHolder holder;

    public ButtonClickListener(RvBtnAdapter adapter, ButtonViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        int position = holder.getAdapterPosition();
        // A negative position means the holder is no longer tied to an item, so the tap is
        // dropped.
        if (position < 0) return;
        for (int i = 0; i < adapter.selectedStates.size(); i++) {
            adapter.selectedStates.set(i, i == position);
        }
        adapter.notifyDataSetChanged();
        if (adapter.mOnItemClickListener != null) {
            adapter.mOnItemClickListener.onItemClick(view, position);
        }
    }
}
