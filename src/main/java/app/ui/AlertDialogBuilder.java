/*
 * Builds an AlertDialog from an AlertParams, and can also serve as a fixed-size object pool.
 * create() pushes the title, icon, custom view, list and key listener from the params into the new
 * dialog's AlertController. In the pool role, data is a slot array used as a stack and value
 * counts the filled slots from index 0. acquire() pops from the top and release() pushes onto it.
 */
package app.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.provider.FontsContractCompat.FontInfo;

import com.hihonor.dynamicanimation.util.Pools$Pool;

/**
 * One class with two roles chosen by constructor. The Context constructor supports only create().
 * The int and FontInfo[] constructors support only acquire() and release().
 */
public final class AlertDialogBuilder implements Pools$Pool<Object>{

    // Builder: the AlertParams; pool: the slot array.
    public final Object data;

    // Builder: the theme; pool: the number of pooled instances.
    public int value;

    public AlertDialogBuilder(int maxPoolSize) {
        // A pool must hold at least one slot; value starts at 0, so the pool starts empty.
        if (maxPoolSize <= 0) {
            throw new IllegalArgumentException("The max pool size must be > 0");
        }
        this.data = new Object[maxPoolSize];
    }

    public AlertDialogBuilder(Context context) {
        int theme = AlertDialog.resolveDialogTheme(context, 0);
        // The wrapper's theme is resolved from theme, and create() later passes the same value to
        // AlertDialog.
        this.data = new AlertParams(new ContextThemeWrapper(context, AlertDialog.resolveDialogTheme(context, theme)));
        // value holds the theme id passed to AlertDialog.
        this.value = theme;
    }

    /**
     * Slots 0..size-1 of items count as already pooled, so items needs at least size entries. With
     * size 2, the first acquire() returns items[1].
     */
    public AlertDialogBuilder(int size,FontInfo[] items) {
        this.value=size;
        this.data=items;
    }

    public AlertDialog create() {
        AlertParams params = (AlertParams) this.data;
        AlertDialog dialog = new AlertDialog(params.context, this.value);
        AlertController alertController = dialog.controller;
        // A custom view takes the place of the title and icon, which are copied only when there is
        // no custom view.
        if(params.customView!=null){
            alertController.customPanel=params.customView;
        }else{
            CharSequence title=params.title;
            if(title!=null) {
                alertController.title = title;
                TextView textView = alertController.titleView;
                // If the title view does not exist yet, only the controller field keeps the title.
                if (textView != null) {
                    textView.setText(title);
                }
            }
            Drawable drawable=params.icon;
            if(drawable!=null) {
                alertController.iconDrawable = drawable;
                ImageView imageView = alertController.iconView;
                if (imageView != null) {
                    imageView.setVisibility(View.VISIBLE);
                    alertController.iconView.setImageDrawable(drawable);
                }
            }
        }
        if (params.adapter != null) {
            // Inflated with no parent, so the root of listLayoutRes must be a RecycleListView or
            // the cast throws.
            RecycleListView recycleListView=(RecycleListView) params.inflater.inflate(alertController.listLayoutRes, null);
            int itemId = alertController.listItemLayoutRes;
            // Single-choice lists use the single-choice item layout; all other lists use the plain
            // item layout.
            if(params.singleChoice){
                itemId = alertController.singleChoiceLayoutRes;
            }
            ListAdapter listAdapter = params.adapter;
            if (listAdapter == null) {
                listAdapter = new AlertListAdapter(params.context, itemId,  android.R.id.text1, null);
            }
            alertController.listAdapter = listAdapter;
            alertController.checkedItem = params.checkedItem;
            if (params.itemClickListener != null) {
                // Item clicks are wired only when a listener is given; the wrapper dismisses the
                // dialog after each click unless the list is single-choice.
                recycleListView.setOnItemClickListener(new DialogItemClickListener(params,alertController));
            }
            if(params.singleChoice){
                recycleListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
            }
            alertController.listView = recycleListView;
        }
        // Every built dialog can be cancelled by back or by an outside touch, and it has no cancel
        // or dismiss listeners.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setOnCancelListener(null);
        dialog.setOnDismissListener(null);
        DialogInterface.OnKeyListener keyListener = params.keyListener;
        if (keyListener != null) {
            dialog.setOnKeyListener(keyListener);
        }
        return dialog;
    }

    @Override
    public Object acquire() {
        // LIFO pop. With value 3, this returns items[2], nulls that slot and leaves value at 2. An
        // empty pool returns null.
        int size = this.value;
        if (size > 0) {
            final int lastPooledIndex = size - 1;
            Object[] items = (Object[]) this.data;
            Object instance = items[lastPooledIndex];
            // Clearing the slot stops the pool from still referencing an object it has handed out.
            items[lastPooledIndex] = null;
            this.value = size - 1;
            return instance;
        }
        return null;
    }

    @Override
    public boolean release(Object instance) {
        // Scans only the filled slots, using identity, and throws if the instance is already
        // pooled. Once every slot is filled, for example value 2 with length 2, the instance is
        // not stored and the method returns false.
        Object[] items = (Object[]) this.data;
        for (int i = 0; i < value; i++) {
            if (items[i] == instance) {
                throw new IllegalStateException("Already in the pool!");
            }
        }
        if (value < items.length) {
            items[value] = instance;
            value++;
            return true;
        }
        return false;
    }
}
