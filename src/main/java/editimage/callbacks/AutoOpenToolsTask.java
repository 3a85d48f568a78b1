/*
 * Reads three boolean flags from the default shared preferences of the load task's activity. For
 * each flag that is set, it clicks the matching main menu button so that tool opens on its own.
 * Each click sits in its own try block, so a failure in one leaves the others to run.
 */
package editimage.callbacks;

import android.preference.PreferenceManager;

import com.brinelin.imageeditlibrary.editimage.EditImageActivity;

public class AutoOpenToolsTask implements Runnable
{
	public final EditImageActivity.LoadImageTask holder;

	public AutoOpenToolsTask(EditImageActivity.LoadImageTask holder)
	{
	this.holder = holder;
	}

	@Override
	public void run()
	{
	// Each key defaults to false, so a button is clicked only when its key was stored as true.
	boolean openFilterTool = PreferenceManager
		.getDefaultSharedPreferences(holder.activity)
		.getBoolean("edit_open_filter", false);
	if (openFilterTool)
		{
		try
			{
			holder.activity.mainMenuFragment.filterButton.performClick();
			}
		catch (Exception e)
			{
			}
		}
	boolean openFrameTool = PreferenceManager
		.getDefaultSharedPreferences(holder.activity)
		.getBoolean("edit_open_frame", false);
	if (openFrameTool)
		{
		try
			{
			holder.activity.mainMenuFragment.shapeButton.performClick();
			}
		catch (Exception e)
			{
			}
		}
	boolean openEffectTool = PreferenceManager
		.getDefaultSharedPreferences(holder.activity)
		.getBoolean("edit_open_effect", false);
	if (openEffectTool)
		{
		try
			{
			holder.activity.mainMenuFragment.effectButton.performClick();
			}
		catch (Exception e)
			{
			}
		}
	}
}
