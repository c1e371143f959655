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
        final Rect clipBounds = canvas.getClipBounds();
        if (clipBounds.left != 0 || clipBounds.top != 0) {
            canvas.translate(clipBounds.left, clipBounds.top);
        }
        canvas.save();
        final EffectConfig config = this.config;
        // Shadow: for 100×50 bounds the blurred rect is (4, 14, 96, 57). It is offset downward and
        // may extend below the bounds.
        if ((config.flags & 1) > 0) {
            final RectF rect = bounds;
            final float v = rect.width() * 0.04f;
            final float v2 = rect.height() * 0.28f;
            final RectF rect2 = new RectF(v, v2, v + rect.width() * 0.92f, v2 + rect.height() * 0.86f);
            final Paint shadowPaint = this.shadowPaint;
            shadowPaint.setColor(config.shadowColor);
            shadowPaint.setMaskFilter(shadowBlur);
            canvas.drawRoundRect(rect2, 20, 20, shadowPaint);
            // Paint filters are cleared after use so the next draw starts without them.
            shadowPaint.setShader(null);
            shadowPaint.setMaskFilter(null);
        }
        if ((config.flags & 2) > 0) {
            final RectF rect3 = bounds;
            // The gradient runs from the bottom-left corner to the top-right one. Null positions
            // space the colors evenly.
            final LinearGradient shader = new LinearGradient(
                0, rect3.height(), rect3.width(), 0, config.gradientColors, null, Shader.TileMode.CLAMP
            );
            final Paint gradientPaint = this.gradientPaint;
            gradientPaint.setShader(shader);
            final float radius = this.radius;
            canvas.drawRoundRect(rect3, radius, radius, gradientPaint);
            gradientPaint.setShader(null);
        }
        if ((config.flags & 4) > 0) {
            final RectF rect3 = bounds;
            final Path roundPath = this.roundPath;
            roundPath.rewind();
            final float radius2 = this.radius;
            roundPath.addRoundRect(rect3, radius2, radius2, Path.Direction.CCW);
            // This clip stays in force until restore, so both spots are cut to the rounded bounds.
            canvas.clipPath(roundPath);
            final Paint spotPaint = this.spotPaint;
            spotPaint.setMaskFilter(spotBlur);
            final RectF rect4 = new RectF();
            final float v3 = rect3.left;
            rect4.left = v3 + rect3.width() * 0.15f;
            final float v4 = rect3.top;
            rect4.top = v4 + rect3.height() * 0.32f;
            rect4.right = rect4.left + rect3.width() * 0.55f;
            rect4.bottom = rect4.top + rect3.height() * 1.13f;
            // Setting bit 4 requires at least one spot color. A second oval is drawn only when a
            // second color exists.
            spotPaint.setColor(config.spotColors[0]);
            canvas.drawOval(rect4, spotPaint);
            if (config.spotColors.length > 1) {
                final RectF rect5 = new RectF();
                final float v5 = rect3.left;
                rect5.left = v5 + rect3.width() * 0.45f;
                final float v6 = rect3.top;
                // The second oval starts 0.92h above the top and ends 0.38h below it, so only its
                // lower part shows through the clip.
                rect5.top = v6 - 0.92f * rect3.height();
                rect5.right = rect5.left + rect3.width() * 0.55f;
                rect5.bottom = rect5.top + rect3.height() * 1.3f;
                spotPaint.setColor(config.spotColors[1]);
                canvas.drawOval(rect5, spotPaint);
            }
            spotPaint.setMaskFilter(null);
        }
        canvas.restore();
        if (clipBounds.left != 0 || clipBounds.top != 0) {
            canvas.translate(-clipBounds.left, -clipBounds.top);
        }
    }
}
