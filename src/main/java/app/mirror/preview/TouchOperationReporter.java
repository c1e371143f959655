/*
 * Watches touches on the zoom bar and, when a touch ends, reports the zoom level and whether the
 * gesture was a press or a drag through a platform event-reporting API. The operation name is kept
 * on the owning ZoomLevelControl. A down sets it, a move overwrites it, and an up reads it,
 * reports it, then clears it.
 */
package app.mirror.preview;

import android.content.Context;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.hihonor.android.app.HiViewEx;

public final class TouchOperationReporter implements View.OnTouchListener {
    public final ZoomLevelControl owner;
    public TouchOperationReporter(ZoomLevelControl owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                owner.operationName = "clicking";
                break;
            case MotionEvent.ACTION_MOVE:
                owner.operationName = "sliding";
                break;
            case MotionEvent.ACTION_UP:
                // A tap with no moves reports clicking, and any move in between turns it into
                // sliding; for example, level 150 after a drag sends
                // {focusDistance:150,operation:sliding}.
                String operation = owner.operationName;
                if(operation != null) {
                    Context context = owner.container.getContext();
                    String message = "{focusDistance:" + owner.zoomLevel + ",operation:" + operation + "}";
                    Log.v("HnMirrorReporter", "HnMirrorReporter report type:5 msg:".concat(message));
                    try {
                        HiViewEx.report(HiViewEx.byContent(990990005, context, message));
                    } catch (NoClassDefFoundError e) {
                        Log.d("HnMirrorReporter", "Only MAGIC version has HiEvent api, do not worried");
                    }
                }
                // no break
            default:
                owner.operationName = null;
                break;
        }
        // Returning false leaves the event to the view's own touch handling.
        return false;
    }
}
