package com.dornerio.tbapp.ca_module.model

import android.text.TextUtils
import android.text.format.DateUtils
import com.dornerio.tbapp.libs.AppUtils
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

/**
 * Shared holder for the date patterns and for the string keys used across the module. Week keys
 * look like "w2m7y2017" and month keys like "m7y2017". The month in a key is the zero-based
 * Calendar.MONTH value, and the year is the full four-digit year.
 */
object MyDateUtils {
    /**
     * Two-digit year pattern. SimpleDateFormat reads a two-digit year as falling within 80 years
     * before to 20 years after the current date.
     */
    val dateFormatSlash = "yy/MM/dd"
    val dateFormatDash = "yy-MM-dd"

    const val BEFORE = 1
    const val SAME = 0
    const val AFTER = 2

    @Retention(AnnotationRetention.SOURCE)
    annotation class CompareDate

    /**
     * Created on first use and reused by every later call, so any change to its settings affects
     * all callers.
     */
    private var sdf: SimpleDateFormat? = null
    private var urlDateFormat: SimpleDateFormat? = null

    /**
     * Url date format (yy/MM/dd)
     * @return SimpleDateFormat
     */
    fun UrlDateFormat(): SimpleDateFormat {
        if (sdf == null) {
            sdf = SimpleDateFormat(dateFormatSlash, Locale.US)
        }
        return sdf!!
    }

    /**
     * Server date format (yy-MM-dd)
     * @return SimpleDateFormat
     */
    fun ServerDateFormat(): SimpleDateFormat {
        if (urlDateFormat == null) {
            urlDateFormat = SimpleDateFormat(dateFormatDash, Locale.US)
        }
        return urlDateFormat!!
    }

    /*
    * Formats the date in the given format
     */
    fun getReadableDateString(date: Date, format: String): String {
        return SimpleDateFormat(format, Locale.getDefault()).format(date)
    }

    /**
     * Returns the week or month string for the range between the two server dates,
     * or an empty string when they are in different months
     * @param startDateString String yy-MM-dd
     * @param endDateString String yy-MM-dd
     * @return String
     */
    fun getDateString(startDateString: String, endDateString: String): String {
        val startCalendar = GregorianCalendar(Locale.US)
        startCalendar.time = serverDateToJava(startDateString)
        val endCalendar = GregorianCalendar(Locale.US)
        endCalendar.time = serverDateToJava(endDateString)
        // Whole days between the two dates, truncated. A span of 8.9 days counts as 8.
        val days = ((endCalendar.timeInMillis - startCalendar.timeInMillis) / 86400000L).toInt()
        var dateString = ""
        // Both the month and the year fields are compared.
        if (startCalendar.get(Calendar.MONTH) == endCalendar.get(Calendar.MONTH) &&
            startCalendar.get(Calendar.YEAR) == endCalendar.get(Calendar.YEAR)) {
            dateString = "m" + startCalendar.get(Calendar.MONTH) + "y" + startCalendar.get(Calendar.YEAR)
            if (days <= 8) {
                // A range of 8 days or less gets a week prefix. The week matches getWeekString, so
                // day 8 gives w1 and day 9 gives w2.
                dateString = "w" + ((startCalendar.get(Calendar.DAY_OF_MONTH) + 7) / 8) + dateString
            }
        }
        return dateString
    }

    /**
     * Converts a Date object into the given format
     * @param date Date
     * @param format String
     * @return String
     */
    fun convertDateToString(date: Date, format: String): String {
        val simpleDateFormat = SimpleDateFormat(format, Locale.US)
        return simpleDateFormat.format(date)
    }

    /**
     * Converts the passed String date into a java Date object in the given format
     * @param date String
     * @param format String
     * @return Date
     */
    @Throws(ParseException::class)
    fun convertStringToDate(date: String, format: String): Date {
        val simpleDateFormat = SimpleDateFormat(format, Locale.US)
        return simpleDateFormat.parse(date)
    }

    /**
     * Converts the passed String date into a java Calendar object in the given format
     * @param date String
     * @param dateFormat String
     * @return Calendar
     */
    @Throws(ParseException::class)
    fun convertStringToCalendar(date: String, dateFormat: String): Calendar {
        val calendar = Calendar.getInstance()
        val sdf = SimpleDateFormat(dateFormat, Locale.US)
        calendar.time = sdf.parse(date)
        return calendar
    }

