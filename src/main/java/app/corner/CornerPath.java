/*
 * A plain mutable record with no methods: every field is public, starts at 0 and is written by the
 * calculator, so its meaning rests wholly on how the calculator and the drawing code use it.
 */
package app.corner;

/**
 * One corner outline from RoundedCornerCalculator: eight points along the edges and curve
 * (x1,y1 … x8,y8, in outline order), and the arc drawn between them (startAngle and sweepAngle in
 * degrees, inside the oval arcLeft/arcTop/arcRight/arcBottom).
 */
public final class CornerPath {

    public float startAngle;

    public float sweepAngle;

    public float x1;

    public float y1;

    public float x2;

    public float y2;

    public float x3;

    public float y3;

    public float x4;

    public float y4;

    public float x5;

    public float y5;

    public float x6;

    public float y6;

    public float x7;

    public float y7;

    public float x8;

    public float y8;

    public float arcLeft;

    public float arcTop;

    public float arcRight;

    public float arcBottom;
}
