package cn.belrilia.common.util;

import java.util.Calendar;
import java.util.Date;

/**
 * Stand-in for the platform's date helper.
 */
public class DateUtils {

    /** The year of the date in the system time zone. */
    public static int getYear(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar.get(Calendar.YEAR);
    }
}
