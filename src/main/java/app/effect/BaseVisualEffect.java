/*
 * Base for effects drawn within a rounded rectangle: it reads the corner radius and size from the
 * config shape's outline once, then lets callers change both through setRadius and resize, which
 * subclasses read when drawing.
 */
package app.effect;

import android.graphics.Outline;
import android.graphics.Rect;
import android.graphics.RectF;

import com.honor.vieweffect.hnvisualeffect.VisualEffect;

public abstract class BaseVisualEffect implements VisualEffect {

    public float radius;

    public final RectF bounds;

    public final EffectConfig config;

    /**
     * Only right and bottom are set, from the outline rect's size, so bounds always start at (0,
     * 0).
     */
    public BaseVisualEffect(final EffectConfig effectConfig) {
        final Outline outline = new Outline();
        bounds = new RectF();
        this.config = effectConfig;
        config.shape.getOutline(outline);
        radius = outline.getRadius();
        final Rect rect = new Rect();
        outline.getRect(rect);
        bounds.right = rect.width();
        bounds.bottom = rect.height();
    }

    @Override
    public final void setRadius(final float radius) {
        this.radius = radius;
    }

    @Override
    public final void resize(final float width, final float height) {
        bounds.right = width;
        bounds.bottom = height;
    }
}
