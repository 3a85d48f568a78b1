/*
 * On click, closes the dialog and opens the export screen for the activity's output path. Every
 * branch ends in the same export call. For a package that MediaScanner marks as premium with
 * neither is_remove_ad nor is_prime_month set, ImageUtils.isDisabled() runs first.
 */
package editimage.callbacks;

import android.app.Dialog;
import android.preference.PreferenceManager;
import android.view.View;

import com.brinelin.imageeditlibrary.editimage.EditImageActivity;

import app.promo.ui.MediaScanner;
import app.promo.ui.ImageUtils;

public class ExportClickListener implements android.view.View.OnClickListener
{
	public final Dialog dialog;
	public final EditImageActivity activity;

	public ExportClickListener(EditImageActivity activity, Dialog dialog)
	{
	this.activity = activity;
	this.dialog = dialog;
	}

	@Override
	public void onClick(View p)
	{
	// The dialog is dismissed before any export screen opens.
	this.dialog.dismiss();

	boolean paid = MediaScanner.isPremiumPackage(this.activity.getPackageName());
	if (paid)
		{
		boolean unlocked = PreferenceManager.getDefaultSharedPreferences(this.activity).getBoolean("is_remove_ad", false);
		boolean remove = PreferenceManager.getDefaultSharedPreferences(this.activity).getBoolean("is_prime_month", false);
		if (unlocked || remove)
			{
			MediaScanner.openExportScreen(this.activity, this.activity.outputPath);
			}
		else
			{
			ImageUtils.isDisabled();
			MediaScanner.openExportScreen(this.activity, this.activity.outputPath);
			}
		}
	else
		{
		MediaScanner.openExportScreen(this.activity, this.activity.outputPath);
		}
	}
}
