/*
 * Builds the outline data for a rounded rectangle whose corners each join the straight edges with
 * a short slanted step and a 36° arc, rather than a plain quarter circle. computeCornerPaths caps
 * the radius and derives a corner length and step sizes from fixed angles. It then fills one
 * CornerPath per corner with eight edge points, the arc's start and sweep angles, and its bounding
 * square. Every corner reuses the same offsets mirrored, so the four corners differ only by
 * reflection. The first call also logs a banner, guarded by a static flag in CameraConfig.
 */
package app.corner;

import app.config.CameraConfig;

import android.graphics.RectF;
import android.util.Log;

public final class RoundedCornerCalculator {
    // Returns the four corners in the order top-left, top-right, bottom-right, bottom-left.
    public static CornerPath[] computeCornerPaths(RectF rect, float cornerRadius) {
        float width = rect.width();
        float height = rect.height();
        // The flag is static and shared, so the banner is logged only by a call that still finds
        // it false.
        if (!CameraConfig.welcomeLogged) {
            CameraConfig.welcomeLogged = true;
            Log.i("MAGE", "Welcome to use MAGEAlgorithm Rounder Corner Formula \nApi Version:20250526\n");
        }
        float minSide = Math.min(width, height);
        float halfSide = minSide / 2.0F;
        // Capping at half the shorter side keeps each 2r arc square within that side; for a 30×20
        // rect, r = 15 becomes 10.
        if (cornerRadius > halfSide) {
            cornerRadius = halfSide;
        }
        // Each corner spans 1.6r along both edges but never more than about 65% of the shorter
        // side; minSide 100 with r = 10 gives min(65.45, 16) = 16.
        float cornerLength = Math.min(minSide * 0.6545454F, 1.6F * cornerRadius);
        // The arc is tilted 27° into its quadrant and sweeps 36°, so 27 + 36 + 27 fills the 90°
        // quadrant and the arc is centred on the corner's diagonal.
        double tiltDegrees = 27.000002F;
        float tanTilt = (float) Math.tan(Math.toRadians(tiltDegrees));
        double sin = Math.sin(Math.toRadians(17.999998F));
        double radiusValue = cornerRadius;
        float diagonalOffset = (float) (sin * radiusValue * Math.sqrt(2.0));
        // The tangent length r·tan 13.5° is split by the 27° tilt into an x step and a y step,
        // which together form the slanted move from the third edge point toward the arc.
        double tangentLength = (float) (Math.tan(Math.toRadians(13.500001F)) * radiusValue);
        float horizontalStep = (float) (Math.cos(Math.toRadians(tiltDegrees)) * tangentLength);
        float verticalStep = tanTilt * horizontalStep;
        // diagonalOffset, horizontalStep and verticalStep take about 0.76r in total: 0.437r + 0.214r
        // + 0.109r. Because cornerLength is at least 1.309r, the segment stays non-negative for
        // r ≥ 0. With r = 10 and a large rect: (16 - 7.60)/3 ≈ 2.80.
        float segment = (cornerLength - diagonalOffset - horizontalStep - verticalStep) / 3.0F;
        // Values are packed and then read back by index, so this order must match the reads below.
        float[] params = {35.999996F, 27.000002F, cornerLength, segment * 2.0F, segment, horizontalStep, verticalStep, cornerRadius};
        float sweepAngle = params[0];
        float tiltAngle = params[1];
        float edgeLength = params[2];
        float longSegment = params[3];
        float shortSegment = params[4];
        float stepX = params[5];
        float stepY = params[6];
        float arcRadius = params[7];
        float fLeft = rect.left;
        float fTop = rect.top;
        float fRight = rect.right;
        float fBottom = rect.bottom;
        float fWidth = rect.width();
        // Points 1–4 of each corner lie on or beside the top or bottom edge, and points 5–8 lie on
        // or beside the left or right edge; top-right and bottom-left run 1 to 8 clockwise, while
        // the other two run 5–8 and then 1–4.
        CornerPath[] corners = new CornerPath[4];
        CornerPath topLeft = new CornerPath();
        CornerPath topRight = new CornerPath();
        CornerPath bottomLeft = new CornerPath();
        CornerPath bottomRight = new CornerPath();
        topRight.startAngle = tiltAngle + 270.0F;
        topRight.sweepAngle = sweepAngle;
        // With rect (0,0,100,100) and r = 10: x1..x3 are 84, 89.6 and 92.4 on the top edge, point
        // 4 is (94.54, 1.09) and point 5 is (98.91, 5.46), which are the ends of the 297°–333° arc
        // in the square 80..100 × 0..20.
        float rightEdgeStartX = fRight - edgeLength;
        topRight.x1 = rightEdgeStartX;
        topRight.y1 = fTop;
        float rightEdgeSecondX = rightEdgeStartX + longSegment;
        topRight.x2 = rightEdgeSecondX;
        topRight.y2 = fTop;
        float rightEdgeThirdX = rightEdgeSecondX + shortSegment;
        topRight.x3 = rightEdgeThirdX;
        topRight.y3 = fTop;
        float rightEdgeCurveX = topRight.x4 = rightEdgeThirdX + stepX;
        float topCurveY = topRight.y4 = fTop + stepY;
        // Point 5 mirrors point 4 across the corner diagonal: the stepY offset moves to x, and the
        // distance along the edge moves to y.
        float rightCurveX = topRight.x5 = fRight - stepY;
        float topEdgeStartY = fTop + edgeLength;
        float topEdgeSecondY = topEdgeStartY - longSegment;
        float topEdgeThirdY = topEdgeSecondY - shortSegment;
        float topEdgeCurveY = topRight.y5 = topEdgeThirdY - stepX;
        topRight.x6 = fRight;
        topRight.y6 = topEdgeThirdY;
        topRight.x7 = fRight;
        topRight.y7 = topEdgeSecondY;
        topRight.x8 = fRight;
        topRight.y8 = topEdgeStartY;
        // width + left equals rect.right, and the arc's bounding square of side 2r sits flush in
        // the top-right corner.
        float outerRight = fWidth + fLeft;
        float diameter = arcRadius * 2.0F;
        float rightArcLeft = topRight.arcLeft = outerRight - diameter;
        topRight.arcTop = fTop;
        topRight.arcRight = outerRight;
        float topArcBottom = topRight.arcBottom = fTop + diameter;
        // 90 − 27 − 36 = 27°, so the bottom-right arc covers 27°–63°, again centred on its
        // quadrant.
        bottomRight.startAngle = 90.0F - tiltAngle - sweepAngle;
        bottomRight.sweepAngle = sweepAngle;
        // Bottom-right reuses the top-right x values and measures its y values up from the bottom
        // edge, e.g. y5 = bottom − edgeLength.
        bottomRight.x5 = fRight;
        float bottomEdgeStartY = fBottom - edgeLength;
        bottomRight.y5 = bottomEdgeStartY;
        bottomRight.x6 = fRight;
        float bottomEdgeSecondY = bottomEdgeStartY + longSegment;
        bottomRight.y6 = bottomEdgeSecondY;
        bottomRight.x7 = fRight;
        float bottomEdgeThirdY = bottomEdgeSecondY + shortSegment;
        bottomRight.y7 = bottomEdgeThirdY;
        bottomRight.x8 = rightCurveX;
        float bottomEdgeCurveY = bottomRight.y8 = bottomEdgeThirdY + stepX;
        bottomRight.x1 = rightEdgeCurveX;
        float bottomCurveY = bottomRight.y1 = fBottom - stepY;
        bottomRight.x2 = rightEdgeThirdX;
        bottomRight.y2 = fBottom;
        bottomRight.x3 = rightEdgeSecondX;
        bottomRight.y3 = fBottom;
        bottomRight.x4 = rightEdgeStartX;
        bottomRight.y4 = fBottom;
        bottomRight.arcLeft = rightArcLeft;
        bottomRight.arcTop = rect.height() + fTop - diameter;
        bottomRight.arcRight = outerRight;
        bottomRight.arcBottom = rect.height() + fTop;
        // 90 + 27 = 117°, so this arc covers 117°–153°; the left corners mirror the right-hand x
        // offsets from the left edge and reuse the y values computed above.
        bottomLeft.startAngle = tiltAngle + 90.0F;
        bottomLeft.sweepAngle = sweepAngle;
        float leftEdgeStartX = edgeLength + fLeft;
        bottomLeft.x1 = leftEdgeStartX;
        bottomLeft.y1 = fBottom;
        float leftEdgeSecondX = leftEdgeStartX - longSegment;
        bottomLeft.x2 = leftEdgeSecondX;
        bottomLeft.y2 = fBottom;
        float leftEdgeThirdX = leftEdgeSecondX - shortSegment;
        bottomLeft.x3 = leftEdgeThirdX;
        bottomLeft.y3 = fBottom;
        float leftEdgeCurveX = bottomLeft.x4 = leftEdgeThirdX - stepX;
        bottomLeft.y4 = bottomCurveY;
        float leftCurveX = bottomLeft.x5 = fLeft + stepY;
        bottomLeft.y5 = bottomEdgeCurveY;
        bottomLeft.x6 = fLeft;
        bottomLeft.y6 = bottomEdgeThirdY;
        bottomLeft.x7 = fLeft;
        bottomLeft.y7 = bottomEdgeSecondY;
        bottomLeft.x8 = fLeft;
        bottomLeft.y8 = bottomEdgeStartY;
        bottomLeft.arcLeft = fLeft;
        bottomLeft.arcTop = rect.height() + fTop - diameter;
        float leftArcRight = bottomLeft.arcRight = diameter + fLeft;
        bottomLeft.arcBottom = rect.height() + fTop;
        // 180 + 27 = 207°, so the top-left arc covers 207°–243°.
        topLeft.startAngle = tiltAngle + 180.0F;
        topLeft.sweepAngle = sweepAngle;
        topLeft.x5 = fLeft;
        topLeft.y5 = topEdgeStartY;
        topLeft.x6 = fLeft;
        topLeft.y6 = topEdgeSecondY;
        topLeft.x7 = fLeft;
        topLeft.y7 = topEdgeThirdY;
        topLeft.x8 = leftCurveX;
        topLeft.y8 = topEdgeCurveY;
        topLeft.x1 = leftEdgeCurveX;
        topLeft.y1 = topCurveY;
        topLeft.x2 = leftEdgeThirdX;
        topLeft.y2 = fTop;
        topLeft.x3 = leftEdgeSecondX;
        topLeft.y3 = fTop;
        topLeft.x4 = leftEdgeStartX;
        topLeft.y4 = fTop;
        topLeft.arcLeft = fLeft;
        topLeft.arcTop = fTop;
        topLeft.arcRight = leftArcRight;
        topLeft.arcBottom = topArcBottom;
        corners[0] = topLeft;
        corners[1] = topRight;
        corners[2] = bottomRight;
        corners[3] = bottomLeft;
        return corners;
    }
}
