/*
 * Shows the bundled privacy.html in a WebView, with no choice of page. A progress dialog opens
 * when the first load starts and closes when the page finishes or errors, with one retry in cache
 * mode. onDestroy detaches and destroys the WebView, and the back key closes the screen with an
 * exit animation.
 */
package com.camera.function.main.privacy;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import camera.os.cam.editor.R;

import app.promo.ui.ProgressDialogHelper;

public class CoolCameraPrivacyDetailActivity extends AppCompatActivity {
	
	public WebView webView;
	public WebViewClient webViewClient = new WebViewClient()
	{
		
		public void onPageFinished(WebView view,
								   String url)
		{
			CoolCameraPrivacyDetailActivity.dismissLoading(CoolCameraPrivacyDetailActivity.this);
		}
		
		public void onPageStarted(WebView view,
								  String url, Bitmap favicon)
		{
			// LOAD_DEFAULT marks the first attempt, and only that attempt shows the loading
			// dialog.
			if (view.getSettings().getCacheMode() == WebSettings.LOAD_DEFAULT) {
				CoolCameraPrivacyDetailActivity.showLoading(CoolCameraPrivacyDetailActivity.this);
			}
		}
		
		public void onReceivedError(WebView view,
									int errorCode, String description,
									String failingUrl)
		{
			// There is a single retry with LOAD_CACHE_ELSE_NETWORK. After it, this check
			// fails and further errors only dismiss the dialog.
			if (view.getSettings().getCacheMode() == WebSettings.LOAD_DEFAULT)
			{
				// Retry the failed page from the cache
				view.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
				view.loadUrl(
						failingUrl);
			}
			CoolCameraPrivacyDetailActivity.dismissLoading(CoolCameraPrivacyDetailActivity.this);
		}
	};
	
	/**
	 * The activity parameter is ignored; dismissal goes through ProgressDialogHelper alone.
	 */
	public static void dismissLoading(CoolCameraPrivacyDetailActivity activity)
	{
		ProgressDialogHelper.dismissProgress();
	}
	
	public static void showLoading(CoolCameraPrivacyDetailActivity activity)
	{
		// Exceptions from showing the dialog are swallowed so the page still loads.
		try
		{
			String message = "Loading...";
			ProgressDialogHelper.showProgress(activity, message);
		}
		catch (Exception e)
		{
		}
	}

	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		try
		{
			// Any failure while building the view, such as a missing webview id, finishes the
			// activity.
			setContentView(R.layout.activity_privacy_detail);
			this.webView = ((WebView)findViewById(
					R.id.webview));
			// Software layer type turns off hardware acceleration for this view.
			this.webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
			this.webView.setVisibility(View.VISIBLE);
			this.webView.getSettings().setJavaScriptEnabled(true);
			this.webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
			this.webView.setWebViewClient(this.webViewClient);
			String url = "file:///android_asset/privacy.html";
			this.webView.loadUrl(url);
			this.getWindow().setBackgroundDrawable(null);
		}
		catch (Exception e)
		{
			this.finish();
		}
	}

	public void onDestroy()
	{
		super.onDestroy();
		try
		{
			if (this.webView != null)
			{
				// The view is removed from its parent before destroy(); a null parent throws, and
				// the catch ends the method with the WebView not destroyed.
				ViewGroup viewGroup = (ViewGroup)this.webView.getParent();
				viewGroup.removeView(this.webView);
				this.webView.removeAllViews();
				this.webView.destroy();
				this.webView = null;
			}
			return;
		}
		catch (Exception e)
		{
			return;
		}
	}

	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// Back is consumed: the activity finishes and plays R.anim.activity_out as its exit
		// animation instead of the default.
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			finish();
			overridePendingTransition(0, R.anim.activity_out);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	public void onPause()
	{
		super.onPause();
	}
	
	public void onResume()
	{
		super.onResume();
	}
}
