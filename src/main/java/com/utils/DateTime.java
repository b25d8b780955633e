/*
 * Extends java.util.Date with helpers built on Calendar. Each getter and adder makes a new
 * Calendar in the default time zone from this instant, so the field values depend on that zone.
 * Adders return a new DateTime and leave this one unchanged. getYear, getMonth and getDay override
 * Date's versions and return Calendar fields: the full year, a zero-based month, and the day of
 * the month instead of the weekday.
 */
package com.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

@SuppressWarnings({"UnusedDeclaration", "JavaDoc"})
public class DateTime extends Date
{
    // Holds the current time, as Date's no-argument constructor does.
    public DateTime()
    {
    }

    // date is in milliseconds since the epoch.
    public DateTime(long date)
    {
        setTime(date);
    }

    // Month is zero-based as in Calendar, so 0 is January. The time of day is midnight.
    public DateTime(int year, int month, int day)
    {
        Calendar newTime = Calendar.getInstance();
        // Without clear(), fields that set() leaves alone, such as hour and millisecond, would
        // keep the current time's values.
        newTime.clear();
        newTime.set(year, month, day);
        setTime(newTime.getTime().getTime());
    }

    // Milliseconds are 0.
    public DateTime(int year, int month, int day, int hour, int minute, int second)
    {
        Calendar newTime = Calendar.getInstance();
        newTime.clear();
        newTime.set(year, month, day, hour, minute, second);
        setTime(newTime.getTime().getTime());
    }

    // type is a Calendar field constant. Calendar.add carries into larger fields and trims smaller
    // ones, so adding one month to January 31 gives the last day of February.
    private DateTime addPart(int type, int value)
    {
        Calendar newTime = Calendar.getInstance();
        newTime.setTime(this);
        newTime.add(type, value);
        return new DateTime(newTime.getTime().getTime());
    }

    private int getPart(int type)
    {
        Calendar newTime = Calendar.getInstance();
        newTime.setTime(this);
        return newTime.get(type);
    }

    public DateTime addSeconds(int value)
    {
        return addPart(Calendar.SECOND, value);
    }

    public DateTime addMinutes(int value)
    {
        return addPart(Calendar.MINUTE, value);
    }

    public DateTime addHours(int value)
    {
        // Calendar.HOUR is the 12-hour field, but add() on it still moves the instant by whole
        // hours.
        return addPart(Calendar.HOUR, value);
    }

    public DateTime addDays(int value)
    {
        return addPart(Calendar.DAY_OF_MONTH, value);
    }

    public DateTime addMonths(int value)
    {
        return addPart(Calendar.MONTH, value);
    }

    public DateTime addYears(int value)
    {
        return addPart(Calendar.YEAR, value);
    }

    public String toString(String fmt)
    {
        SimpleDateFormat sdf = new SimpleDateFormat(fmt);
        return sdf.format(this);
    }

    /**
     * 1=星期天，2=星期一，7=星期六
     */
    public int getDayOfWeek()
    {
        return getPart(Calendar.DAY_OF_WEEK);
    }

    public int getDayOfYear()
    {
        return getPart(Calendar.DAY_OF_YEAR);
    }

    public int getSecond()
    {
        return getPart(Calendar.SECOND);
    }

    public int getMinute()
    {
        return getPart(Calendar.MINUTE);
    }

    public int getHour()
    {
        // HOUR_OF_DAY, so the result runs from 0 to 23.
        return getPart(Calendar.HOUR_OF_DAY);
    }

    @Override
    public int getDay()
    {
        return getPart(Calendar.DAY_OF_MONTH);
    }

    @Override
    public int getMonth()
    {
        return getPart(Calendar.MONTH);
    }

    @Override
    public int getYear()
    {
        return getPart(Calendar.YEAR);
    }

    public static DateTime getNow()
    {
        return new DateTime();
    }

    public static DateTime getToday()
    {
        DateTime tmp = getNow();

        // Rebuilding from year, month and day alone gives midnight at the start of the current
        // day.
        return new DateTime(tmp.getYear(), tmp.getMonth(), tmp.getDay());
    }

    public static int daysInMonth(int year, int month)
    {
        Calendar newTime = Calendar.getInstance();
        // The day is set to 1 so that today's day of the month cannot roll the date into the next
        // month. Month is zero-based: year 2024, month 1 gives 29.
        newTime.set(year, month, 1);
        return newTime.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    public static boolean isLeapYear(int year)
    {
        // Years outside 1 to 9999 give false. Inside that range the Gregorian rule holds: 2000 and
        // 2024 are leap years, and 1900 is not.
        if ((year < 1) || (year > 9999))
        {
            return false;
        }
        return ((year % 4) == 0) && (((year % 100) != 0) || ((year % 400) == 0));
    }
}
