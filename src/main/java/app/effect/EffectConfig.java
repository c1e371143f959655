/*
 * Holds what the effects read: the shape giving radius and size, colours, and a bit mask of
 * layers.
 */
package app.effect;

import android.content.res.Resources;
import android.graphics.drawable.shapes.RoundRectShape;

public final class EffectConfig {

    public int shadowColor;

    public RoundRectShape shape;

    public Resources resources;

    public int[] spotColors;

    public int[] gradientColors;

    public int flags;
}
