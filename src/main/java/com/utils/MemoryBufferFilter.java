/*
 * Tests one byte; findIndex returns the first index where this returns true.
 */
package com.utils;

public interface MemoryBufferFilter {
    boolean accept(byte info);
}
