package com.camera.function.main.glessential;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import shared.camera.base.kit.view.CameraGLSurfaceView;

/** The camera's GL preview, the kit's surface view (cameraSurfaceView) that tilt-shift reaches. */
public class GLRootView extends CameraGLSurfaceView {
	
	public double aspectRatio;
	public int ratioWidth;
	public int ratioHeight;
	public boolean widthDriven = false;
	public int mode = 0;
	public SpreadHeightListener listener;
	
	public interface SpreadHeightListener {
		void onSpreadHeightChanged(int height);
	}
	
	public View getView() {
		return this;
	}
	
	public GLRootView(Context context) {
		super(context);
	}
	
	public GLRootView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = MeasureSpec.getSize(heightMeasureSpec);
		// Either ratio part being zero means no aspect constraint, so the size offered by the
		// parent is kept.
		if (ratioWidth == 0 || ratioHeight == 0) {
			setMeasuredDimension(width, height);
		} else {
			// aspectRatio is used as given; it is not derived from ratioWidth/ratioHeight here.
			// Example: width 1080 and aspectRatio 0.75 give height 1440.
			if (widthDriven) {
				setMeasuredDimension((int) (height * aspectRatio), height);
			} else {
				setMeasuredDimension(width, (int) (width / aspectRatio));
			}
		}
	}
	
	/** The preview's height to width that a mode sets (4:3 is 4/3f): onMeasure makes the height the width times it. */
	public void setRatio(float ratio) {
		aspectRatio = 1 / ratio;
		requestLayout();
	}
	
	public void setOnSpreadHeightListener(SpreadHeightListener listener) {
		this.listener = listener;
	}
	
}
