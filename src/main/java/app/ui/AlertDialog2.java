package app.ui;

import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.hihonor.mirror.R;

/**
 * The dialog that AlertDialogBuilder.create() returns. controller holds what the builder filled
 * in; onCreate lays it out: the custom panel if there is one, otherwise the icon and title row
 * followed by the item list.
 */
public class AlertDialog2 extends AppCompatDialog {

    public final AlertController controller;

    public AlertDialog2(Context context, int themeResId) {
        super(context, resolveDialogTheme(context, themeResId));
        this.controller = new AlertController(getContext(), this, getWindow());
    }

    /**
     * A full theme id (non-zero package byte) is used as it is. Otherwise the theme's
     * alertDialogTheme is used, or 0 when the theme sets none.
     */
    public static int resolveDialogTheme(Context context, int themeResId) {
        if (((themeResId >>> 24) & 0xFF) >= 1) {
            return themeResId;
        }
        TypedValue outValue = new TypedValue();
        context.getTheme().resolveAttribute(R.attr.alertDialogTheme, outValue, true);
        return outValue.resourceId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AlertController alert = this.controller;
        if (alert.customPanel != null) {
            setContentView(alert.customPanel);
            return;
        }
        Context context = getContext();
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        if (alert.showTitle && (alert.title != null || alert.iconDrawable != null)) {
            LinearLayout topPanel = new LinearLayout(context);
            if (alert.iconDrawable != null) {
                alert.iconView = new ImageView(context);
                alert.iconView.setImageDrawable(alert.iconDrawable);
                topPanel.addView(alert.iconView);
            }
            if (alert.title != null) {
                alert.titleView = new TextView(context);
                alert.titleView.setText(alert.title);
                topPanel.addView(alert.titleView);
            }
            content.addView(topPanel);
        }
        if (alert.listView != null) {
            alert.listView.setAdapter(alert.listAdapter);
            if (alert.checkedItem > -1) {
                alert.listView.setItemChecked(alert.checkedItem, true);
                alert.listView.setSelection(alert.checkedItem);
            }
            content.addView(alert.listView);
        }
        setContentView(content);
    }
}
