/*
 * Draws a circle of the current radius, clipped to a circle of the same radius at the centre of
 * the bounds. The drawn circle is centred horizontally but sits on the bottom edge, so only the
 * overlap of the two circles shows.
 */
package app.effect;

import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;

public final class CircleBlurEffect extends BaseVisualEffect {

    public Path clipPath;

    public BlurMaskFilter blurFilter;

    public Paint paint;

    protected CircleBlurEffect(final EffectConfig effectConfig) {
        super(effectConfig);
    }

    @Override
    public final void draw(final Canvas canvas) {
        // The translation sits outside save/restore, so it is undone by hand at the end; it shifts
        // the origin to the clip's top-left so bounds starting at (0, 0) line up with it.
        final Rect clipBounds = canvas.getClipBounds();
        if (clipBounds.left != 0 || clipBounds.top != 0) {
            canvas.translate(clipBounds.left, clipBounds.top);
        }
        canvas.save();
        final float radius = this.radius;
        final Path clipPath = this.clipPath;
        // Reset on every draw so that only the current circle clips.
        clipPath.reset();
        final RectF rect = this.bounds;
        clipPath.addCircle(rect.centerX(), rect.centerY(), radius, Path.Direction.CCW);
        canvas.clipPath(clipPath);
        canvas.drawCircle(rect.centerX(), rect.height(), radius, paint);
        canvas.restore();
        if (clipBounds.left != 0 || clipBounds.top != 0) {
            canvas.translate(-clipBounds.left, -clipBounds.top);
        }
    }
}
