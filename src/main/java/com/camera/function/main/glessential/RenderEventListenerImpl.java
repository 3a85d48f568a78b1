package com.camera.function.main.glessential;

/**
 * Keeps the renderer it was built with; the camera controller hands it to the capture and refresh
 * tasks, which reach the renderer through glRender. No callback methods are defined in this class.
 */
public class RenderEventListenerImpl
		implements GLRender.RenderCallback {
	public final GLRender glRender;

	public RenderEventListenerImpl(GLRender glRender) {
		this.glRender = glRender;
	}
}
