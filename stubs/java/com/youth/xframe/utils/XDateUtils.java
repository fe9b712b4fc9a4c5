// Replacement for XFrame's XDateUtils (no registry serves XFrame): date formatting.
package com.youth.xframe.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Formats times in the default time zone; the default pattern is yyyy-MM-dd HH:mm:ss.
 */
public class XDateUtils {

    public static String millis2String(long millis) {
        return millis2String(millis, "yyyy-MM-dd HH:mm:ss");
    }

    public static String millis2String(long millis, String pattern) {
        return date2String(new Date(millis), pattern);
    }

    public static String date2String(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }
}
