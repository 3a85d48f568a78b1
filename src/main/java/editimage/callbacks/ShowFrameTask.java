/*
 * Runnable that makes the activity's originalCompareButton frame visible; if that field is still
 * null when the task runs, nothing happens.
 */
package editimage.callbacks;

import android.view.View;
import android.widget.FrameLayout;

import com.brinelin.imageeditlibrary.editimage.EditImageActivity;

public class ShowFrameTask implements java.lang.Runnable
{
	public final EditImageActivity activity;

	public ShowFrameTask(EditImageActivity activity)
	{
	this.activity = activity;
	}

	@Override
	public void run()
	{
	FrameLayout fl = this.activity.originalCompareButton;
	if (fl != null)
		{
		fl.setVisibility(View.VISIBLE);
		}
	}
}
