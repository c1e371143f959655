/*
 * A plain ArrayAdapter over a fixed CharSequence array; its only change is how it reports ids.
 */
package app.ui;

import android.content.Context;
import android.widget.ArrayAdapter;

/**
 * The item adapter of an alert dialog's list: one text row per item, with the position as its
 * stable id so checked items survive a data change.
 */
public class AlertListAdapter extends ArrayAdapter<CharSequence> {

    public AlertListAdapter(Context context, int resource, int textViewResourceId,
            CharSequence[] objects) {
        super(context, resource, textViewResourceId, objects);
    }

    @Override
    public boolean hasStableIds() {
        // Stable ids let a ListView in choice mode keep track of checked rows by id.
        return true;
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so ids hold only while items keep their order; inserting an item
        // before another gives that other item a new id.
        return position;
    }
}
