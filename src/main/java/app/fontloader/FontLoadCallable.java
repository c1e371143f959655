/*
 * Loads a typeface for a FontRequest and style through CameraStateCallback.loadFont and returns
 * the whole result. When the loaded typeface is not null, it is first stored in the shared
 * typefaceCache under cacheKey. FontLoadPostRunnable and FontSyncRunnable both run call() and pass
 * on its result.
 */
package app.fontloader;

import android.content.Context;
import android.graphics.Typeface;

import androidx.core.provider.FontRequest;

import java.util.concurrent.Callable;

public final class FontLoadCallable implements Callable<FontLoadResult>
{
    public final Context context;
    public final FontRequest request;
    public final int style;
    public final String cacheKey;

    public FontLoadCallable(final Context context, final FontRequest request,
            final int style, final String cacheKey)
    {
        this.context = context;
        this.request = request;
        this.style = style;
        this.cacheKey = cacheKey;
    }

    @Override
    public final FontLoadResult call()
    {
        final FontLoadResult result = CameraStateCallback.loadFont(this.context,
                this.request, this.style);
        final Typeface typeface = result.typeface;
        // A null typeface is returned to the caller but not cached.
        if (typeface != null)
        {
            CameraStateCallback.typefaceCache.put(this.cacheKey, typeface);
        }
        return result;
    }
}
