/*
 * Runs a FontLoadCallable on the current thread, then posts a kind 1 MirrorLayoutTask to handler,
 * so the reply callback receives the result on the handler's thread.
 */
package app.fontloader;

import android.os.Handler;

import app.belvovel.MirrorLayoutTask;

public final class FontLoadPostRunnable
        implements Runnable
{
    public final FontLoadCallable callable;
    public final Handler handler;
    public final FontReplyCallback callback;

    public FontLoadPostRunnable(final FontLoadCallable callable,
            final Handler handler, final FontReplyCallback callback)
    {
        this.callable = callable;
        this.handler = handler;
        this.callback = callback;
    }

    @Override
    public final void run()
    {
        // Stays null when call() throws; a kind 0 FontReplyCallback reports that null as failure
        // code 1.
        Object replyObject = null;
        try
        {
            replyObject = this.callable.call();
        }
        catch (Exception ignored)
        {
        }
        // deliver the result to the callback on the handler's thread
        final MirrorLayoutTask task = new MirrorLayoutTask(this, replyObject, 1);
        this.handler.post(task);
    }
}
