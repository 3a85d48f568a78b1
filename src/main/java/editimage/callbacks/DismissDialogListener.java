/*
 * Click listener that closes the dialog passed to its constructor and does nothing else when the
 * view is clicked.
 */
package editimage.callbacks;

import android.app.Dialog;
import android.view.View;

import com.brinelin.imageeditlibrary.editimage.EditImageActivity;

public class DismissDialogListener implements android.view.View.OnClickListener
{
	public final Dialog dialog;
	public final EditImageActivity activity;

	public DismissDialogListener(EditImageActivity activity, Dialog dialog)
	{
	this.activity = activity;
	this.dialog = dialog;
	}

	@Override
	public void onClick(View p)
	{
    this.dialog.dismiss();
	}
}
