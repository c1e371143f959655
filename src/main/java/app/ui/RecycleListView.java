/*
 * A ListView subclass that adds no behaviour of its own: both constructors only pass their
 * arguments to ListView.
 */
package app.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * The list view of an alert dialog's item list. A list layout inflated by
 * AlertDialogBuilder.create() must name this class as its root view.
 */
public class RecycleListView extends ListView {

    public RecycleListView(Context context) {
        super(context);
    }

    /**
     * Inflation from a layout uses this constructor, with attrs holding the XML attributes.
     */
    public RecycleListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
