/*
 * Gives each shape its own stroke width and one static Paint shared by all.
 */
package app.paint;

import android.graphics.Paint;

public abstract class PaintBase {

    public float strokeWidth;
    public static final Paint paint = new Paint();
}
