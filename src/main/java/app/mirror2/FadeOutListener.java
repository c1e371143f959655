/*
 * Reacts to the end of the fade-out animation that MirrorEffect.hide starts on the controller's
 * container by removing all of the container's child views.
 */
package app.mirror2;

import android.view.animation.Animation;

public final class FadeOutListener implements Animation.AnimationListener {

    public final MirrorEffect controller;

    public FadeOutListener(MirrorEffect controller) {
        this.controller = controller;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // skipNextEnd swallows exactly one end event and clears itself, so the next end empties
        // the container as usual.
        if (this.controller.skipNextEnd) {
            this.controller.skipNextEnd = false;
            return;
        }
        this.controller.container.removeAllViews();
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }
}
