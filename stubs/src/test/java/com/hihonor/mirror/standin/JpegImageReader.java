/*
 * Stand-in for the JPEG buffers a camera device writes into an ImageReader (no device here):
 * frames queued by FrontCameraSession are handed out by acquireNextImage as JPEG Images with one
 * plane holding the encoded bytes, as a camera's JPEG reader does.
 */
package com.hihonor.mirror.standin;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.graphics.ImageFormat;
import android.media.Image;
import android.media.ImageReader;
import android.view.Surface;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowNativeImageReader;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import java.nio.ByteBuffer;
import java.util.ArrayDeque;
import java.util.Map;
import java.util.WeakHashMap;

@Implements(value = ImageReader.class, minSdk = 28, isInAndroidSdk = false, callNativeMethodsByDefault = true)
public class JpegImageReader extends ShadowNativeImageReader {
    private static final Map<ImageReader, Boolean> READERS = new WeakHashMap<>();

    @RealObject
    private ImageReader reader;
    private final ArrayDeque<byte[]> frames = new ArrayDeque<>();

    @Implementation
    @Override
    protected Surface getSurface() {
        synchronized (READERS) {
            READERS.put(reader, Boolean.TRUE);
        }
        return super.getSurface();
    }

    @Implementation
    protected Image acquireNextImage() {
        synchronized (frames) {
            if (!frames.isEmpty()) {
                // Queued frames bypass maxImages here, while Android's acquireNextImage throws
                // IllegalStateException once maxImages images are held open.
                return new JpegImage(reader.getWidth(), reader.getHeight(), frames.poll());
            }
        }
        return reflector(ReaderReflector.class, reader).acquireNextImage();
    }

    /** The JPEG reader whose surface this is, or null. */
    static ImageReader readerOf(Surface surface) {
        synchronized (READERS) {
            for (ImageReader candidate : READERS.keySet()) {
                if (candidate.getImageFormat() == ImageFormat.JPEG && candidate.getSurface() == surface) {
                    return candidate;
                }
            }
        }
        return null;
    }

    static void queue(ImageReader reader, byte[] jpeg) {
        JpegImageReader shadow = Shadow.extract(reader);
        synchronized (shadow.frames) {
            shadow.frames.add(jpeg);
        }
    }

    @ForType(ImageReader.class)
    interface ReaderReflector {
        @Direct
        Image acquireNextImage();
    }

    /** One JPEG frame: a single plane with the encoded bytes. */
    static final class JpegImage extends Image {
        private final int width;
        private final int height;
        private final Plane[] planes;
        private boolean closed;

        JpegImage(int width, int height, byte[] jpeg) {
            this.width = width;
            this.height = height;
            this.planes = new Plane[]{new Plane() {
                @Override
                public int getRowStride() {
                    return 0;
                }

                @Override
                public int getPixelStride() {
                    return 0;
                }

                @Override
                public ByteBuffer getBuffer() {
                    return ByteBuffer.wrap(jpeg);
                }
            }};
        }

        @Override
        public int getFormat() {
            return ImageFormat.JPEG;
        }

        @Override
        public int getWidth() {
            return width;
        }

        @Override
        public int getHeight() {
            return height;
        }

        @Override
        public long getTimestamp() {
            // Always 0 here, where a camera's JPEG image carries the capture timestamp.
            return 0;
        }

        @Override
        public int getTransform() {
            return 0;
        }

        @Override
        public int getScalingMode() {
            return 0;
        }

        @Override
        public Plane[] getPlanes() {
            if (closed) {
                throw new IllegalStateException("Image is already closed");
            }
            return planes;
        }

        @Override
        public void close() {
            closed = true;
        }
    }
}
