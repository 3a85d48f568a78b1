package com.camera.function.main.glessential;

/**
 * Keeps the renderer it was built with; no callback methods are defined in this class.
 */
public class RenderEventListenerImpl
		implements GLRender.RenderCallback {
	private final GLRender render;

	public RenderEventListenerImpl(GLRender render) {
		this.render = render;
	}
}
