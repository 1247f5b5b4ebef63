/*
 * Holds static helpers for an Android app. Server timestamps in "yyyy-MM-dd HH:mm:ss" are read as
 * GMT and reformatted in the device zone for display, and getTimeForNotification chooses among
 * those formatters by the age of the timestamp. Other helpers shrink bitmaps and Base64-encode
 * them, map input-type names to flags, switch the app locale, normalise localized numbers and show
 * or hide the soft keyboard. The location flow first checks location services, then asks for
 * foreground and later background permission through dialogs kept in static fields, so a repeat
 * call replaces a dialog that is still showing.
 */
package com.rennedex.partner.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;

import com.rennedex.partner.apiservices.Controller;
import com.rennedex.partner.interfaces.LocationPermissionListener;
import com.zalnero.BetterActivityResult;
import com.zalnero.MyClickableSpan;

import java.io.ByteArrayOutputStream;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

public class Utils {

    /**
     * Server timestamps use this pattern with no zone part, and every parser that uses it sets
     * GMT, so the text is read as UTC wall time.
     */
    private static final String SERVER_DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";
    private static final String SERVER_DATE_FORMAT1 = "yyyy-MM-dd HH:mm:ss";
    public static final String APP_DATE_ONLY_FORMAT_1 = "yyyy-MM-dd";

    /**
     * Display patterns. Formatters built without an explicit Locale use the default one, which
     * applyAppLanguage can change, so their month names and markers follow the app language.
     */
    private static final String APP_DATE_FORMAT = "MMM dd, yyyy hh:mm a";
    private static final String APP_DATE_FORMAT_WITH_SECONDS = "MMM, dd yyyy hh:mm:ss a";
    private static final String APP_DATE_ONLY_FORMAT = "MMM, dd yyyy";

    /**
     * hh is the 12-hour clock and is paired with the a marker.
     */
    private static final String APP_TIME_FORMAT = "hh:mm a";
    private static final String APP_MONTH_DAY_ONLY_FORMAT = "dd MMM";

    /**
     * Each field holds the last dialog of its kind so the next call can dismiss it while it is
     * still showing. Being static, they live as long as the class and across activities.
     */
    static AlertDialog permissionDialog;
    static AlertDialog locationDisabledDialog;
    static AlertDialog locationDeniedDialog;

