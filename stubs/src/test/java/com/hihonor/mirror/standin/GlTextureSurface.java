/*
 * Stand-in for the buffer queue behind a GL SurfaceTexture, which Robolectric's native graphics
 * does not create (a Surface made from a SurfaceTexture has no native object there and reads as
 * invalid). As Robolectric does for window surfaces, the Surface gets a native buffer queue from
 * an ImageReader, so it is valid until it is released, as on a device.
 */
package com.hihonor.mirror.standin;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.graphics.PixelFormat;
import android.graphics.SurfaceTexture;
import android.media.ImageReader;
import android.view.Surface;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowNativeSurface;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

@Implements(value = Surface.class, callNativeMethodsByDefault = true)
public class GlTextureSurface extends ShadowNativeSurface {
    @RealObject
    private Surface surface;

    @Implementation
    protected void __constructor__(SurfaceTexture texture) {
        Shadow.invokeConstructor(Surface.class, surface, ClassParameter.from(SurfaceTexture.class, texture));
        // Buffers queued to this Surface land in a 1×1 ImageReader, not in the SurfaceTexture, so
        // the texture gets no frames as it would on Android.
        ImageReader queue = ImageReader.newInstance(1, 1, PixelFormat.RGBA_8888, 1);
        // The Surface takes over the reader's native producer; releasing the Surface closes the
        // reader.
        reflector(SurfaceReflector.class, surface).transferFrom(queue.getSurface());
        ReflectionHelpers.callInstanceMethod(ShadowNativeSurface.class, this, "setContainerImageReader",
                ClassParameter.from(ImageReader.class, queue));
    }

    @ForType(Surface.class)
    interface SurfaceReflector {
        @Direct
        void transferFrom(Surface other);
    }
}
