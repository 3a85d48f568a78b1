/*
 * A horizontal strip of mode tabs whose scroll is animated by a Scroller: IndicatorView sets
 * previousIndex and currentIndex and starts the scroll, and computeScroll steps it frame by frame.
 * The first layout centres the tab at EffectState.mode and colours it with the accent. When a
 * scroll ends while EffectState.isRecording is set, hideRunnable runs two seconds later and pushes
 * the chosen mode into the main activity's buttons and camera state.
 */
package com.camera.function.main.indicator;

import android.app.Fragment;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Scroller;
import android.widget.TextView;

import camera.os.cam.editor.R;

import com.camera.function.main.ui.CoolCameraMainActivity;

import app.camera.listeners.CameraResetRunnable;
import app.camera.listeners.DelayedUiRefresher;
import app.camera.listeners.IndicatorScrollListener;
import app.state.EffectState;

public class IndicatorScroller extends LinearLayout {
	public IndicatorScrollerListener statusListener;
	public Scroller scroller;
	public int scrollDuration = 250;
	public int previousIndex;
	public int currentIndex;
	public boolean clickEnabled = false;
	
	public Handler handler = new Handler();
	
	// Applies the newly selected mode to the main activity once scrolling has settled
	public Runnable hideRunnable = new Runnable() {
		@Override
		public void run() {
			if (statusListener != null) {
				// statusListener must be an IndicatorScrollListener, or this cast throws
				// ClassCastException.
				IndicatorScrollListener holder = (IndicatorScrollListener) statusListener;
				// Nothing happens unless a scroll-driven switch is both flagged and pending. The
				// pending flag is cleared first, so a repeated run does not apply the mode twice.
				if (EffectState.isRecording && EffectState.modeSwitchPending) {
					EffectState.modeSwitchPending = false;
					holder.activity.prepareModeSwitch();
					// Mode-specific setup: mode 1 resets flash and closes the filter panel, mode 3
					// closes the panel and restores camera state, and mode 2 resets flash and
					// enters manual mode. Mode 0 has no step here.
					int mode = EffectState.mode;
					if (mode == 1) {
						holder.activity.resetFlash();
						if (holder.activity.isFilterPanelShowing()) {
							holder.activity.hideFilterPanel();
						}
					} else if (mode == 3) {
						if (holder.activity.isFilterPanelShowing()) {
							holder.activity.hideFilterPanel();
						}
						holder.activity.restoreCameraState();
					} else if (mode == 2) {
						holder.activity.resetFlash();
						CoolCameraMainActivity.applyManualMode(holder.activity);
					}
					// Outside mode 1 the ratio button is hidden, and the collage fragment's 1x1
					// ratio button is clicked when both the fragment and its view exist.
					if (EffectState.mode == 1) {
						holder.activity.ratioButton.setVisibility(View.VISIBLE);
					} else {
						holder.activity.ratioButton.setVisibility(View.GONE);
						Fragment fragment = holder.activity.getFragmentManager().findFragmentById(R.id.fragment_collage);
						if (fragment != null) {
							View view = fragment.getView();
							if (view != null) {
								view.findViewById(R.id.ib_ratio_1x1).performClick();
							}
						}
					}
					if (EffectState.mode == 0) {
						holder.activity.speedButton.setVisibility(View.VISIBLE);
						if (PreferenceManager.getDefaultSharedPreferences(holder.activity)
								.getBoolean("preference_video_speed_value", false)) {
							holder.activity.speedButton.setSelected(true);
						} else {
							holder.activity.speedButton.setSelected(false);
						}
					} else {
						holder.activity.speedButton.setVisibility(View.GONE);
					}
					// In mode 2, night scene is switched off if it was on, then its button is
					// hidden and marked unavailable.
					if (EffectState.mode == 2) {
						if (holder.activity.nightSceneButton.isSelected()) {
							CoolCameraMainActivity.toggleNightScene(holder.activity);
						}
						holder.activity.nightSceneButton.setVisibility(View.GONE);
						holder.activity.nightSceneAvailable = false;
					} else {
						holder.activity.nightSceneButton.setVisibility(View.VISIBLE);
						if (!holder.activity.nightSceneButton.isSelected()) {
							holder.activity.nightSceneButton.setSelected(false);
						}
						holder.activity.nightSceneAvailable = true;
					}
					if (EffectState.mode != 3) {
						holder.activity.resetFlash();
						ImageButton flashButton = holder.activity.flashButton;
						if (flashButton != null) {
							flashButton.setImageResource(R.drawable.ic_flash_off);
						}
					} else {
						ImageButton flashButton = holder.activity.flashButton;
						if (flashButton != null) {
							flashButton.setImageResource(R.drawable.ic_food_flash_off);
						}
					}
					// The camera reset is posted at 300 ms and the UI refresh at 350 ms, so the
					// refresher runs after the reset.
					holder.activity.mainHandler.postDelayed(new CameraResetRunnable(holder), 300L);
					holder.activity.mainHandler.postDelayed(new DelayedUiRefresher(holder), 350L);
				}
			}
		}
	};
	