    /**
     * Attaches mySpannable[i] to the first occurrence of subText[i] in wholeText, so both arrays
     * line up by position and mySpannable must be at least as long as subText. Each substring must
     * occur in wholeText; otherwise indexOf gives -1 and setSpan throws. LinkMovementMethod is
     * what delivers taps on the text to the clickable spans.
     */
    public static void customTextView(TextView view, String wholeText, String[] subText, MyClickableSpan[] mySpannable) {
        SpannableStringBuilder spannableString = new SpannableStringBuilder(wholeText);
        int index = 0;
        for (String s : subText) {
            spannableString.setSpan(mySpannable[index], wholeText.indexOf(s), wholeText.indexOf(s) + s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            index++;
        }
        view.setText(spannableString);
        view.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Single-span form of the method above with the same rule: subText must occur in wholeText,
     * and only its first occurrence gets the span.
     */
    public static void customTextView(TextView view, String wholeText, String subText, MyClickableSpan mySpannable) {
        SpannableStringBuilder spannableString = new SpannableStringBuilder(wholeText);
        spannableString.setSpan(mySpannable, wholeText.indexOf(subText), wholeText.indexOf(subText) + subText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        view.setText(spannableString);
        view.setMovementMethod(LinkMovementMethod.getInstance());
    }


    /**
     * Compresses at quality 100 into memory and Base64-encodes the bytes. Base64.DEFAULT wraps the
     * output with line breaks, which any receiver must accept. bitmap must be non-null.
     */
    public static String getEncoded64ImageStringFromBitmap(Bitmap bitmap, Bitmap.CompressFormat bitmapCompressFormat) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bitmap.compress(bitmapCompressFormat, 100, stream);
        byte[] byteFormat = stream.toByteArray();
        return Base64.encodeToString(byteFormat, Base64.DEFAULT);
    }

    /**
     * Shrinks the image so its longer side equals maxSize while keeping the aspect ratio, and
     * returns the same object when both sides already fit. For example, with maxSize 768 and a
     * 2000 by 1000 image, widthScale is 0.384 and heightScale is 0.768. The smaller value wins,
     * giving 768 by 384. The casts truncate, so a side can come out one pixel short.
     */
    public static Bitmap getResizedBitmap(Bitmap image, int maxSize) {
        int width = image.getWidth();
        int height = image.getHeight();
        if (width <= maxSize && height <= maxSize) {
            return image;
        }

        float widthScale = (maxSize * 1.0f) / width;
        float heightScale = (maxSize * 1.0f) / height;

        float bitmapScale = Math.min(widthScale, heightScale);

        return Bitmap.createScaledBitmap(image, (int) (bitmapScale * width), (int) (bitmapScale * height), true);
    }

    /**
     * Formats in the device's default zone and locale, which turns a Date parsed as GMT into local
     * display text.
     */
    private static String dateToString(Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat(APP_DATE_FORMAT);
        return sdf.format(date);
    }

    /**
     * The aaa marker comes out in whatever case the default locale gives, so the last two
     * characters are taken as the marker and upper-cased; "…, 09:30 pm" becomes "…, 09:30 PM". The
     * trim keeps trailing whitespace from being taken as the marker.
     */
    public static String dateToStringMMM(Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat("MMM dd, hh:mm aaa");
        String dateString = sdf.format(date);
        dateString =  dateString.trim();
        String amPm = dateString.substring((dateString.length() - 2));
        dateString = dateString.replace(amPm, amPm.toUpperCase());
        return dateString;
    }

    /**
     * Returns null for null input; otherwise returns a 12-hour local time with the default
     * locale's marker.
     */
    public static String timeFormat(Date date) {
        if (date == null)
            return null;

        SimpleDateFormat sdf = new SimpleDateFormat(APP_TIME_FORMAT);
        return sdf.format(date);
    }

    /**
     * Reads a server timestamp as GMT. A string that does not match the pattern prints a stack
     * trace and yields null rather than throwing, so callers must null-check. Locale.ENGLISH keeps
     * parsing independent of the app language.
     */
    private static Date stringToDate(String dateString) {
        if (dateString == null)
            return null;

        SimpleDateFormat sdf = new SimpleDateFormat(SERVER_DATE_FORMAT, Locale.ENGLISH);
        sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
        Date date = null;
        try {
            date = sdf.parse(dateString);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * Same parse as stringToDate with an identical pattern constant; the "1" and Date variants
     * below use it.
     */
    private static Date stringToDate1(String dateString) {
        if (dateString == null)
            return null;

        SimpleDateFormat sdf = new SimpleDateFormat(SERVER_DATE_FORMAT1, Locale.ENGLISH);
        sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
        Date date = null;
        try {
            date = sdf.parse(dateString);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * Null-safe chain: GMT parse, then local display text in APP_DATE_FORMAT. Returns null when
     * the input is null or unparseable.
     */
    public static String convertServerDateToAppLocalDate(String dateString) {
        if (dateString == null)
            return null;

        Date date = stringToDate(dateString);
        if (date != null) {
            String formatedDate = dateToString(date);
            return formatedDate;
        }
        return null;
    }

    /**
     * Returns the parsed instant itself. A Date carries no zone, so the conversion to local time
     * only happens when something formats it.
     */
    public static Date convertServerDateToAppLocalDateDate(String dateString) {
        if (dateString == null) return null;

        return stringToDate1(dateString);
    }

    public static String convertServerDateToAppLocalDate1(String dateString) {
        if (dateString == null) return null;

        Date date = stringToDate1(dateString);
        if (date != null) {
            String formatedDate = dateToString(date);
            return formatedDate;
        }
        return null;
    }

    /**
     * Current instant as server-format text in GMT, the inverse of stringToDate. Seconds are kept
     * and milliseconds dropped.
     */
    public static String getCurrentDateInGMTZeroInServerFormat() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(SERVER_DATE_FORMAT, Locale.ENGLISH);
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
        String currentInGMTZeroDate = simpleDateFormat.format(new Date());
        return currentInGMTZeroDate;
    }

    /**
     * Same as above for a given date; a null date makes format throw.
     */
    public static String getDateInGMTZeroInServerFormat(Date date) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(SERVER_DATE_FORMAT, Locale.ENGLISH);
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
        String currentInGMTZeroDate = simpleDateFormat.format(date);
        return currentInGMTZeroDate;
    }

    /**
     * Returns true only for usable text that is non-null, non-empty and not the literal word null
     * in any case. This is the exact opposite of isNull.
     */
    public static boolean checkNullOnNumber(String value) {
        if (value != null && !value.isEmpty() && !value.equalsIgnoreCase("null")) {

            return true;
        }
        return false;

    }

    /**
     * Reads the saved "localeString" preference (default "en"), makes it the JVM default locale
     * and pushes it into the context's resource configuration, so later lookups through these
     * resources use that language. Layout direction is set only from API 17, where
     * setLayoutDirection exists, so right-to-left languages mirror the layout. Default-locale
     * formatters in this class change with it too.
     */
    public static void applyAppLanguage(Context context) {
       SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        String localeString = sharedPreferences.getString("localeString", "en");
        Locale locale = new Locale(localeString);
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.locale = locale;
        if (Build.VERSION.SDK_INT >= 17)
            configuration.setLayoutDirection(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }

    /**
     * Strips every leading zero by recursion: "0071" becomes "071" and then "71". An all-zero
     * string ends as empty. mobileNumber must be non-null.
     */
    public static String removedFirstZeroMobileNumber(String mobileNumber) {
        if (mobileNumber.startsWith("0"))
            return removedFirstZeroMobileNumber(mobileNumber.replaceFirst("0", ""));
        else
            return mobileNumber;
    }

    /**
     * Returns only the date part of the local time for a GMT server timestamp, with English month
     * names. The parsed Date is logged at error level before formatting.
     */
    public static String convertServerDateToAppLocalDateOnly(String dateString) {
        if (dateString == null)
            return null;

        Date date = stringToDate(dateString);
        Log.e("dateformated", date + "");
        if (date != null) {
            String formatedDate = dateOnlyToString(date);
            return formatedDate;
        }
        return null;
    }

    private static String dateOnlyToString(Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat(APP_DATE_ONLY_FORMAT, Locale.ENGLISH);
        return sdf.format(date);

    }

    /**
     * Local 12-hour time for a GMT server timestamp with an English AM/PM marker; returns null for
     * null or unparseable input.
     */
    public static String convertServerDateToAppLocalTime(String dateString) {
        if (dateString == null) return null;

        Date date = stringToTime(dateString);
        Log.e("dateformated", date + "");
        if (date != null) {
            String formatedDate = timeToString(date);
            return formatedDate;
        }
        return null;
    }

    /**
     * Same GMT parse as stringToDate, but public; returns null on null or bad input.
     */
    public static Date stringToTime(String dateString) {
        if (dateString == null)
            return null;

        SimpleDateFormat sdf = new SimpleDateFormat(SERVER_DATE_FORMAT, Locale.ENGLISH);
        sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
        Date date = null;
        try {
            date = sdf.parse(dateString);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * Unlike timeFormat, fixes English so the marker does not follow the app language.
     */
    private static String timeToString(Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat(APP_TIME_FORMAT, Locale.ENGLISH);
        return sdf.format(date);
    }

    private static String monthDayOnlyToString(Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat(APP_MONTH_DAY_ONLY_FORMAT, Locale.ENGLISH);
        return sdf.format(date);
    }

    /**
     * Local "dd MMM" text for a server timestamp. Any exception is swallowed, so a bad value
     * yields null instead of propagating.
     */
    public static String convertServerDateToAppLocalMonthDayOnly(String dateString) {
        try {
            if (dateString == null)
                return null;

            Date date = stringToMonthDayOnly(dateString);
            Log.e("dateformated", date + "");
            if (date != null) {
                String formatedDate = monthDayOnlyToString(date);
                return formatedDate;
            }
        } catch (Exception e) {

        }
        return null;
    }

    /**
     * Same GMT parse again; the full timestamp is kept, and only the later formatting narrows it
     * to month and day.
     */
    public static Date stringToMonthDayOnly(String dateString) {
        if (dateString == null) {
            return null;
        }

        SimpleDateFormat sdf = new SimpleDateFormat(SERVER_DATE_FORMAT, Locale.ENGLISH);
        sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
        Date date = null;
        try {
            date = sdf.parse(dateString);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * Whole seconds from oldDate to recentDate, truncated toward zero and negative when recentDate
     * is earlier; 90,500 ms gives 90.
     */
    public static long getDateInterval(Date oldDate, Date recentDate) {
        return (recentDate.getTime() - oldDate.getTime()) / 1000;
    }

    /**
     * Compares calendar fields in each Calendar's own zone, so two instants count as the same day
     * only by their local year, month and day.
     */
    public static boolean isSameDay(final Calendar calendar, final Calendar calendar2) {
        return calendar.get(Calendar.YEAR) == calendar2.get(Calendar.YEAR) &&
                calendar.get(Calendar.MONTH) == calendar2.get(Calendar.MONTH) &&
                calendar.get(Calendar.DAY_OF_MONTH) == calendar2.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * Moves calendar2 back one day in place before comparing, which changes the caller's object,
     * so pass a copy as getTimeForNotification does with clone. add on DAY_OF_YEAR also rolls
     * across month and year ends, so the first of a month compares against the last day of the
     * previous month.
     */
    public static boolean isYesterday(final Calendar calendar, final Calendar calendar2) {
        calendar2.add(Calendar.DAY_OF_YEAR, -1);

        return calendar.get(Calendar.YEAR) == calendar2.get(Calendar.YEAR) &&
                calendar.get(Calendar.MONTH) == calendar2.get(Calendar.MONTH) &&
                calendar.get(Calendar.DAY_OF_MONTH) == calendar2.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * Compares the year field only, in each calendar's zone.
     */
    public static boolean isSameYear(final Calendar calendar, final Calendar calendar2) {
        return calendar.get(Calendar.YEAR) == calendar2.get(Calendar.YEAR);
    }

    /**
     * Year and month must both match, so the same month in different years gives false.
     */
    public static boolean isSameMonth(final Calendar calendar, final Calendar calendar2) {
        return calendar.get(Calendar.YEAR) == calendar2.get(Calendar.YEAR) &&
                calendar.get(Calendar.MONTH) == calendar2.get(Calendar.MONTH);
    }

    /**
     * Picks a label by the timestamp's age. Under an hour gives whole minutes ago, and later on
     * the same local day gives the time. The previous local day gives the localized yesterday
     * string, the same year gives "dd MMM", and anything older gives the date only. Any failure,
     * including an unparseable timestamp that leaves setTime with null, returns null.
     */
    public static String getTimeForNotification(String notificationDateTime) {

        if (notificationDateTime == null)
            return null;
        try {
            // Calendar.getInstance uses the device zone, so the day comparisons below are in local
            // time.
            Calendar notificationTime = Calendar.getInstance();
            notificationTime.setTime(stringToDate(notificationDateTime));

            Calendar currentTime = Calendar.getInstance();
            // Formats now as GMT text and parses it back, which drops milliseconds so both sides
            // have whole-second precision.
            currentTime.setTime(stringToDate(getCurrentDateInGMTZeroInServerFormat()));

            long interval = getDateInterval(notificationTime.getTime(), currentTime.getTime());
            // The limit is 3600 seconds. A timestamp 2730 seconds old gives 2730 / 60 = 45, so "45
            // mn ago". A timestamp ahead of now also takes this branch, with a zero or negative
            // count.
            if (interval < 60 * 60) {
                int value = (int) (interval / 60);
                return String.format(Locale.ENGLISH, "%d mn ago", value);
            }

            if (isSameDay(notificationTime, currentTime)) {
                return convertServerDateToAppLocalTime(notificationDateTime);
            }

            // The clone keeps currentTime intact, because isYesterday shifts its second argument
            // back a day and the isSameYear check below still needs today.
            if (isYesterday(notificationTime, (Calendar) currentTime.clone())) {
                return Localizer.getLocalizerString("k_6_s16_yesterday");
            }

            if (isSameYear(notificationTime, currentTime)) {
                return convertServerDateToAppLocalMonthDayOnly(notificationDateTime);
            }

            return convertServerDateToAppLocalDateOnly(notificationDateTime);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Decodes the image file, caps its longer side at 768 px and returns JPEG Base64 text. The
     * path must decode to a bitmap, because a null from decodeFile makes getResizedBitmap throw.
     */
    public static String convertBitmapToBase64(String imagePath) {
        Bitmap bitmapImg = BitmapFactory.decodeFile(imagePath);
        bitmapImg = getResizedBitmap(bitmapImg, 768);
        return Utils.getEncoded64ImageStringFromBitmap(bitmapImg, Bitmap.CompressFormat.JPEG);
    }

    /**
     * Maps a case-insensitive type name to EditText input flags, and any other name falls back to
     * text with each word capitalised. inputType must be non-null. "pin" uses the numeric password
     * variation so digits are masked, and "text_ml" enables multi-line entry and a multi-line IME.
     */
    public static int getInputType(String inputType) {
        if (inputType.equalsIgnoreCase("decimal"))
            return InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL;

        if (inputType.equalsIgnoreCase("number"))
            return InputType.TYPE_CLASS_NUMBER;

        if (inputType.equalsIgnoreCase("text_ml"))
            return InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES | InputType.TYPE_TEXT_FLAG_MULTI_LINE | InputType.TYPE_TEXT_FLAG_IME_MULTI_LINE;

        if (inputType.equalsIgnoreCase("email"))
            return InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS;

        if (inputType.equalsIgnoreCase("password"))
            return InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD;

        if (inputType.equalsIgnoreCase("pin"))
            return InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD;

        if (inputType.equalsIgnoreCase("text_caps"))
            return InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS;

        return InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS;
    }

    /**
     * True for null, empty or the literal word null in any case, the same rule as isNullOrEmpty.
     */
    public static boolean isNull(String value) {
        if (value == null) {
            return true;
        }
        if (value.isEmpty()) {
            return true;
        }
        if (value.equalsIgnoreCase("null"))
            return true;
        return false;
    }

    /**
     * Rewrites a number in another locale's digits or grouping as plain US text by parsing it with
     * a US NumberFormat and printing the result, so "1,234" gives "1234". If the separator
     * character checked below is present, the parts before and after it are converted separately
     * and joined with a dot. On any parse failure the error is logged and the input is returned
     * unchanged.
     */
    public static String getUSNumber(String value) {
        if (value == null || value.isEmpty()) {
            return value;
        }
        NumberFormat nf = NumberFormat.getInstance(Locale.US);
        try {
            if (value.contains("٫")) {
                String firstNumber = nf.parse(value.split("٫")[0].trim()) + "";
                // The fraction goes through getUSNumberWithZero, which converts it digit by digit.
                // Parsing it whole would drop leading zeros: "05" would give "5" and turn .05 into
                // .5.
                String secondNumber = getUSNumberWithZero(value.split("٫")[1].trim());
                value = firstNumber + "." + secondNumber;
            } else {
                value = nf.parse(value) + "";
            }
        } catch (Exception e) {
            Log.e("Utils", "getUSNumber: " + e.getMessage(), e);
        }
        return value;
    }

    /**
     * Same as getDateInterval without the division, so the result is in milliseconds and negative
     * when recentDate is earlier.
     */
    public static long getDateIntervalMiliSecond(Date oldDate, Date recentDate) {
        return (recentDate.getTime() - oldDate.getTime());
    }

    // ---- For request location permission from activities ----
    public static final int PERMISSION_REQUEST_CODE_LOCATION = 483;
    public static final int PERMISSION_REQUEST_CODE_BACKGROUND_LOCATION = 484;

    /**
     * Shorthand for the full version with no listener.
     */
    public static void requestLocationPermission(
            Activity activity,
            BetterActivityResult<String[], Map<String, Boolean>> storagePermissionResultLauncher,
            BetterActivityResult.OnActivityResult<Map<String, Boolean>> callback
    ) {
        requestLocationPermission(activity, storagePermissionResultLauncher, callback, null);
    }

    /**
     * If location services are off, shows the services dialog and stops. Otherwise, when
     * foreground or background permission is missing, shows one consent dialog whose text names
     * the missing kind. Agreeing asks for fine and coarse location when foreground is missing, and
     * for background only once foreground is held, so background needs a later call. The system's
     * answer reaches callback through the launcher, and any exception is logged and swallowed.
     */
    public static void requestLocationPermission(
            Activity activity,
            BetterActivityResult<String[], Map<String, Boolean>> storagePermissionResultLauncher,
            BetterActivityResult.OnActivityResult<Map<String, Boolean>> callback,
            LocationPermissionListener listener
    ) {
        try {
            if (!UtilsKt.Companion.isLocationEnabled(activity)) {
                buildAlertMessageNoGps(activity);
            } else {
                // Dismisses a consent dialog still open from an earlier call so only one is
                // visible.
                if (permissionDialog != null && permissionDialog.isShowing())
                    permissionDialog.dismiss();

                boolean hasLocationPermission = hasLocationPermission(activity);
                boolean hasBackgroundLocationPermission = hasBackgroundLocationPermission(activity);
                // With both granted, nothing is shown. Below API 29 background counts as granted,
                // so only foreground decides.
                if (!hasLocationPermission || !hasBackgroundLocationPermission) {
                    AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity);
                    dialogBuilder.setTitle(Localizer.getLocalizerString("k_33_s7_alert"))
                            .setCancelable(false)
                            .setMessage(
                                    Localizer.getLocalizerString(
                                            hasLocationPermission
                                                    ? "k_19_s40_bckgrnd_lctn_msg"
                                                    : "k_19_s40_lctn_msg"
                                    )
                            )
                            .setPositiveButton(Localizer.getLocalizerString("k_19_s40_i_agree"), (dialog, which) -> {
                                if (!hasLocationPermission) {
                                    String[] locationPermissions = new String[]{
                                            Manifest.permission.ACCESS_FINE_LOCATION,
                                            Manifest.permission.ACCESS_COARSE_LOCATION
                                    };
                                    if (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.ACCESS_FINE_LOCATION)
                                    || ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.ACCESS_COARSE_LOCATION)) {
                                        storagePermissionResultLauncher.launch(locationPermissions, callback);
                                    } else {
                                            storagePermissionResultLauncher.launch(locationPermissions, callback);
                                    }
                                } else {
                                    storagePermissionResultLauncher.launch(new String[]{
                                            Manifest.permission.ACCESS_BACKGROUND_LOCATION
                                    }, callback);
                                }
                                dialog.dismiss();
                            })
                            .setNegativeButton(Localizer.getLocalizerString("k_19_s3_cncl"), (dialog, which) -> dialog.dismiss());
                    permissionDialog = dialogBuilder.create();
                    permissionDialog.show();
                }
            }
        } catch (Exception e) {
            Log.e("Utils", "requestLocationPermission: " + e.getMessage(), e);
        }
    }

    /**
     * Below API 23 permissions are granted at install, so this returns true there; otherwise both
     * fine and coarse must be granted.
     */
    public static boolean hasLocationPermission(Context context) {
        return (
                Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                        || (
                        ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                                && ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
                )
        );
    }

    /**
     * Background location is a separate runtime permission only from API 29, so older versions
     * return true.
     */
    public static boolean hasBackgroundLocationPermission(Context context) {
        return (
                Build.VERSION.SDK_INT < Build.VERSION_CODES.Q
                        || (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_BACKGROUND_LOCATION) == PackageManager.PERMISSION_GRANTED)
        );
    }

    public static boolean hasAllLocationPermissions(Context context) {
        return hasLocationPermission(context) && hasBackgroundLocationPermission(context);
    }

    /**
     * Shown after the user refuses location. The positive button opens the app details settings
     * screen for the hard-coded package, where permissions can be changed by hand. An earlier copy
     * still showing is dismissed first, and taps outside do not close the dialog.
     */
    public static void showLocationDeniedPopup(Activity activity) {
        try {
            if (locationDeniedDialog != null && locationDeniedDialog.isShowing())
                locationDeniedDialog.dismiss();
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity);
            dialogBuilder.setTitle(Localizer.getLocalizerString("k_33_s7_alert"))
                    .setCancelable(false)
                    .setMessage(Localizer.getLocalizerString("k_r_25_s2_no_gps_found_check"))
                    .setPositiveButton(Localizer.getLocalizerString("k_r_25_s2_check_stngs"), (dialog, which) -> {
                        activity.startActivity(
                                new Intent(
                                        Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                        Uri.parse("package:com.rennedex.partner")
                                )
                        );
                    })
                    .setNegativeButton(
                            Localizer.getLocalizerString("k_19_s3_cncl"),
                            (dialog, which) -> dialog.dismiss()
                    );
            locationDeniedDialog = dialogBuilder.create();
            locationDeniedDialog.setCanceledOnTouchOutside(false);
            locationDeniedDialog.show();
        } catch (Exception e) {
            Log.e("Utils", "requestLocationPermission: " + e.getMessage(), e);
        }
    }

    /**
     * Tells the user location services are off. The settings button opens the location source
     * settings only while Controller still reports location as disabled, so a tap after turning it
     * on opens nothing. The dialog is not cancelable, so only its buttons close it.
     */
    private static void buildAlertMessageNoGps(Activity activity) {
        try {
            if (locationDisabledDialog != null && locationDisabledDialog.isShowing())
                locationDisabledDialog.dismiss();

            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity);
            dialogBuilder.setTitle(Localizer.getLocalizerString("k_33_s7_alert"))
                    .setCancelable(false)
                    .setMessage(Localizer.getLocalizerString("k_r_25_s2_gps_disabled"))
                    .setPositiveButton(Localizer.getLocalizerString("k_r_25_s2_check_stngs"), (dialog, which) -> {
                        if (!Controller.getInstance().isEnableLocation()) {
                            activity.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                        }
                    })
                    .setNegativeButton(
                            Localizer.getLocalizerString("k_19_s3_cncl"),
                            (dialog, which) -> dialog.dismiss()
                    );
            locationDisabledDialog = dialogBuilder.create();
            locationDisabledDialog.show();
        } catch (Exception e) {
            Log.e("Utils", "requestLocationPermission: " + e.getMessage(), e);
        }
    }


    /**
     * Scales by the screen's horizontal physical dpi over the 160 dpi baseline rather than by the
     * density bucket, then rounds. At xdpi 320, 10 dp gives 20 px.
     */
    public static int dpToPx(int dp, Context context) {
        float px = dp * (context.getResources().getDisplayMetrics().xdpi / DisplayMetrics.DENSITY_DEFAULT);
        return Math.round(px);
    }


    /**
     * Same rule as isNull.
     */
    public static boolean isNullOrEmpty(String str) {
        if (str == null || str.isEmpty() || str.equalsIgnoreCase("null"))
            return true;
        else
            return false;
    }

    /**
     * Parses the GMT server text, formats it with seconds in the device zone and English names,
     * then parses that text back in the same zone. The result is the same instant cut to whole
     * seconds. Null input, a bad string or any exception gives null.
     */
    public static Date convertServerDateToAppLocalDateTypeWithSeconds(String dateString) {

        try {
            Date date = stringToDate(dateString);
            if (date != null) {
                String formatedDate = dateToStringWithSeconds(date);
                return stringToDateAppFormatWithSeconds(formatedDate);
            }
        } catch (Exception e) {
            Log.e("Utils", "convertServerDateToAppLocalDate: " + e.getMessage(), e);
        }
        return null;
    }

    private static String dateToStringWithSeconds(Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat(APP_DATE_FORMAT_WITH_SECONDS, Locale.ENGLISH);
        return sdf.format(date);
    }

    /**
     * Parses text of the form "MMM, dd yyyy hh:mm:ss a" in the device zone with English names; a
     * mismatch prints a stack trace and yields null.
     */
    public static Date stringToDateAppFormatWithSeconds(String dateString) {
        SimpleDateFormat sdf = new SimpleDateFormat(APP_DATE_FORMAT_WITH_SECONDS, Locale.ENGLISH);
        Date date = null;
        try {
            date = sdf.parse(dateString);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * Whole minutes, truncated toward zero; 150,000 ms gives 2.
     */
    public static long getDateIntervalMinute(Date oldDate, Date recentDate) {
        return (recentDate.getTime() - oldDate.getTime()) / (60 * 1000);
    }

    /**
     * Converts each character on its own through getUSNumber and joins the results, which keeps
     * leading zeros: "007" stays "007" rather than becoming "7". A character that fails to parse
     * passes through unchanged.
     */
    public static String getUSNumberWithZero(String value) {
        if (value == null || value.isEmpty()) {
            return value;
        }
        StringBuilder usNumberWithZeroBuilder = new StringBuilder("");
        for (int i = 0; i < value.length(); i++) {
            String digitOfValue = value.charAt(i) + "";
            usNumberWithZeroBuilder.append(getUSNumber(digitOfValue));
        }
        return usNumberWithZeroBuilder.toString();
    }


    /**
     * Any exception is swallowed, so a call never throws even when the input service is
     * unavailable.
     */
    public static void hideKeyboard(Activity activity) {
        try {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
            //Find the currently focused view, so we can grab the correct window token from it.
            View view = activity.getCurrentFocus();
            //If no view currently has focus, create a new one, just so we can grab a window token from it
            if (view == null) {
                view = new View(activity);
            }
            if (imm != null)
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        } catch (Exception ignored) {
        }
    }

    /**
     * Asks for the keyboard with SHOW_IMPLICIT, which the system may decline; any exception is
     * swallowed.
     */
    public static void showKeyboard(Activity context) {
        try {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            //Find the currently focused view, the one the keyboard opens for.
            View view = context.getCurrentFocus();
            //If no view currently has focus, create a new one, just so there is a view to pass
            if (view == null) {
                view = new View(context);
            }
            if (imm != null)
                imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        } catch (Exception ignored) {
        }
    }

    /**
     * A null activity or view returns at once. The view passed should be the one that is to
     * receive input.
     */
    public static void showKeyboard(Activity context, View view) {
        if (context == null || view == null)
            return;

        try {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        } catch (Exception ignored) {
        }
    }
}
