/*
 * Tests DateTime's calendar arithmetic and field accessors. The numeric month argument counts from
 * 0, so month 5 formats as 06. Each add method returns a new DateTime and carries across minute,
 * hour, day and month boundaries, while the source keeps its time.
 */
package com.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class DateTimeTest
{
    private static final String FORMAT = "yyyy-MM-dd HH:mm:ss";

    @Test
    public void addMethodsReturnANewInstanceAndLeaveTheOriginal()
    {
        DateTime start = new DateTime(2023, 5, 10, 12, 30, 15);
        long before = start.getTime();

        assertEquals("2023-06-10 12:30:45", start.addSeconds(30).toString(FORMAT));
        assertEquals("2023-06-10 13:10:15", start.addMinutes(40).toString(FORMAT));
        // 12:30 plus 13 hours passes midnight and lands on the next day.
        assertEquals("2023-06-11 01:30:15", start.addHours(13).toString(FORMAT));
        // Going back 10 days from the 10th crosses into the previous month, which has 31 days.
        assertEquals("2023-05-31 12:30:15", start.addDays(-10).toString(FORMAT));
        assertEquals("2023-09-10 12:30:15", start.addMonths(3).toString(FORMAT));
        assertEquals("2025-06-10 12:30:15", start.addYears(2).toString(FORMAT));
        assertEquals(before, start.getTime());
    }

    @Test
    public void addingAMonthToTheThirtyFirstEndsTheMonth()
    {
        // Month 0 is January. The 31st has no match in February, so the result is that month's
        // last day: 29 in a leap year and 28 otherwise.
        assertEquals("2024-02-29", new DateTime(2024, 0, 31).addMonths(1).toString("yyyy-MM-dd"));
        assertEquals("2023-02-28", new DateTime(2023, 0, 31).addMonths(1).toString("yyyy-MM-dd"));
    }

    @Test
    public void partsAreReadAsTheCommentsSay()
    {
        // 15 December 2024 was a Sunday.
        DateTime date = new DateTime(2024, 11, 15, 21, 4, 5);
        assertEquals(2024, date.getYear());
        assertEquals(11, date.getMonth());
        assertEquals(15, date.getDay());
        assertEquals(1, date.getDayOfWeek());
        // Day of year counts from 1: the 335 days of January to November in a leap year plus 15
        // gives 350.
        assertEquals(350, date.getDayOfYear());
        assertEquals(21, date.getHour());
        assertEquals(4, date.getMinute());
        assertEquals(5, date.getSecond());
    }

    @Test
    public void constructorsKeepNoTimeFromTheClock()
    {
        // getToday keeps only the date, with hours down to milliseconds set to zero.
        assertEquals("00:00:00.000", DateTime.getToday().toString("HH:mm:ss.SSS"));
        assertEquals("00:00:00.000", new DateTime(2024, 1, 29).toString("HH:mm:ss.SSS"));
        assertEquals("12:30:15.000", new DateTime(2023, 5, 10, 12, 30, 15).toString("HH:mm:ss.SSS"));
    }

    @Test
    public void monthLengthsAndLeapYears()
    {
        assertEquals(29, DateTime.daysInMonth(2024, 1));
        assertEquals(28, DateTime.daysInMonth(2023, 1));
        assertFalse(DateTime.isLeapYear(1900));
        assertTrue(DateTime.isLeapYear(2000));
        assertTrue(DateTime.isLeapYear(2024));
        // Years 0 and 10000 are both divisible by 400 yet report false, so years outside the range
        // isLeapYear accepts count as not leap.
        assertFalse(DateTime.isLeapYear(0));
        assertFalse(DateTime.isLeapYear(10000));
    }
}
