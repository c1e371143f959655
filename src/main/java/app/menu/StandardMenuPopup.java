/*
 * The single-level counterpart of CascadingMenuPopup: one popup instead of a list of levels.
 */
package app.menu;

import android.view.View;

import androidx.appcompat.widget.ListPopupWindow;

/**
 * A single-level menu popup: its list popup and the anchor.
 */
public final class StandardMenuPopup {
    public ListPopupWindow popup;
    public View shownAnchorView;

    public boolean isShowing() {
        // A popup that was never set counts as not showing, so dismiss then does nothing.
        return popup != null && popup.isShowing();
    }

    public void dismiss() {
        if (isShowing()) {
            popup.dismiss();
        }
    }
}
