/*
 * Tests ExtendList's count-based slices, reference-identity searches, non-overlapping sublist
 * counts, filter lookups, positional edits, and conversions between primitive arrays and lists.
 * The numbers helper fills a list through addRange, the same path the other tests use directly.
 */
package com.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;

public class ExtendListTest
{
    private static ExtendList<Integer> numbers(Integer... values)
    {
        ExtendList<Integer> list = new ExtendList<>();
        list.addRange(Arrays.asList(values));
        return list;
    }

    @Test
    public void slicesTakeCounts()
    {
        ExtendList<Integer> list = numbers(0, 1, 2, 3, 4, 5, 6);
        // The arguments are counts. skip(5) drops five items and leaves the last two, skip(7) on
        // seven items is empty, and takeRange(2, 3) starts at index 2 and takes three.
        assertEquals(Arrays.asList(0, 1, 2), list.take(3));
        assertEquals(Arrays.asList(5, 6), list.skip(5));
        assertTrue(list.skip(7).isEmpty());
        assertEquals(Arrays.asList(2, 3, 4), list.takeRange(2, 3));

        list.removeRange(2, 3);
        assertEquals(Arrays.asList(0, 1, 5, 6), list);
    }

    @Test
    public void searchesCompareByReference()
    {
        // new String gives two distinct objects that are equal, so the results show that == is
        // used. equalA is found at 1, not 0, and only the two references to a are counted.
        String a = new String("a");
        String equalA = new String("a");
        ExtendList<String> list = new ExtendList<>();
        list.addRange(Arrays.asList(a, equalA, a));

        assertEquals(1, list.indexOf(equalA, 0));
        assertEquals(2, list.indexOf(a, 1));
        assertEquals(2, list.countOf(a));
    }

    @Test
    public void listOccurrencesDoNotOverlap()
    {
        String a = "a";
        String b = "b";
        ExtendList<String> list = new ExtendList<>();
        list.addRange(Arrays.asList(a, a, a, a, b, a, b));

        // [a, a] fits at indexes 0, 1 and 2, but the search resumes after the end of each match,
        // so only 0 and 2 count.
        assertEquals(2, list.countOfList(Arrays.asList(a, a)));
        assertEquals(2, list.countOfList(Arrays.asList(a, b)));
        assertEquals(3, list.indexOfList(Arrays.asList(a, b), 0));
        // Searching from 4 skips the match at 3 and finds the one at 5.
        assertEquals(5, list.indexOfList(Arrays.asList(a, b), 4));
        assertEquals(-1, list.indexOfList(Arrays.asList(b, b), 0));
        // A pattern longer than the list returns -1.
        assertEquals(-1, list.indexOfList(Arrays.asList(a, a, a, a, b, a, b, a), 0));
    }

    @Test
    public void filtersFindElements()
    {
        ExtendList<Integer> list = numbers(1, 4, 7, 8, 10);
        ExtendListFilter<Integer> even = value -> value % 2 == 0;

        assertEquals(1, list.findIndex(even));
        // The start index 2 skips the 4 at index 1 and finds 8 at index 3. Starting at 5, the list
        // size, finds nothing.
        assertEquals(3, list.findIndex(2, even));
        assertEquals(-1, list.findIndex(5, even));
        assertEquals(Integer.valueOf(4), list.find(even));
        assertNull(list.find(value -> value > 10));
        assertEquals(Arrays.asList(4, 8, 10), list.findAll(even));
        assertTrue(list.exists(value -> value == 7));
        assertFalse(list.exists(value -> value == 5));
    }

    @Test
    public void insertAndRemoveByPosition()
    {
        ExtendList<Integer> list = numbers(10, 20, 30);
        // After the insert the list is 10, 15, 20, 30, so index 3 holds the 30.
        list.insertAt(1, 15);
        list.removeAt(3);
        assertEquals(Arrays.asList(10, 15, 20), list);
    }

    @Test
    public void arraysConvertBothWays()
    {
        byte[] bytes = {1, -2, 127};
        int[] ints = {3, -4, Integer.MAX_VALUE};
        float[] floats = {1.5f, -2.25f};
        double[] doubles = {Math.E, -0.5};
        short[] shorts = {5, -6, Short.MIN_VALUE};

        // Extremes such as Integer.MAX_VALUE and Short.MIN_VALUE check that no value is narrowed
        // on the way through the boxed lists.
        assertArrayEquals(bytes, ExtendList.byteToArray(ExtendList.byteToList(bytes)));
        assertArrayEquals(ints, ExtendList.intToArray(ExtendList.intToList(ints)));
        assertArrayEquals(floats, ExtendList.floatToArray(ExtendList.floatToList(floats)), 0f);
        assertArrayEquals(doubles, ExtendList.doubleToArray(ExtendList.doubleToList(doubles)), 0d);
        assertArrayEquals(shorts, ExtendList.shortToArray(ExtendList.shortToList(shorts)));
    }
}
