/*
 * The adapter's callbacks are empty by default; this class adds only the final kind and owner
 * fields.
 */
package app.ui;

import androidx.core.view.ViewPropertyAnimatorListenerAdapter;

/**
 * Listener for the end of an action mode's fade; kind tells what owner is.
 */
public final class ActionModeRunnable extends ViewPropertyAnimatorListenerAdapter {
    public final int kind;
    public final Object owner;

    public ActionModeRunnable(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }
}
