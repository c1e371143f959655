/*
 * Layout that forwards touches to its handler's gesture detector when a handler is set. It also
 * keeps a target aspect ratio that setAspectRatio flips to match the screen orientation,
 * requesting layout only when the value really changes.
 */
package com.hihonor.mirror.view;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import app.mirror.preview.PreviewGestureListener;

public class PreviewFrameLayout extends RelativeLayout {
    /**
     * 0.5625 is 9/16, a portrait ratio.
     */
    public double aspectRatio = 0.5625d;
    public PreviewGestureListener touchHandler;

    public PreviewFrameLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override // android.view.View
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        PreviewGestureListener previewGestureListener = this.touchHandler;
        // With a handler set, every event is consumed, so the detector sees whole gestures;
        // otherwise default handling applies.
        if (previewGestureListener != null) {
            previewGestureListener.detector.onTouchEvent(motionEvent);
            return true;
        }
        return super.onTouchEvent(motionEvent);
    }

    public final void setAspectRatio(double ratio) {
        if (ratio > 0.0d) {
            // Match the ratio to the current orientation
            if ((getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT && ratio > 1.0d) || (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE && ratio < 1.0d)) {
                // In portrait, 16/9 (about 1.778) becomes 0.5625; in landscape, 0.5625 becomes
                // 1.778. A ratio of 1.0 never changes.
                ratio = 1.0d / ratio;
            }
            // A change within 1e-4 skips requestLayout.
            if (Math.abs(this.aspectRatio - ratio) <= 1.0E-4d) {
                return;
            }
            this.aspectRatio = ratio;
            requestLayout();
            return;
        }
        // Zero, negative and NaN ratios all reach here, since each fails the check ratio > 0.
        throw new IllegalArgumentException();
    }
}
