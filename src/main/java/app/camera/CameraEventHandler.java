/*
 * A plain holder with no behaviour: callers set both fields and call onStateChanged themselves.
 */
package app.camera;

/**
 * Pairs an event type with the listener that hears the resulting state.
 */
public final class CameraEventHandler {
    public int type;
    public Listener listener;

    public interface Listener {
        void onStateChanged(boolean state);
    }
}
