package com.utils;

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

        // A set() before the thread waits is not remembered, so keep setting until it returns.
        do
        {
            event.set();
        }
        while (!returned.await(20, TimeUnit.MILLISECONDS));
    }

    @Test(timeout = 10000)
    public void signalledEventDoesNotWait()
    {
        assertTrue(new AutoResetEvent(true).waitOne());
    }

    @Test(timeout = 10000)
    public void waitWithTimeoutReturnsWhenItPasses()
    {
        long start = System.nanoTime();
        assertTrue(new AutoResetEvent(false).waitOne(200));
        assertTrue(System.nanoTime() - start >= TimeUnit.MILLISECONDS.toNanos(200));
    }
}
