package app.mirror2;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;

public final class FrameCheckRunnable implements Runnable {
    public final AnimationDrawable drawable;
    public final int fogAlpha;
    public final FogEffect owner;

    public FrameCheckRunnable(FogEffect owner, AnimationDrawable drawable, int fogAlpha) {
        this.owner = owner;
        this.drawable = drawable;
        this.fogAlpha = fogAlpha;
    }

    /**
     * Polls once a second until the animation shows its last frame. A fade to alpha 0 first hides
     * the fog; fog is drawn only if the owner is still shown, and the background is cleared either
     * way. Polling stops once the view is gone or shows another background.
     */
    @Override
    public final void run() {
        if (this.owner.fogView == null || this.owner.fogView.getBackground() != this.drawable) {
            return;
        }
        Drawable current = drawable.getCurrent();
        if (current != drawable.getFrame(drawable.getNumberOfFrames() - 1)) {
            this.owner.scheduleFrameCheck(this.drawable, this.fogAlpha);
            return;
        }
        if (this.fogAlpha == 0) {
            this.owner.setShown(false);
        }
        if (this.owner.shown) {
            this.owner.fogView.drawFog(this.fogAlpha);
        }
        this.owner.fogView.setBackground(null);
    }
}
