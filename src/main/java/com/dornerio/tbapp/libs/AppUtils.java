/*
 * Static helpers for server date strings, date and duration text, image URLs, sharing, error
 * display, crash reports, and package and parcel sizes. Most date helpers run through
 * parseServerTime, which picks one of four patterns by whether the text ends in "Z" and contains a
 * dot. formatDate, parseDate and the day-and-date formatters build on it. Each call makes its own
 * SimpleDateFormat, a class that is not thread safe, so no formatter is shared. Errors go to
 * Crashlytics, and reportError removes its own stack frame first.
 */
package com.dornerio.tbapp.libs;

import android.app.Activity;
import android.app.Service;
import android.content.pm.ApplicationInfo;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Parcel;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import html.HtmlSanitizer;

import messages.MessageHelper;

public class AppUtils {

    /**
     * Log tag for this class's debug messages.
     */
    public static final String TAG = "b";

    public static String formatDayDateTime(String serverTime) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("EEEE, MMM dd, yyyy | hh:mm a");
        // Formats in the device's zone and locale; for example, "2024-03-05T14:00:00Z" on a UTC
        // device in English gives "Tuesday, Mar 05, 2024 | 02:00 PM".
        return simpleDateFormat.format(parseServerTime(serverTime));
    }

    public static String formatDateTime(String serverTime) {
        final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MMM dd, yyyy | hh:mm a");
        return simpleDateFormat.format(parseServerTime(serverTime));
    }

    public static Long toLocalMillis(String serverTime) {
        final Date serverDate = parseServerTime(serverTime);
        // The parsed instant, shifted by DateFormatting's server offset in milliseconds.
        return serverDate.getTime() - DateFormatting.Companion.getServerOffset();
    }

    public static Boolean isValidDate(String serverTime) {

        // False for null or empty text, the exact zero date, and any text starting with "0001".
        // For example, "0001-01-01T05:30:00" is false even though it is not the exact zero date.
        return !TextUtils.isEmpty(serverTime) && !serverTime.equalsIgnoreCase("0001-01-01T00:00:00Z") && !(serverTime.substring(0, 4).equals("0001")) ? Boolean.TRUE : Boolean.FALSE;
    }

    /** Whether a server date string holds a real date: not empty and not the zero date. */
    public static boolean isValidServerDate(String serverTime) {
        return isValidDate(serverTime);
    }

    /** A duration in milliseconds as whole days. */
    public static int millisToDays(long millis) {
        // Truncates toward zero: 129,600,000 ms (1.5 days) gives 1.
        return (int) TimeUnit.MILLISECONDS.toDays(millis);
    }

    /** Whole days from start to end, rounded up; 0 when end is not after start. */
    public static int getDaysDiffCeil(Date end, Date start) {
        return DateFormatting.Companion.getDaysDiffCeil(end, start);
    }

    public static void recordException(final Exception _exc) {
        FirebaseCrashlytics.getInstance().recordException(_exc);
    }

    public static void reportError(String errorMessage) {
        Exception e = new Exception(errorMessage);
        // Removes the top frame, which is this method where the exception was made, so the report
        // starts at the caller.
        trimStackTrace(e);
        recordException(e);
    }


    public static long parseToTimestamp(final String time) {
        Date expiryDate = null;
        long expiryTime = 0;

        try {
            // The text needs milliseconds and a literal Z. Unlike parseServerTime, no zone is set,
            // so the text is read in the device's zone. Unparseable text gives 0, and the result
            // is in seconds.
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault());
            expiryDate = dateFormat.parse(time);

            expiryTime = expiryDate != null
                    ? millisToSeconds(expiryDate.getTime())
                    : 0;
        } catch (ParseException e) {
            Log.d(TAG, "parseDateStringToTimeStamp: " + e.getMessage());
        }

        return expiryTime;
    }

    /**
     * s must not be null. The exact zero date gives epoch 0. Text ending in "Z" is read as GMT,
     * and "2024-05-01T10:00:00.123Z" uses the millisecond pattern; text without "Z" is read in the
     * device's zone. Text that fails to parse gives null.
     */
    public static Date parseServerTime(String s) {
        final SimpleDateFormat sdf;

        // The zero date stands for an empty value
        if (s.equals("0001-01-01T00:00:00Z")) {
            return new Date(0);
        } else if (s.endsWith("Z")) {
            if (s.contains(".")) {
                sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
            } else {
                sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
            }
            sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
        } else {
            if (s.contains(".")) {
                sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS");
            } else {
                sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
            }
        }
        try {
            // SimpleDateFormat is lenient by default, so out-of-range fields such as month 13 roll
            // over instead of failing.
            return sdf.parse(s);
        } catch (ParseException e) {
            if (s.compareTo("0001-01-01T00:00:00Z") == 0) {
                return null;
            } else {
                Log.d(TAG, "parseServerTime: " + e);
            }
        }
        return null;
    }

    /**
     * Chooses the pattern as parseServerTime does, but any parse failure gives epoch 0 instead of
     * null.
     */
    public static Date parseServerTimeOrEpoch(String s) {
        final SimpleDateFormat sdf;
        if (s.equals("0001-01-01T00:00:00Z")) {
            return new Date(0);
        } else if (s.endsWith("Z")) {
            if (s.contains(".")) {
                sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
            } else {
                sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
            }
            sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
        } else {
            if (s.contains(".")) {
                sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS");
            } else {
                sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
            }
        }
        try {
            return sdf.parse(s);
        } catch (ParseException e) {
            if (s.compareTo("0001-01-01T00:00:00Z") == 0) {
                return new Date(0);
            } else {
                return new Date(0);
            }
        }

    }

    public static long millisToSeconds(long millis) {
        // Integer division truncates: 1999 ms gives 1.
        return millis / 1000;
    }


    public static String fixImageUrl(String url) {
        String new_url = url;
        if (url.startsWith("//")) {
            new_url = "http:" + url;
        }

        if (new_url.endsWith(".svg")) {
            new_url = new_url.replace(".svg", ".png");
        }
        return new_url;
    }

    private static void trimStackTrace(Exception e) {
        StackTraceElement[] stackTrace = e.getStackTrace();
        if (stackTrace == null || stackTrace.length == 0) {
            return;
        }

        ArrayList<StackTraceElement> elems
                = new ArrayList<StackTraceElement>(Arrays.asList(stackTrace));
        // Index 0 is the innermost frame, where the exception was constructed.
        elems.remove(0);

        StackTraceElement[] newTrace = new StackTraceElement[elems.size()];
        elems.toArray(newTrace);

        e.setStackTrace(newTrace);
    }

    public static String resolveUrl(String url, String defaultImageUrl) {
        // Empty or null input gives the default. Only http, https and protocol-relative URLs pass;
        // relative paths and other schemes fall back to the default too.
        if (TextUtils.isEmpty(url)) {
            return defaultImageUrl;
        } else if (url.startsWith("http://") || url.startsWith("https://")) {
            return url;
        } else if (url.startsWith("//")) {
            return "http:" + url;
        } else {
            return defaultImageUrl;
        }
    }

    public static void shareCourse(
            Boolean course, Context context, String courseName, String link) {
        String msg = context.getResources().getString(com.dornerio.tbapp.resource_module.R.string.share_course_content, courseName);
        // course must not be null, since it is unboxed here; true swaps in the
        // share_testSeries_content text.
        if (course) {
            msg = context.getResources().getString(com.dornerio.tbapp.resource_module.R.string.share_testSeries_content, courseName);
        }
        msg = msg + "\n\n" + link;
        shareText(context, "Share course", msg);
    }

    public static void shareText(Context context, final String title, final String text) {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");

        sendIntent.putExtra(Intent.EXTRA_TEXT, text);
        // Shows a chooser each time, titled with the given title.
        context.startActivity(Intent.createChooser(sendIntent, title));
    }

    /**
     * True when the installed app is debuggable (a debug build); needs AppContextHolder set up.
     */
    public static boolean isDebugBuild() {
        return (video.player.AppContextHolder.INSTANCE.getApplication().getApplicationInfo().flags
                & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public static boolean isFeatureOff() {
        return false;
    }

    private static void showSnackbar(
            Activity context, String msg) {
        final Snackbar snackbar = Snackbar.make(context.findViewById(android.R.id.content), msg, Snackbar.LENGTH_LONG);
        snackbar.setAction(com.dornerio.tbapp.resource_module.R.string.dismiss_snackbar, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                snackbar.dismiss();
            }
        });
        snackbar.setActionTextColor(Color.WHITE);
        View view = snackbar.getView();

        // Only the exact transaction_successfull text turns the bar green; every other message,
        // including an empty one, gets coral red.
        if (!TextUtils.isEmpty(msg) && msg.equals(context.getString(com.dornerio.tbapp.resource_module.R.string.transaction_successfull))) {
            view.setBackgroundColor(context.getResources().getColor(R.color.green));
        } else {
            view.setBackgroundColor(context.getResources().getColor(R.color.coral_red));
        }

        TextView tv = (TextView) snackbar.getView().findViewById(com.google.android.material.R.id.snackbar_text);
        // The lookup uses the Material library's snackbar_text id, and the text may take up to
        // five lines.
        if (tv != null) {
            tv.setMaxLines(5);
        }
        snackbar.show();
    }

    public static void showErrorMessage(Context context, String errMsg) {
        if (TextUtils.isEmpty(errMsg)) {
            errMsg = context.getString(com.dornerio.tbapp.resource_module.R.string.server_error_occurred);
        }

        // Services show nothing, an Activity gets a snackbar, and any other context gets a long
        // toast. The message is logged in every case.
        if (!(context instanceof Service)) {
            if (context instanceof Activity) {
                showSnackbar((Activity) context, errMsg);
            } else {
                MessageHelper.showLongToast(context, errMsg);
            }
        }

        Log.d("error", errMsg);
    }

    public static String stripTrailingBreaks(String input) {
        if (input == null) {
            return "";
        }
        input = HtmlSanitizer.sanitize(input);
        // Works on the sanitized text. The regex removes a trailing run of <br>, <BR/> and similar
        // tags together with surrounding whitespace, so "Hi<br> <BR/>  " would become "Hi". Breaks
        // earlier in the text stay.
        return input.replaceAll("(\\s*<[Bb][Rr]/?>)+\\s*$", "");
    }

    public static String formatIso8601WithOffset(Date date) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US);
        // The Z pattern gives an offset such as "+0530", and the regex puts a colon into its last
        // four digits, giving "+05:30".
        return simpleDateFormat.format(date).replaceAll("(\\d\\d)(\\d\\d)$", "$1:$2");
    }

    public static Date addDays(Date date, int days) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        // Adds calendar days in the device's zone; a negative count goes back.
        c.add(Calendar.DATE, days);
        return c.getTime();
    }

    public static int compareDates(Date d1, Date d2) {
        return d1.compareTo(d2);
    }

    /**
     * Formats the date in UTC
     */
    public static String formatUtcIso(Date date) {
        String DATE_FORMAT_NOW = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'";

        SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT_NOW);
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        // For example, epoch 0 gives "1970-01-01T00:00:00.000Z".
        return sdf.format(date);
    }

    public static String unescapeHtml(String oString) {
        if (oString == null) {
            return "";
        }

        // "&amp;" is replaced last, so only one level is undone: "&amp;lt;" becomes "&lt;", not
        // "<".
        return oString
                .replace("&gt;", ">")
                .replace("&lt;", "<")
                .replace("&#039;", "'")
                .replace("&quot;", "\"")
                .replace("&amp;", "&");
    }

    public static int getVersionCode(Context context) {
        try {
            PackageInfo pInfo =
                    context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return pInfo.versionCode;
        } catch (PackageManager.NameNotFoundException exc) {
            // If the app's own package is not found, the checked exception is turned into an
            // unchecked one.
            throw new RuntimeException("Could not get package name: " + exc);
        }
    }

    public static int getParcelSize(Object obj) {
        Parcel p = Parcel.obtain();
        p.writeValue(obj);
        // The size of the marshalled parcel in bytes; the parcel is recycled before returning.
        byte[] bytes = p.marshall();
        p.recycle();
        return bytes.length;
    }


    public static String joinWithComma(String[] langArray) {
        if (langArray == null || langArray.length == 0) {
            return "";
        }
        StringBuilder fStr = new StringBuilder("");
        int i;
        // The loop stops before the last item, so no trailing comma is added: {"en","hi"} gives
        // "en,hi".
        for (i = 0; i < langArray.length - 1; i++) {
            fStr.append(langArray[i]).append(",");
        }
        // After the loop, i is the last index. For a one-item array the loop is skipped and only
        // that item is added.
        fStr.append(langArray[i]);
        return fStr.toString();
    }

    public static int daysBetween(Date present, Date past) {
        int daysdiff = 0;
        try {
            long diff = present.getTime() - past.getTime();
            // Truncates toward zero, and is negative when past is after present.
            daysdiff = (int) TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return daysdiff;
    }

    public static float getDensity(Context context) {
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        return metrics.density;
    }


    public static String formatDuration(long durationSeconds) {
        /* Formats seconds as hh:mm:ss */

        String hours = "";
        String minutes = "";
        String seconds = "";

        long h = durationSeconds / 3600;
        // Hours are not capped: 90,061 s gives "25:01:01".
        hours += h < 10 ? "0" + h : "" + h;

        long remainingSeconds = durationSeconds % 3600;
        long m = remainingSeconds / 60;
        minutes += m < 10 ? "0" + m : "" + m;

        long s = remainingSeconds % 60;
        seconds += s < 10 ? "0" + s : "" + s;

        return hours + ":" + minutes + ":" + seconds;
    }

    public static int percentage(int numerator, int denominator1, int denominator2) {

        // Divides by the sum of both denominators and truncates, so (3, 4, 6) gives 30. When both
        // denominators are 0, the double division gives NaN for a zero numerator or an infinity
        // otherwise, which the cast turns into 0 or an int limit.
        return (int) ((numerator / ((double) denominator1 + denominator2)) * 100);
    }

    public static int millisBetween(Date start, Date end) {
        int diff = 0;
        try {
            long diffMillis = start.getTime() - end.getTime();

            // Start before end gives -1. Otherwise the millisecond difference (toMillis changes
            // nothing) is cast to int, so a gap over about 24.8 days wraps.
            if (diffMillis < 0) return -1;
            diff = (int) TimeUnit.MILLISECONDS.toMillis(diffMillis);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return diff;
    }

    public static Long durationMillis(Date start, Date end) {
        long diff = 0;
        try {
            long diffMillis = start.getTime() - end.getTime();

            // Start before end gives 0 here, not -1.
            if (diffMillis < 0) return diff;
            diff = TimeUnit.MILLISECONDS.toMillis(diffMillis);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return diff;
    }

    public static int hoursBetween(Date start, Date end) {
        int diff = 0;
        try {
            long diffMillis = start.getTime() - end.getTime();
            // Takes start minus end, truncated toward zero, so the result is negative when end is
            // later.
            diff = (int) TimeUnit.MILLISECONDS.toHours(diffMillis);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return diff;
    }

    public static int minutesBetween(Date start, Date end) {
        int diff = 0;
        try {
            long diffMillis = start.getTime() - end.getTime();
            diff = (int) TimeUnit.MILLISECONDS.toMinutes(diffMillis);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return diff;
    }

    public static String formatMinutesSeconds(Long millis) {

        // The value is converted as nanoseconds: 125,000,000,000 gives 2 minutes and 5 seconds,
        // shown as "2:05". Seconds below 10 get a leading zero; minutes do not.
        long minutes = TimeUnit.NANOSECONDS.toMinutes(millis);
        long seconds = TimeUnit.NANOSECONDS.toSeconds(millis) - TimeUnit.MINUTES
                .toSeconds(minutes);

        if (seconds < 10) {
            return minutes + ":0" + seconds;
        } else {
            return minutes + ":" + seconds;
        }

    }

    public static String lastTenChars(String str) {
        // The last ten characters; empty for null or empty text.
        return TextUtils.isEmpty(str) ? "" : str.substring(str.length() - 10, str.length());
    }

    public static String formatLocalDate(Date date, String format) {
        SimpleDateFormat spf = new SimpleDateFormat(format, Locale.getDefault());
        return spf.format(date);
    }

    public static String formatWithPattern(Date date, String format) {
        SimpleDateFormat spf = new SimpleDateFormat(format);
        return spf.format(date);
    }

    public static String formatHoursMinutes(Date start, Date end) {
        double diffInMillis = end.getTime() - start.getTime();
        // Whole days are dropped first, so dates 26 h 5 m apart give "2h 5m".
        double restMillis = diffInMillis % 86400000;
        double hoursPart = 3600000;
        double minutesPart = 60000;
        int hh = (int) (restMillis / hoursPart);
        int mm = (int) ((restMillis % hoursPart) / minutesPart);

        return hh + "h " + mm + "m";
    }

    public static String formatDaysHoursMinutes(Date start, Date end) {
        double diffInMillis = end.getTime() - start.getTime();
        // For example, 90,061,000 ms is 1 day, 1 h, 1 m and 1 s, which gives "1d 1h 1m"; seconds
        // are dropped.
        int days = (int) (diffInMillis / 86400000);
        double restMillis = diffInMillis % 86400000;
        double hoursPart = 3600000;
        double minutesPart = 60000;
        int hh = (int) (restMillis / hoursPart);
        int mm = (int) ((restMillis % hoursPart) / minutesPart);

        return days + "d " + hh + "h " + mm + "m";
    }

    public static String formatDaysHours(Date start, Date end) {
        double diffInMillis = end.getTime() - start.getTime();
        int days = (int) (diffInMillis / 86400000);
        double restMillis = diffInMillis % 86400000;
        double hoursPart = 3600000;
        int hh = (int) (restMillis / hoursPart);

        // The result ends in a space, as in "1d 1h ".
        return days + "d " + hh + "h ";
    }

    /**
     * Formats the time between the dates, leaving out zero parts:
     * (0d 0h 0m) -> (0m)
     * (0d 17h 13m) -> (17h 13m)
     * (3d 0h 13m) -> (3d 13m)
     * (3d 17h 8m) -> (3d 17h 8m)
     */
    public static String formatElapsed(Date start, Date end) {
        double diffInMillis = end.getTime() - start.getTime();
        int days = (int) (diffInMillis / 86400000);
        double restMillis = diffInMillis % 86400000;
        double hoursPart = 3600000;
        double minutesPart = 60000;
        int hh = (int) (restMillis / hoursPart);
        int mm = (int) ((restMillis % hoursPart) / minutesPart);
        // With end before start, each part is truncated toward zero and comes out negative or
        // zero; 30 minutes back gives "-30m".
        if(days == 0 && hh == 0) {
            return mm + "m";
        } else if(days == 0) {
            return hh + "h " + mm + "m";
        } else if(hh == 0) {
            return days + "d " + mm + "m";
        } else {
            return days + "d " + hh + "h " + mm + "m";
        }

    }

    public static String getDateAfterDays(int days) {

        String pattern = "dd/MM/yyyy";
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);

        Calendar c = Calendar.getInstance();   // this takes current date
        c.setTime(c.getTime());
        // Counted from now in the device's zone, then formatted as "dd/MM/yyyy".
        c.add(Calendar.DAY_OF_MONTH, days);


        return simpleDateFormat.format(c.getTime());
    }

    public static String formatDayMonthYear(Date date) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd MMM yyyy");
        if(date == null) return "";
        return simpleDateFormat.format(date);
    }

    public static String getOrdinalSuffix(int day) {
        // 11, 12 and 13 get "th" before the last-digit rule applies, so 12 gives "th" but 22 gives
        // "nd".
        if (day >= 11 && day <= 13) {
            return "th";
        }
        switch (day % 10) {
            case 1:
                return "st";
            case 2:
                return "nd";
            case 3:
                return "rd";
            default:
                return "th";
        }
    }

    /** Parses a server time (as parseServerTime). */
    public static Date parseDate(String s) {
        return parseServerTime(s);
    }

    /** A date as "dd MMM yyyy" in the device's locale, e.g. "05 Mar 2024". */
    public static String formatDate(Date date) {
        return formatLocalDate(date, "dd MMM yyyy");
    }


    /** A server time (as parseServerTime) as "dd MMM yyyy" (as formatDate). */
    public static String formatDate(String serverTime) {
        return formatDate(parseDate(serverTime));
    }

    /** A date in the given pattern in the device's locale; empty for no date. */
    public static String formatDate(Date date, String format) {
        if (date == null) {
            return "";
        }
        return formatLocalDate(date, format);
    }

    /** A date as "dd MMM yyyy" (as formatDate); empty for no date. */
    public static String getStringDateFromDate(Date date) {
        if (date == null) {
            return "";
        }
        return formatDate(date);
    }

    /** The date as RFC 3339 text with the zone offset, e.g. "2024-05-01T16:30:00+05:30". */
    public static String toRFC3339(Date date) {
        return formatIso8601WithOffset(date);
    }

    /** A short toast with the message. */
    public static void showToast(Context context, String message) {
        app.image.ToastUtils.show(context, message);
    }

    /**
     * Question or comprehension HTML as the zoom view shows it: empty for none, and with the
     * entity-escaped markup of the stored text turned back into markup.
     */
    public static String formatHtml(String html) {
        return unescapeHtml(html);
    }
}
