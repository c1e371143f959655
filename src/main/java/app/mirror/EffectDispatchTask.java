/*
 * Posted by EventRouter.onEffect to the controller's uiHandler. It forwards the enabled flag to
 * the effectListener on that handler's thread and does nothing when no listener is set. The
 * router's target must be a SteamyController.
 */
package app.mirror;

import mirror.ui.MirrorCallbacks;

public final class EffectDispatchTask implements Runnable {

    public final EventRouter target;
    public final boolean enabled;

    public EffectDispatchTask(final EventRouter target, final boolean enabled) {
        this.target = target;
        this.enabled = enabled;
    }

    @Override
    public final void run() {
        EventRouter router = this.target;
        SteamyController controller = (SteamyController) router.target;
        MirrorCallbacks listener = controller.effectListener;

        if (listener != null) {
            listener.onEffect(enabled);
        }
    }

}
