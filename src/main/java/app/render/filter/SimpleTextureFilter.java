/*
 * Shader program whose shaders the caller chooses: with a Context the two strings are asset paths
 * handed to the base's asset reader, and without one they are the shader source itself. initialize
 * adds only the sTexture uniform lookup.
 */
package app.render.filter;

import android.content.Context;
import android.opengl.GLES20;

import app.camera.listeners.BitmapUtils;

public class SimpleTextureFilter extends ShaderProgram {
    public int sTextureHandle;

    public SimpleTextureFilter(Context context, String vertexShaderSource, String fragmentShaderSource) {
        super(context, vertexShaderSource, fragmentShaderSource);
    }

    public SimpleTextureFilter(String vertexShaderSource, String fragmentShaderSource) {
        super(vertexShaderSource, fragmentShaderSource);
    }

    @Override
    public void initialize() {
        super.initialize();
        sTextureHandle = GLES20.glGetUniformLocation(programHandle, "sTexture");
        BitmapUtils.checkGlError();
    }
}
