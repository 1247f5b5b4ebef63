/*
 * Converts server timestamps written as yyyy-MM-dd HH:mm:ss into display text of the form "MMM, dd
 * yyyy hh:mm a". Parsing reads the text at zero offset (GMT or UTC) with English rules, and
 * formatting uses the device's default zone and locale, so the shown time is shifted into local
 * time.
 */
package com.rennedex.partner.wallet;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class Utils {
    private static final String APP_DATE_FORMAT = "MMM, dd yyyy hh:mm a";
    public static final String SERVER_DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";

    public static String dateToString(Date date) {
        // No locale or zone is set, so month names and the AM/PM marker follow the device locale
        // and the time is shown in the device zone; a server time of 14:30 shows as 08:00 PM on a
        // device at +05:30.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(APP_DATE_FORMAT);
        return simpleDateFormat.format(date);
    }

    public static Date stringToDate(String string) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(SERVER_DATE_FORMAT, Locale.ENGLISH);
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
        try {
            return simpleDateFormat.parse(string);
        } catch (ParseException e) {
            e.printStackTrace();
            // Text that does not match the server pattern gives null, and the convert methods
            // below then return null too.
            return null;
        }
    }

    public static Date stringToServerDate(String string) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(SERVER_DATE_FORMAT, Locale.ENGLISH);
        // UTC and GMT both have zero offset, so this parses to the same instant as stringToDate.
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            return simpleDateFormat.parse(string);
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String convertServerDateToAppLocalDate(String string) {
        Date date = Utils.stringToDate(string);
        if (date != null) {
            return dateToString(date);
        }
        return null;
    }

    public static String convertServerDateToAppDate(String string) {
        Date date = Utils.stringToServerDate(string);
        if (date != null) {
            return dateToString(date);
        }
        return null;
    }
}
