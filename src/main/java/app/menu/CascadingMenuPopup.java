/*
 * Tracks the open levels in showingMenus, with index 0 as the root, and answers visibility and
 * dismissal from that list.
 */
package app.menu;

import android.os.Handler;
import android.view.View;

import java.util.ArrayList;

/**
 * A cascading menu popup: the hover handler, the levels that are showing and the anchor.
 */
public final class CascadingMenuPopup {
    public Handler subMenuHoverHandler;
    public ArrayList<CascadingMenuInfo> showingMenus = new ArrayList<>();
    public View shownAnchorView;

    public boolean isShowing() {
        // Only the root window counts: if it is hidden the popup reports not showing, even with
        // deeper levels still up. An empty list also reports not showing.
        return showingMenus.size() > 0 && showingMenus.get(0).window.isShowing();
    }

    public void dismiss() {
        // Walks from the deepest level back to the root, so submenus close before their parents;
        // the list itself is not cleared here.
        for (int i = showingMenus.size() - 1; i >= 0; i--) {
            CascadingMenuInfo level = showingMenus.get(i);
            if (level.window.isShowing()) {
                level.window.dismiss();
            }
        }
    }
}
