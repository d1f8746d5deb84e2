package com.fenvovio.yuanlian.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Dates and times. Server times come as "yyyy-MM-dd HH:mm:ss" or "yyyy-MM-ddTHH:mm:ss[.SSS]"
 * and are read in the device time zone.
 */
public class TimeUtil {

    private static String format(String pattern, Date date) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    /**
     * Parses either server form; null when the text is not a date.
     */
    private static Date parse(String time) {
        if (time == null) {
            return null;
        }
        String s = time.trim().replace('T', ' ');
        int dot = s.indexOf('.');
        if (dot > 0) {
            s = s.substring(0, dot);
        }
        String pattern = s.length() > 16 ? "yyyy-MM-dd HH:mm:ss" : s.length() > 10 ? "yyyy-MM-dd HH:mm" : "yyyy-MM-dd";
        try {
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(s);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * The current time, "yyyy-MM-dd HH:mm:ss".
     */
    public static String getStringDateSecond() {
        return format("yyyy-MM-dd HH:mm:ss", new Date());
    }

    /**
     * The current time in unix seconds.
     */
    public static long getSecondsFromDate() {
        return System.currentTimeMillis() / 1000;
    }

    /**
     * A server time in unix seconds, 0 when it cannot be read.
     */
    public static long getSecondsFromDate(String time) {
        Date date = parse(time);
        return date == null ? 0 : date.getTime() / 1000;
    }

    public static long getSecondsFromDate2(String time) {
        return getSecondsFromDate(time);
    }

    /**
     * Unix seconds shown as "yyyy-MM-dd HH:mm".
     */
    public static String getAppointTime(long seconds) {
        return format("yyyy-MM-dd HH:mm", new Date(seconds * 1000));
    }

    /**
     * A server time in milliseconds, -1 when it cannot be read.
     */
    public static long getTimeMill(String time) {
        Date date = parse(time);
        return date == null ? -1 : date.getTime();
    }

    /**
     * "yyyy-MM-ddTHH:mm:ss" shown as "yyyy-MM-dd HH:mm:ss"; text that is no date comes back as is.
     */
    public static String cmTimeFormat(String time) {
        Date date = parse(time);
        return date == null ? time : format("yyyy-MM-dd HH:mm:ss", date);
    }

    public static Date cmTimeFormatDate(String time) {
        return parse(time);
    }

    /**
     * {month, day} of a server time, null when it cannot be read.
     */
    public static int[] getMMDDArr(String time) {
        Date date = parse(time);
        if (date == null) {
            return null;
        }
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        return new int[]{c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH)};
    }

    /**
     * Seconds as "mm:ss", e.g. 125 gives "02:05".
     */
    public static String getMMSSTime(int seconds) {
        return String.format(Locale.CHINA, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /**
     * A countdown in seconds as "mm:ss", or "HH:mm:ss" from one hour up.
     */
    public static String getResidueTime(long seconds) {
        if (seconds < 0) {
            seconds = 0;
        }
        long h = seconds / 3600;
        long m = seconds % 3600 / 60;
        long s = seconds % 60;
        return h > 0 ? String.format(Locale.CHINA, "%02d:%02d:%02d", h, m, s)
                : String.format(Locale.CHINA, "%02d:%02d", m, s);
    }

    /**
     * For object names: "yyyyMMddHHmmss".
     */
    public static String getNowDate() {
        return format("yyyyMMddHHmmss", new Date());
    }

    public static String getNowDate_yyyyMMdd() {
        return format("yyyyMMdd", new Date());
    }

    /**
     * Today as "yyyy-MM-dd".
     */
    public static String getStrNowDate() {
        return format("yyyy-MM-dd", new Date());
    }

    /**
     * This month as "yyyy年MM月".
     */
    public static String getStrzwNowDate() {
        return format("yyyy年MM月", new Date());
    }

    public static String getStrDate(Date date) {
        return format("yyyy-MM-dd", date);
    }

    public static String getStringMMdd(Long millis) {
        return format("MM-dd", new Date(millis));
    }

    public static String getStringHHmm(Long millis) {
        return format("HH:mm", new Date(millis));
    }

    /**
     * Message time: "HH:mm" today, "昨天 HH:mm" yesterday, "M月d日 HH:mm" this year, else
     * "yyyy年M月d日 HH:mm". abbreviate drops the clock time from days before today.
     */
    public static String getTimeShowString(long millis, boolean abbreviate) {
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(millis);
        Date date = then.getTime();
        String clock = format("HH:mm", date);
        Calendar today = (Calendar) now.clone();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        String day;
        if (!then.before(today)) {
            return clock;
        } else if (millis >= today.getTimeInMillis() - 24L * 3600 * 1000) {
            day = "昨天";
        } else if (then.get(Calendar.YEAR) == now.get(Calendar.YEAR)) {
            day = format("M月d日", date);
        } else {
            day = format("yyyy年M月d日", date);
        }
        return abbreviate ? day : day + " " + clock;
    }
}
