/*
 * Tests that AutoResetEvent holds one signal until a single waitOne consumes it. set either
 * releases a waiter or keeps the signal for the next one, and a waitOne with a timeout reports
 * false once the time passes. Each test's 10-second timeout turns a wait that never returns into a
 * failure instead of a hang.
 */
package com.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

public class AutoResetEventTest
{
    @Test(timeout = 10000)
    public void setWakesAWaitingThread() throws InterruptedException
    {
        final AutoResetEvent event = new AutoResetEvent(false);
        final CountDownLatch returned = new CountDownLatch(1);
        new Thread(() ->
        {
            event.waitOne();
            returned.countDown();
        }).start();

        // set may run before the thread reaches waitOne, and the kept signal still lets that wait
        // return.
        event.set();
        assertTrue(returned.await(5, TimeUnit.SECONDS));
    }

    @Test(timeout = 10000)
    public void aSignalIsKeptUntilOneWaitTakesIt()
    {
        AutoResetEvent event = new AutoResetEvent(true);
        assertTrue(event.waitOne(60000));
        assertFalse(event.waitOne(50));

        event.set();
        assertTrue(event.waitOne());
        assertFalse(event.waitOne(50));
    }

    @Test(timeout = 10000)
    public void waitWithTimeoutReturnsWhenItPasses()
    {
        long start = System.nanoTime();
        assertFalse(new AutoResetEvent(false).waitOne(200));
        // nanoTime is used because it is monotonic, unlike the wall clock.
        assertTrue(System.nanoTime() - start >= TimeUnit.MILLISECONDS.toNanos(200));
    }
}
