/*
 * Carries the options for one dialog until AlertDialogBuilder.create() copies them into an
 * AlertController. The inflater comes from the themed context, so inflated views use the dialog
 * theme.
 */
package app.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListAdapter;

public final class AlertParams{

    public final LayoutInflater inflater;

    public final ContextThemeWrapper context;

    public View customView;
    
    public DialogInterface.OnKeyListener keyListener;

    public CharSequence title;

    public Drawable icon;

    public ListAdapter adapter;

    public DialogInterface.OnClickListener itemClickListener;

    /**
     * -1 unless a caller sets an index; create() copies it as is.
     */
    public int checkedItem = -1;

    public boolean singleChoice;

    public AlertParams(ContextThemeWrapper context) {
        this.context = context;
        LayoutInflater inflater = (LayoutInflater)context.getSystemService (Context.LAYOUT_INFLATER_SERVICE);
        this.inflater = inflater;
    }
}
