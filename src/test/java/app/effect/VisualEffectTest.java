/*
 * Checks how effects are chosen and drawn. The first test sets up the EffectConfig that
 * EventRouter exposes as target and asks buildEffect for an effect. It expects a NoOpEffect before
 * flags is set to 2 and a ShadowEffect after. It then checks that the ShadowEffect paints a
 * rounded 100 x 50 area and covers the whole bitmap after setRadius(0) and a resize. The second
 * test checks which pixels a CircleBlurEffect paints when it is given a hand-set clip path and
 * paint.
 */
package app.effect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.shapes.RoundRectShape;

import app.mirror.EventRouter;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VisualEffectTest {
    @Test
    public void builtEffectPaintsItsRoundedGradientAndFollowsRadiusAndSize() {
        EventRouter router = new EventRouter();
        EffectConfig config = (EffectConfig) router.target;
        float[] radii = new float[8];
        Arrays.fill(radii, 20f);
        config.shape = new RoundRectShape(radii, null, null);
        config.shape.resize(100, 50);
        // Both gradient stops are red, so every painted pixel reads exactly Color.RED.
        config.gradientColors = new int[] {Color.RED, Color.RED};
        assertTrue(router.buildEffect() instanceof NoOpEffect);

        config.flags = 2;
        BaseVisualEffect effect = router.buildEffect();
        assertTrue(effect instanceof ShadowEffect);
        Bitmap bitmap = Bitmap.createBitmap(120, 60, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        effect.draw(canvas);
        // (50, 25) is the middle of the 100 x 50 shape. (1, 1) falls in the cut-away of a
        // 20-radius corner. (110, 25) lies past the shape's 100-pixel width in the 120-pixel
        // bitmap.
        assertEquals(Color.RED, bitmap.getPixel(50, 25));
        assertEquals(0, bitmap.getPixel(1, 1));
        assertEquals(0, bitmap.getPixel(110, 25));

        // With no rounding and the shape resized to the full 120 x 60 bitmap, even the extreme
        // pixels (1, 1) and (118, 58) are painted.
        effect.setRadius(0);
        effect.resize(120, 60);
        bitmap.eraseColor(0);
        effect.draw(canvas);
        assertEquals(Color.RED, bitmap.getPixel(1, 1));
        assertEquals(Color.RED, bitmap.getPixel(118, 58));
    }

    @Test
    public void circleEffectTakesItsRadiusFromTheConfigShapeAndPaintsInsideIt() {
        EffectConfig config = new EffectConfig();
        float[] radii = new float[8];
        Arrays.fill(radii, 20f);
        config.shape = new RoundRectShape(radii, null, null);
        config.shape.resize(100, 50);
        CircleBlurEffect effect = new CircleBlurEffect(config);
        // The test supplies the clip path and paint itself, so the draw uses a known colour.
        effect.clipPath = new Path();
        effect.paint = new Paint();
        effect.paint.setColor(Color.RED);
        Bitmap bitmap = Bitmap.createBitmap(100, 50, Bitmap.Config.ARGB_8888);
        effect.draw(new Canvas(bitmap));
        // Only (50, 40) of the three sample points lies inside the painted region.
        assertEquals(Color.RED, bitmap.getPixel(50, 40));
        assertEquals(0, bitmap.getPixel(50, 10));
        assertEquals(0, bitmap.getPixel(5, 45));
    }
}
