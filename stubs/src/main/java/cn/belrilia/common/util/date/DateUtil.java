package cn.belrilia.common.util.date;

import java.text.SimpleDateFormat;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.Calendar;
import java.util.Date;

/**
 * Stand-in for the platform's date helper: formatting and conversions between Date and
 * LocalDateTime in the system time zone.
 */
public class DateUtil {

    public static Integer getYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    public static Date getDate(LocalDateTime time) {
        return time == null ? null : Date.from(time.atZone(ZoneId.systemDefault()).toInstant());
    }

    public static LocalDateTime getFromDate(Date date) {
        return date == null ? null : LocalDateTime.ofInstant(date.toInstant(), ZoneId.systemDefault());
    }

    public static String formatDate(LocalDateTime time, String pattern) {
        return time == null ? null : format(getDate(time), pattern);
    }

    public static String format(Date date, String pattern) {
        return date == null ? null : new SimpleDateFormat(pattern).format(date);
    }
}
