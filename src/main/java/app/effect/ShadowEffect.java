/*
 * Draws up to three layers, each chosen by a bit of config.flags: bit 1 a blurred shadow set lower
 * than the shape, bit 2 a diagonal gradient fill of the rounded rect, and bit 4 two soft coloured
 * spots clipped to that rect. Layers are drawn in that order, so later ones paint over earlier
 * ones. Each layer clears the filter or shader it set, so the shared paints carry nothing into the
 * next draw.
 */
package app.effect;

import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;

public final class ShadowEffect extends BaseVisualEffect {

    public Paint shadowPaint;

    public BlurMaskFilter shadowBlur;

    public Path roundPath;

    public Paint spotPaint;

    public BlurMaskFilter spotBlur;

    public Paint gradientPaint;

    public ShadowEffect(final EffectConfig effectConfig) {
        super(effectConfig);
    }

    @Override
    public final void draw(final Canvas canvas) {
        // The translation happens outside save/restore, so it is reversed by hand after restore.
        final Rect clipBounds = canvas.getClipBounds();
        if (clipBounds.left != 0 || clipBounds.top != 0) {
            canvas.translate(clipBounds.left, clipBounds.top);
        }
        canvas.save();
        final EffectConfig config = this.config;
        if ((config.flags & 1) > 0) {
            final RectF rect = bounds;
            // The shadow is 92% wide with a 4% inset on each side, starts 28% down and is 86%
            // high, so it reaches 114% of the height; for 100×50 it is (4, 14, 96, 57).
            final float insetX = rect.width() * 0.04f;
            final float offsetY = rect.height() * 0.28f;
            final RectF shadowRect = new RectF(insetX, offsetY, insetX + rect.width() * 0.92f,
                    offsetY + rect.height() * 0.86f);
            final Paint shadowPaint = this.shadowPaint;
            shadowPaint.setColor(config.shadowColor);
            shadowPaint.setMaskFilter(shadowBlur);
            // The corner radius here is a fixed 20, independent of this.radius.
            canvas.drawRoundRect(shadowRect, 20, 20, shadowPaint);
            shadowPaint.setShader(null);
            shadowPaint.setMaskFilter(null);
        }
        if ((config.flags & 2) > 0) {
            final RectF rect = bounds;
            // The gradient runs from bottom-left (0, height) to top-right (width, 0); with null
            // positions the colours are spaced evenly, and CLAMP extends the end colours, which
            // requires at least two of them.
            final LinearGradient shader = new LinearGradient(
                0, rect.height(), rect.width(), 0, config.gradientColors, null, Shader.TileMode.CLAMP
            );
            final Paint gradientPaint = this.gradientPaint;
            gradientPaint.setShader(shader);
            final float radius = this.radius;
            canvas.drawRoundRect(rect, radius, radius, gradientPaint);
            gradientPaint.setShader(null);
        }
        if ((config.flags & 4) > 0) {
            final RectF rect = bounds;
            final Path roundPath = this.roundPath;
            roundPath.rewind();
            final float radius = this.radius;
            roundPath.addRoundRect(rect, radius, radius, Path.Direction.CCW);
            // The clip keeps the spots, which spill past the bounds, inside the rounded shape; the
            // restore below removes it.
            canvas.clipPath(roundPath);
            final Paint spotPaint = this.spotPaint;
            spotPaint.setMaskFilter(spotBlur);
            // The first spot starts 15% from the left and 32% down, is 55% wide and 113% high, and
            // extends below the bounds; for 100×50 it is (15, 16, 70, 72.5).
            final RectF firstSpot = new RectF();
            firstSpot.left = rect.left + rect.width() * 0.15f;
            firstSpot.top = rect.top + rect.height() * 0.32f;
            firstSpot.right = firstSpot.left + rect.width() * 0.55f;
            firstSpot.bottom = firstSpot.top + rect.height() * 1.13f;
            // spotColors needs at least one entry, or this index throws.
            spotPaint.setColor(config.spotColors[0]);
            canvas.drawOval(firstSpot, spotPaint);
            if (config.spotColors.length > 1) {
                // The second spot starts 92% above the top and is 130% high, so it ends 38% below
                // the top; for 100×50 it is (45, −46, 100, 19).
                final RectF secondSpot = new RectF();
                secondSpot.left = rect.left + rect.width() * 0.45f;
                secondSpot.top = rect.top - 0.92f * rect.height();
                secondSpot.right = secondSpot.left + rect.width() * 0.55f;
                secondSpot.bottom = secondSpot.top + rect.height() * 1.3f;
                spotPaint.setColor(config.spotColors[1]);
                canvas.drawOval(secondSpot, spotPaint);
            }
            spotPaint.setMaskFilter(null);
        }
        canvas.restore();
        if (clipBounds.left != 0 || clipBounds.top != 0) {
            canvas.translate(-clipBounds.left, -clipBounds.top);
        }
    }
}
