/*
 * Runs one of several small UI tasks picked by the type given at construction, with target cast to
 * the class that task needs. The tasks are a surface view relayout, a toast fade-out, a fling
 * step, a camera preview pause, a zoom accessibility focus and an effect callback. Only the fling
 * task (type 3) reposts itself. It runs once per animation frame until the scroller stops or its
 * curve has run its course.
 */
package app.mirror.ui;

import app.display.DisplayUtils;
import app.fling.FlingCurve;
import app.fling.FlingScroller;
import app.mirror.preview.ZoomLevelControl;
import app.mirror2.MirrorEffect;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.animation.AnimationUtils;

import androidx.core.content.res.ResourcesCompat;

import com.hihonor.mirror.Mirror;
import com.hihonor.mirror.view.CameraGlSurfaceView;

/**
 * Runnable that performs one of several tasks on its target, chosen by type
 */
public final class DispatchRunnable implements Runnable {
    public final Object target;

    public final int type;

    public DispatchRunnable(int aType, Object aTarget) {
        type = aType;
        target = aTarget;
    }

    /**
     * aType is ignored: this constructor always yields type 2.
     */
    public DispatchRunnable(ResourcesCompat.FontCallback aTarget, int aType) {
        type = 2;
        target = aTarget;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0:
                ((CameraGlSurfaceView) target).requestLayout();
                break;
            case 1:
                DisplayUtils.fadeOutAlpha(((MirrorToast) target).toastView);
                break;
            case 2:
                ResourcesCompat.FontCallback fontCallback = (ResourcesCompat.FontCallback) target;
                fontCallback.getClass();
                break;
            case 3:
                FlingScroller scroller = (FlingScroller) target;
                if (scroller.running == false) {
                    return;
                }
                FlingCurve curve = scroller.curve;
                // A pending restart makes the curve begin now. endTime -1 keeps the end-time check
                // below from firing until endTime is set positive again. lastTime = now keeps the
                // first time gap near zero.
                if (scroller.restartPending) {
                    scroller.restartPending = false;
                    long millis = AnimationUtils.currentAnimationTimeMillis();
                    curve.initialTime = millis;
                    curve.endTime = -1L;
                    curve.lastTime = millis;
                    curve.velocityRatio = 0.5f;
                }
                // Stops once the curve's end plus its duration has passed, or when the scroller
                // reports it cannot continue. Setting running to false makes any later post return
                // at once.
                if (curve.endTime > 0 && AnimationUtils.currentAnimationTimeMillis() >
                        (curve.endTime + curve.duration) || scroller.canContinue() == false) {
                    scroller.running = false;
                    return;
                }
                // The flag is cleared first, so each request delivers one synthetic ACTION_CANCEL
                // at (0, 0) to the view. The pooled event is then recycled.
                if (scroller.cancelTouch) {
                    scroller.cancelTouch = false;
                    long now = SystemClock.uptimeMillis();
                    View view = scroller.view;
                    MotionEvent cancelEvent = MotionEvent.obtain(now, now,
                            MotionEvent.ACTION_CANCEL, 0.0f, 0.0f, 0);
                    view.onTouchEvent(cancelEvent);
                    cancelEvent.recycle();
                }
                if (curve.lastTime != 0) {
                    long currentTime = AnimationUtils.currentAnimationTimeMillis();
                    float timeRatio = curve.interpolate(currentTime);
                    long timeGap = currentTime - curve.lastTime;
                    curve.lastTime = currentTime;
                    // Elapsed time is scaled by 4r(1 - r), where r is the value curve.interpolate
                    // returns: 0 at r = 0 or 1, peaking at 1 when r = 0.5. Example: r = 0.25 gives
                    // 0.75, so a 16 ms gap yields 12 * scale pixels, truncated toward zero.
                    int delta = (int) (timeGap * (timeRatio * 4.0f + -4.0f * timeRatio * timeRatio)
                            * curve.scale);
                    scroller.listView.scrollListBy(delta);
                    View targetView = scroller.view;
                    // Reposting for the next animation frame keeps the loop going; only the return
                    // paths above end it.
                    targetView.postOnAnimation(this);
                } else {
                    throw new RuntimeException(
                            "Cannot compute scroll delta before calling start()");
                }
                break;

            case 4:
                Mirror mirror = (Mirror) target;
                // Pauses with the last known orientation; nothing happens while no camera model
                // exists.
                if (mirror.cameraModel != null) {
                    mirror.cameraModel.pausePreview(mirror.lastOrientation);
                }
                break;
            case 5:
                ZoomLevelControl control = (ZoomLevelControl) target;
                if (control.zoomSeekBar != null) {
                    control.updateContentDescription();
                    control.zoomSeekBar.sendAccessibilityEvent(
                            AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED);
                }
                break;
            default:
                MirrorEffect mirrorEffect = (MirrorEffect) target;
                if (mirrorEffect.effectListener != null) {
                    mirrorEffect.effectListener.onEffect(mirrorEffect, false);
                }
        }
    }
}
