/*
 * Keeps the base class's size and radius tracking but draws nothing at all.
 */
package app.effect;

import android.graphics.Canvas;

public final class NoOpEffect extends BaseVisualEffect {

    public NoOpEffect(final EffectConfig effectConfig) {
        super(effectConfig);
    }

    @Override
    public final void draw(final Canvas canvas) {
    }
}
