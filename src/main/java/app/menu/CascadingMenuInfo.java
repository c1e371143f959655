/*
 * A plain holder; CascadingMenuPopup keeps one for each level and reads window from it.
 */
package app.menu;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.ListPopupWindow;

/**
 * One level of a cascading menu: its popup window and the menu it shows.
 */
public final class CascadingMenuInfo {
    public ListPopupWindow window;
    public MenuBuilder menu;
}
