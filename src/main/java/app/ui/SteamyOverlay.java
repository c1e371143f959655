/*
 * A plain holder whose one public field names a view, null until assigned.
 */
package app.ui;

import android.view.View;

/**
 * The view whose parent is redrawn on each animation frame.
 */
public final class SteamyOverlay {
    public View animatedView;
}
