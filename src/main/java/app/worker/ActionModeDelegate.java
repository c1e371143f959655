/*
 * Runs font-load tasks on one HandlerThread that is created on demand and offers two ways to get
 * the result. postAndReply returns at once and hands the result to a Handler on the caller's
 * looper through FontLoadPostRunnable. postAndWait blocks the caller on a private lock and
 * condition until FontSyncRunnable clears its running flag, or until the timeout runs out. Both go
 * through post, which creates the thread and handler together under lock. Each task travels as
 * message what 1, and any pending message what 0 is removed first.
 */
package app.worker;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import app.fontloader.FontLoadCallable;
import app.fontloader.FontLoadPostRunnable;
import app.fontloader.FontLoadResult;
import app.fontloader.FontReplyCallback;
import app.fontloader.FontSyncRunnable;
import app.fontloader.ThreadQuitCallback;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

/**
 * A worker thread that starts on the first posted task and quits itself after 10 s without work
 * (ThreadQuitCallback). handler and thread are null while no thread runs; both change only under
 * lock.
 */
public final class ActionModeDelegate
{
    /**
     * post locks on this object before it reads or creates thread and handler, so two concurrent
     * first posts cannot start two worker threads.
     */
    public final Object lock = new Object();
    public Object handler; // the worker's Handler, or null
    public Object thread; // the worker's HandlerThread, or null
    public final String threadName;
    public final int priority;

    public ActionModeDelegate(final String threadName, final int priority)
    {
        this.threadName = threadName;
        this.priority = priority;
    }

    /**
     * Runs the load on the worker and hands its result to reply on the calling thread's looper
     * (the main looper when the caller has none).
     */
    public final void postAndReply(final FontLoadCallable callable, final FontReplyCallback reply)
    {
        // myLooper() is null on a thread without a looper, such as a plain pool thread, and then
        // the reply goes to the main thread instead.
        final Looper looper = Looper.myLooper();
        final Handler callerHandler = new Handler(looper != null ? looper : Looper.getMainLooper());
        post(new FontLoadPostRunnable(callable, callerHandler, reply));
    }

    /**
     * Runs the load on the worker and waits up to timeoutMillis for it.
     *
     * @throws InterruptedException when the load did not finish in time
     */
    public final FontLoadResult postAndWait(final FontLoadCallable callable,
            final int timeoutMillis) throws InterruptedException
    {
        // The lock, condition, result and flag are created anew on each call, so concurrent
        // waiters never share state or signals.
        final ReentrantLock waitLock = new ReentrantLock();
        final Condition condition = waitLock.newCondition();
        final AtomicReference<FontLoadResult> result = new AtomicReference<>();
        // true until the task has run; FontSyncRunnable clears it and signals.
        final AtomicBoolean running = new AtomicBoolean(true);
        post(new FontSyncRunnable(result, callable, waitLock, running, condition));
        waitLock.lock();
        try
        {
            // The task may already have run before this thread took the lock, and a Condition does
            // not keep a signal sent while nobody waits, so the flag is checked before any wait.
            if (!running.get())
            {
                return result.get();
            }
            // Example: timeoutMillis 500 gives 500,000,000 ns. awaitNanos returns the time left,
            // so an early or spurious wake-up shrinks the budget instead of restarting it.
            long remaining = TimeUnit.MILLISECONDS.toNanos(timeoutMillis);
            do
            {
                try
                {
                    remaining = condition.awaitNanos(remaining);
                }
                catch (InterruptedException ignored)
                {
                    // Keep waiting until the task ends or the time is up.
                }
                // This is checked after every wake-up, because awaitNanos also returns on spurious
                // wake-ups and when the time runs out.
                if (!running.get())
                {
                    return result.get();
                }
            }
            while (remaining > 0);
            // This is reached only once the budget is spent while the flag is still set. Nothing
            // removes the posted task, so it can still run after this throw.
            throw new InterruptedException("timeout");
        }
        finally
        {
            // The unlock sits in finally so the lock is released on the early returns and on the
            // timeout throw alike.
            waitLock.unlock();
        }
    }

    /**
     * start() must come before getLooper(), which waits until the new thread has prepared its
     * looper.
     */
    private void post(final Runnable runnable)
    {
        synchronized (this.lock)
        {
            if (this.thread == null)
            {
                final HandlerThread handlerThread = new HandlerThread(this.threadName, this.priority);
                handlerThread.start();
                this.thread = handlerThread;
                // Every message on the worker goes through ThreadQuitCallback, which is given this
                // delegate.
                this.handler = new Handler(handlerThread.getLooper(), new ThreadQuitCallback(this));
            }
            final Handler workerHandler = (Handler) this.handler;
            // Work arrived, so the pending quit is dropped; the task restarts the timer.
            workerHandler.removeMessages(0);
            // The runnable rides as the message's obj under what 1, kept apart from the what-0
            // message removed above.
            workerHandler.sendMessage(workerHandler.obtainMessage(1, runnable));
        }
    }
}
