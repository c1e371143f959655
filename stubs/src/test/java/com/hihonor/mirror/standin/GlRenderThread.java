/*
 * Stand-in for GLSurfaceView's render thread, which Robolectric does not run: when the view is
 * resumed and laid out, a "GLThread" calls the view's own Renderer the way that thread does on a
 * device (onSurfaceCreated, onSurfaceChanged with the view's size, onDrawFrame), and draws a frame
 * on each requestRender. GLES20 calls are inert under Robolectric, so GL10 is a no-op proxy.
 */
package com.hihonor.mirror.standin;

import android.opengl.GLSurfaceView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowGLSurfaceView;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Proxy;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import javax.microedition.khronos.opengles.GL10;

@Implements(GLSurfaceView.class)
public class GlRenderThread extends ShadowGLSurfaceView {
    private static final GL10 GL = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(),
            new Class<?>[]{GL10.class}, (proxy, method, args) -> null);
    /**
     * One GLThread serves every GLSurfaceView here, whereas Android gives each view its own.
     */
    private static final ExecutorService THREAD = Executors.newSingleThreadExecutor(r -> new Thread(r, "GLThread"));
    private static volatile Future<?> last;

    @RealObject
    private GLSurfaceView view;
    private boolean hasSurface;

    @Implementation
    protected void onResume() {
        // The surface exists once the view has been laid out in a visible window.
        view.post(() -> submit(() -> {
            GLSurfaceView.Renderer renderer = renderer();
            // The EGLConfig is null here, unlike a device, which passes the chosen config.
            renderer.onSurfaceCreated(GL, null);
            renderer.onSurfaceChanged(GL, view.getWidth(), view.getHeight());
            hasSurface = true;
            renderer.onDrawFrame(GL);
        }));
    }

    @Implementation
    protected void onPause() {
        hasSurface = false;
        waitForIdle();
    }

    @Implementation
    protected void requestRender() {
        // Frames are drawn only on requestRender, whatever the render mode; Android's default
        // continuous mode redraws on its own.
        if (hasSurface) {
            submit(() -> renderer().onDrawFrame(GL));
        }
    }

    private GLSurfaceView.Renderer renderer() {
        return ReflectionHelpers.getField(view, "mRenderer");
    }

    private static synchronized void submit(Runnable work) {
        last = THREAD.submit(work);
    }

    /** Blocks until the GL thread has run everything handed to it so far. */
    public static void waitForIdle() {
        Future<?> pending = last;
        if (pending != null) {
            try {
                pending.get(10, TimeUnit.SECONDS);
            } catch (Exception e) {
                throw new IllegalStateException("GL thread failed", e);
            }
        }
    }
}
