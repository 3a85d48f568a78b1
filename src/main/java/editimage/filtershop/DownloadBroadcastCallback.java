/*
 * Download listener that ignores start and error events. Once a group is fully downloaded, it
 * sends a local broadcast named all_download_successful carrying the group name and flag.
 */
package editimage.filtershop;

import android.app.Activity;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.promo.download.DownloadListener;

public class DownloadBroadcastCallback implements DownloadListener
{
	public final Activity activity;

	public DownloadBroadcastCallback(Activity activity)
	{
	this.activity = activity;
	}

	@Override
	public void onDownloadStart()
	{
	}

	@Override
	public void onDownloadError()
	{
	}

	@Override
	public void onAllDownloaded(String urlGroupName, String flag)
	{
	Intent intent = new Intent("all_download_successful");
	intent.putExtra("urlGroupName", urlGroupName);
	intent.putExtra("flag", flag);
	// LocalBroadcastManager delivers the intent only within this app's process.
	LocalBroadcastManager.getInstance(activity).sendBroadcast(intent);
	}
}
