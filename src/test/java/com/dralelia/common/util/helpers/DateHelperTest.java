/*
 * Checks DateHelper's text forms: a fixed calendar moment comes out as a date-time string with
 * milliseconds, a Timestamp with extra nanoseconds gives the same string as its Date, the short
 * time form keeps only hours and minutes, and null input gives null for each method.
 */
package com.dralelia.common.util.helpers;

import java.sql.Timestamp;
import java.util.Calendar;
import java.util.Date;

import junit.framework.TestCase;

public class DateHelperTest extends TestCase
{

    public void testFormats()
    {
        Calendar calendar = Calendar.getInstance();
        // Clearing first means no field of the built moment keeps a value from the current time.
        calendar.clear();
        calendar.set(2026, Calendar.DECEMBER, 17, 9, 5, 3);
        calendar.set(Calendar.MILLISECOND, 120);
        Date date = calendar.getTime();
        Timestamp timestamp = new Timestamp(date.getTime());
        // 120456789 nanoseconds is 120 whole milliseconds, so the expected Timestamp string
        // matches the Date one and shows no digits past the millisecond.
        timestamp.setNanos(120456789);

        assertEquals("2026-12-17 09:05:03.120", DateHelper.toDateTimeISOString(date));
        assertEquals("2026-12-17 09:05:03.120", DateHelper.toDateTimeISOString(timestamp));
        assertEquals("0905", DateHelper.toTimeString(date));
    }

    public void testNullGivesNull()
    {
        // The casts choose between the Date and Timestamp overloads, which a bare null could not.
        assertNull(DateHelper.toDateTimeISOString((Date) null));
        assertNull(DateHelper.toDateTimeISOString((Timestamp) null));
        assertNull(DateHelper.toTimeString(null));
    }
}
