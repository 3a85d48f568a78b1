/*
 * Holds a full-screen quad for GLES drawing: four clip-space vertices and matching texture
 * coordinates in native float buffers. bindVertices and bindTextureCoords attach these buffers to
 * a program's attribute locations. draw then issues the four-vertex triangle strip, so both binds
 * must come first while the intended program is in use.
 */
package app.render.buffer;

import android.opengl.GLES20;

import jp.co.cyberagent.android.gpuimage.util.Rotation;
import jp.co.cyberagent.android.gpuimage.util.TextureRotationUtil;

import app.camera.listeners.BitmapUtils;

import java.nio.FloatBuffer;

public class QuadBuffers {
    public final float[] vertices;
    public FloatBuffer vertexBuffer;
    public FloatBuffer textureBuffer;

    public QuadBuffers(boolean z) {
        // Corners in strip order (bottom-left, bottom-right, top-left, top-right), three floats
        // each with z at 0, forming two triangles over the viewport.
        float[] fArr = {-1.0f, -1.0f, 0.0f, 1.0f, -1.0f, 0.0f, -1.0f, 1.0f, 0.0f, 1.0f, 1.0f, 0.0f};
        this.vertices = fArr;
        this.vertexBuffer = BitmapUtils.createFloatBuffer(fArr, 0);
        // When z is true the coordinates come from GPUImage's getRotation with no rotation and a
        // vertical flip; otherwise the unrotated set is used.
        if (z) {
            this.textureBuffer = BitmapUtils.createFloatBuffer(TextureRotationUtil.getRotation(Rotation.NORMAL, false, true), 0);
        }
        else {
            this.textureBuffer = BitmapUtils.createFloatBuffer(TextureRotationUtil.TEXTURE_NO_ROTATION,0);
        }
    }

    public void draw() {
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
    }

    public void bindTextureCoords(int i) {
        FloatBuffer floatBuffer = this.textureBuffer;
        // A missing buffer makes the bind a no-op rather than an error.
        if (floatBuffer == null) {
            return;
        }

        floatBuffer.position(0);
        GLES20.glVertexAttribPointer(i, 2, GLES20.GL_FLOAT, false, 0, floatBuffer);
        BitmapUtils.checkGlError();
        GLES20.glEnableVertexAttribArray(i);
        BitmapUtils.checkGlError();

        return;
    }

    public void bindVertices(int i) {
        FloatBuffer floatBuffer = this.vertexBuffer;
        if (floatBuffer == null) {
            return;
        }
        floatBuffer.position(0);
        GLES20.glVertexAttribPointer(i, 3, GLES20.GL_FLOAT, false, 0, floatBuffer);
        BitmapUtils.checkGlError();
        GLES20.glEnableVertexAttribArray(i);
        BitmapUtils.checkGlError();

        return;
    }
}
