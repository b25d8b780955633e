package com.utils;

import java.util.concurrent.TimeUnit;

/**
 * Thin wrapper over wait and notifyAll on a private monitor.
 */
public class AutoResetEvent
{
    private final Object monitor = new Object();
    private volatile boolean isSignaled;

    public AutoResetEvent(boolean initialState)
    {
        isSignaled = initialState;
    }

    /**
     * 等待信号，一直等待，如果 isSignaled 为 true，则直接会返回，否则一直等待，直到广播了 set() 后返回
     *
     */
    public boolean waitOne()
    {
        synchronized (monitor)
        {
            // Returns at once while isSignaled is true, and takes the signal. An interrupt ends the
            // wait, keeps the thread's interrupt flag, and the method returns false.
            while (!isSignaled)
            {
                try
                {
                    monitor.wait();
                }
                catch (InterruptedException e)
                {
                    e.printStackTrace();
                    Thread.currentThread().interrupt();
                    return false;
                }
            }
            isSignaled = false;
        }
        return true;
    }

    /**
     * 等待信号，直到广播了 set() 或时间超时
     *
     * @param timeout 等待超时时间（以毫秒为单位）
     */
    public boolean waitOne(long timeout)
    {
        synchronized (monitor)
        {
            try
            {
                // A timeout of 0 waits with no limit, as Object.wait(0) does. Returns false if the
                // timeout passes before set() or the thread is interrupted.
                long deadline = System.nanoTime() + TimeUnit.MILLISECONDS.toNanos(timeout);
                while (!isSignaled)
                {
                    long left = deadline - System.nanoTime();
                    if ((timeout != 0) && (left <= 0))
                    {
                        return false;
                    }
                    monitor.wait((timeout == 0) ? 0 : (TimeUnit.NANOSECONDS.toMillis(left) + 1));
                }
                isSignaled = false;
            }
            catch (InterruptedException e)
            {
                e.printStackTrace();
                Thread.currentThread().interrupt();
                return false;
            }
        }
        return true;
    }

    public void set()
    {
        synchronized (monitor)
        {
            // The signal stays until one wait takes it; the other woken threads wait again.
            isSignaled = true;
            monitor.notifyAll();
        }
    }

    public void reset()
    {
        isSignaled = false;
    }
}
