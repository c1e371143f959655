/*
 * Holds the state of one alert dialog: layout resource ids read from the theme, references to the
 * dialog's views, and the data that AlertDialogBuilder.create() copies in. The constructor reads
 * the alertDialogStyle attributes once, so every layout id is fixed for the controller's life.
 * Button-style clicks go through clickListener, which posts messages to handler rather than acting
 * directly. attachToContainer chooses between a custom panel and a default panel when the view
 * tree is built.
 */
package app.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewStub;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;


import com.hihonor.mirror.R;

import java.lang.ref.WeakReference;

public final class AlertController {

    public final Context context;

    public final AlertDialog dialog;

    public final Window window;

    public CharSequence title;

    public final int alertLayoutRes;

    public final int listLayoutRes;

    public final int singleChoiceLayoutRes;

    public final int listItemLayoutRes;

    public NestedScrollView scrollView;

    public View customPanel;

    public TextView titleView;

    public TextView messageView;

    public ImageView iconView;

    public Drawable iconDrawable;

    public Button positiveButton;

    public Button negativeButton;

    public Button neutralButton;

    public RecycleListView listView;

    public ListAdapter listAdapter;

    public final boolean showTitle;

    /**
     * Stays -1 unless create() copies AlertParams.checkedItem over it.
     */
    public int checkedItem = -1;

    /**
     * Its payload is a WeakReference to the dialog, so button callbacks can reach the dialog
     * without the handler keeping it alive.
     */
    public final SteamyHandler handler;

    /**
     * Kind 0 posts message 1 carrying the dialog, and handler then dismisses it.
     */
    public final ControlClickListener clickListener = new ControlClickListener(0, this);

    public AlertController(Context context, AlertDialog dialog, Window window) {
        this.context = context;
        this.dialog = dialog;
        this.window = window;
        this.handler = new SteamyHandler();
        this.handler.payload = new WeakReference<>(dialog);
        // With a null AttributeSet, every value comes from the theme's alertDialogStyle; any
        // missing resource id reads as 0.
        TypedArray typedArray =
                context.obtainStyledAttributes(null, R.styleable.AlertDialog,
                        R.attr.alertDialogStyle, 0);
        alertLayoutRes = typedArray.getResourceId(R.styleable.AlertDialog_android_layout, 0);
        typedArray.getResourceId(R.styleable.AlertDialog_buttonPanelSideLayout, 0);
        listLayoutRes = typedArray.getResourceId(R.styleable.AlertDialog_listLayout, 0);
        typedArray.getResourceId(R.styleable.AlertDialog_multiChoiceItemLayout, 0);
        singleChoiceLayoutRes = typedArray.getResourceId(R.styleable.AlertDialog_singleChoiceItemLayout, 0);
        listItemLayoutRes = typedArray.getResourceId(R.styleable.AlertDialog_listItemLayout, 0);
        showTitle = typedArray.getBoolean(R.styleable.AlertDialog_showTitle, true);
        typedArray.getDimensionPixelSize(R.styleable.AlertDialog_buttonIconDimen, 0);
        // The TypedArray goes back to the system here and must not be read after this line.
        typedArray.recycle();
        // Window features must be requested before content is added, so this happens in the
        // constructor, before any view is set.
        dialog.getDelegate().requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    /**
     * A null customPanel returns the default panel, inflating it if it is a ViewStub. Otherwise
     * the default panel is detached from its parent and the custom panel is returned, also
     * inflated if it is a stub.
     */
    public static ViewGroup attachToContainer(View customPanel,View defaultPanel) {
        if (customPanel == null) {
            if (defaultPanel instanceof ViewStub) {
                defaultPanel = ((ViewStub) defaultPanel).inflate();
            }
            return (ViewGroup) defaultPanel;
        }
        // Removing the default panel keeps it from showing beside the custom one.
        if (defaultPanel != null) {
            ViewParent parent = defaultPanel.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(defaultPanel);
            }
        }
        View panel = customPanel;
        if (panel instanceof ViewStub) {
            panel = ((ViewStub) panel).inflate();
        }
        // Throws ClassCastException if the chosen view is not a ViewGroup.
        return (ViewGroup) panel;
    }
}
