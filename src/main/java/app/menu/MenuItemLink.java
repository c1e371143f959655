/*
 * A plain holder with one public field and no behaviour; menu starts null.
 */
package app.menu;

import androidx.appcompat.view.menu.MenuBuilder;

/**
 * A menu item's link to the menu that holds it.
 */
public final class MenuItemLink {
    public MenuBuilder menu;
}
