package app.res;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.appcompat.content.res.AppCompatResources;

/**
 * Resource look-ups shared by the attribute readers.
 */
public final class ResourceLoader {

    // Guards colour state list look-ups.
    public static final Object colorStateLock = new Object();

    private ResourceLoader() {
    }

    /**
     * The drawable for resId, including vector and animated-vector drawables on every API level.
     */
    public static Drawable getDrawable(Context context, int resId) {
        return AppCompatResources.getDrawable(context, resId);
    }
}
