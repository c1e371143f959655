/*
 * The constructor resolves the theme and creates the controller that the builder fills. onCreate
 * then inflates alertLayoutRes, binds the controller's fields into it, and stores the views it
 * finds back on the controller. Because onCreate reads the controller only once, on the first
 * show, the builder must have filled it before then.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatDialog;

import com.hihonor.mirror.R;

/**
 * The dialog that AlertDialogBuilder.create() returns. controller holds what the builder filled
 * in; onCreate lays it out in the theme's alert layout.
 */
public class AlertDialog extends AppCompatDialog {

    public final AlertController controller;

    public AlertDialog(Context context, int themeResId) {
        // The theme is resolved before super runs because the super constructor applies it;
        // getContext() then returns the themed context for the controller.
        super(context, resolveDialogTheme(context, themeResId));
        // getWindow() is valid here because the Dialog constructor has already created the window.
        this.controller = new AlertController(getContext(), this, getWindow());
    }

    /**
     * A full theme id (non-zero package byte) is used as it is. Otherwise the theme's
     * alertDialogTheme is used, or 0 when the theme sets none.
     */
    public static int resolveDialogTheme(Context context, int themeResId) {
        // The top byte of a resource id is its package id. For example, 0x7f0d0001 gives 0x7f and
        // is used as is, while 0 or 1 count as no theme.
        if (((themeResId >>> 24) & 0xFF) >= 1) {
            return themeResId;
        }
        TypedValue outValue = new TypedValue();
        context.getTheme().resolveAttribute(R.attr.alertDialogTheme, outValue, true);
        // When the theme has no alertDialogTheme, resourceId stays 0.
        return outValue.resourceId;
    }

    /**
     * Installs the theme's alert layout: the custom view in the custom frame, the icon and title
     * row, the item list in place of the message, and the buttons wired to the controller.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AlertController alert = this.controller;
        // Must come before every findViewById below, since they all search this layout.
        setContentView(alert.alertLayoutRes);
        ViewGroup customPanel = findViewById(R.id.customPanel);
        // The custom view goes into the inner custom frame. Without one the custom panel is hidden
        // but is still searched for replacement panels below.
        if (alert.customPanel != null) {
            ((ViewGroup) findViewById(R.id.custom)).addView(alert.customPanel);
        } else {
            customPanel.setVisibility(View.GONE);
        }
        // Panels the custom view brings under the layout's ids replace the default ones.
        ViewGroup topPanel = AlertController.attachToContainer(
                customPanel.findViewById(R.id.topPanel), findViewById(R.id.topPanel));
        ViewGroup contentPanel = AlertController.attachToContainer(
                customPanel.findViewById(R.id.contentPanel), findViewById(R.id.contentPanel));
        ViewGroup buttonPanel = AlertController.attachToContainer(
                customPanel.findViewById(R.id.buttonPanel), findViewById(R.id.buttonPanel));
        // The icon and title are looked up in whichever top panel attachToContainer returned.
        alert.iconView = topPanel.findViewById(android.R.id.icon);
        alert.titleView = topPanel.findViewById(R.id.alertTitle);
        // The header shows when showTitle is set and there is a title or an icon. With only an
        // icon, setText(null) leaves the title empty.
        if (alert.showTitle && (alert.title != null || alert.iconDrawable != null)) {
            alert.titleView.setText(alert.title);
            alert.iconView.setImageDrawable(alert.iconDrawable);
            alert.iconView.setVisibility(alert.iconDrawable != null ? View.VISIBLE : View.GONE);
        } else {
            topPanel.setVisibility(View.GONE);
        }
        alert.scrollView = contentPanel.findViewById(R.id.scrollView);
        alert.messageView = contentPanel.findViewById(android.R.id.message);
        // AlertParams carries no message, so the message view stays hidden.
        alert.messageView.setVisibility(View.GONE);
        // A list replaces the scroll view that would hold the message and fills the content panel;
        // a checkedItem of -1 or less means no row starts checked.
        if (alert.listView != null) {
            contentPanel.removeView(alert.scrollView);
            alert.listView.setAdapter(alert.listAdapter);
            if (alert.checkedItem > -1) {
                // For example, checkedItem 3 marks row 3 and scrolls it into view, so a long
                // single-choice list opens on the current choice.
                alert.listView.setItemChecked(alert.checkedItem, true);
                alert.listView.setSelection(alert.checkedItem);
            }
            contentPanel.addView(alert.listView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        } else {
            // With no list and the message hidden, the content panel has nothing to show.
            contentPanel.setVisibility(View.GONE);
        }
        // button1, button2 and button3 are the platform ids for the positive, negative and neutral
        // buttons.
        alert.positiveButton = buttonPanel.findViewById(android.R.id.button1);
        alert.negativeButton = buttonPanel.findViewById(android.R.id.button2);
        alert.neutralButton = buttonPanel.findViewById(android.R.id.button3);
        // A button click dismisses the dialog through the controller's handler. AlertParams
        // carries no button labels, so the button bar stays hidden.
        alert.positiveButton.setOnClickListener(alert.clickListener);
        alert.negativeButton.setOnClickListener(alert.clickListener);
        alert.neutralButton.setOnClickListener(alert.clickListener);
        buttonPanel.setVisibility(View.GONE);
    }
}
