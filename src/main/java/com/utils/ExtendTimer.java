package com.utils;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Wraps java.util.Timer. Each start() creates a new Timer thread, and the callback runs on that
 * thread.
 */
@SuppressWarnings({"UnusedDeclaration", "JavaDoc"})
public class ExtendTimer
{
    private Timer timer;
    private Runnable runnable;
    private boolean isEnabled;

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

    private void sendMessage()
    {
        if (runnable != null)
        {
            runnable.run();
        }

        // With autoReset false, the callback runs once and the timer then stops itself.
        if (!autoReset)
        {
            stop();
        }
    }

    public void setOnElapsed(Runnable action)
    {
        runnable = action;
    }

    public void start()
    {
        // Cancelling the previous timer keeps only one schedule active when start() is called
        // again.
        if (timer != null)
        {
            timer.cancel();
        }

        isEnabled = true;
        timer = new Timer();
        // The first run fires at once (delay 0), then every interval ms. interval must be
        // positive, or schedule throws IllegalArgumentException.
        timer.schedule(new TimerTask()
        {
            @Override
            public void run()
            {
                sendMessage();
            }
        }, 0, interval);
    }

    public void stop()
    {
        isEnabled = false;
        if (timer != null)
        {
            timer.cancel();
        }
        timer = null;
    }
}
