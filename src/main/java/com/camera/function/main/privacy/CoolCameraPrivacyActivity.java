/*
 * Runs at launch and either shows a first-run consent screen or routes straight on. While
 * "IsFirstRunWelcome" in the "AppStartFirstActions" preferences is true, it shows text whose terms
 * and privacy titles become white underlined links to CoolCameraHelpActivity, plus a start button
 * and an exit control; the start button opens the home screen and clears that flag. On later
 * launches a ready app-open ad is shown and CameraSplashActivity opened, unless a purchase flag is
 * set or no ad is ready, in which case the home screen opens directly. Any Exception or Error in
 * onCreate also falls back to the home screen.
 */
package com.camera.function.main.privacy;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import camera.os.cam.editor.R;

import com.da.config.AdMobBean;

import app.camera.listeners.BitmapUtils;
import app.ads.AdInstance;
import app.ads.AdManager;
import app.ads.core.util.AdUtils;

public class CoolCameraPrivacyActivity extends AppCompatActivity {

	public TextView privacyText;
	public TextView startButton;
	public LinearLayout exitLayout;
	public SpannableStringBuilder policyText;

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		try {
			if (savedInstanceState != null) {
				savedInstanceState.remove("android:support:fragments");
			}
			super.onCreate(savedInstanceState);

			// The layout depends on aspect ratio and system density: 1080x2220 gives 2220/1080 ≈
			// 2.06, above 1.9, so a densityDpi above 480 uses activity_privacy_s8; a ratio at or
			// below 1.9 always uses activity_privacy.
			float width = getResources().getDisplayMetrics().widthPixels * 1.0F;
			float height = getResources().getDisplayMetrics().heightPixels * 1.0F;
			float ratio = height / width;
			if (ratio > 1.9D) {
				DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
				int dpi = displayMetrics.densityDpi;
				if (dpi <= 480) {
					setContentView(R.layout.activity_privacy);
				} else {
					setContentView(R.layout.activity_privacy_s8);
				}
			} else {
				setContentView(R.layout.activity_privacy);
			}

			SharedPreferences preferences = getSharedPreferences(
					"AppStartFirstActions", MODE_PRIVATE);
			boolean isFirstStart = preferences.getBoolean("IsFirstRunWelcome",
					true);

			if (isFirstStart) {
				privacyText = findViewById(R.id.privacy_text);
				startButton = findViewById(R.id.privacy_start);
				startButton.setOnClickListener(new View.OnClickListener() {
					public void onClick(View view) {
						try {
							BitmapUtils.initWithoutSplash(getApplication());

							// Users with "is_remove_ad" or "is_prime_month" set skip this block;
							// everyone else gets the ad config URL, the AdManager flag and the
							// app-open timestamp set before leaving.
							if (PreferenceManager
									.getDefaultSharedPreferences(CoolCameraPrivacyActivity.this)
									.getBoolean("is_remove_ad", false)
									|| PreferenceManager
											.getDefaultSharedPreferences(CoolCameraPrivacyActivity.this)
											.getBoolean("is_prime_month", false)) {
							} else {
								AdUtils.configUrl = "https://config.example/camera_config.txt";
								AdManager.enabled = false;
								AdMobBean.appOpenTime = System.currentTimeMillis();
							}

							Intent intent = new Intent(
									CoolCameraPrivacyActivity.this,
									CameraHomepageActivity.class);
							startActivity(intent);
							finish();
							overridePendingTransition(R.anim.fast_faded_in, 0);

							// The flags are written only after the home screen is started; if
							// anything above throws, the catch swallows it and the flag stays
							// true, so the consent screen shows again next launch.
							CoolCameraPrivacyActivity.this.getSharedPreferences("AppStartFirstActions", MODE_PRIVATE).edit()
									.putBoolean("IsFirstRunWelcome", false).apply();
							PreferenceManager
									.getDefaultSharedPreferences(CoolCameraPrivacyActivity.this)
									.edit()
									.putBoolean("ShowSplash", false)
									.apply();
						} catch (Exception e) {
						}
					}
				});
				exitLayout = findViewById(R.id.exit_app);
				exitLayout.setOnClickListener(new View.OnClickListener() {
					public void onClick(View view) {
						CoolCameraPrivacyActivity.this.finish();
					}
				});

				try {
					String termsTitle = getResources().getString(
							R.string.teams_service_text);
					String policyTitle = getResources().getString(
							R.string.privacy_policy_text);
					String detailText = getResources().getString(
							R.string.teams_service_detail);
					policyText = new SpannableStringBuilder(detailText);

					// Span bounds come from finding each title inside the detail text; if a title
					// is absent, indexOf returns -1 and setSpan throws an
					// IndexOutOfBoundsException, which skips the NotFoundException catch and
					// reaches the outer fallback to the home screen.
					int teamsStart = detailText.indexOf(termsTitle);
					int teamsEnd = teamsStart + termsTitle.length();
					policyText.setSpan(new ClickableSpan() {
						public void onClick(View view) {
							Intent intent = new Intent(
									CoolCameraPrivacyActivity.this,
									CoolCameraHelpActivity.class);
							// 206 makes CoolCameraHelpActivity load terms.html with the terms
							// title; the privacy link below uses 205 for privacy.html.
							intent.putExtra("show_or_hide_title", 101);
							intent.putExtra("switch_webview_select", 206);
							startActivity(intent);
							overridePendingTransition(R.anim.activity_in, 0);
						}
					}, teamsStart, teamsEnd,
							SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
					policyText.setSpan(new ForegroundColorSpan(Color.WHITE),
							teamsStart, teamsEnd,
							SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
					policyText.setSpan(

									new UnderlineSpan(), teamsStart, teamsEnd,
							SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);

					int policyStart = detailText.indexOf(policyTitle);
					int policyEnd = policyStart + policyTitle.length();
					policyText.setSpan(new ClickableSpan() {
						public void onClick(View view) {
							Intent intent = new Intent(
									CoolCameraPrivacyActivity.this,
									CoolCameraHelpActivity.class);
							intent.putExtra("show_or_hide_title", 101);
							intent.putExtra("switch_webview_select", 205);
							startActivity(intent);
							overridePendingTransition(R.anim.activity_in, 0);
						}
					}, policyStart, policyEnd,
							SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
					policyText.setSpan(new ForegroundColorSpan(Color.WHITE),
							policyStart, policyEnd,
							SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
					policyText.setSpan(
							new UnderlineSpan(),
							policyStart, policyEnd,
							SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);

					// LinkMovementMethod is needed for the ClickableSpans to receive taps.
					privacyText.setMovementMethod(LinkMovementMethod
							.getInstance());
					privacyText.setText(policyText);
				} catch (Resources.NotFoundException e) {
				}
			} else {
				// Becomes true only after the ad is shown and the splash is started, so any other
				// outcome, including an exception, falls through to opening the home screen.
				boolean isAppOpenShow = false;
				try {
					AdMobBean.appOpenTime = System.currentTimeMillis();

					if (PreferenceManager.getDefaultSharedPreferences(this)
							.getBoolean("is_remove_ad", false)
							|| PreferenceManager.getDefaultSharedPreferences(this)
									.getBoolean("is_prime_month", false)) {
					} else {
						AdManager adManager = AdManager.getInstance(this);
						AdInstance appOpenAd = adManager.getReadyAd(this, "app_open", false);
						// The ad is shown before CameraSplashActivity starts; that activity finds
						// it showing and opens the home screen once it closes.
						if (appOpenAd != null && !appOpenAd.isShowing()) {
							appOpenAd.showAd(this, appOpenAd.callback);

							Intent intent = new Intent(this, CameraSplashActivity.class);
							startActivity(intent);
							overridePendingTransition(R.anim.activity_stay_alpha_in, 0);
							finish();

							isAppOpenShow = true;
						}
					}
				} catch (Exception e) {
				}

				if (!isAppOpenShow) {
					startActivity(new Intent(this, CameraHomepageActivity.class));
					finish();
				}
			}
			getWindow().setBackgroundDrawable(null);
		} catch (Exception | Error e) {
			// Last-resort route for any Exception or Error in setup; a failure here too is ignored
			// and leaves this activity open.
			try {
				startActivity(new Intent(this, CameraHomepageActivity.class));
				finish();
			} catch (Exception ex) {
			}
		}
	}
	@Override
	public void onDestroy() {
		try {
			super.onDestroy();
			// Clearing spans drops the anonymous ClickableSpans, which hold references to this
			// activity.
			if (policyText != null) {
				policyText.clearSpans();
				policyText = null;
			}
		} catch (Exception | Error e) {
		}
	}

	@Override
	public void onPause() {
		try {
			super.onPause();
		} catch (Exception | Error e) {
		}
	}

	@Override
	public void onResume() {
		 try {
			super.onResume();
			// Reapplies the movement method and text on each resume; privacyText is set only on
			// the first-run path, so later launches skip this.
			if (privacyText != null) {
				privacyText.setMovementMethod(LinkMovementMethod.getInstance());
				privacyText.setText(this.policyText);
			}
		} catch (Exception | Error e) {
		}
	}
}
