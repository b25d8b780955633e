/*
 * Tests ExtendTimer's start, stop and enabled state against a callback counter. awaitCount polls
 * for up to 10 s until a minimum count is reached, and assertNoMoreRuns checks that the count
 * stays still once the timer is off. A repeating timer must keep running until stopped, and a
 * timer with autoReset off must run once and turn itself off. A one-shot timer restarted from its
 * own callback must run exactly once more.
 */
package com.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;

public class ExtendTimerTest
{
    private static void awaitCount(AtomicInteger count, int atLeast) throws InterruptedException
    {
        long deadline = System.currentTimeMillis() + 10000;
        while (count.get() < atLeast && System.currentTimeMillis() < deadline)
        {
            Thread.sleep(5);
        }
        assertTrue("callback ran " + count.get() + " times", count.get() >= atLeast);
    }

    private static void assertNoMoreRuns(AtomicInteger count) throws InterruptedException
    {
        // A run already under way when the timer stops may still finish.
        Thread.sleep(100);
        // The snapshot is taken after the grace sleep, so only runs that start later could change
        // the count over the next 300 ms.
        int stopped = count.get();
        Thread.sleep(300);
        assertEquals(stopped, count.get());
    }

    @Test
    public void autoResetRunsAgainUntilStopped() throws InterruptedException
    {
        AtomicInteger count = new AtomicInteger();
        ExtendTimer timer = new ExtendTimer();
        timer.interval = 10;
        timer.setOnElapsed(count::incrementAndGet);

        timer.start();
        awaitCount(count, 3);
        timer.stop();
        assertFalse(timer.getEnabled());
        assertNoMoreRuns(count);

        // setEnabled(true) restarts a stopped timer, and the target is three runs beyond the count
        // at restart.
        timer.setEnabled(true);
        awaitCount(count, count.get() + 3);
        timer.setEnabled(false);
        assertNoMoreRuns(count);
    }

    @Test
    public void withoutAutoResetItRunsOnce() throws InterruptedException
    {
        AtomicInteger count = new AtomicInteger();
        ExtendTimer timer = new ExtendTimer();
        timer.interval = 10;
        timer.autoReset = false;
        timer.setOnElapsed(count::incrementAndGet);

        timer.start();
        awaitCount(count, 1);
        long deadline = System.currentTimeMillis() + 10000;
        // getEnabled drops to false by itself after the single run, so this polls for that instead
        // of calling stop.
        while (timer.getEnabled() && System.currentTimeMillis() < deadline)
        {
            Thread.sleep(5);
        }
        assertFalse(timer.getEnabled());
        Thread.sleep(200);
        assertEquals(1, count.get());
    }

    @Test
    public void aOneShotRestartedFromItsCallbackRunsAgain() throws InterruptedException
    {
        AtomicInteger count = new AtomicInteger();
        ExtendTimer timer = new ExtendTimer();
        timer.interval = 10;
        timer.autoReset = false;
        timer.setOnElapsed(() ->
        {
            // Only the first run calls start, so exactly two runs happen and the timer ends
            // disabled.
            if (count.incrementAndGet() == 1)
            {
                timer.start();
            }
        });

        timer.start();
        awaitCount(count, 2);
        assertNoMoreRuns(count);
        assertEquals(2, count.get());
        assertFalse(timer.getEnabled());
    }
}
