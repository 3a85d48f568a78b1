/*
 * Sets grid span sizes for the sticker store list: items of view type 0 take 5 spans, and every
 * other item takes one.
 */
package editimage.callbacks;

import androidx.recyclerview.widget.GridLayoutManager;

import com.brinelin.imageeditlibrary.editimage.StickerStoreActivity;

public class StickerSpanSizeLookup extends GridLayoutManager.SpanSizeLookup
{
	public final StickerStoreActivity activity;

	public StickerSpanSizeLookup(StickerStoreActivity activity)
	{
	this.activity = activity;
	}

	@Override
	public int getSpanSize(int position)
	{
	// view type 0 spans the whole row
	return (this.activity.adapter.getItemViewType(position)
		== 0
		? 5
		: 1);
	}
}