    /**
     * Returns the supplied dateString to the toFormat from the passed fromFormat
     * @param dateString String
     * @param fromFormat String
     * @param toFormat String
     * @return String
     */
    fun dateFormatChange(dateString: String, fromFormat: String, toFormat: String): String {
        var destString = dateString
        try {
            // On a parse failure the input string is returned unchanged rather than an exception
            // being thrown.
            val parse = SimpleDateFormat(fromFormat, Locale.US).parse(dateString)
            destString = SimpleDateFormat(toFormat, Locale.US).format(parse)
        } catch (ignored: Exception) {
        }
        return destString
    }

    fun getDifferenceFromToday(d1: Date): Long {
        val today = Date()
        val diff = today.time - d1.time
        // Truncates toward zero, so 36 hours ago gives 1 and a date in the future gives zero or a
        // negative number.
        return TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS)
    }

    /**
     * returns the current date in yy/MM/dd format
     * @return String
     */
    fun getCurrentDate(): String {
        val calendar = Calendar.getInstance()
        val simpleDateFormat = SimpleDateFormat("yy/MM/dd", Locale.US)
        return simpleDateFormat.format(calendar.time)
    }

    @Throws(ParseException::class)
    fun getTimeFromTimeStamp(timeStamp: String?): Date {
        val calendar = Calendar.getInstance(TimeZone.getTimeZone("Asia/Calcutta"))
        // The 'Z' is a literal, not a zone. The formatter's calendar is set to Asia/Calcutta, so
        // the timestamp is read as local time in that zone.
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault())
        simpleDateFormat.calendar = calendar
        calendar.time = simpleDateFormat.parse(timeStamp)
        return calendar.time
    }

    /**
     * Returns the string formatted date in yy/MM/dd format
     * @param year Int
     * @param month Int
     * @param day Int
     * @return String
     */
    fun getDateInUrlFormat(year: Int, month: Int, day: Int): String {
        var stringFormattedDate = ""
        val cal = Calendar.getInstance()
        cal.set(Calendar.YEAR, year)
        // Month is zero-based. Time-of-day fields keep the current time.
        cal.set(Calendar.MONTH, month)
        cal.set(Calendar.DAY_OF_MONTH, day)
        val sdf = UrlDateFormat()
        stringFormattedDate = sdf.format(cal.time)
        return stringFormattedDate
    }

    /**
     * @param date Date
     * @return String yy-MM-dd
     */
    fun javaToServerDate(date: Date): String {
        return ServerDateFormat().format(date)
    }

    /**
     * @param str String yy-MM-dd
     * @return Date
     */
    fun serverDateToJava(str: String): Date? {
        var ret: Date? = null
        // Empty input returns null. A parse failure is recorded and also returns null.
        if (TextUtils.isEmpty(str)) return ret
        try {
            ret = ServerDateFormat().parse(str)
        } catch (e: ParseException) {
            AppUtils.recordException(e)
        }
        return ret

    }


    /**
     * @return String: m7y2017
     */
    fun getMonthString(date: Date): String {
        val cal = GregorianCalendar(Locale.US)
        cal.time = date
        return generateStringFor(cal.get(Calendar.MONTH), cal.get(Calendar.YEAR))
    }

    /**
     * @return String: w2m7y2017
     */
    fun getWeekString(date: Date): String {
        val cal = GregorianCalendar(Locale.US)
        cal.time = date
        // Days 1-8 map to week 1, 9-16 to week 2, 17-24 to week 3 and 25-31 to week 4. Day 16
        // gives 16/8+0=2, and day 17 gives 2+1=3.
        return generateStringFor(cal.get(Calendar.DAY_OF_MONTH) / 8 + (if (cal.get(Calendar.DAY_OF_MONTH) % 8 == 0) 0 else 1),
            cal.get(Calendar.MONTH), cal.get(Calendar.YEAR))
    }


    /**
     * Generates the week string representation (e.g. w1m0y2017) of the passed server date
     * @param servesOn String yy-MM-dd
     * @return String
     */
    @Throws(ParseException::class)
    fun getWeekExact(servesOn: String): String {
        return getWeekString(convertStringToDate(servesOn, dateFormatDash))
    }

    /**
     * Returns the weekly text of the week the passed server date belongs to
     * @param servesOn String yy-MM-dd
     * @return String
     */
    @Throws(ParseException::class)
    fun getBookmarkQueString(servesOn: String): String {
        return getDateWeeklyText(getWeekExact(servesOn))
    }

    /**
     * Returns the question card display date (dd MMMM, yyyy) of the passed server date
     * @param servesOnDate String yy-MM-dd
     * @return String
     */
    fun getCardDisplayDate(servesOnDate: String): String {
        // Year is printed in full, for example "05 March, 2017".
        return SimpleDateFormat("dd MMMM, yyyy", Locale.US).format(serverDateToJava(servesOnDate))
    }

    /**
     * Returns the day before the given server date, in yy/MM/dd URL format.
     */
    fun getNextUrlDate(servesOnDate: String): String {
        val cal = Calendar.getInstance()
        cal.time = serverDateToJava(servesOnDate)
        cal.add(Calendar.DATE, -1)
        return SimpleDateFormat("yy/MM/dd", Locale.US).format(cal.time)
    }

    /**
     * Returns month number
     * @param servesOn String yy-MM-dd
     * @return String
     */
    @Throws(ParseException::class)
    fun getMonthNumber(servesOn: String): String {
        val serverDate = ServerDateFormat().parse(servesOn)
        val cal = Calendar.getInstance()
        cal.time = serverDate
        return cal[Calendar.MONTH].toString()
    }

    /**
     * Returns year
     * @param servesOn String yy-MM-dd
     * @return String
     */
    @Throws(ParseException::class)
    fun getYear(servesOn: String): String {
        val serverDate = ServerDateFormat().parse(servesOn)
        val cal = Calendar.getInstance()
        cal.time = serverDate
        return cal[Calendar.YEAR].toString()
    }

    /**
     * Returns week of month
     * @param servesOn String yy-MM-dd
     * @return String
     */
    @Throws(ParseException::class)
    fun getWeekOfMonth(servesOn: String): String {
        val serverDate = ServerDateFormat().parse(servesOn)
        val cal = Calendar.getInstance()
        cal.time = serverDate
        // With a minimum of 1 day, a partial first week of the month counts as week 1.
        cal.minimalDaysInFirstWeek = 1
        return cal[Calendar.WEEK_OF_MONTH].toString()
    }

    /**
     * Returns month name
     * @param servesOn String yy-MM-dd
     * @return String
     */
    @Throws(ParseException::class)
    fun getMonth(servesOn: String): String {
        val serverDate = ServerDateFormat().parse(servesOn)
        val cal = Calendar.getInstance()
        cal.time = serverDate
        // Uses the default locale, so the month name follows the device language.
        return SimpleDateFormat("MMMM").format(cal.time)
    }

    /**
     * Calculates the quiz title for the passed date
     * @param date String yy-MM-dd
     * @return String
     */
    fun getQuizTitle(date: String): String {
        return dateFormatChange(date, dateFormatDash, "dd MMMM") + " Quiz"
    }

    /**
     * Returns the week text representation from the string format
     * @param dateString String w2m7y2017
     * @return String
     */
    fun getDateWeeklyText(dateString: String): String {
        val calendar = GregorianCalendar(Locale.US)
        val tempDate = StringBuilder(dateString)
        // Drops the leading 'w'. The week number is kept as text, and the year part of the key is
        // not read.
        tempDate.delete(0, 1)
        var `val` = tempDate.indexOf("m")
        val week = tempDate.substring(0, `val`)
        tempDate.delete(0, `val` + 1)
        `val` = tempDate.indexOf("y")
        val month = Integer.parseInt(tempDate.substring(0, `val`))
        // Day is set to 1 and then the month. The year stays at its current value, and only the
        // month name is printed.
        calendar[Calendar.DAY_OF_MONTH] = 1
        calendar[Calendar.MONTH] = month
        val sdf = SimpleDateFormat("MMM", Locale.getDefault())
        return "Week " + week + ", " + sdf.format(calendar.time)
    }

    /**
     * Returns the last day of the passed week string
     * @param weekMonthString String w2m7y2017
     * @return String dd MMM
     */
    fun getEndDayOfWeek(weekMonthString: String): String {
        val endDate = getEndDate(weekMonthString, 1)
        return dateFormatChange(endDate, dateFormatDash, "dd MMM")
    }

    /**
     * Returns the first day of the passed week string
     * @param weekMonthString String w2m7y2017
     * @return String dd MMM
     */
    fun getFirstDayOfWeek(weekMonthString: String): String {
        val endDate = getStartDate(weekMonthString, 1)
        return dateFormatChange(endDate, dateFormatDash, "dd MMM")
    }

    /**
     * Returns the first date, in server format, of the passed week (index 1) or month (index 2) string
     * @param weekMonthString String
     * @param index Int
     * @return String server format of date represented by the passed string
     */
    fun getStartDate(weekMonthString: String, index: Int): String {
        if (!TextUtils.isEmpty(weekMonthString)) {
            val calendar = GregorianCalendar(Locale.US)
            val dateString = StringBuilder(weekMonthString)
            dateString.delete(0, 1)
            // Index 1 expects a week key and index 2 a month key. Any other index, or an empty
            // key, returns an empty string.
            if (index == 1) {
                var `val` = dateString.indexOf("m")
                val i_w = Integer.parseInt(dateString.substring(0, `val`))
                dateString.delete(0, `val` + 1)
                `val` = dateString.indexOf("y")
                val i_m = Integer.parseInt(dateString.substring(0, `val`))
                dateString.delete(0, `val` + 1)
                val i_y = Integer.parseInt(dateString.toString())
                // First day of the week block: w1 gives day 1, w2 gives 9, w3 gives 17 and w4
                // gives 25.
                calendar[Calendar.DAY_OF_MONTH] = (i_w - 1) * 8 + 1
                calendar[Calendar.MONTH] = i_m
                calendar[Calendar.YEAR] = i_y
                // Output uses the two-digit server year, for example "17-07-09" for w2m6y2017.
                return javaToServerDate(calendar.time)
            } else if (index == 2) {
                val `val` = dateString.indexOf("y")
                val i_m = Integer.parseInt(dateString.substring(0, `val`))
                dateString.delete(0, `val` + 1)
                val i_y = Integer.parseInt(dateString.toString())
                calendar[Calendar.DAY_OF_MONTH] = 1
                calendar[Calendar.MONTH] = i_m
                calendar[Calendar.YEAR] = i_y
                return javaToServerDate(calendar.time)
            }
        }
        return ""
    }

    /**
     * Returns the last date, in server format, of the passed week (index 1) or month (index 2) string
     *
     * @param weekMonthString String
     * @param index Int
     * @return String server format of date represented by the passed string
     */
    fun getEndDate(weekMonthString: String, index: Int): String {
        val dateString = StringBuilder(weekMonthString)
        val calendar = GregorianCalendar(Locale.US)
        dateString.delete(0, 1)
        if (index == 1) {
            var `val` = dateString.indexOf("m")
            val w = dateString.substring(0, `val`)
            dateString.delete(0, `val` + 1)
            `val` = dateString.indexOf("y")
            val i_m = dateString.substring(0, `val`)
            dateString.delete(0, `val` + 1)
            calendar[Calendar.DAY_OF_MONTH] = 1
            calendar[Calendar.MONTH] = Integer.parseInt(i_m)
            calendar[Calendar.YEAR] = Integer.parseInt(dateString.toString())
            // Last day of a full week block: w1 gives day 8, w2 gives 16 and w3 gives 24.
            val end_date = Integer.parseInt(w) * 8
            // Week 4 also covers days 25-31, so it resolves to the month's real last day instead
            // of day 32.
            if (end_date == 32) {
                // the fourth week ends on the last day of the month
                calendar.add(Calendar.MONTH, 1)
                calendar[Calendar.DAY_OF_MONTH] = 1
                calendar.add(Calendar.DAY_OF_MONTH, -1)
            } else calendar[Calendar.DAY_OF_MONTH] = end_date
            return javaToServerDate(calendar.time)
        } else if (index == 2) {
            val `val` = dateString.indexOf("y")
            val temp_m = dateString.substring(0, `val`)
            dateString.delete(0, `val` + 1)
            calendar[Calendar.DAY_OF_MONTH] = 1
            // Month+1 on day 1, minus one day, gives the last day of the key's month. m1y2017
            // yields "17-02-28". For month 11 the lenient calendar rolls into January of the next
            // year.
            calendar[Calendar.MONTH] = Integer.parseInt(temp_m) + 1
            calendar[Calendar.YEAR] = Integer.parseInt(dateString.toString())
            calendar.add(Calendar.DAY_OF_MONTH, -1)
            return javaToServerDate(calendar.time)
        }
        return ""
    }

    /**
     * returns the month string of the month before the passed date
     * @param latestDate Date
     * @return String
     */
    fun getLatestMonthDateString(latestDate: Date): String {
        val calendar = GregorianCalendar(Locale.US)
        calendar.time = latestDate
        calendar.add(Calendar.MONTH, -1)
        return generateStringFor(calendar.get(Calendar.MONTH), calendar.get(Calendar.YEAR))
    }

    /**
     * returns the week string of the date 8 days before the passed date
     * @param latestDate Date
     * @return String
     */
    fun getLatestWeekDateString(latestDate: Date): String {
        val calendar = GregorianCalendar(Locale.US)
        calendar.time = latestDate
        // Stepping back 8 days always lands in an earlier week block, possibly one in the previous
        // month.
        calendar.add(Calendar.DAY_OF_MONTH, -8)
        return generateStringFor(calendar[Calendar.DAY_OF_MONTH] / 8 +
                if (calendar[Calendar.DAY_OF_MONTH] % 8 == 0) 0 else 1,
            calendar[Calendar.MONTH], calendar[Calendar.YEAR])
    }

    /**
     * returns the date 365 days before the passed date
     * @param latestDate Date
     * @return Date
     */
    fun getContentStartDate(latestDate: Date): Date {
        // Exactly 365 × 86,400,000 ms, ignoring leap days.
        return Date(latestDate.time - 365L * 24 * 60 * 60 * 1000)
    }

    /**
     * returns the content start date for the passed server date, or today when it is empty
     * @param latestDate String
     * @return Date
     */
    fun getContentStartDate(latestDate: String): Date {
        val date: Date
        // An empty string yields today, not a date a year earlier.
        if (TextUtils.isEmpty(latestDate)) {
            date = Date()
        } else {
            val latestDateDate = serverDateToJava(latestDate)
            // A non-empty string that fails to parse gives null here, and the !! then throws.
            date = getContentStartDate(latestDateDate!!)
        }
        return date
    }

    /**
     * returns a string format representation of the week, the month and the year
     * @param index Int
     * @param month Int
     * @param year Int
     * @return String
     */
    fun generateStringFor(index: Int, month: Int, year: Int): String {
        return "w" + index + "m" + month + "y" + year
    }

    /**
     * returns a string format representation of the month and the year
     * @param month Int
     * @param year Int
     * @return String
     */
    fun generateStringFor(month: Int, year: Int): String {
        return "m" + month + "y" + year
    }

    /**
     * returns the difference in days between the two dates
     * @param endDate Date
     * @param startDate Date
     * @return Int
     * */
    fun getDateDifferenceCeil(endDate: Date, startDate: Date): Int {
        var difference = endDate.time - startDate.time
        // The hours are added as a fraction of a day. 2 days 5 hours rounds up to 3, and 2 days
        // 10 hours also gives 3. Minutes are ignored, so 2 days 59 minutes gives 2.
        val days = difference / (1000 * 60 * 60 * 24)
        difference = difference % (1000 * 60 * 60 * 24)
        val hours = difference / (1000 * 60 * 60)
        difference = difference % (1000 * 60 * 60)
        return Math.ceil(days + hours / 24.0).toInt()
    }

    /**
     * Returns the date the passed number of days after the passed date
     * @param oldDate Date
     * @param days Int
     * @return Date
     */
    fun addDaysInDate(oldDate: Date, days: Int): Date {
        val calendar = Calendar.getInstance()
        calendar.time = oldDate
        calendar.add(Calendar.DATE, days)
        return calendar.time
    }

    /**
     * Returns the date the passed number of days after the passed date based on the passed format.
     * @param date String
     * @param format String
     * @param days Int
     * @return String
     */
    @Throws(ParseException::class)
    fun addDaysToDate(date: String, format: String, days: Int): String {
        val calendar = Calendar.getInstance()
        val sdf = SimpleDateFormat(format, Locale.US)
        calendar.time = sdf.parse(date)
        calendar.add(Calendar.DATE, days)
        return sdf.format(calendar.time)
    }

    /**
     * Returns the next date of the passed date based on the passed format.
     * @param date String
     * @param format String
     * @return String
     */
    @Throws(ParseException::class)
    fun getNextDate(date: String, format: String): String {
        val calendar = Calendar.getInstance()
        val sdf = SimpleDateFormat(format, Locale.US)
        calendar.time = sdf.parse(date)
        calendar.add(Calendar.DAY_OF_MONTH, 1)
        return sdf.format(calendar.time)
    }

    /**
     * Returns the previous date of the passed date based on the passed format.
     * @param date String
     * @param format String
     * @return String
     */
    fun getPreviousDate(date: String, format: String): String {
        val calendar = Calendar.getInstance()
        val sdf = SimpleDateFormat(format, Locale.US)
        // A ParseException from here propagates to the caller.
        calendar.time = sdf.parse(date)
        calendar.add(Calendar.DAY_OF_MONTH, -1)
        return sdf.format(calendar.time)
    }

    /**
     * Returns the previous date of the passed date
     * @param date Date
     * @return Date
     */
    fun getPreviousDate(date: Date): Date {
        val calendar = Calendar.getInstance()
        calendar.time = date
        calendar.add(Calendar.DAY_OF_MONTH, -1)
        return calendar.time
    }

    /**
     * Returns the next date of the passed date
     * @param date Date
     * @return Date
     */
    fun getNextDate(date: Date): Date {
        val calendar = Calendar.getInstance()
        calendar.time = date
        calendar.add(Calendar.DAY_OF_MONTH, 1)
        return calendar.time
    }

    /**
     * check if the date supplied is within the year before latestDate
     * @param dateWeekMonthString String
     * @return Boolean
     */
    fun isWithinSupportedDaysRange(dateWeekMonthString: String, latestDate: Date): Boolean {
        // A day key is a plain server date. For week and month keys, the last day of the period is
        // tested.
        val type = getType(dateWeekMonthString)
        val lastCalendarDate: Date?
        lastCalendarDate = if (type == 0) {
            serverDateToJava(dateWeekMonthString)
        } else {
            val lastDate = getEndDate(dateWeekMonthString, type)
            serverDateToJava(lastDate)
        }
        return if (lastCalendarDate == null) {
            false
        } else {
            val difference = latestDate.time - lastCalendarDate.time
            (1L <= difference) && difference <= 31535999999L
        }
    }

    /**
     * compares the given server dates
     * @param dateString1 String
     * @param dateString2 String
     * @return Int
     * @throws ParseException
     */
    fun compareDate(dateString1: String, dateString2: String): Int {
        val date1Date = ServerDateFormat().parse(dateString1)
        val date2Date = ServerDateFormat().parse(dateString2)
        // Returns Date.compareTo's negative, zero or positive result, not the BEFORE, SAME or
        // AFTER constants.
        return date1Date.compareTo(date2Date)
    }

    /**
     * compares and checks if the given date1 and date2 are on the same day
     * @param date1 Date
     * @param date2 Date
     * @return Boolean true if same day
     */

    fun compareDate(date1: Date, date2: Date): Boolean {
        val simpleDateFormat = SimpleDateFormat("yyyyMMdd", Locale.getDefault())
        // Compares calendar days in the default time zone, so different times on the same day
        // match.
        return simpleDateFormat.format(date1) == simpleDateFormat.format(date2)
    }

    /**
     * returns the type of the passed string: 1 for a week, 2 for a month, 0 for a day
     * @param linkedQuizDate String
     * @return Int
     */
    fun getType(linkedQuizDate: String): Int {
        // Checks 'w' first because week keys also contain 'm'.
        return if (linkedQuizDate.contains("w")) {
            1 // weekly
        } else {
            if (linkedQuizDate.contains("m")) {
                2 // monthly
            } else {
                0 // daily
            }
        }
    }

    /**
     * returns the relative time span from the passed timestamp in seconds to now
     * @param dateString Long
     * @return String
     */
    @Throws(ParseException::class)
    fun getReadableDateStringWithYear(dateString: Long): String {
        // Input is in seconds. The format and parse round trip keeps milliseconds, so the instant
        // is unchanged.
        val date = Date(dateString * 1000) // creating date from seconds.
        val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault())
        // formatting date as Year-Month-Day Hours:Minutes
        val formattedDate = format.format(date)
        val d1 = format.parse(formattedDate)
        val inActiveLastSeenTimeInMillis = d1.time
        // get current date time with calendar()
        val calendar = Calendar.getInstance()
        val nowTimeInMillis = calendar.timeInMillis
        val agoTimeInMillis = inActiveLastSeenTimeInMillis
        // Relative text such as "5 minutes ago", rounded to minute granularity.
        val strActiveAgo = DateUtils.getRelativeTimeSpanString(agoTimeInMillis, nowTimeInMillis, DateUtils.MINUTE_IN_MILLIS)
        return strActiveAgo.toString()
    }

}
