package app.mirror;

import android.app.Activity;
import android.media.SoundPool;
import android.os.AsyncTask;

import app.mirror2.FixedCrackAttr;
import app.mirror2.TypedAttrs;

import java.util.HashMap;

/**
 * Loads each sound resource into the pool held by the attributes, off the main thread, keyed by
 * its resource id. Returns TRUE when every load succeeded.
 */
public final class SoundLoadTask extends AsyncTask {
    public final TypedAttrs loaderState;

    public SoundLoadTask(TypedAttrs attrs) {
        loaderState = attrs;
    }

    @Override
    public final Object doInBackground(Object[] attachments) {
        // This cast is outside the try, so an array of the wrong type throws instead of returning
        // FALSE.
        FixedCrackAttr[] array = (FixedCrackAttr[]) attachments;
        TypedAttrs attrs = loaderState;
        try {
            for (FixedCrackAttr item : array) {
                HashMap map = (HashMap) attrs.extra;
                SoundPool pool = (SoundPool) attrs.source;
                Activity mirror = (Activity) attrs.context;
                map.put(item.value, pool.load(mirror, item.value, 1));
            }
        } catch (Exception e) {
            // Sounds loaded before the failure remain in the pool.
            return Boolean.FALSE;
        }

        return Boolean.TRUE;
    }
}
