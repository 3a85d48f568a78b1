/*
 * Hands the renderer's output texture to a recorder pipeline's EGL thread. It builds a frame
 * buffer from the renderer's config and checks that the input surface is a supported window type.
 * Under the thread's lock it then stores the calling thread's current EGL context, the texture id
 * and the window, raises the setup and draw requests, wakes the waiters and blocks until notified.
 * The pipeline is then attached to the renderer as its recorder. Nothing happens when the pipeline
 * is null.
 */
package app.camera.gesture;

import android.graphics.SurfaceTexture;
import android.opengl.EGL14;
import android.opengl.EGLContext;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.camera.function.main.glessential.GLRender;

import app.camera.recorder.EglSurfaceThread;
import app.camera.recorder.RecorderPipeline;
import app.camera.render.buffer.RenderBuffer;

public class SurfaceSetupTask implements Runnable {

    public final GLRender render;
    public final RecorderPipeline pipeline;

    public SurfaceSetupTask(GLRender render, RecorderPipeline pipeline) {
        this.render   = render;
        this.pipeline = pipeline;
    }

    @Override
    public void run() {
        RecorderPipeline target = pipeline;
        if (target != null) {

            target.eglThread.frameBuffer = new RenderBuffer(render.bufferConfig);

            RecorderPipeline orchestrator = pipeline;
            GLRender glRender = render;
            if (glRender == null) {
                throw null;
            }

            // The shared context is whatever EGL context is current on the thread that runs this
            // task.
            EGLContext currentContext = EGL14.eglGetCurrentContext();
            int textureId = glRender.outputFrame.textureId;
            EglSurfaceThread surfaceManager = orchestrator.eglThread;
            Surface targetSurface = orchestrator.inputSurface;

            if (surfaceManager == null) {
                throw null;
            }
            if (!(targetSurface instanceof Surface)
                    && !((Object) targetSurface instanceof SurfaceTexture)
                    && !(targetSurface instanceof SurfaceHolder)) {
                throw new RuntimeException("unsupported window type:" + targetSurface);
            }

            synchronized (surfaceManager.lock) {
                // A released EGL thread gets no setup and causes no wait, yet the pipeline is
                // still attached as the recorder below.
                if (!surfaceManager.released) {
                    surfaceManager.sharedContext = currentContext;
                    surfaceManager.textureId = textureId;
                    surfaceManager.window = targetSurface;
                    surfaceManager.setupRequested = true;
                    surfaceManager.drawRequested = true;
                    surfaceManager.lock.notifyAll();
                    try {
                        // Blocks until another thread notifies the same lock; an interrupt ends
                        // the wait silently.
                        surfaceManager.lock.wait();
                    } catch (InterruptedException ie) {
                    }
                }
            }

            render.recorder = pipeline;
        }
    }
}
