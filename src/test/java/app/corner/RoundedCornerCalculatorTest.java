/*
 * Checks RoundedCornerCalculator.computeCornerPaths on a 200 x 100 rectangle at (10, 20) with
 * radius 30. For each of the four corners it checks the arc box, start angle, sweep and arc end
 * points. It also checks the straight run along one edge and the clamping of an oversized radius.
 * Corners come in the order top-left, top-right, bottom-right, bottom-left.
 */
package app.corner;

import static org.junit.Assert.assertEquals;

import android.graphics.RectF;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RoundedCornerCalculatorTest {
    /**
     * Tolerance for float rounding in the trigonometry.
     */
    private static final float EPS = 0.01f;

    @Test
    public void cornersMeetTheirArcsInsideTheRectangle() {
        // 200 x 100 at (10, 20), radius 30: each edge run is min(100 * 0.6545, 1.6 * 30) = 48.
        CornerPath[] corners = RoundedCornerCalculator.computeCornerPaths(new RectF(10, 20, 210, 120), 30);
        // Each arc box is a 2r = 60 square set into its corner, e.g. the top-left box runs from 10
        // + 0 to 10 + 60.
        float[][] arcBoxes = {{10, 20, 70, 80}, {150, 20, 210, 80}, {150, 60, 210, 120}, {10, 60, 70, 120}};
        // Each arc is the middle 36 degrees of its corner's quarter circle, centred on the
        // diagonal, e.g. 225 - 18 = 207 for top-left. Angles turn clockwise because y grows
        // downward.
        float[] starts = {207, 297, 27, 117};
        // Where each arc starts and ends: points 8 and 1 for top-left and bottom-right, 4 and 5
        // for the other two.
        float[][] ends = {{corners[0].x8, corners[0].y8, corners[0].x1, corners[0].y1},
                {corners[1].x4, corners[1].y4, corners[1].x5, corners[1].y5},
                {corners[2].x8, corners[2].y8, corners[2].x1, corners[2].y1},
                {corners[3].x4, corners[3].y4, corners[3].x5, corners[3].y5}};
        for (int i = 0; i < 4; i++) {
            CornerPath corner = corners[i];
            assertEquals(arcBoxes[i][0], corner.arcLeft, EPS);
            assertEquals(arcBoxes[i][1], corner.arcTop, EPS);
            assertEquals(arcBoxes[i][2], corner.arcRight, EPS);
            assertEquals(arcBoxes[i][3], corner.arcBottom, EPS);
            assertEquals(starts[i], corner.startAngle, EPS);
            assertEquals(36, corner.sweepAngle, EPS);
            // The arc centre is the middle of its box, e.g. (40, 50) for top-left.
            float cx = (corner.arcLeft + corner.arcRight) / 2;
            float cy = (corner.arcTop + corner.arcBottom) / 2;
            for (int k = 0; k < 2; k++) {
                double angle = Math.toRadians(corner.startAngle + k * corner.sweepAngle);
                // With k = 0 this checks the start point and with k = 1 the end point, both on the
                // radius-30 circle.
                assertEquals(cx + 30 * Math.cos(angle), ends[i][2 * k], EPS);
                assertEquals(cy + 30 * Math.sin(angle), ends[i][2 * k + 1], EPS);
            }
        }
        // On the top-right corner, point 1 lies 48 in from the corner on the top edge and point 8
        // lies 48 down the right edge.
        assertEquals(210 - 48, corners[1].x1, EPS);
        assertEquals(20, corners[1].y1, EPS);
        assertEquals(210, corners[1].x8, EPS);
        assertEquals(20 + 48, corners[1].y8, EPS);

        // A radius past half the short side is cut to it.
        assertEquals(110, RoundedCornerCalculator.computeCornerPaths(new RectF(10, 20, 210, 120), 80)[0].arcRight, EPS);
    }
}
