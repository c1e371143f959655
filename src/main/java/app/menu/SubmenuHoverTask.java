/*
 * All fields are final and set at construction, so the task can be posted to a Handler and run
 * later. The checks in run see the item as it is when the task runs.
 */
package app.menu;

import android.view.MenuItem;

import androidx.appcompat.view.menu.MenuBuilder;

import app.mirror.EventRouter;

/**
 * Runs when the pointer has rested on a menu item: the next level is closed and the hovered item
 * opens its submenu.
 */
public final class SubmenuHoverTask implements Runnable {
    public final EventRouter router;
    public final CascadingMenuInfo nextLevel;
    public final MenuItem item;
    public final MenuBuilder menu;

    public SubmenuHoverTask(EventRouter router, CascadingMenuInfo nextLevel, MenuItem item, MenuBuilder menu) {
        this.router = router;
        this.nextLevel = nextLevel;
        this.item = item;
        this.menu = menu;
    }

    @Override
    public void run() {
        // nextLevel is null when no deeper level is open; a level that is already hidden is left
        // alone.
        if (nextLevel != null && nextLevel.window.isShowing()) {
            nextLevel.window.dismiss();
        }
        // Checked when the task runs, since the item may have changed during the delay; a disabled
        // item or one without a submenu only closes the next level. The flag keeps the current
        // level open while the submenu opens.
        if (item.isEnabled() && item.hasSubMenu()) {
            menu.performItemAction(item, MenuBuilder.FLAG_KEEP_OPEN_ON_SUBMENU_OPENED);
        }
    }
}
