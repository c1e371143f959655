package app.mirror.ui;

import app.mirror.MirrorController;
import app.mirror2.FogEffect;
import app.paint.PaintBase;
import app.paint.PathShape;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.hihonor.mirror.Mirror;
import com.hihonor.mirror.view.ShapeExecutor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;

/**
 * Drawing View
 */
public final class DrawingView extends View implements ShapeExecutor {
    /**
     * Listen for drawing behavior
     */
    public FogEffect paintListener;

    /**
     * Cache bitmap
     */
    public Bitmap cacheBitmap;

    /**
     * Cache canvas
     */
    public Canvas cacheCanvas;
    /**
     * Paint for the current path
     */
    public Paint paint;

    /**
     * Drawn shapes
     */
    public LinkedList shapes;

    /**
     * Current drawing path
     */
    public Path path;

    /**
     * Whether drawing the path is allowed
     */
    public boolean pathMode;
    /**
     * Matrix used to adjust the Bitmap
     */
    public Matrix matrix;

    /**
     * Record the x coordinate of the touch point.
     */
    public ArrayList xPoints;
    /**
     * Record the y coordinate of the touch point.
     */
    public ArrayList yPoints;

    /**
     * Cached start x coordinate while path drawing is not allowed
     */
    public float startX;
    /**
     * Cached start y coordinate while path drawing is not allowed
     */
    public float startY;
    /**
     * Coordinates of the touchdown point x Coordinate
     */
    public float downX;
    /**
     * Coordinates of the touchdown point y Coordinate
     */
    public float downY;
    /**
     * Coordinates of the touch point where the touch happens x Coordinate
     */
    public float touchX;
    /**
     * Coordinates of the touch point where the touch happens y Coordinate
     */
    public float touchY;
    /**
     * Coordinates of the touch end event x Coordinate
     */
    public float upX;
    /**
     * Coordinates of the touch end event y Coordinate
     */
    public float upY;

    /**
     * Width of the cache bitmap
     */
    public int viewWidth;
    /**
     * Height of the cache bitmap
     */
    public int viewHeight;


    /**
     * Construct
     * @param context context
     */
    public DrawingView(Context context) {
        super(context);
    }

    /**
     * Fills the cache bitmap with the fog image at the given alpha
     * @param alpha alpha of the fog
     */
    public final void drawFog(int alpha) {
        // viewWidth and viewHeight must be positive before this call, because Bitmap.createBitmap
        // rejects a zero size.
        Log.i("e", "drawFog Begin");
        Resources resources = this.getResources();
        Context context = this.getContext();
        int resId = context.getResources()
                .getIdentifier("ck_fog_005", "drawable", context.getPackageName());
        Bitmap tempBitmap = BitmapFactory.decodeResource(resources, resId);
        this.cacheBitmap = Bitmap.createBitmap(this.viewWidth, this.viewHeight,
                Bitmap.Config.ARGB_4444);
        Paint tempPaint = new Paint();
        // Set paint properties
        tempPaint.setAntiAlias(true);
        tempPaint.setDither(true);
        tempPaint.setAlpha(alpha);
        // If the source map has been recycled, skip drawing it
        if (tempBitmap != null && !tempBitmap.isRecycled()) {
            // Initialize the cache canvas on the cache bitmap
            this.cacheCanvas = new Canvas(this.cacheBitmap);
            // Clear the cache canvas
            this.cacheCanvas.drawColor(Color.TRANSPARENT);
            // Scale the source bitmap to the view size
            this.matrix = new Matrix();
            // X and Y scale independently, so aspect ratio is not kept. Example: a 540 × 1170
            // source on a 1080 × 1170 view scales by 2.0 and 1.0.
            this.matrix.setScale(this.viewWidth * 1.0F / tempBitmap.getWidth(),
                    this.viewHeight * 1.0F / tempBitmap.getHeight());
            // fit canvas
            this.cacheCanvas.drawBitmap(tempBitmap, this.matrix, tempPaint);

            // Recycle temporary bitmap
            tempBitmap.recycle();
            // Reset the drawing path model
            this.path.reset();
            // Path drawing is enabled only at full alpha 255; at any lower alpha touches only
            // update the cached start point.
            this.pathMode = alpha == 255;

            // Update the canvas
            this.postInvalidate();
            Log.i("e", "drawFog End");
        } else {
            Log.e("e", "drawFog Error, tempBitmap is null or recycled ");
        }
    }

    /**
     * Add an executable object
     * @param shape object
     */
    @Override
    public final void addShape(PaintBase shape) {
        // Null shapes are dropped.
        if (shape == null) {
            return;
        }
        this.shapes.add(shape);
    }

