/*
 * getFontSync is the entry point. It checks an LRU cache keyed by request identifier plus style,
 * then loads the font in one of three ways: in place, on the worker while it waits, or on the
 * worker with a reply later. loadFont does the provider fetch and maps every failure to a result
 * code. pendingReplies, guarded by lock, lets asynchronous callers asking for the same key queue
 * behind one worker load, and both maps are shared by all threads.
 */
package app.fontloader;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Process;

import androidx.collection.LruCache;
import androidx.collection.SimpleArrayMap;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.TypefaceCompat;
import androidx.core.provider.FontRequest;
import androidx.core.provider.FontsContractCompat;

import app.worker.ActionModeDelegate;

import java.util.ArrayList;

/**
 * Loads typefaces from a font provider on a background worker. Loaded typefaces are cached by
 * request identifier and style; callbacks waiting on the same key share one load.
 */
public final class CameraStateCallback
{
    /**
     * Guards pendingReplies; every read and write of that map here happens inside synchronized
     * (lock).
     */
    public static final Object lock = new Object();
    // Cache key → ArrayList of SelfDestructiveThread.ReplyCallback waiting for that load.
    public static final SimpleArrayMap<String, ArrayList<Object>> pendingReplies =
            new SimpleArrayMap<>();
    /**
     * Holds at most 16 typefaces and evicts the least recently used first; no code in this class
     * puts entries into it.
     */
    public static final LruCache<String, Typeface> typefaceCache = new LruCache<>(16);
    public static final ActionModeDelegate worker =
            new ActionModeDelegate("fonts", Process.THREAD_PRIORITY_BACKGROUND);

    private CameraStateCallback()
    {
    }

    /**
     * Asks the provider for the request's fonts and builds a typeface for style. resultCode is 0
     * on success, -1 when the provider is missing, -2 for wrong certificates, -3 when the fonts
     * cannot be loaded, 1 when the provider returned no font, or the provider's own non-zero code
     * for a font.
     */
    public static FontLoadResult loadFont(final Context context, final FontRequest request,
            final int style)
    {
        final FontsContractCompat.FontFamilyResult result;
        try
        {
            // Blocks the calling thread while the provider is queried; the null cancellation
            // signal means the fetch cannot be cut short.
            result = FontsContractCompat.fetchFonts(context, null, request);
        }
        catch (PackageManager.NameNotFoundException e)
        {
            // A missing provider package is reported as code -1 instead of being thrown.
            return new FontLoadResult(null,
                    FontsContractCompat.FontRequestCallback.FAIL_REASON_PROVIDER_NOT_FOUND);
        }
        if (result.getStatusCode() != FontsContractCompat.FontFamilyResult.STATUS_OK)
        {
            // Every non-OK status except wrong certificates collapses to the generic load error
            // -3.
            final int code = result.getStatusCode()
                    == FontsContractCompat.FontFamilyResult.STATUS_WRONG_CERTIFICATES
                    ? FontsContractCompat.FontRequestCallback.FAIL_REASON_WRONG_CERTIFICATES
                    : FontsContractCompat.FontRequestCallback.FAIL_REASON_FONT_LOAD_ERROR;
            return new FontLoadResult(null, code);
        }
        final FontsContractCompat.FontInfo[] fonts = result.getFonts();
        // An OK status with no fonts still counts as a failure, code 1.
        if (fonts == null || fonts.length == 0)
        {
            return new FontLoadResult(null,
                    FontsContractCompat.FontRequestCallback.FAIL_REASON_FONT_NOT_FOUND);
        }
        for (final FontsContractCompat.FontInfo font : fonts)
        {
            // The first font with a non-zero code decides the result: a negative code becomes -3
            // and a positive one passes through unchanged. No typeface is built, even if the other
            // fonts loaded.
            final int code = font.getResultCode();
            if (code != 0)
            {
                return new FontLoadResult(null, code < 0
                        ? FontsContractCompat.FontRequestCallback.FAIL_REASON_FONT_LOAD_ERROR
                        : code);
            }
        }
        // Every font reported success by this point, yet a null typeface from the builder is still
        // mapped to -3.
        final Typeface typeface = TypefaceCompat.createFromFontInfo(context, null, fonts, style);
        return new FontLoadResult(typeface, typeface != null
                ? 0 : FontsContractCompat.FontRequestCallback.FAIL_REASON_FONT_LOAD_ERROR);
    }

    /**
     * Returns the cached typeface at once (also handed to callback). Otherwise: with
     * isBlockingFetch, loads on this thread (timeout -1) or on the worker waiting up to timeout ms,
     * and returns the typeface or null; without it, loads on the worker, returns null, and later
     * hands the typeface or the failure code to callback.
     */
    public static Typeface getFontSync(final Context context, final FontRequest request,
            final ResourcesCompat.FontCallback callback, final boolean isBlockingFetch,
            final int timeout, final int style)
    {
        // The key keeps the styles of one request apart; for example, identifier "abc" with style
        // 1 gives "abc-1".
        final String cacheKey = request.getIdentifier() + "-" + style;
        final Typeface cached = typefaceCache.get(cacheKey);
        if (cached != null)
        {
            // On a hit the callback runs synchronously on the calling thread, before the return.
            if (callback != null)
            {
                callback.onFontRetrieved(cached);
            }
            return cached;
        }
        // A timeout of -1 with a blocking fetch bypasses the worker. The load runs here, this path
        // never writes the cache, and the callback receives the result through its async methods.
        if (isBlockingFetch && timeout == -1)
        {
            final FontLoadResult result = loadFont(context, request, style);
            if (callback != null)
            {
                if (result.resultCode == 0)
                {
                    callback.callbackSuccessAsync(result.typeface, null);
                }
                else
                {
                    callback.callbackFailAsync(result.resultCode, null);
                }
            }
            return result.typeface;
        }
        final FontLoadCallable fetcher = new FontLoadCallable(context, request, style, cacheKey);
        if (isBlockingFetch)
        {
            try
            {
                // Waits up to timeout ms. A null result returns null, and on this path the
                // callback is never invoked.
                final FontLoadResult result = worker.postAndWait(fetcher, timeout);
                return result != null ? result.typeface : null;
            }
            catch (InterruptedException e)
            {
                // Interruption yields null, the same as a failed load.
                return null;
            }
        }
        synchronized (lock)
        {
            // Once a list exists for the key, later callers only queue and return. A first caller
            // without a callback creates no list, so a second caller with the same key starts a
            // second load.
            ArrayList<Object> replies = pendingReplies.get(cacheKey);
            if (replies != null)
            {
                // A load for this key is already running; its reply serves this callback too.
                if (callback != null)
                {
                    replies.add(new FontReplyCallback(0, callback));
                }
                // Returns null even when the callback was queued; the typeface reaches this caller
                // only through the callback.
                return null;
            }
            if (callback != null)
            {
                replies = new ArrayList<>();
                replies.add(new FontReplyCallback(0, callback));
                pendingReplies.put(cacheKey, replies);
            }
        }
        // Posted after the lock is released. The reply gets the key rather than a callback, so it
        // is not tied to any one queued caller.
        worker.postAndReply(fetcher, new FontReplyCallback(1, cacheKey));
        return null;
    }
}
