/*
 * Runs after a save and routes the user by its outcome. On success it either finishes the activity
 * (edit blocked for this package, or is_from_template set, which is then cleared) or opens
 * ShareActivity with the output path after a media scan. It then recycles the preview bitmap when
 * that bitmap is separate from the original, and clears the save-in-progress flag. On failure it
 * drops the preview reference and shows an error toast. Both outcomes clear the activity's save
 * setting and dismiss the progress dialog.
 */
package editimage.callbacks;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.widget.Toast;

import com.base.common.ShareActivity;
import com.base.common.ShareActivity;
import com.brinelin.imageeditlibrary.BaseCommonActivity;
import com.brinelin.imageeditlibrary.editimage.EditImageActivity;

import app.promo.ui.MediaScanner;
import app.promo.widget.ToastUtils;
import app.promo.ui.ImageUtils;
import app.resources.AnimRes;
import app.res.StringRes;

public class ShareResultTask implements Runnable
{
	public final EditImageActivity.SaveTask holder;
	public final Boolean success;

	public ShareResultTask(EditImageActivity.SaveTask holder, Boolean success)
	{
	this.holder = holder;
	this.success = success;
	}

	@Override
	public void run()
	{
	if (this.success)
		{
		EditImageActivity aImage = this.holder.activity;
		if (MediaScanner.isEditBlocked(aImage.getPackageName())
			|| PreferenceManager
				.getDefaultSharedPreferences(aImage)
				.getBoolean("is_from_template", false))
			{
			aImage.finish();
			PreferenceManager
				.getDefaultSharedPreferences(aImage)
				.edit()
				.putBoolean("is_from_template", false)
				.apply();
			}
		else if (MediaScanner.isArtCamInstalled(aImage.getPackageName()))
			{
			try
				{
				Intent intent = new Intent(aImage, ShareActivity.class);
				intent.putExtra("extra_output", aImage.outputPath);
				MediaScanner.scanFile(aImage.getApplicationContext(), aImage.outputPath);
				aImage.startActivity(intent);
				aImage.overridePendingTransition(AnimRes.activity_in, 0);
				}
			catch (Exception e)
				{
				// if artcam cant be opened
				ImageUtils.onFilterDone();
				// If starting ShareActivity throws, the intent is rebuilt the same way as in the
				// last branch: it adds enter_from_camera and first calls
				// ImageUtils.onFilterDone().
				Intent intent = new Intent(aImage, ShareActivity.class);
				intent.putExtra("enter_from_camera", aImage.isDirectEdit);
				intent.putExtra("extra_output", aImage.outputPath);
				MediaScanner.scanFile(aImage.getApplicationContext(), aImage.outputPath);
				aImage.startActivity(intent);
				aImage.overridePendingTransition(AnimRes.activity_in, 0);
				}
			}
		else
			{
			ImageUtils.onFilterDone();
			Intent intent = new Intent(aImage, ShareActivity.class);
			intent.putExtra("enter_from_camera", aImage.isDirectEdit);
			intent.putExtra("extra_output", aImage.outputPath);
			MediaScanner.scanFile(aImage.getApplicationContext(), aImage.outputPath);
			aImage.startActivity(intent);
			aImage.overridePendingTransition(AnimRes.activity_in, 0);
			}

		try
			{
			// The preview is recycled only when it is not the original bitmap, so the original
			// stays usable; errors here are ignored.
			if (aImage.previewBitmap != aImage.originalBitmap
				&& aImage.previewBitmap != null
				&& !aImage.previewBitmap.isRecycled())
				{
				aImage.previewBitmap.recycle();
				aImage.previewBitmap = null;
				}
			}
		catch (Exception e)
			{
			}
		// Cleared only on success; the failure path leaves ImageUtils.saveInProgress as it was.
		ImageUtils.saveInProgress = false;
		}
	else
		{
		BaseCommonActivity aImage = this.holder.activity;
		aImage.previewBitmap = null;
		try
			{
			ToastUtils.makeText(aImage, StringRes.error, Toast.LENGTH_SHORT).show();
			}
		catch (Exception e)
			{
			}
		}
	this.holder.activity.saveSetting = null;
	this.holder.progressDialog.dismiss();
	}
}
