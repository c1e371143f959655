package app.menu;

import android.view.View;

import androidx.appcompat.widget.ListPopupWindow;

/**
 * A single-level menu popup: its list popup and the anchor.
 */
public final class w_2 {
    public ListPopupWindow h;
    public View m;

    public boolean isShowing() {
        return h != null && h.isShowing();
    }

    public void dismiss() {
        if (isShowing()) {
            h.dismiss();
        }
    }
}
