/*
 * Moves an IndicatorScroller's tabs and keeps the static EffectState.mode matched to the centred
 * tab. scrollBack and scrollForward step one tab, set the EffectState flags, and report the new
 * mode to statusListener either at once or after 950 ms, applying the layout first in the delayed
 * case. Tab clicks go through selectTab instead, which moves any number of tabs, cancels pending
 * reports, clears the flags and sends a local broadcast.
 */
package com.camera.function.main.indicator;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import camera.os.cam.editor.R;

import com.camera.function.main.ui.CoolCameraApplication;
import com.camera.function.main.ui.CoolMarqueeTextView;

import app.camera.listeners.IndicatorSelectListener;
import app.state.EffectState;
import app.common.util.StringUtils;

public class IndicatorView extends LinearLayout implements View.OnClickListener {
	public Handler handler = new Handler();
	public IndicatorScroller scroller;
	public IndicatorViewListener statusListener;
	public IndicatorScroller active;
	public Handler handlerDelayed = new Handler();
	public CoolMarqueeTextView videoText, photoText, manualText, foodieText;
	/**
	 * Reports previousIndex, which scrollBack sets to the new mode. The index is read when the
	 * runnable runs, so a later move changes what is reported. statusListener must be an
	 * IndicatorSelectListener.
	 */
	public Runnable selectRunnable = new Runnable() {
		@Override
		public void run() {
			((IndicatorSelectListener) statusListener).onModeSelected(active.previousIndex);
		}
	};
	/**
	 * Reports currentIndex, which scrollForward sets to the new mode.
	 */
	public Runnable selectDelayedRunnable = new Runnable() {
		@Override
		public void run() {
			((IndicatorSelectListener) statusListener).onModeSelected(active.currentIndex);
		}
	};
	
