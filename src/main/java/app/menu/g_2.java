package app.menu;

import android.os.Handler;
import android.view.View;

import java.util.ArrayList;

/**
 * A cascading menu popup: the hover handler, the levels that are showing and the anchor.
 */
public final class g_2 {
    public Handler f;
    public ArrayList<f_2> h = new ArrayList<>();
    public View o;

    public boolean isShowing() {
        return h.size() > 0 && h.get(0).a.isShowing();
    }

    public void dismiss() {
        for (int i = h.size() - 1; i >= 0; i--) {
            f_2 level = h.get(i);
            if (level.a.isShowing()) {
                level.a.dismiss();
            }
        }
    }
}
