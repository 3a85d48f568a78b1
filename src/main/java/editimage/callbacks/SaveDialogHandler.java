/*
 * Receives the result of the save dialog. On error it shows a short error toast. On save it stores
 * the chosen option on the activity and runs the activity's pending action. When the user asked
 * not to see the dialog again, it first persists that choice.
 */
package editimage.callbacks;

import android.preference.PreferenceManager;
import android.widget.Toast;

import com.brinelin.imageeditlibrary.editimage.EditImageActivity;

import app.promo.ui.MediaScanner;
import app.common.base.save.SaveDialogCallback;
import app.common.base.save.SaveOption;
import app.promo.widget.ToastUtils;
import app.res.StringRes;

public class SaveDialogHandler implements SaveDialogCallback
{
	public final EditImageActivity activity;

	public SaveDialogHandler(EditImageActivity activity)
	{
	this.activity = activity;
	}

	@Override
	public void onError()
	{
	try
		{
		ToastUtils.makeText(activity, StringRes.error, Toast.LENGTH_SHORT).show();
		}
	catch (Exception e)
		{
		}
	}

	@Override
	public void onSave(SaveOption opt, boolean saveDialogNeedShow)
	{
	// When saveDialogNeedShow is false, three values are written under their own keys, each with
	// its own apply: the flag, the option's quality name and its format.
	if (!saveDialogNeedShow)
		{
		// save dont show
		PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext())
			.edit()
			.putBoolean("edit_save_dialog_need_show", false)
			.apply();
		String quality = MediaScanner.getQualityName(opt);
		PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext())
			.edit()
			.putString("edit_save_quality_without_show_save_dialog", quality)
			.apply();
		PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext())
			.edit()
			.putString("edit_save_format_without_show_save_dialog", opt.format)
			.apply();
		}
	activity.saveSetting = opt;
	EditImageActivity.runPendingAction(activity);
	}
}
