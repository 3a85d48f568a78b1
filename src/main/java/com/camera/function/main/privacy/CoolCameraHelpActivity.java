/*
 * Shows the terms page or the privacy policy from the app's bundled assets in a WebView, picked by
 * the integer extra "switch_webview_select" (206 for terms, 205 for privacy). The WebView client
 * opens a shared progress dialog when the first load starts and closes it when the page finishes
 * or fails, with one cache-mode retry on error. onDestroy detaches and destroys the WebView, and
 * the back key closes the screen with an exit animation.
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

public class CoolCameraHelpActivity extends AppCompatActivity {

	public WebView webView = null;

	public WebViewClient webViewClient = new WebViewClient() {

		public void onPageFinished(WebView view, String url) {
			CoolCameraHelpActivity.dismissLoading(CoolCameraHelpActivity.this);
		}

		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			// LOAD_DEFAULT marks the first network attempt. The cache retry does not reopen the
			// loading dialog.
			if (view.getSettings().getCacheMode() == WebSettings.LOAD_DEFAULT) {
				CoolCameraHelpActivity.showLoading(CoolCameraHelpActivity.this);
			}
		}

		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			// This retries only once. After the switch to LOAD_CACHE_ELSE_NETWORK this check
			// fails, so any further error only dismisses the dialog.
			if (view.getSettings().getCacheMode() == WebSettings.LOAD_DEFAULT) {
				// Retry the failed page from the cache
				view.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
				view.loadUrl(failingUrl);
			}
			CoolCameraHelpActivity.dismissLoading(CoolCameraHelpActivity.this);
		}
	};

	/**
	 * The activity argument is not used; dismissal goes through ProgressDialogHelper alone.
	 */
	public static void dismissLoading(CoolCameraHelpActivity activity) {
		ProgressDialogHelper.dismissProgress();
	}

	public static void showLoading(CoolCameraHelpActivity activity) {
		// Any exception from showing the dialog is swallowed, so a failed dialog does not stop the
		// page load.
		try {
			String message = "Loading...";
			ProgressDialogHelper.showProgress(activity, message);
		} catch (Exception e) {
		}
	}
	
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			setContentView(R.layout.help_view);
			this.webView = ((WebView) findViewById(R.id.webview));
			this.webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
			this.webView.setVisibility(View.VISIBLE);
			this.webView.getSettings().setJavaScriptEnabled(true);
			this.webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
			this.webView.setWebViewClient(this.webViewClient);
			// A missing extra falls back to 201, which matches neither 205 nor 206, so no title is
			// set and assetUrl stays null.
			int webviewSelect = getIntent().getIntExtra("switch_webview_select", 201);

			String assetUrl = null;
			if (webviewSelect != 205) {
				if (webviewSelect == 206) {
					setTitle(R.string.teams_service_text);
					assetUrl = "file:///android_asset/terms.html";
				}
			} else {
				setTitle(R.string.privacy_policy_text);
				assetUrl = "file:///android_asset/privacy.html";
			}
			
			webView.loadUrl(assetUrl);
			this.getWindow().setBackgroundDrawable(null);
		} catch (Exception e) {
			// Any failure during setup, such as a missing view, closes the screen instead of
			// leaving it half built.
			this.finish();
		}
	}

	public void onDestroy() {
		super.onDestroy();
		try {
			if (this.webView != null) {
				// The WebView is removed from its parent before destroy(); any exception here,
				// such as a null parent, is ignored.
				ViewGroup viewGroup = (ViewGroup) this.webView.getParent();
				viewGroup.removeView(this.webView);
				this.webView.removeAllViews();
				this.webView.destroy();
				this.webView = null;
			}
		} catch (Exception e) {
			
		}
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The event is consumed and the screen closes with the exit animation.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			overridePendingTransition(0, R.anim.activity_out);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	public void onPause() {
		super.onPause();
	}
	
	public void onResume() {
		super.onResume();
	}
}