    /**
     * Touch Event Processing
     * @param event touch event
     */
    public final void handleTouch(MotionEvent event) {
        // Input is fed in here because onTouchEvent consumes nothing; a null event is ignored.
        if (event == null) {
            return;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                this.downX = event.getX();
                this.downY = event.getY();

                if (paintListener != null) {
                    paintListener.onPaint();
                }

                this.xPoints.add((int) this.downX);
                this.yPoints.add((int) this.downY);

                if (this.pathMode) {
                    // -10 marks that no start point is cached.
                    this.startX = -10.0F;
                    this.startY = -10.0F;
                    this.path.moveTo(this.downX, this.downY);
                } else {
                    // While drawing is off, the latest touch is kept so a path enabled later in
                    // the same gesture begins there.
                    this.startX = this.downX;
                    this.startY = this.downY;
                    Log.i("e","not allow draw path, cache start point");
                }
                break;
            case MotionEvent.ACTION_MOVE:
                this.touchX = event.getX();
                this.touchY = event.getY();

                this.xPoints.add((int) this.touchX);
                this.yPoints.add((int) this.touchY);

                if (this.pathMode) {
                    // The first move after drawing is enabled starts the path at the cached point
                    // instead of the down point.
                    if (!(this.startX == -10.0F) && !(this.startY == -10.0F)) {
                        Log.i("e","adjust start point of path");
                        this.downX = this.startX;
                        this.downY = this.startY;
                        this.path.moveTo(this.downX, this.downY);
                        this.startX = -10.0F;
                        this.startY = -10.0F;
                    }
                    this.path.lineTo(this.touchX, this.touchY);
                    // Half-size of the dirty square is twice the distance from downX/downY to the
                    // touch. Example: down (100, 100) and touch (130, 140) give distance 50, so
                    // (30, 40) to (230, 240) is redrawn.
                    int dirtyRadius = (int) Math.sqrt(
                            (this.downY - this.touchY) * (this.downY - this.touchY) +
                                    (this.downX - this.touchX) *
                                            (this.downX - this.touchX)) * 2;
                    invalidate((int) (this.touchX - dirtyRadius), (int) (this.touchY - dirtyRadius),
                            (int) (this.touchX + dirtyRadius), (int) (this.touchY + dirtyRadius));
                } else {
                    this.startX = this.touchX;
                    this.startY = this.touchY;
                }
                break;
            case MotionEvent.ACTION_UP:
                this.upX = event.getX();
                this.upY = event.getY();

                this.xPoints.add((int) this.downX);
                this.xPoints.add((int) this.downY);
                this.yPoints.add((int) this.upX);
                this.yPoints.add((int) this.upY);

                // Stroke width follows the contact size at lift-off.
                PathShape pathShape = new PathShape();
                pathShape.strokeWidth = event.getTouchMajor();
                // PaintBase.paint is one static paint shared by every shape, so style changes here
                // apply to all of them.
                Paint shapePaint = PaintBase.paint;
                shapePaint.setStyle(Paint.Style.STROKE);
                shapePaint.setAntiAlias(true);
                // The path is copied because this.path is reset below and reused for the next
                // stroke.
                pathShape.path = new Path(this.path);

                // Push an undo record
                ShapeHistory history = new ShapeHistory();
                ShapeHistory.undoStack.push(history);

                // Clear the redo history
                ShapeHistory.redoStack.clear();
                this.addShape(pathShape);

                // Reset the drawing path model
                this.path.reset();

                this.xPoints.clear();
                this.yPoints.clear();
                this.upX = this.upY  = this.downX = this.downY = this.touchX = this.touchY = -100.0F;
                this.invalidate();
                break;
        }
    }

    /**
     * Removes the last drawing
     */
    @Override
    public final void deleteShape() {
        // An empty shapes list makes remove(-1) throw IndexOutOfBoundsException.
        this.shapes.remove(shapes.size() - 1);
    }

    /**
     * Draw
     * @param canvas canvas to draw
     */
    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (this.cacheBitmap != null) {
            float offset = 0.0F;
            if (this.getContext() instanceof Mirror) {
                MirrorController mainUI = ((Mirror) this.getContext()).mainUi;
                if (mainUI != null) {
                    offset = -mainUI.blackBarHeight;

                }
            }
            // The cache is drawn before the paths below update it, so those updates show on the
            // following draw.
            canvas.drawBitmap(this.cacheBitmap, 0.0F, offset, null);
        }

        // Paths render into the cache bitmap, never onto the view canvas.
        if (this.cacheCanvas != null) {
            Iterator iterator = this.shapes.iterator();
            while (iterator.hasNext()) {
                PaintBase shape = (PaintBase) iterator.next();
                Canvas tempCanvas = this.cacheCanvas;
                Paint tempPaint = PaintBase.paint;
                PathShape pathShape = (PathShape) shape;
                tempPaint.setStrokeWidth(pathShape.strokeWidth);
                tempPaint.setColor(Color.TRANSPARENT);
                tempCanvas.drawPath(pathShape.path, tempPaint);
            }
            Path path = this.path;
            if (path != null && !path.isEmpty()) {
                this.cacheCanvas.drawPath(this.path, this.paint);
            }
        }
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        return false;
    }
}
