/*
 * Loads the sticker store configuration. It downloads again when the cached file is missing or
 * older than the refresh period, and otherwise loads the cached file directly. A successful
 * download stamps the fetch time, writes the body to cfgPath, reads it back and shuffles the
 * sticker entries. It writes the result back before calling
 * StickerStoreActivity.loadStickerConfig. If parsing fails the timestamp is removed, so the next
 * run downloads again.
 */
package editimage.callbacks;

import android.preference.PreferenceManager;
import android.util.Log;

import com.brinelin.imageeditlibrary.editimage.StickerStoreActivity;
import com.lzy.okgo.request.GetRequest;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONObject;

import app.util.FileUtils;
import app.util.TextFileUtils;
import app.common.util.StringUtils;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

public class StickerConfigLoader implements Runnable
{
	public final StickerStoreActivity activity;

	public StickerConfigLoader(StickerStoreActivity activity)
	{
	this.activity = activity;
	}

	/**
	 * Age is computed in whole seconds from read_sticker_config_time. A missing key reads as 0,
	 * which makes the age huge, so a download follows.
	 */
	@Override
	public void run()
	{
	// the cached config is reused for 15 days
	if (!FileUtils.exists(this.activity.cfgPath)
		   || (((System.currentTimeMillis() - PreferenceManager
					 .getDefaultSharedPreferences(this.activity)
					 .getLong("read_sticker_config_time", 0))
					/ 1000)
				>= 1296000L)
	)
		{
		// get config
		String cfgUrl = this.activity.cfgUrl;
		GetRequest<String> getRequest = new GetRequest<String>(cfgUrl);
		getRequest.execute(new StringCallback()
		{
			@Override
			public void onSuccess(Response<String> response)
			{
			// The time is stamped as soon as a response arrives, before the body is checked.
			StringUtils.putTimeNow(
				PreferenceManager
					.getDefaultSharedPreferences(StickerConfigLoader.this.activity)
					.edit(),
				"read_sticker_config_time");
			Object body = response.body();
			if (body != null)
				{
				try
					{
					TextFileUtils.writeText(StickerConfigLoader.this.activity.cfgPath, ((String) body).toString());
					String json = TextFileUtils.readText(StickerConfigLoader.this.activity.cfgPath);
					if (json != null)
						{
						// shuffle the sticker order and store it back
						ArrayList<String> stickerNames = new ArrayList<>();
						JSONObject config = new JSONObject(json);
						JSONArray stickers = config.getJSONArray("sticker");
						for (int i = 0; i < stickers.length(); i++)
							{
							JSONObject item = stickers.getJSONObject(i);
							// Each entry is an object whose single key is its one-based position;
							// for example, index 0 is read as {"1": name}.
							stickerNames.add(item.getString(String.valueOf(i + 1)));
							}
						config.remove("sticker");
						Collections.shuffle(stickerNames);
						JSONArray shuffled = new JSONArray();
						for (int i = 0; i < stickerNames.size(); i++)
							{
							JSONObject item = new JSONObject();
							// Renumbers the shuffled names so the keys again run 1, 2, 3 in array
							// order.
							item.put(String.valueOf(i + 1), stickerNames.get(i));
							shuffled.put(i, item);
							}
						config.put("sticker", shuffled);
						TextFileUtils.writeText(StickerConfigLoader.this.activity.cfgPath, config.toString());
						StickerStoreActivity.loadStickerConfig(StickerConfigLoader.this.activity);
						}
					}
				catch (Exception e)
					{
					Log.e("StickerConfigLoader", "sticker config parse failed", e);
					PreferenceManager
						.getDefaultSharedPreferences(StickerConfigLoader.this.activity)
						.edit()
						.remove("read_sticker_config_time")
						.apply();
					}
				}
			}
		});
		}
	else
		{
		StickerStoreActivity.loadStickerConfig(this.activity);
		}
	}
}
