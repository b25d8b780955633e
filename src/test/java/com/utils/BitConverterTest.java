/*
 * Tests BitConverter's round trips, byte layouts and unsigned byte handling under both settings of
 * its static isLittleEndian flag. Every caller shares the flag, so tests that change it rely on
 * restoreByteOrder to set it back to true. That is the order the first assertions in
 * byteOrderFollowsTheFlag expect.
 */
package com.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;

public class BitConverterTest
{
    @After
    public void restoreByteOrder()
    {
        BitConverter.isLittleEndian = true;
    }

    @Test
    public void valuesReadBackInBothByteOrders()
    {
        for (boolean little : new boolean[] {true, false})
        {
            BitConverter.isLittleEndian = little;
            assertEquals((short) -12345, BitConverter.toShort(BitConverter.getBytes((short) -12345), 0));
            assertEquals(0x89ABCDEF, BitConverter.toInt(BitConverter.getBytes(0x89ABCDEF), 0));
            assertEquals(0x8123456789ABCDEFL, BitConverter.toLong(BitConverter.getBytes(0x8123456789ABCDEFL), 0));
            assertEquals(-1.5f, BitConverter.toFloat(BitConverter.getBytes(-1.5f), 0), 0f);
            assertEquals(Math.PI, BitConverter.toDouble(BitConverter.getBytes(Math.PI), 0), 0d);
            assertEquals('\uFFFF', BitConverter.toChar(BitConverter.getBytes('\uFFFF'), 0));
            assertTrue(BitConverter.toBoolean(BitConverter.getBytes(true), 0));
            assertEquals(false, BitConverter.toBoolean(BitConverter.getBytes(false), 0));

            // 0x55 sits before the value, so a read that ignored the offset would produce a
            // different int.
            byte[] atOffset = {0x55, 0, 0, 0, 0};
            System.arraycopy(BitConverter.getBytes(123456789), 0, atOffset, 1, 4);
            assertEquals(123456789, BitConverter.toInt(atOffset, 1));
        }
    }

    @Test
    public void byteOrderFollowsTheFlag()
    {
        assertArrayEquals(new byte[] {0x34, 0x12}, BitConverter.getBytes((short) 0x1234));
        // 1.0f has the IEEE 754 bits 0x3F800000, so little-endian order puts 0x3F last.
        assertArrayEquals(new byte[] {0x00, 0x00, (byte) 0x80, 0x3F}, BitConverter.getBytes(1.0f));
        BitConverter.isLittleEndian = false;
        assertArrayEquals(new byte[] {0x12, 0x34}, BitConverter.getBytes((short) 0x1234));
        // The long 0x12345678 has four zero high bytes, and big-endian order writes them first.
        assertArrayEquals(new byte[] {0, 0, 0, 0, 0x12, 0x34, 0x56, 0x78}, BitConverter.getBytes(0x12345678L));
    }

    @Test
    public void highBytesAreNotSignExtended()
    {
        // (byte) 0x80 is -128. Masking it to 0x80 instead of sign-extending it is what gives 128
        // rather than -128.
        assertEquals(0x80, BitConverter.toShort(new byte[] {(byte) 0x80, 0x00}, 0));
        assertEquals(0xFF, BitConverter.toInt(new byte[] {(byte) 0xFF, 0, 0, 0}, 0));
        assertEquals(0x80L, BitConverter.toLong(new byte[] {(byte) 0x80, 0, 0, 0, 0, 0, 0, 0}, 0));
        BitConverter.isLittleEndian = false;
        // In big-endian order the last byte is the lowest, so 0x80 then 0xFF gives 0x80FF.
        assertEquals(0x80FF, BitConverter.toInt(new byte[] {0, 0, (byte) 0x80, (byte) 0xFF}, 0));
        assertEquals(0xFFL, BitConverter.toLong(new byte[] {0, 0, 0, 0, 0, 0, 0, (byte) 0xFF}, 0));
    }
}
