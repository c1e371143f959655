package app.fontloader;

import androidx.collection.SimpleArrayMap;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.provider.SelfDestructiveThread;

import java.util.ArrayList;

/**
 * For a non-zero kind, the waiting list is taken and removed while holding
 * CameraStateCallback.lock, and the callbacks then run after the lock is released.
 */
public final class FontReplyCallback
        implements SelfDestructiveThread.ReplyCallback
{
    public final int kind; // 0 = reply to a T callback, otherwise = reply to all callbacks pending on a cache key
    public final Object target; // T callback for 0, cache key string otherwise

    public FontReplyCallback(final int kind, final Object target)
    {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onReply(final Object result)
    {
        if (kind != 0)
        {
            // hand the result to every callback waiting on this cache key
            final FontLoadResult loadResult = (FontLoadResult) result;
            final ArrayList callbacks;
            synchronized (CameraStateCallback.lock)
            {
                final SimpleArrayMap pendingReplies =
                        CameraStateCallback.pendingReplies;
                callbacks = (ArrayList) pendingReplies.getOrDefault((String) this.target, null);
                // No entry for this key means nothing is waiting, so the result is dropped.
                if (callbacks == null)
                    return;
                pendingReplies.remove((String) this.target); // consume once
            }
            for (int i = 0; i < callbacks.size(); ++i)
            {
                ((SelfDestructiveThread.ReplyCallback) callbacks.get(i)).onReply(loadResult);
            }
            return;
        }
        // report the typeface or the failure code to the T callback
        final FontLoadResult loadResult = (FontLoadResult) result;
        final ResourcesCompat.FontCallback callback = (ResourcesCompat.FontCallback) this.target;
        // A null result is reported as code 1. FontLoadPostRunnable passes null when its load
        // threw.
        if (loadResult == null)
        {
            callback.callbackFailAsync(1, null);
            return;
        }
        int resultCode = loadResult.resultCode;
        // Code 0 means success; any other code is passed through to the callback unchanged.
        if (resultCode == 0)
        {
            callback.callbackSuccessAsync(loadResult.typeface, null);
            return;
        }
        callback.callbackFailAsync(resultCode, null);
    }
}
