/*
 * Forwards a list item click to the dialog's item click listener along with its position. Lists
 * that are not single-choice then dismiss the dialog.
 */
package app.ui;

import android.view.View;
import android.widget.AdapterView;

public final class DialogItemClickListener implements AdapterView.OnItemClickListener {

    public final AlertParams params;

    public final AlertController controller;

    public DialogItemClickListener(AlertParams params, AlertController controller) {
        this.params=params;
        this.controller = controller;
    }

    @Override
    public final void onItemClick(AdapterView parent, View v, int position, long id) {
        AlertParams params=this.params;
        params.itemClickListener.onClick(controller.dialog, position);
        if(!params.singleChoice){
            controller.dialog.dismiss();
        }
    }
}