	public IndicatorScroller(Context context, AttributeSet attrs) {
		super(context, attrs);
		scroller = new Scroller(context);
		laidOut = false;
	}
	
	/**
	 * Colours the tab at old white and the tab at curr with the accent. getChildAt returns null
	 * for an index outside the children, so such an index is skipped.
	 */
	public final void highlightTab(int old, int curr) {
		TextView old_v = (TextView) getChildAt(old);
		if (null != old_v) {
			old_v.setTextColor(Color.WHITE);
		}
		TextView curr_v = (TextView) getChildAt(curr);
		if (null != curr_v) {
			curr_v.setTextColor(getResources().getColor(R.color.os14_accent_color));
		}
		
	}
	
	@Override
	public void computeScroll() {
		// computeScroll is called on each draw. While the animation runs, the strip scrolls to the
		// current x and invalidates to get the next frame. After it ends, each draw with
		// isRecording set re-posts hideRunnable, so the two-second wait restarts until isRecording
		// is cleared.
		if (scroller.computeScrollOffset()) {
			scrollTo(scroller.getCurrX(), scroller.getCurrY());
			invalidate();
		} else {
			if (EffectState.isRecording) {
				handler.removeCallbacks(hideRunnable);
				handler.postDelayed(hideRunnable, 2000);
			}
		}
		super.computeScroll();
	}
	
	@Override
	public void onFinishInflate() {
		super.onFinishInflate();
	}
	
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Returns true while clicks are disabled, so this layout takes the touch stream and the
		// tab views receive no touches.
		return !clickEnabled;
	}
	
	@Override
	public void onLayout(boolean changed, int l, int t, int r, int b) {
		// laidOut is static, so after the first layout of any instance, every later call returns
		// without placing children. The constructor sets it back to false.
		if (laidOut) {
			return;
		} else {
			laidOut = true;
		}
		
		int childCount = getChildCount();
		int current = EffectState.mode;
		int offsetForCenter = 0;
		for (int i = 0; i < childCount; i++) {
			View child = getChildAt(i);
			if (i < current)
				offsetForCenter += child.getMeasuredWidth();
		}
		int childLeft;
		// Example with tab widths 100, 120, 140 and 110, mode 2, and a 1080-px strip:
		// offsetForCenter is 220, and tab 0 starts at (1080-140)/2-220 = 250. Tab 2 then spans 470
		// to 610, centred at 540. Each later tab starts at the previous tab's right edge, which is
		// set earlier in this same loop.
		for (int i = 0; i < childCount; i++) {
			View child = getChildAt(i);
			if (i != 0)
				childLeft = getChildAt(i - 1).getRight();
			else
				childLeft = (getWidth() - getChildAt(current).getMeasuredWidth()) / 2 - offsetForCenter;
			child.layout(childLeft, t, childLeft + child.getMeasuredWidth(), b);
		}
		
		TextView current2 = (TextView) getChildAt(current);
		current2.setTextColor(getResources().getColor(R.color.os14_accent_color));
	}
	
	public static boolean laidOut = false;
	
	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		measureChildren(widthMeasureSpec, heightMeasureSpec);
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = MeasureSpec.getSize(heightMeasureSpec);
		setMeasuredDimension(width, height);
	}
	
	public void setIsClickEnable(boolean value) {
		clickEnabled = value;
	}
	
	public void setOnScrollerViewStausChange(IndicatorScrollerListener statusListener) {
		this.statusListener = statusListener;
	}
	
	public interface IndicatorScrollerListener {
	}
	
}
