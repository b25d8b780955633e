/*
 * Converts primitive values to and from fixed-width byte arrays. The public static isLittleEndian
 * flag sets the byte order, and every call reads it at the moment it runs. Writers shift the value
 * right and keep the low byte of each shift. Readers mask each byte with 0xFF and OR the pieces
 * back into place. float and double go through their IEEE 754 bit patterns, and char goes through
 * short. Reads check no bounds beyond Java's own array index checks.
 */
package com.utils;

@SuppressWarnings({"UnusedDeclaration", "JavaDoc"})
public class BitConverter
{
    /**
     * 指示是否为小端模式，为 true 时，表示小端模式，除非明确知道，否则保持缺省
     */
    public static boolean isLittleEndian = true;

    //region Write

    public static byte[] getBytes(boolean value)
    {
        // true is written as 1 and false as 0. toBoolean reads any non-zero byte as true.
        return new byte[]
                {
                        (value ? (byte) 0x01 : (byte) 0x00)
                };
    }

    public static byte[] getBytes(char value)
    {
        // The char's 16-bit code unit is written as a short, so 'A' (0x41) gives {0x41, 0x00} when
        // little-endian.
        return getBytes((short) value);
    }

    public static byte[] getBytes(short value)
    {
        byte[] buffer = new byte[2];

        // 0x1234 gives {0x34, 0x12} when little-endian and {0x12, 0x34} when big-endian. The cast
        // to byte keeps only the low 8 bits of each shift.
        if (isLittleEndian)
        {
            buffer[0] = (byte) value;
            buffer[1] = (byte) (value >> 8);
        }
        else
        {
            buffer[0] = (byte) (value >> 8);
            buffer[1] = (byte) value;
        }

        return buffer;
    }

    public static byte[] getBytes(int value)
    {
        byte[] buffer = new byte[4];

        // 0x01020304 becomes {04, 03, 02, 01} when little-endian and {01, 02, 03, 04} when
        // big-endian. Arithmetic >> on a negative value only fills bits above the ones kept, so -1
        // gives four 0xFF bytes.
        if (isLittleEndian)
        {
            buffer[0] = (byte) value;
            buffer[1] = (byte) (value >> 8);
            buffer[2] = (byte) (value >> 16);
            buffer[3] = (byte) (value >> 24);
        }
        else
        {
            buffer[0] = (byte) (value >> 24);
            buffer[1] = (byte) (value >> 16);
            buffer[2] = (byte) (value >> 8);
            buffer[3] = (byte) value;
        }

        return buffer;
    }

    public static byte[] getBytes(long value)
    {
        byte[] buffer = new byte[8];

        // The same layout stretched to eight bytes: the lowest byte comes first when little-endian
        // and last when big-endian.
        if (isLittleEndian)
        {
            buffer[0] = (byte) value;
            buffer[1] = (byte) (value >> 8);
            buffer[2] = (byte) (value >> 16);
            buffer[3] = (byte) (value >> 24);

            buffer[4] = (byte) (value >> 32);
            buffer[5] = (byte) (value >> 40);
            buffer[6] = (byte) (value >> 48);
            buffer[7] = (byte) (value >> 56);
        }
        else
        {
            buffer[0] = (byte) (value >> 56);
            buffer[1] = (byte) (value >> 48);
            buffer[2] = (byte) (value >> 40);
            buffer[3] = (byte) (value >> 32);

            buffer[4] = (byte) (value >> 24);
            buffer[5] = (byte) (value >> 16);
            buffer[6] = (byte) (value >> 8);
            buffer[7] = (byte) value;
        }

        return buffer;
    }

    public static byte[] getBytes(float value)
    {
        // floatToIntBits turns every NaN into the one canonical NaN pattern, so a NaN's exact bits
        // are not kept. doubleToLongBits below does the same for double.
        return getBytes(Float.floatToIntBits(value));
    }

    public static byte[] getBytes(double value)
    {
        return getBytes(Double.doubleToLongBits(value));
    }


    //endregion

    //region Read

    public static boolean toBoolean(byte[] buffer, int fromIndex)
    {
        return buffer[fromIndex] != 0;
    }

    public static char toChar(byte[] buffer, int fromIndex)
    {
        return (char) toShort(buffer, fromIndex);
    }

    public static short toShort(byte[] buffer, int fromIndex)
    {
        // The 0xFF mask is needed: without it, byte 0x80 would widen to 0xFFFFFF80 and set the
        // bits of the other byte. When little-endian, {0x34, 0x12} gives 0x1234.
        if (isLittleEndian)
            return (short) (buffer[fromIndex + 0] & 0xFF | (buffer[fromIndex + 1] & 0xFF) << 8);
        else
            return (short) ((buffer[fromIndex + 0] & 0xFF) << 8 | (buffer[fromIndex + 1] & 0xFF));
    }

    public static int toInt(byte[] buffer, int fromIndex)
    {
        // The byte shifted by 24 supplies the sign bit, so four 0xFF bytes give -1.
        if (isLittleEndian)
            return buffer[fromIndex + 0] & 0xFF | (buffer[fromIndex + 1] & 0xFF) << 8 |
                    (buffer[fromIndex + 2] & 0xFF) << 16 | (buffer[fromIndex + 3] & 0xFF) << 24;
        else
            return (buffer[fromIndex + 0] & 0xFF) << 24 | (buffer[fromIndex + 1] & 0xFF) << 16 |
                    (buffer[fromIndex + 2] & 0xFF) << 8 | (buffer[fromIndex + 3] & 0xFF);
    }

    public static long toLong(byte[] buffer, int fromIndex)
    {
        // Each masked byte is cast to long before it is shifted. An int shifted by 32 or more
        // would use only the low five bits of the distance and wrap around.
        if (isLittleEndian)
            return buffer[fromIndex + 0] & 0xFF | (long) (buffer[fromIndex + 1] & 0xFF) << 8 | (long) (buffer[fromIndex + 2] & 0xFF) << 16 |
                    (long) (buffer[fromIndex + 3] & 0xFF) << 24 | (long) (buffer[fromIndex + 4] & 0xFF) << 32 | (long) (buffer[fromIndex + 5] & 0xFF) << 40 |
                    (long) (buffer[fromIndex + 6] & 0xFF) << 48 | (long) (buffer[fromIndex + 7] & 0xFF) << 56;
        else
            return (long) (buffer[fromIndex + 0] & 0xFF) << 56 | (long) (buffer[fromIndex + 1] & 0xFF) << 48 | (long) (buffer[fromIndex + 2] & 0xFF) << 40 |
                    (long) (buffer[fromIndex + 3] & 0xFF) << 32 | (long) (buffer[fromIndex + 4] & 0xFF) << 24 | (long) (buffer[fromIndex + 5] & 0xFF) << 16 |
                    (long) (buffer[fromIndex + 6] & 0xFF) << 8 | (buffer[fromIndex + 7] & 0xFF);
    }

    public static float toFloat(byte[] buffer, int fromIndex)
    {
        // This undoes getBytes(float) as long as isLittleEndian does not change between the two
        // calls.
        return Float.intBitsToFloat(toInt(buffer, fromIndex));
    }

    public static double toDouble(byte[] buffer, int fromIndex)
    {
        return Double.longBitsToDouble(toLong(buffer, fromIndex));
    }

    //endregion
}
