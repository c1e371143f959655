/*
 * Handles messages for a HandlerThread held in an ActionModeDelegate. Message 1 carries a Runnable
 * to run, and message 0 is an idle timer that quits the thread. Each task run re-queues message 0
 * for 10000 ms later, so the thread stops after ten idle seconds unless a task message is still
 * queued. Messages with other what values are consumed and ignored. holder.lock guards the thread
 * and handler fields, which expiry sets to null.
 */
package app.fontloader;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import app.worker.ActionModeDelegate;

public final class ThreadQuitCallback
        implements Handler.Callback
{
    public final ActionModeDelegate threadHolder;

    public ThreadQuitCallback(final ActionModeDelegate threadHolder)
    {
        this.threadHolder = threadHolder;
    }

    @Override
    public final boolean handleMessage(final Message msg)
    {
        if (msg.what != 0)
        {
            if (msg.what != 1)
            {
                return true;
            }
            // task delivery:
            // runs the posted task, then restarts the quit timer
            final ActionModeDelegate holder = threadHolder;
            final Runnable command = (Runnable) msg.obj;
            command.run();
            synchronized (holder.lock)
            {
                ((Handler) holder.handler).removeMessages(0);
                ((Handler) holder.handler).sendMessageDelayed(((Handler) holder.handler)
                        .obtainMessage(0), 10000); // quit after 10 s without work
            }
            return true;
        }
        // timer expiry:
        // if no pending command, quit HandlerThread and drop references
        final ActionModeDelegate holder = threadHolder;
        synchronized (holder.lock)
        {
            if (!((Handler) holder.handler).hasMessages(1))
            {
                ((HandlerThread) holder.thread).quit();
                holder.thread = null;
                holder.handler = null;
            }
        }
        return true;
    }
}
