/*
 * Click listener that finishes the sticker store activity with no exit animation.
 */
package editimage.callbacks;

import android.view.View;

import com.brinelin.imageeditlibrary.editimage.StickerStoreActivity;

public class CloseStickerClickListener implements android.view.View.OnClickListener
{
	public final StickerStoreActivity activity;

	public CloseStickerClickListener(StickerStoreActivity activity)
	{
	this.activity = activity;
	}

	@Override
	public void onClick(View p)
	{
	this.activity.finish();
	// Passing zero for both animations suppresses the transition that finish would otherwise play.
	this.activity.overridePendingTransition(0, 0);
	}
}
