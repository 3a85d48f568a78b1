/*
 * On click, sends a local broadcast with action show_prime_view through LocalBroadcastManager,
 * then calls ImageUtils.onFilterDone(); receivers registered for that action react to it.
 */
package editimage.filtershop;

import android.content.Intent;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.brinelin.imageeditlibrary.editimage.FilterShop.FilterShopActivity;

import app.promo.ui.ImageUtils;

public class ShowPrimeClickListener implements View.OnClickListener
{
	public final FilterShopActivity activity;

	public ShowPrimeClickListener(FilterShopActivity activity)
	{
	this.activity = activity;
	}

	@Override
	public void onClick(View p1)
	{
	LocalBroadcastManager.getInstance(this.activity).sendBroadcast(new Intent(
	   "show_prime_view"));
	ImageUtils.onFilterDone();
	}
}
