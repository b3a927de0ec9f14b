package com.velsatia.zgdj.utils.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Dates as the server and the screens write them; the default form is "yyyy-MM-dd HH:mm:ss".
 * Stamps are milliseconds.
 */
public class DateUtil {

    public static final String FORMAT_FULL = "yyyy-MM-dd HH:mm:ss";
    /** Forms a server date may come in, tried in order. */
    private static final String[] FORMATS_IN = {FORMAT_FULL, "yyyy-MM-dd HH:mm", "yyyy-MM-dd"};

    private static SimpleDateFormat format(String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault());
    }

    public static String getCurrentDate() {
        return getCurrentDate(FORMAT_FULL);
    }

    public static String getCurrentDate(String pattern) {
        return format(pattern).format(new Date());
    }

    /**
     * "1500000000000" gives the date in FORMAT_FULL.
     */
    public static String stampToDate(String stamp) {
        return format(FORMAT_FULL).format(new Date(Long.parseLong(stamp)));
    }

    /**
     * The stamp of a FORMAT_FULL date, as a string.
     */
    public static String dateToStamp(String date) throws ParseException {
        return String.valueOf(format(FORMAT_FULL).parse(date).getTime());
    }

    /**
     * The stamp of a date in any of the server's forms; 0 when it can't be read.
     */
    public static long getMillis(String date) {
        Date parsed = parse(date);
        return parsed == null ? 0 : parsed.getTime();
    }

    /**
     * A server date in another form, e.g. ("2018-03-05 14:20:11", "yyyy-MM-dd") gives
     * "2018-03-05"; null when it can't be read.
     */
    public static String getStringByFormat(String date, String toPattern) {
        Date parsed = parse(date);
        return parsed == null ? null : format(toPattern).format(parsed);
    }

    public static String getStringByFormat(String date, String fromPattern, String toPattern) {
        if (date == null) {
            return null;
        }
        try {
            return format(toPattern).format(format(fromPattern).parse(date));
        } catch (ParseException e) {
            return null;
        }
    }

    private static Date parse(String date) {
        if (date == null) {
            return null;
        }
        for (String pattern : FORMATS_IN) {
            try {
                return format(pattern).parse(date);
            } catch (ParseException ignored) {
                // next form
            }
        }
        return null;
    }
}
