/*
 * Runs a Runnable on a java.util.Timer thread, first at once and then every interval milliseconds,
 * or only once when autoReset is false. start() and stop() are synchronized and replace or cancel
 * the Timer. onElapsed compares the Timer it was started with against the current one, so a tick
 * from a replaced Timer cannot stop the new one. interval is read only when start() schedules the
 * task, so set it first.
 */
package com.utils;

import java.util.Timer;
import java.util.TimerTask;

@SuppressWarnings({"UnusedDeclaration", "JavaDoc"})
public class ExtendTimer
{
    private Timer timer;
    private Runnable runnable;
    private volatile boolean isEnabled;

    /**
     * 自动重置定时器
     */
    public boolean autoReset = true;

    /**
     * 定时器间隔执行时间（毫秒）
     */
    public int interval;

    public boolean getEnabled()
    {
        return isEnabled;
    }

    public void setEnabled(boolean flag)
    {
        // setEnabled(true) restarts the timer with no delay even when it is already running,
        // because start() cancels the old Timer.
        this.isEnabled = flag;

        if (flag)
        {
            start();
        }
        else
        {
            stop();
        }
    }

    private void onElapsed(Timer owner)
    {
        if (runnable != null)
        {
            runnable.run();
        }

        // With autoReset false, the callback runs once and the timer then stops itself, unless
        // start() has replaced it in the meantime.
        synchronized (this)
        {
            if (!autoReset && (timer == owner))
            {
                stop();
            }
        }
    }

    public void setOnElapsed(Runnable action)
    {
        runnable = action;
    }

    public synchronized void start()
    {
        if (timer != null)
        {
            timer.cancel();
        }

        isEnabled = true;
        final Timer owner = new Timer();
        timer = owner;
        // A delay of 0 runs the first tick at once. An interval of 0 or less makes schedule throw
        // IllegalArgumentException.
        timer.schedule(new TimerTask()
        {
            @Override
            public void run()
            {
                onElapsed(owner);
            }
        }, 0, interval);
    }

    public synchronized void stop()
    {
        isEnabled = false;
        if (timer != null)
        {
            timer.cancel();
        }
        timer = null;
    }
}
