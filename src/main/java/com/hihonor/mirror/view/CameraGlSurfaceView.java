/*
 * Draws camera preview frames with OpenGL ES 2.0 and sizes itself to the preview's aspect ratio.
 * On the GL thread, onSurfaceCreated makes an external texture and wraps it in a SurfaceTexture.
 * It also builds a shader program that samples that texture, then gives the SurfaceTexture to the
 * camera controller and opens the camera. Each new frame calls onFrameAvailable, which requests a
 * render only once onSurfaceChanged has set surfaceReady; onDrawFrame then latches the frame and
 * draws a full quad. onSurfaceChanged also passes the preview size to setAspectRatio, which
 * onMeasure uses to shrink the view. surfaceDestroyed releases the SurfaceTexture.
 */
package com.hihonor.mirror.view;

import app.mirror.CameraController;
import app.mirror.GlProgram;
import app.mirror.ui.DispatchRunnable;
import app.display.DisplayUtils;

import android.app.Activity;
import android.content.Context;
import android.graphics.SurfaceTexture;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.util.Log;
import android.util.Size;
import android.view.SurfaceHolder;
import android.view.View;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class CameraGlSurfaceView extends GLSurfaceView implements GLSurfaceView.Renderer, SurfaceTexture.OnFrameAvailableListener {
    /**
     * Built in the constructor from the view's Context cast to Activity, so the view must be
     * inflated with an Activity context, or the cast throws.
     */
    public final CameraController cameraController;
    /**
     * Null until onSurfaceCreated finishes; onDrawFrame skips drawing while it is null.
     */
    public GlProgram glProgram;
    /**
     * Together with ratioHeight, a zero value means no ratio is known yet, and onMeasure then
     * keeps the full measured size.
     */
    public int ratioHeight;
    public int ratioWidth;
    /**
     * Volatile because onSurfaceChanged writes it on the GL thread while onFrameAvailable may run
     * on another thread.
     */
    public volatile boolean surfaceReady;
    public SurfaceTexture surfaceTexture;
    public int textureId;

    public CameraGlSurfaceView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.ratioWidth = 0;
        this.ratioHeight = 0;
        // GLSurfaceView requires the client version before setRenderer, and setRenderMode only
        // after it, so this order must stay.
        setEGLContextClientVersion(2);
        setRenderer(this);
        // Draws only when requestRender is called, which onFrameAvailable does once per camera
        // frame.
        setRenderMode(RENDERMODE_WHEN_DIRTY);
        this.cameraController = new CameraController((Activity) context);
    }

    @Override // android.opengl.GLSurfaceView.Renderer
    public final void onSurfaceCreated(GL10 gl, EGLConfig config) {
        Log.v("CameraGlSurfaceView", "onSurfaceCreated");
        int[] textures = new int[1];
        int programHandle = 0;
        GLES20.glGenTextures(1, textures, 0);
        // Camera frames arrive as external images, so the texture uses the external target and the
        // fragment shader samples it with samplerExternalOES.
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textures[0]);
        GLES20.glTexParameterf(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameterf(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        // External textures allow only clamp-to-edge wrapping, so both axes use it.
        GLES20.glTexParameterf(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameterf(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        this.textureId = textures[0];
        // Frames produced into this SurfaceTexture become the contents of textureId each time
        // updateTexImage runs.
        SurfaceTexture surfaceTexture = new SurfaceTexture(this.textureId);
        this.surfaceTexture = surfaceTexture;
        surfaceTexture.setOnFrameAvailableListener(this);
        GlProgram glProgram = new GlProgram();
        // The #extension directive must sit on its own line, which is why line separators are
        // joined into the source.
        String fragmentShaderSource = "#extension GL_OES_EGL_image_external : require" + System.lineSeparator()
                + "precision mediump float;varying vec2 textureCoordinate;" + System.lineSeparator()
                + "uniform samplerExternalOES s_texture;" + System.lineSeparator()
                + "void main() {  gl_FragColor = texture2D( s_texture, textureCoordinate );" + System.lineSeparator()
                + "}";
        // The 32 bytes hold 8 floats, four vertices of two coordinates each, matching the size 2
        // and stride 8 in onDrawFrame. Native byte order is what GL reads, and position(0) rewinds
        // after put so drawing starts at the first value.
        glProgram.vertexBuffer = ByteBuffer.allocateDirect(32).order(ByteOrder.nativeOrder()).asFloatBuffer();
        ((Buffer) glProgram.vertexBuffer.put(GlProgram.VERTEX_COORDS)).position(0);
        glProgram.textureBuffer = ByteBuffer.allocateDirect(32).order(ByteOrder.nativeOrder()).asFloatBuffer();
        ((Buffer) glProgram.textureBuffer.put(GlProgram.TEXTURE_COORDS)).position(0);
        // The 4 bytes are four unsigned-byte indices, matching the count 4 and GL_UNSIGNED_BYTE in
        // glDrawElements.
        glProgram.indexBuffer = ByteBuffer.allocateDirect(4).order(ByteOrder.nativeOrder());
        ((Buffer) glProgram.indexBuffer.put(GlProgram.DRAW_ORDER)).position(0);
        // The vertex shader passes position and texture coordinate straight through; a returned 0
        // is treated as a failed compile.
        int vertexShader = DisplayUtils.compileShader(GLES20.GL_VERTEX_SHADER,
                "attribute vec4 vPosition;attribute vec2 inputTextureCoordinate;varying vec2 textureCoordinate;void main(){gl_Position = vPosition;textureCoordinate = inputTextureCoordinate;}");
        // Each failure below leaves programHandle at 0, which onDrawFrame checks before drawing.
        if (vertexShader == 0) {
            Log.e("d", "load vertex shader failed!");
        } else {
            int fragmentShader = DisplayUtils.compileShader(GLES20.GL_FRAGMENT_SHADER, fragmentShaderSource);
            if (fragmentShader == 0) {
                Log.e("d", "load fragment shader failed!");
            } else {
                int createdProgram = GLES20.glCreateProgram();
                if (createdProgram == 0) {
                    Log.e("d", "create program failed!");
                } else {
                    GLES20.glAttachShader(createdProgram, vertexShader);
                    GLES20.glAttachShader(createdProgram, fragmentShader);
                    // Deleting attached shaders only flags them; GL frees them once the program
                    // that holds them is deleted.
                    GLES20.glDeleteShader(vertexShader);
                    GLES20.glDeleteShader(fragmentShader);
                    GLES20.glLinkProgram(createdProgram);
                    int[] linkStatus = new int[1];
                    GLES20.glGetProgramiv(createdProgram, GLES20.GL_LINK_STATUS, linkStatus, 0);
                    // A link status of 0 means the link failed; the program is deleted and the
                    // handle stays 0.
                    if (linkStatus[0] == 0) {
                        Log.e("d", "link program error! errorLog: " + GLES20.glGetProgramInfoLog(createdProgram));
                        GLES20.glDeleteProgram(createdProgram);
                    } else {
                        programHandle = createdProgram;
                    }
                }
            }
        }
        glProgram.program = programHandle;
        // Attribute locations are looked up once here and reused on every frame.
        glProgram.positionHandle = GLES20.glGetAttribLocation(programHandle, "vPosition");
        glProgram.textureCoordHandle = GLES20.glGetAttribLocation(programHandle, "inputTextureCoordinate");
        this.glProgram = glProgram;
        // The SurfaceTexture is handed over first, then the camera opens; this runs on every GL
        // surface creation.
        this.cameraController.setSurfaceTexture(this.surfaceTexture);
        this.cameraController.openCamera();
    }

    @Override // android.opengl.GLSurfaceView.Renderer
    public final void onSurfaceChanged(GL10 gl, int width, int height) {
        if (this.cameraController == null) {
            Log.e("CameraGlSurfaceView", "onSurfaceChanged, mirrorCameraManager is null!");
            return;
        }
        Log.d("CameraGlSurfaceView", "onSurfaceChanged, width: " + width + ",height: " + height);
        // While the controller has no preview size, the stored ratio is left unchanged.
        Size previewSize = this.cameraController.previewSize;
        if (previewSize != null) {
            // The ratio's long side follows the surface's long side. A 1920x1080 preview gives
            // 1920:1080 on a 2340x1080 surface, but 1080:1920 on a 1080x2340 one.
            if (width > height) {
                setAspectRatio(previewSize.getWidth(), previewSize.getHeight());
            } else {
                setAspectRatio(previewSize.getHeight(), previewSize.getWidth());
            }
        }
        gl.glViewport(0, 0, width, height);
        // From here on, camera frames trigger renders.
        this.surfaceReady = true;
    }

    public final void setAspectRatio(int width, int height) {
        // Zero is accepted and makes onMeasure fall back to the full measured size.
        if (width < 0 || height < 0) {
            throw new IllegalArgumentException("Preview size cannot be negative");
        }
        Log.d("CameraGlSurfaceView", "setAspectRatio, width: " + width + ", height: " + height);
        this.ratioWidth = width;
        this.ratioHeight = height;
        // Posted rather than run directly because this is reached from onSurfaceChanged on the GL
        // thread, and post runs the task on the UI thread.
        post(new DispatchRunnable(0, this));
    }

    @Override // android.view.SurfaceView
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        int height = View.MeasureSpec.getSize(heightMeasureSpec);
        Log.d("CameraGlSurfaceView", "onMeasure, mRatioWidth: " + this.ratioWidth + ", mRatioHeight: " + this.ratioHeight + ", width: " + width + ", height: " + height);
        int currentRatioWidth = this.ratioWidth;
        // Without a ratio, the spec sizes are used unchanged.
        if (currentRatioWidth == 0 || this.ratioHeight == 0) {
            setMeasuredDimension(width, height);
            return;
        }
        float ratio = (float) currentRatioWidth / this.ratioHeight;
        Log.v("CameraGlSurfaceView", "onMeasure, ratio: " + ratio);
        // With a ratio of 1080:1920 (0.5625) and a width of 1080, fittedHeight is 1920. A height
        // of 1928 gives a gap of 8, and 8>>1 is 4, at most 5, so the measurement from super
        // stands. A height of 2000 gives 80>>1 = 40; since 1080 < 2000*0.5625 = 1125, the view
        // becomes 1080x1920. A height of 1800 falls to the last branch and becomes 1012x1800, as
        // integer division truncates 1012.5.
        int fittedHeight = (int) (((float) width) / ratio);
        // A gap of at most a few pixels keeps the full-screen measurement
        if (height > fittedHeight && (height - fittedHeight) >> 1 <= 5.0d) {
            Log.d("CameraGlSurfaceView", "display with full screen.");
        } else if (((float) width) < ((float) height) * ratio) {
            setMeasuredDimension(width, (this.ratioHeight * width) / this.ratioWidth);
        } else {
            setMeasuredDimension((this.ratioWidth * height) / this.ratioHeight, height);
        }
    }

    @Override // android.opengl.GLSurfaceView.Renderer
    public final void onDrawFrame(GL10 gl) {
        // Clears to transparent black before each frame.
        GLES20.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
        SurfaceTexture surfaceTexture = this.surfaceTexture;
        // The texture is null before onSurfaceCreated and after surfaceDestroyed, and the program
        // is null before onSurfaceCreated.
        if (surfaceTexture == null || this.glProgram == null) {
            Log.e("CameraGlSurfaceView", "onDrawFrame, mSurfaceTexture or mGLSurfaceDrawer is null!");
            return;
        }
        // Latches the newest camera frame into the texture; this needs the GL context current,
        // which holds inside onDrawFrame.
        surfaceTexture.updateTexImage();
        GlProgram program = this.glProgram;
        int texture = this.textureId;
        int programHandle = program.program;
        if (programHandle == 0) {
            Log.e("d", "glProgram is null!");
        } else {
            GLES20.glUseProgram(programHandle);
            // With culling on, the quad is drawn only if the vertex order in VERTEX_COORDS faces
            // the front; reversing that order would cull it.
            GLES20.glEnable(GLES20.GL_CULL_FACE);
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
            GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, texture);
            int positionHandle = program.positionHandle;
            GLES20.glEnableVertexAttribArray(positionHandle);
            // Two floats per vertex with an 8-byte stride, which is two floats of 4 bytes each.
            GLES20.glVertexAttribPointer(program.positionHandle, 2, GLES20.GL_FLOAT, false, 8, program.vertexBuffer);
            int textureCoordHandle = program.textureCoordHandle;
            GLES20.glEnableVertexAttribArray(textureCoordHandle);
            GLES20.glVertexAttribPointer(program.textureCoordHandle, 2, GLES20.GL_FLOAT, false, 8, program.textureBuffer);
            // A triangle fan over four indices draws the quad as two triangles that share the
            // first vertex.
            GLES20.glDrawElements(GLES20.GL_TRIANGLE_FAN, 4, GLES20.GL_UNSIGNED_BYTE, program.indexBuffer);
            GLES20.glDisableVertexAttribArray(positionHandle);
            GLES20.glDisableVertexAttribArray(textureCoordHandle);
        }
    }

    @Override // android.graphics.SurfaceTexture.OnFrameAvailableListener
    public final void onFrameAvailable(SurfaceTexture surfaceTexture) {
        // Frames that arrive before onSurfaceChanged are not rendered here; the next
        // updateTexImage picks up the latest one.
        if (!this.surfaceReady) {
            return;
        }
        requestRender();
    }

    @Override // android.opengl.GLSurfaceView, android.view.SurfaceHolder.Callback
    public final void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        // After release, the field is nulled so onDrawFrame skips drawing; onSurfaceCreated makes
        // a new SurfaceTexture when the surface returns.
        super.surfaceDestroyed(surfaceHolder);
        SurfaceTexture surfaceTexture = this.surfaceTexture;
        if (surfaceTexture != null) {
            surfaceTexture.release();
            this.surfaceTexture = null;
            Log.d("CameraGlSurfaceView", "release surfaceTexture");
        }
        Log.v("CameraGlSurfaceView", "surfaceDestroyed");
    }
}
