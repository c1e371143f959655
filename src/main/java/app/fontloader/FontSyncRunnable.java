/*
 * Runs a FontLoadCallable for a caller that waits on the shared condition. The result goes into
 * the shared AtomicReference, and then, under the shared lock, the done flag is cleared and one
 * waiter is woken.
 */
package app.fontloader;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

public final class FontSyncRunnable
        implements Runnable
{
    public final AtomicReference result;
    public final FontLoadCallable callable;
    public final ReentrantLock lock;
    public final AtomicBoolean done;
    public final Condition condition;

    public FontSyncRunnable(final AtomicReference result,
            final FontLoadCallable callable, final ReentrantLock lock,
            final AtomicBoolean done, final Condition condition)
    {
        this.result = result;
        this.callable = callable;
        this.lock = lock;
        this.done = done;
        this.condition = condition;
    }

    @Override
    public final void run()
    {
        try
        {
            // An exception from call() leaves the reference as it was, but the flag is still
            // cleared and the waiter signalled.
            this.result.set(this.callable.call());
        }
        catch (Exception ignored)
        {
        }
        final ReentrantLock lock = this.lock;
        lock.lock();
        try
        {
            // Clearing the flag and signalling while holding the lock means a waiter that checks
            // the flag under the same lock sees the change; signal wakes only one waiter.
            this.done.set(false);
            this.condition.signal();
        }
        finally
        {
            lock.unlock();
        }
    }
}
