/*
 * Holds the fixed quad data together with the buffers, program id and attribute handles that a
 * renderer fills in after linking; nothing here calls GL.
 */
package app.mirror;

import java.nio.ByteBuffer;
import java.nio.FloatBuffer;

/**
 * GL state for drawing the camera texture as one quad (a triangle fan). No transform matrix is
 * applied, so the texture coordinates carry both the front camera's rotation (sensor orientation
 * 270) and the left-right flip that makes the preview a mirror.
 */
public final class GlProgram {
    /**
     * Top-left, bottom-left, bottom-right, top-right: counter-clockwise, so face culling keeps it.
     */
    public static final float[] VERTEX_COORDS = {-1.0F, 1.0F, -1.0F, -1.0F, 1.0F, -1.0F, 1.0F, 1.0F};
    /**
     * Each pair is the texture point for the vertex at the same index. For example, top-left
     * (-1,1) samples (1,1) and bottom-left (-1,-1) samples (0,1).
     */
    public static final float[] TEXTURE_COORDS = {1.0F, 1.0F, 0.0F, 1.0F, 0.0F, 0.0F, 1.0F, 0.0F};
    /**
     * The four indices are drawn in vertex order as a fan, so triangles 0-1-2 and 0-2-3 cover the
     * quad.
     */
    public static final byte[] DRAW_ORDER = {0, 1, 2, 3};

    public FloatBuffer vertexBuffer;
    public FloatBuffer textureBuffer;
    public ByteBuffer indexBuffer;
    public int program;
    public int positionHandle;
    public int textureCoordHandle;
}
