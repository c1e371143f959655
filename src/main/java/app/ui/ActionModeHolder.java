/*
 * A plain holder with no behaviour. Every field is public and starts null, and nothing here ties
 * their lifetimes together.
 */
package app.ui;

import android.view.View;
import android.view.Window;
import android.widget.PopupWindow;

import androidx.appcompat.view.ActionMode;
import androidx.core.view.ViewPropertyAnimatorCompat;

/**
 * State of a running action mode: its popup, the window that shows it, the pending show, the
 * mode's bar view and its fade.
 */
public final class ActionModeHolder {
    public PopupWindow actionModePopup;
    public Window window;
    public Runnable showActionModePopup;
    public View actionModeView;
    public ViewPropertyAnimatorCompat fadeAnim;
    public ActionMode actionMode;
}
