/*
 * Base for the shader programs: it holds vertex and fragment source, read either from asset paths
 * or given as text. initialize compiles and links the source and resolves the aPosition and
 * aTextureCoord attributes, and subclasses extend it with their own uniforms. Both initialize and
 * useProgram make GLES calls and need a current GL context.
 */
package app.render.filter;

import android.content.Context;
import android.opengl.GLES20;

import app.camera.listeners.BitmapUtils;

public abstract class ShaderProgram {
    public int positionHandle;
    public int texCoordHandle;
    public int programHandle;
    public String vertexShaderSource;
    public String fragmentShaderSource;

    public ShaderProgram(Context context, String vertexShaderFile, String fragmentShaderFile) {
        // A null context leaves both sources null.
        if (context != null) {
            vertexShaderSource = BitmapUtils.readShaderFromAssets(context, vertexShaderFile);
            fragmentShaderSource = BitmapUtils.readShaderFromAssets(context, fragmentShaderFile);
        }
    }

    public ShaderProgram(String vertexShaderSource, String fragmentShaderSource) {
        this.vertexShaderSource = vertexShaderSource;
        this.fragmentShaderSource = fragmentShaderSource;
    }

    public void initialize() {
        programHandle = BitmapUtils.createProgram(vertexShaderSource, fragmentShaderSource);
        // A result of 0 means no program was made; the base returns before its attribute lookups,
        // though subclass lookups after super.initialize still run.
        if (programHandle == 0) {
            return;
        }
        positionHandle = GLES20.glGetAttribLocation(programHandle, "aPosition");
        BitmapUtils.checkGlError();

        // -1 means the linked program has no active attribute of that name.
        if (positionHandle == -1) {
            throw new RuntimeException("Could not get attrib location for aPosition");
        }
        texCoordHandle = GLES20.glGetAttribLocation(programHandle, "aTextureCoord");
        BitmapUtils.checkGlError();

        if (texCoordHandle == -1) {
            throw new RuntimeException("Could not get attrib location for aTextureCoord");
        }
    }

    public void useProgram() {
        GLES20.glUseProgram(programHandle);
        BitmapUtils.checkGlError();
    }
}
