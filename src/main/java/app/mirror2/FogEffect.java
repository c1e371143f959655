/*
 * Drives the fog part of the mirror: a DrawingView that draws fog, and a SoundMonitorThread that
 * posts its loudness events to the shared SteamyHandler. onPaint marks the fog painted and sends
 * message 3 to that handler. setShown toggles the view and reports each change to effectListener.
 * reset pauses recording and, if fog was shown, plays the ck_fog_2 animation, after which
 * FrameCheckRunnable hides the view. startSoundThread keeps the current thread when its recorder
 * started and otherwise replaces it, then resumes it if it is paused.
 */
package app.mirror2;

import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

import app.display.ActivityUtils;
import app.mirror.EventRouter;
import app.mirror.ui.DrawingView;
import app.ui.SteamyHandler;

import com.hihonor.mirror.R;
import com.hihonor.mirror.model.effect.EffectInterface;
import com.hihonor.mirror.view.FogView$OnPaintListener;

import java.util.concurrent.locks.LockSupport;

public final class FogEffect implements FogView$OnPaintListener, EffectInterface {
    /**
     * Replaced by startSoundThread only when it is null or its recorder failed to start; otherwise
     * the same thread is paused by reset and resumed by startSoundThread.
     */
    public SoundMonitorThread soundThread;
    public EventRouter effectListener;
    /**
     * Set by onPaint and cleared only by clearFog.
     */
    public boolean painted;
    public boolean shown;
    public ViewGroup container;
    public SteamyHandler handler;
    public boolean effectEnabled;
    public DrawingView fogView;

    /**
     * new Handler() binds to the calling thread's Looper, so this must run on a thread that has
     * one, such as the UI thread. The runnable calls back here every second until the animation
     * reaches its last frame.
     */
    public final void scheduleFrameCheck(AnimationDrawable drawable, int fogAlpha) {
        new Handler().postDelayed(new FrameCheckRunnable(this, drawable, fogAlpha), 1000L);
    }

    /**
     * Pauses the sound thread, which stops its recorder on its next pass. If fog was shown, it
     * starts the ck_fog_2 frame animation, which hides the fog view when it ends, then frees the
     * cached bitmap.
     */
    public final synchronized void reset() {
        if (this.soundThread != null) {
            SoundMonitorThread soundMonitorThread = this.soundThread;
            // Locking on the thread object matches startSoundThread, which reads and clears paused
            // under the same lock.
            synchronized (soundMonitorThread) {
                soundMonitorThread.paused = true;
            }
        }
        if (this.fogView != null) {
            if (this.shown) {
                // set "fog_2" background
                this.fogView.setBackgroundResource(R.drawable.ck_fog_2);

                AnimationDrawable animationDrawable = (AnimationDrawable) this.fogView.getBackground();
                animationDrawable.start();
                // Alpha 0 wipes the drawn fog at once while the fade-out frames play as the
                // background.
                this.fogView.drawFog(0);
                // The frame check hides the fog once the fade-out has played.
                this.scheduleFrameCheck(animationDrawable, 0);
            }
            // The cache is dropped whether or not fog was shown.
            this.fogView.cacheCanvas = null;
            Bitmap bitmap = this.fogView.cacheBitmap;
            // The isRecycled check and the null assignment let reset run again without recycling
            // the same bitmap twice.
            if (bitmap != null && !bitmap.isRecycled()) {
                this.fogView.cacheBitmap.recycle();
                this.fogView.cacheBitmap = null;
            }
        }
    }

    public final synchronized void startSoundThread() {
        // With recording disabled, no thread is created and a paused one is not resumed.
        if (!ActivityUtils.isRecordingDisabled()) {
            boolean recordingOk = false;
            // recordingOk stays false when there is no thread yet or when startRecording failed in
            // the old thread's constructor, and in both cases a new thread is started.
            if (this.soundThread != null) {
                SoundMonitorThread current = this.soundThread;
                synchronized (current) {
                    recordingOk = current.recordingOk;
                }
            }
            if (!recordingOk) {
                this.soundThread = new SoundMonitorThread(this.handler);
                this.soundThread.start();
            }
            SoundMonitorThread soundMonitorThread = this.soundThread;
            synchronized (soundMonitorThread) {
                // Clearing paused before unpark lets run restart the recorder after it wakes. If
                // unpark lands before the thread parks, the saved permit makes park return at
                // once. A fresh thread starts unpaused and skips this step.
                if (soundMonitorThread.paused) {
                    soundMonitorThread.paused = false;
                    LockSupport.unpark(soundMonitorThread);
                }
            }
        }
    }

    /**
     * Needs fogView to be set. Unlike setShown, it neither changes visibility nor notifies
     * effectListener.
     */
    public final void clearFog() {
        this.fogView.drawFog(0);
        this.fogView.setBackground(null);
        this.painted = false;
        this.shown = false;
    }

    /**
     * effectListener hears every call, hiding included. GONE, unlike INVISIBLE, also gives up the
     * view's layout space.
     */
    public final void setShown(boolean shown) {
        this.shown = shown;
        if (this.effectListener != null) {
            this.effectListener.onEffect(this, shown);
        }
        if (shown) {
            this.fogView.setVisibility(View.VISIBLE);
        } else {
            this.fogView.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onPaint() {
        this.painted = true;
        // Without a handler, only the painted flag records the paint.
        if (this.handler != null) {
            this.handler.sendEmptyMessage(3);
        }
    }
}