	public IndicatorView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater inflater = LayoutInflater.from(context);
		inflater.inflate(R.layout.indicator_scroller_layout, this, true);
	}
	
	/**
	 * isRecording is set only when mustApply is false, which lets IndicatorScroller run
	 * hideRunnable after the scroll. EffectState.mode must be at least 1, or getChildAt returns
	 * null and getWidth throws.
	 */
	public void scrollBack(boolean mustApply) {
		EffectState.isEnabled = false;
		if (mustApply)
			EffectState.isRecording = false;
		else EffectState.isRecording = true;
		active = scroller;
		active.previousIndex = EffectState.mode - 1;
		active.currentIndex = EffectState.mode;
		int prevWidth = active.getChildAt(active.previousIndex).getWidth();
		int currWidth = active.getChildAt(active.currentIndex).getWidth();
		// Half of each tab's width adds up to the distance between the centres of adjacent tabs:
		// widths 100 and 140 give a 120-px scroll, made negative here to move left.
		int scrollWidth = Math.round((prevWidth + currWidth) / 2f);
		active.scroller.startScroll(active.getScrollX(), 0, -scrollWidth, 0, active.scrollDuration);
		// The old tab here is currentIndex and the new one is previousIndex, since previousIndex
		// is the destination.
		active.highlightTab(active.currentIndex, active.previousIndex);
		EffectState.mode--;
		active.invalidate();
		if (statusListener != null) {
			// Any earlier pending report is removed first, so repeated steps leave only one. With
			// mustApply the report is posted for the next loop turn; otherwise the layout is
			// applied now and the report waits 950 ms.
			if (mustApply) {
				handler.removeCallbacks(selectRunnable);
				handler.post(selectRunnable);
			} else if (!mustApply) {
				((IndicatorSelectListener) statusListener).applyModeLayout(active.previousIndex);
				handler.removeCallbacks(selectRunnable);
				handler.postDelayed(selectRunnable, 450 + 500L);
			}
		}
	}
	
	public void moveBack(int itemCount) {
		try {
			IndicatorScroller tht = scroller;
			tht.previousIndex = EffectState.mode - itemCount;
			tht.currentIndex = EffectState.mode;
			// The scroll is the gap between the two tab centres, so any number of tabs can be
			// skipped: centres 540 and 300 give 240 px. Any exception is caught and dropped, and
			// mode stays unchanged if it is thrown before the update below.
			float currCenter = tht.getChildAt(tht.currentIndex).getLeft() + tht.getChildAt(tht.currentIndex).getWidth() / 2f;
			float prevCenter = tht.getChildAt(tht.previousIndex).getLeft() + tht.getChildAt(tht.previousIndex).getWidth() / 2f;
			int scrollWidth = Math.round(currCenter - prevCenter);
			tht.scroller.startScroll(tht.getScrollX(), 0, -scrollWidth, 0, tht.scrollDuration);
			tht.highlightTab(tht.currentIndex, tht.previousIndex);
			EffectState.mode -= itemCount;
			tht.invalidate();
		} catch (Exception e) {
		}
	}
	
	/**
	 * Mirror of scrollBack, one tab to the right. EffectState.mode must be below the last tab
	 * index.
	 */
	public void scrollForward(boolean mustApply) {
		EffectState.isEnabled = false;
		if (mustApply)
			EffectState.isRecording = false;
		else
			EffectState.isRecording = true;
		active = scroller;
		active.previousIndex = EffectState.mode;
		active.currentIndex = EffectState.mode + 1;
		int prevWidth = active.getChildAt(active.previousIndex).getWidth();
		int currWidth = active.getChildAt(active.currentIndex).getWidth();
		int scrollWidth = Math.round((prevWidth + currWidth) / 2f);
		active.scroller.startScroll(active.getScrollX(), 0, scrollWidth, 0, active.scrollDuration);
		active.highlightTab(active.previousIndex, active.currentIndex);
		EffectState.mode++;
		active.invalidate();
		if (statusListener != null) {
			if (mustApply) {
				handlerDelayed.removeCallbacks(selectDelayedRunnable);
				handlerDelayed.post(selectDelayedRunnable);
			} else if (!mustApply) {
				((IndicatorSelectListener) statusListener).applyModeLayout(active.currentIndex);
				handlerDelayed.removeCallbacks(selectDelayedRunnable);
				handlerDelayed.postDelayed(selectDelayedRunnable, 450 + 500L);
			}
		}
	}
	
	public void moveForward(int itemCount) {
		try {
			IndicatorScroller tht = scroller;
			tht.previousIndex = EffectState.mode;
			tht.currentIndex = EffectState.mode + itemCount;
			float currCenter = tht.getChildAt(tht.currentIndex).getLeft() + tht.getChildAt(tht.currentIndex).getWidth() / 2f;
			float prevCenter = tht.getChildAt(tht.previousIndex).getLeft() + tht.getChildAt(tht.previousIndex).getWidth() / 2f;
			int scrollWidth = Math.round(currCenter - prevCenter);
			tht.scroller.startScroll(tht.getScrollX(), 0, scrollWidth, 0, tht.scrollDuration);
			tht.highlightTab(tht.previousIndex, tht.currentIndex);
			EffectState.mode += itemCount;
			tht.invalidate();
		} catch (Exception e) {
		}
	}
	
	public void selectTab(int toMode) {
		
		// Only gaps of one to three tabs move the strip, which covers the four modes wired in
		// onClick. A larger gap leaves mode unchanged, but the rest of the method still runs.
		if (EffectState.mode == toMode) {
			return;
		} else if (EffectState.mode > toMode) {
			if (EffectState.mode - toMode == 1) {
				moveBack(1);
			} else if (EffectState.mode - toMode == 2) {
				moveBack(2);
			} else if (EffectState.mode - toMode == 3) {
				moveBack(3);
			}
		} else if (EffectState.mode < toMode) {
			if (toMode - EffectState.mode == 1) {
				moveForward(1);
			} else if (toMode - EffectState.mode == 2) {
				moveForward(2);
			} else if (toMode - EffectState.mode == 3) {
				moveForward(3);
			}
		}
		// Cancels reports queued by the scroll paths and clears isRecording, so IndicatorScroller
		// stops re-posting hideRunnable. The listener is told through the broadcast and is not
		// called directly.
		handler.removeCallbacks(selectRunnable);
		handlerDelayed.removeCallbacks(selectDelayedRunnable);
		EffectState.isRecording = false;
		EffectState.isEnabled = true;
		StringUtils.sendLocalBroadcast("click_indicator_btn", LocalBroadcastManager.getInstance(CoolCameraApplication.instance));
	}
	
	public IndicatorScroller getIndicatorScroller() {
		return scroller;
	}
	
	@Override
	public void onClick(final View v) {
		// Tab ids map to modes as video 0, photo 1, manual 2 and foodie 3; any other id is
		// ignored.
		switch (v.getId()) {
			case R.id.foodie: {
				selectTab(3);
				break;
			}
			case R.id.manual: {
				selectTab(2);
				break;
			}
			case R.id.photo: {
				selectTab(1);
				break;
			}
			case R.id.video: {
				selectTab(0);
				break;
			}
		}
	}
	
	public void setOnScrollerViewStausChange(IndicatorViewListener statusListener) {
		this.statusListener = statusListener;
	}
	
	public interface IndicatorViewListener {
	}
	
}
