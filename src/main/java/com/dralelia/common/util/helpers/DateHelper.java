package com.dralelia.common.util.helpers;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * A helper class, intended to provide a few useful date helper
 * functionality.
 */
public class DateHelper
{
    private static final String ISO_DATE_TIME_FORMAT = "yyyy-MM-dd HH:mm:ss.SSS";
    private static final String TIME_FORMAT = "HHmm";

    /**
     * Translates the java.util.Date object into a string formated according to
     * "yyyy-MM-dd HH:mm:ss.SSS" format or returns null in case of errors
     * 
     * @param d
     *            the object which has to be translated.
     * @return the string "yyyy-MM-dd HH:mm:ss.SSS" formated or null in case of
     *         procession errors.
     */
    public static String toDateTimeISOString(Date d)
    {
	// A new formatter per call, because SimpleDateFormat is not safe to share between threads.
	SimpleDateFormat sdf = new SimpleDateFormat(ISO_DATE_TIME_FORMAT);
	try
	{
	    // A null date makes format throw, so callers get null instead of an exception.
	    return sdf.format(d);
	}
	catch (Exception e)
	{
	    return null;
	}
    }

    /**
     * Translates the java.util.Date object into a string formated according to
     * "HHmm" format or returns null in case of errors
     * 
     * @param d
     *            the object which has to be translated.
     * @return the string "HHmm" formated or null in case of
     *         procession errors.
     */
    public static String toTimeString(Date d)
    {
	// Hours are 24-hour and zero-padded, so 9:05 PM gives "2105" and 9:05 AM gives "0905".
	SimpleDateFormat sdf = new SimpleDateFormat(TIME_FORMAT);
	try
	{
	    return sdf.format(d);
	}
	catch (Exception e)
	{
	    return null;
	}
    }
    /**
     * Translates the java.sql.Timestamp object into a string formated according to
     * "yyyy-MM-dd HH:mm:ss.SSS" format or returns null in case of errors
     * 
     * @param t
     *            the object which has to be translated.
     * @return the string "yyyy-MM-dd HH:mm:ss.SSS" formated or null in case of
     *         procession errors.
     */
    public static String toDateTimeISOString(Timestamp t)
    {
      SimpleDateFormat sdf = new SimpleDateFormat(ISO_DATE_TIME_FORMAT);
      try
      {
	  // Timestamp is a Date, so only milliseconds reach SSS; any finer nanosecond part is dropped.
	  return sdf.format(t);
      }
      catch (Exception e)
      {
	  return null;
      }
    }

    public static void main(String[] args)
    {
    }
}
