/*
 * Forwards double-tap, long-press, scroll and confirmed single-tap gestures to a preview callback
 * as coordinates or scroll distances. When no callback is attached, it falls back to default
 * gesture handling. The callback and detector are public fields set from outside, and the
 * constructor starts both null.
 */
package app.mirror.preview;

import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;

import mirror.ui.MirrorPreviewCallback;

public final class PreviewGestureListener extends GestureDetector.SimpleOnGestureListener {
    private static final String LOG_TAG = "PreviewGesture";
    public GestureDetector detector;
    public MirrorPreviewCallback callback;

    public PreviewGestureListener() {
        detector = null;
        callback = null;
    }

    @Override
    public final boolean onDoubleTap(MotionEvent e) {
        Log.v(LOG_TAG, "onDoubleTap");
        MirrorPreviewCallback callback = this.callback;
        if (callback == null || e == null) {
            return super.onDoubleTap(e);
        }
        // The callback's return value decides whether the double tap counts as consumed.
        return callback.onDoubleTap(e.getX(), e.getY());
    }

    @Override
    public final void onLongPress(MotionEvent e) {
        MirrorPreviewCallback callback = this.callback;
        // Long press returns nothing, so the default handler runs after the callback either way.
        if (!(callback == null || e == null)) {
            callback.onLongPress(e.getX(), e.getY());
        }
        super.onLongPress(e);
    }

    @Override
    public final boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
        MirrorPreviewCallback callback = this.callback;
        // Only distances reach the callback; as GestureDetector defines them, dx and dy cover the
        // movement since the previous scroll event, not since the gesture began.
        return callback != null ? callback.onScroll(dx, dy) : super.onScroll(e1, e2, dx, dy);
    }

    @Override
    public final boolean onSingleTapConfirmed(MotionEvent e) {
        Log.v(LOG_TAG, "onSingleTapConfirmed");
        MirrorPreviewCallback callback = this.callback;
        // Confirmed single taps arrive only after the double-tap window has passed, and are handed
        // to the callback's single-tap-up method.
        return callback != null ? callback.onSingleTapUp(e.getX(), e.getY()) : super.onSingleTapConfirmed(e);
    }
}
