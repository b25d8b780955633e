/*
 * Tests MemoryBuffer as a byte queue: write and enqueue both append, and read and dequeue both
 * remove from the front. The search methods take an optional start index. bufferOf builds a buffer
 * with one write per byte, cutting each int to its low byte.
 */
package com.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class MemoryBufferTest
{
    private static MemoryBuffer bufferOf(int... values)
    {
        MemoryBuffer buffer = new MemoryBuffer();
        for (int value : values)
        {
            buffer.write(new byte[] {(byte) value});
        }
        return buffer;
    }

    @Test
    public void bytesComeOutInTheOrderTheyWentIn()
    {
        MemoryBuffer buffer = new MemoryBuffer();
        buffer.write(new byte[] {1, 2, 3});
        buffer.enqueue(new byte[] {4, 5});

        assertArrayEquals(new byte[] {1, 2}, buffer.read(2));
        assertArrayEquals(new byte[] {3, 4}, buffer.dequeue(2));
        // Asking for more than is left returns just the bytes present and empties the buffer.
        assertArrayEquals(new byte[] {5}, buffer.read(10));
        assertEquals(0, buffer.length());
    }

    @Test
    public void removeRangeStopsAtTheEnd()
    {
        MemoryBuffer buffer = bufferOf(1, 2, 3, 4, 5);
        // The arguments are index then count, so removing two from index 1 drops 2 and 3. A count
        // past the end stops at the last byte.
        buffer.removeRange(1, 2);
        assertArrayEquals(new byte[] {1, 4, 5}, buffer.getBuffer());
        buffer.removeRange(1, 10);
        assertArrayEquals(new byte[] {1}, buffer.getBuffer());
    }

    @Test
    public void searches()
    {
        // Indexes 0 to 6 hold 1, 1, 1, 0xFF, 2, 1, 0xFF.
        MemoryBuffer buffer = bufferOf(1, 1, 1, 0xFF, 2, 1, 0xFF);

        assertEquals(3, buffer.indexOf((byte) 0xFF));
        assertEquals(6, buffer.indexOf((byte) 0xFF, 4));
        assertEquals(-1, buffer.indexOf((byte) 7, 0));
        assertEquals(4, buffer.countOf((byte) 1));
        assertEquals(2, buffer.indexOfArray(new byte[] {1, (byte) 0xFF}));
        assertEquals(5, buffer.indexOfArray(new byte[] {1, (byte) 0xFF}, 3));
        assertEquals(-1, buffer.indexOfArray(new byte[] {2, 2}));
        // [1, 1] matches at 0 and at 1, but after the match at 0 the search resumes at 2, where 1
        // is followed by 0xFF. The count is therefore 1.
        assertEquals(1, buffer.countOfArray(new byte[] {1, 1}));
        assertEquals(2, buffer.countOfArray(new byte[] {1, (byte) 0xFF}));
        assertEquals(4, buffer.findIndex(value -> value == 2));
        assertEquals(5, buffer.findIndex(3, value -> value == 1));
        // Starting at 6 leaves only the final 0xFF, so no 1 is found.
        assertEquals(-1, buffer.findIndex(6, value -> value == 1));
    }

    @Test
    public void getBufferIsACopy()
    {
        MemoryBuffer buffer = bufferOf(1, 2);
        byte[] copy = buffer.getBuffer();
        copy[0] = 9;
        // Neither the copy nor the buffer sees the other's change, so getBuffer returns a separate
        // array each time.
        buffer.set(1, (byte) 8);
        assertArrayEquals(new byte[] {9, 2}, copy);
        assertArrayEquals(new byte[] {1, 8}, buffer.getBuffer());
    }
}
