package app.menu;

import android.view.MenuItem;

import androidx.appcompat.view.menu.MenuBuilder;

import app.mirror.EventRouter;

/**
 * Runs when the pointer has rested on a menu item: the next level is closed and the hovered item
 * opens its submenu.
 */
public final class e_2 implements Runnable {
    public final EventRouter router;
    public final f_2 next;
    public final MenuItem item;
    public final MenuBuilder menu;

    public e_2(EventRouter router, f_2 next, MenuItem item, MenuBuilder menu) {
        this.router = router;
        this.next = next;
        this.item = item;
        this.menu = menu;
    }

    @Override
    public void run() {
        if (next != null && next.a.isShowing()) {
            next.a.dismiss();
        }
        if (item.isEnabled() && item.hasSubMenu()) {
            menu.performItemAction(item, 4);
        }
    }
}
