package com.utils;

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
            // Returns at once only while isSignaled is true. An interrupt ends the wait, and the
            // method still returns true.
            if (!isSignaled)
            {
                try
                {
                    monitor.wait();
                }
                catch (InterruptedException e)
                {
                    e.printStackTrace();
                }
            }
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
                // A timeout of 0 waits with no limit, as Object.wait(0) does. Returns true whether
                // woken by set() or timed out.
                monitor.wait(timeout);
            }
            catch (InterruptedException e)
            {
                e.printStackTrace();
            }
        }
        return true;
    }

    public void set()
    {
        synchronized (monitor)
        {
            // Wakes every waiting thread. A set() with no thread waiting is not remembered.
            monitor.notifyAll();
        }
    }

    public void reset()
    {
        isSignaled = false;
    }
}
