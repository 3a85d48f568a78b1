/*
 * Click listener that hides the filter shop's filter panel with View.GONE, so the panel also stops
 * taking layout space.
 */
package editimage.filtershop;

import android.view.View;

import com.brinelin.imageeditlibrary.editimage.FilterShop.FilterShopActivity;

public class HideFilterViewClickListener implements View.OnClickListener
{
	public final FilterShopActivity activity;

	public HideFilterViewClickListener(FilterShopActivity activity)
	{
	this.activity = activity;
	}

	@Override
	public void onClick(View p1)
	{
	this.activity.filterPanel.setVisibility(View.GONE);
	}
}
