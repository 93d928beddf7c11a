/*
 * Date and time helpers, kept as functions on a companion object so they are called without an
 * instance. Server time strings mostly go through AppUtils.parseServerTime, are turned into Dates,
 * and are then either formatted into display text with SimpleDateFormat or used in arithmetic on
 * millisecond differences and Calendar fields. Each formatter and Calendar is built fresh on every
 * call, in the device's default time zone. Several formatters catch exceptions and return an empty
 * string. Longer labels are built from smaller helpers here, e.g. formatDateWithWeekday joins
 * formatDayOrdinalMonth, getYearIfNotCurrent and getDayOfWeek.
 */
package com.dornerio.tbapp.libs

import android.content.Context
import android.content.res.Resources
import android.text.TextUtils
import com.dornerio.tbapp.resource_module.R
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

/**
 * Has no instance state; everything lives in the companion, so callers write
 * DateFormatting.someFunction(...).
 */
class DateFormatting {
    companion object{

        /** Milliseconds by which the server's clock is ahead of the device's; zero until known. */
        var serverOffset: Long = 0L

        /** A pass's validity, given in milliseconds, as whole days. */
        fun validityInDays(validityMillis: Long): Int = AppUtils.millisToDays(validityMillis)

        /** Whether a server date string holds a real date (not empty nor the zero date). */
        fun isValidServerDate(serverTime: String?): Boolean = AppUtils.isValidServerDate(serverTime)

        /** Parses a server date string, as AppUtils.parseServerTime does. */
        fun parseServerTime(serverTime: String?): Date? = AppUtils.parseServerTime(serverTime)

        /**
         * The sign of the result and how nulls are ordered are whatever AppUtils.compareDates
         * does.
         */
        fun compareDates(d1: Date?, d2: Date?): Int = AppUtils.compareDates(d1, d2)

        /** A live class's start time as "dd MMM, hh:mm a"; empty when the server time can't be read. */
        fun getStartTimeText(resources: Resources, startTime: String): String =
            AppUtils.parseServerTime(startTime)?.let { SimpleDateFormat("dd MMM, hh:mm a", Locale.getDefault()).format(it) } ?: ""

        /** A calendar set to the given date. */
        fun convertDateIntoCalender(date: Date): Calendar = getCalendar(date)

        /**
         * getDefaultDatePattern returns this, but formatDateMonthDayYear writes the same pattern
         * out again instead of reading it, so changing one does not change the other.
         */
        private val defaultPattern = "MMM dd, yyyy"
        /**
         * Maps an English three-letter month abbreviation, matched exactly and case-sensitively,
         * to a two-digit month; any other text gives "-1". convertToServerDate relies on this to
         * build a numeric date.
         */
        private fun monthToNumber(month: String): String {
            when (month) {
                "Jan" -> return "01"
                "Feb" -> return "02"
                "Mar" -> return "03"
                "Apr" -> return "04"
                "May" -> return "05"
                "Jun" -> return "06"
                "Jul" -> return "07"
                "Aug" -> return "08"
                "Sep" -> return "09"
                "Oct" -> return "10"
                "Nov" -> return "11"
                "Dec" -> return "12"
                else -> return "-1"
            }
        }
        /**
         * Turns a period given in nanoseconds into whole days, then fills the "{period}"
         * placeholder of either the days or the month string resource.
         */
        fun getPeriodText(period: Long, context: Context): String {

            val nano = 1000000
            val milli = 1000
            val day = 30
            val mill = 24 * 60 * 60
            var periodText = ""
            // 86,400,000 fits in Int, and period is a Long, so the division is done in Long. For
            // 45 days in nanoseconds (3,888,000,000,000,000), dividing by 86,400,000 gives
            // 45,000,000, and dividing that by a million gives 45.
            var periodInMont = period / (mill * milli)

            // the period is given in nanoseconds
            periodInMont /= nano
            // A month counts as 30 days, and the division truncates: 29 days gives the days text
            // with 29, 30 days gives the month text with "1", 59 gives 1 and 60 gives 2.
            if (periodInMont < day) {
                var t = context.getString(R.string.n_days)
                periodText = t.replace("{period}", periodInMont.toString())
            } else if (periodInMont == day.toLong()) {
                var t = context.getString(R.string.n_month)
                periodText = t.replace("{period}", "1")
            } else {
                var t = context.getString(R.string.n_month)
                periodText = t.replace("{period}", (periodInMont / day).toString())
            }
            return periodText
        }
        fun getDefaultDatePattern() = defaultPattern

        /**
         * The conversion truncates toward zero, so 119 seconds in nanoseconds gives 1. toInt keeps
         * only the low 32 bits of the Long.
         */
        fun        nanosToMinutes(nanos:Long):Int{
            return TimeUnit.MINUTES.convert(nanos, TimeUnit.NANOSECONDS).toInt()

        }

        /**
         * The result is in whole hours, truncated toward zero, and is negative when endDate is
         * before startDate. A 90-minute gap gives 1.
         */
        fun        hoursBetween(startDate: Date, endDate: Date):Int{
            var diffInMillSec = endDate.getTime()  - startDate.getTime()
            return (diffInMillSec/(1000*60*60)).toInt()

        }


        /**
         * Returns the last millisecond of the date's calendar day in the device time zone.
         * Together with startOfDay, it bounds an inclusive range for that day.
         */
        fun        endOfDay( date:Date):Date{
            val cal = getCalendar(date)
            cal.set(Calendar.HOUR_OF_DAY, 23)  // set hour to 23
            cal.set(Calendar.MINUTE, 59) // set minutes to 59
            cal.set(Calendar.SECOND, 59) // set seconds to 59
            cal.set(Calendar.MILLISECOND, 999) //set milli seconds to 999
            return cal.time
        }


        fun       startOfDay( date: Date): Date {
            val cal = getCalendar(date)
            cal.set(Calendar.HOUR_OF_DAY, 0)  // set hour to 0
            cal.set(Calendar.MINUTE, 0) // set minutes to 0
            cal.set(Calendar.SECOND, 0) // set seconds to 0
            cal.set(Calendar.MILLISECOND, 0) //set milli seconds to 0
            return cal.time
        }

        /**
         * The amount is read as nanoseconds and passes through addTimeToDate, so it is cut to
         * whole minutes. 90 seconds' worth adds 1 minute, and anything under 60,000,000,000 adds
         * nothing.
         */
        fun        addNanosToDate(startDate: Date, minutesToAdd: Long): Date {
            return addTimeToDate(startDate, minutesToAdd, TimeUnit.NANOSECONDS)

        }

        /**
         * return the time difference in days:hours:minutes:seconds format
         * */
        fun        formatTimeDifference(startDate: Date, endDate: Date):String{
            //milliseconds
            var different = endDate.getTime () - startDate.getTime ()

            // These lines only write to standard output; the returned string does not depend on
            // them.
            println("startDate : " + startDate)
            println("endDate : "+ endDate)
            println("different : " + different)

            // These constants are Int but different is a Long, so each division and remainder
            // below is done in Long. For 3,903,000 ms: 0 days, 1 hour (3,600,000), 5 minutes
            // (300,000) and 3 seconds, which gives "01:05:03".
            val secondsInMilli = 1000
            val minutesInMilli = secondsInMilli * 60
            val hoursInMilli = minutesInMilli * 60

            var elapsedDays = different / (hoursInMilli * 24)
            different = different % (hoursInMilli * 24)

            var elapsedHours = different / hoursInMilli;
            different = different % hoursInMilli;

            var elapsedMinutes = different / minutesInMilli;
            different = different % minutesInMilli;

            var elapsedSeconds = different / secondsInMilli;

            System.out.printf(
                "%d days, %d hours, %d minutes, %d seconds%n",
                elapsedDays,
                elapsedHours, elapsedMinutes, elapsedSeconds
            );

            // Fields start from the first of days, hours and minutes above zero, so the number of
            // fields varies; a zero field after it is kept, so 1 day 0 hours 5 minutes 3 seconds
            // gives "1:00:05:03".
            // Seconds are always added, so a gap under a minute gives "SS", such as "07".
            var timeLeft = "";
            if(elapsedDays>0) {
                timeLeft += "" + elapsedDays + ":"
            }
            if(elapsedDays>0 || elapsedHours>0) {
                // Hours and minutes are padded to two digits, but days are not, so 12 days shows
                // as "12:…".
                timeLeft += (if (elapsedHours >= 10) "" + elapsedHours + ":" else "0" + elapsedHours + ":")
            }
            if(elapsedDays>0 || elapsedHours>0 || elapsedMinutes>0) {
                timeLeft += (if (elapsedMinutes >= 10) "" + elapsedMinutes + ":" else "0" + elapsedMinutes + ":")
            }
            // When end is before start, every quotient is zero or negative, so no field is added
            // and the result is empty. The exception is a gap of under one second, which truncates
            // to 0 and gives "00".
            if(elapsedSeconds>=0) {
                timeLeft += (if (elapsedSeconds >= 10) "" + elapsedSeconds else "0" + elapsedSeconds)
            }
            return timeLeft

        }

        /**
         * prints the time difference in days, hours, minutes and seconds
         * */
        fun        printTimeDifference(startDate: Date, endDate: Date){
            //milliseconds
            var different = endDate.getTime () - startDate.getTime ()

            // Does the same split as formatTimeDifference, but returns nothing; its only effect is
            // the output lines.
            println("startDate : " + startDate)
            println("endDate : "+ endDate)
            println("different : " + different)

            val secondsInMilli = 1000
            val minutesInMilli = secondsInMilli * 60
            val hoursInMilli = minutesInMilli * 60

            var elapsedDays = different / (hoursInMilli * 24)
            different = different % (hoursInMilli * 24)

            var elapsedHours = different / hoursInMilli;
            different = different % hoursInMilli;

            var elapsedMinutes = different / minutesInMilli;
            different = different % minutesInMilli;

            var elapsedSeconds = different / secondsInMilli;

            System.out.printf(
                "%d days, %d hours, %d minutes, %d seconds%n",
                elapsedDays,
                elapsedHours, elapsedMinutes, elapsedSeconds
            );
        }




        /**
         * @param initialTime initial date for calculation
         * @param minutesToAdd number of minutes to add
         * @param timeUnit The minutes to add must be of this time-unit
         * @return Date object with time added
         */
        fun addTimeToDate(
            initialTime: Date,
            minutesToAdd: Long,
            timeUnit: TimeUnit
        ): Date {
            // The amount is converted to whole minutes with truncation before it is added, so 150
            // SECONDS adds 2 minutes. Calendar.add carries the change into the hour, day, month
            // and year.
            val minutesToAddInInt = TimeUnit.MINUTES.convert(minutesToAdd, timeUnit).toInt()
            val cal = getCalendar(initialTime)
            cal.add(Calendar.MINUTE, minutesToAddInInt)
            return cal.time
        }

        fun         addSecondsToDate(
            initialTime: Date,
            secondsToAdd: Long,
            timeUnit: TimeUnit
        ): Date {
            // Works the same as addTimeToDate, but at second precision: 1,500 MILLISECONDS adds 1
            // second.
            val secondsToAddInInt = TimeUnit.SECONDS.convert(secondsToAdd, timeUnit).toInt()
            val cal = getCalendar(initialTime)
            cal.add(Calendar.SECOND, secondsToAddInInt)
            return cal.time
        }

        fun        getCalendar(date: Date):Calendar{
            // A new Calendar in the default time zone and locale is made on every call, so callers
            // can change it without affecting other calls.
            val cal = Calendar.getInstance()
            cal.setTime(date)
            return cal
        }

        fun        isSameDay(date1: Date, date2: Date):Boolean{
            val calendar1 = getCalendar(date1)
            val calendar2 = getCalendar(date2)
            // Two instants match when their year and day of year match in the device time zone.
            // For example, 00:10 and 23:50 on the same date match, while 23:50 and 00:10 the next
            // day do not.
            return (calendar1.get(Calendar.DAY_OF_YEAR) == calendar2.get(Calendar.DAY_OF_YEAR) && calendar1.get(
                Calendar.YEAR
            ) == calendar2.get(
                Calendar.YEAR
            ))
        }

        /** Whether the given zero-padded day, month and year are today (as isTodayDate). */
        fun isToday(date: String, month: String, year: String): Boolean = isTodayDate(date, month, year)

         fun isTodayDate(date:String, month: String, year:String):Boolean {

            // Today is formatted as "dd/MM/yyyy HH:mm:ss" and sliced: characters 0–1 are the day,
            // 3–4 the month and 6–9 the year. The inputs must match these strings exactly, e.g.
            // "05", "03", "2024"; "5" never matches.
            val dateFormat = SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
            val currentDate = Date();
            val monthT = dateFormat.format(currentDate).toString().substring(3,5)
            val dateT = dateFormat.format(currentDate).toString().substring(0,2)
            val yearT = dateFormat.format(currentDate).toString().substring(6,10)

            return date.equals(dateT)  && month.equals(monthT) && year.equals(yearT)

        }


        fun        getTimeDifference(startTime: String, curTime: String): Long{
            val startDate = AppUtils.parseServerTime(startTime)
            val curDate = AppUtils.parseServerTime(curTime)
            // Both strings are parsed first. The sign of the result and what happens when a string
            // cannot be read come from AppUtils.durationMillis.
            return     AppUtils.durationMillis(startDate, curDate)
        }
        /** The days a course runs, from its start to its end date; 0 when either date is missing. */
        fun courseDurationDays(classFrom: Date?, classTill: Date?): Int =
            if (classFrom == null || classTill == null) 0 else getDaysDiffCeil(classTill, classFrom)

        /**
         * The later date comes first. courseDurationDays calls this as (classTill, classFrom).
         */
        fun        getDaysDiffCeil(end:Date,start:Date):Int{

            val timeDiffInMills = end.getTime () - start.getTime ()

            // When end equals start or comes before it, the result is 0, never a negative count.
            if(timeDiffInMills<=0){
                return 0
            }

            val secondsInMilli:Long = 1000
            val minutesInMilli:Long = secondsInMilli * 60
            val hoursInMilli:Long = minutesInMilli * 60

            // the gap in days, as a fraction, is rounded up
            var elapsedMills:Double= timeDiffInMills.toDouble() / (hoursInMilli * 24)

            // Any part of a day counts as a whole day: 25 hours gives 1.04, which rounds up to 2,
            // while exactly 48 hours gives 2.
            val result=kotlin.math.ceil(elapsedMills)

                return result.toInt()
        }


        fun        isStartAfterOffset(startTime:String,endTime:String,offsetMinutes:Long):Boolean{
            val start:Date = AppUtils.parseServerTime(startTime)
            val expiryStart:Date=AppUtils.parseServerTime(endTime)
            // The offset goes through addNanosToDate, so it is read as nanoseconds and cut to
            // whole minutes: 600,000,000,000 shifts the end time by 10 minutes.
            val baseLineDate = addNanosToDate(expiryStart,offsetMinutes)
            // The comparison is strict, so a start exactly at the shifted time gives false.
            return start.after(baseLineDate)
        }


        /**
         * @param date1 date to check cound number of days from
         * @param date2 date to check count number of days to
         * @return Count of number of days between start and end date
         */
        public fun       daysBetween(date1:Date, date2:Date):Int{

            // The absolute gap is taken, so the order of the arguments does not matter.
            var diffInMillSec: Long = 0
            if (date1.time > date2.time) {
               diffInMillSec = date1.time - date2.time
            } else if (date1.time == date2.time){
               diffInMillSec = 0
            } else if (date1.time < date2.time) {
              diffInMillSec = date2.time - date1.time
            }
            // This counts elapsed 24-hour blocks, truncated, not calendar dates: a 47-hour gap
            // gives 1, and 23:00 to 01:00 the next day gives 0.
            return (diffInMillSec/(1000*60*60*24)).toInt()
        }



        fun        getYearIfNotCurrent( startDate: Date) :String{
            val calendar = Calendar.getInstance()
            var currentYear:Int = calendar.get(Calendar.YEAR)
            var text = formatYear(startDate)
            var possibleYear = -1


            if(text.isNotEmpty()){
                possibleYear = text.toInt()

            }

            // Only a year other than the current one is returned. If formatYear returned an empty
            // string, possibleYear stays -1, and the empty text is what gets returned.
            if(possibleYear > currentYear || possibleYear < currentYear){
               return text
            }else{
                return ""
            }





        }
        public fun        getDayOfWeek(date: Date):String{
            try {
                var sdf: SimpleDateFormat

                // Gives the full weekday name in the default locale, e.g. "Tuesday" in English.
                sdf = SimpleDateFormat("EEEE")
                val weekDay: String = sdf.format(date)
                return weekDay

            }catch(e:Exception){
                return ""
            }
        }

         fun         now():Date{

            return Date()
        }

        fun         formatDateMonthDayYear(date: Date):String{
            var text = ""
            try {

                // In English this gives e.g. "Mar 05, 2024"; on any exception, the empty initial
                // text is returned.
                var sdf =  SimpleDateFormat("MMM dd, yyyy")
                text = sdf.format(date)

            } catch (e: Exception) {


            }
            return text
        }


        fun        getGmtTimeMillis(): Long {
            // timeInMillis is the epoch time, which does not depend on the zone, so this is the
            // current time in milliseconds. The GMT zone only affects the field getters.
            val mCalendar = Calendar.getInstance(TimeZone.getTimeZone("GMT"))
            return mCalendar.timeInMillis
        }


        fun         formatMonthYear(date: Date):String{
            var text = ""
            try {
                // Gives e.g. "Mar, 2024"; used by formatDayLabel.
                val sdf = SimpleDateFormat("MMM, yyyy")
                text = sdf.format(date)
            } catch (e: Exception) {
            }
            return text
        }

        fun         formatYear(date: Date):String{
            var text = ""
            try {
                val sdf = SimpleDateFormat("yyyy")
                text = sdf.format(date)
            } catch (e: Exception) {
            }
            return text
        }

        fun         parseDmyDateTime(date:String?):Date?{

            if (date == null || TextUtils.isEmpty(date)) {
                return null
            }
            // Single-letter fields take one or more digits, so "5-3-2024 9:07:00" and "05-03-2024
            // 09:07:00" both parse. SimpleDateFormat is lenient by default, so out-of-range values
            // roll over instead of failing.
            val sdf = SimpleDateFormat("d-M-yyyy H:mm:ss")
            var d: Date? = null
            try {
                // A ParseException leaves d as null; null and empty input return null before a
                // formatter is built.
                d = sdf.parse(date)
            } catch (ignored: ParseException) {
            }

            return d
        }


        fun         parseYmdDateTime(date:String?):Date?{

            if (date == null || TextUtils.isEmpty(date)) {
                return null
            }
            // Takes the same approach as parseDmyDateTime, with the year first: "2024-3-5
            // 9:07:00".
            val sdf = SimpleDateFormat("yyyy-M-d H:mm:ss")
            var d: Date? = null
            try {
                d = sdf.parse(date)
            } catch (ignored: ParseException) {
            }

            return d
        }



        public fun        parseDateWithFormat( dateString:String, format:String): Date? {
            val sdf: SimpleDateFormat
            var d: Date?
            try {
                if(dateString.length==0){
                    return null
                }
                // An invalid pattern throws IllegalArgumentException here, and the catch below
                // turns that into null as well.
                sdf = SimpleDateFormat (format)
                d = sdf.parse(dateString)

                return d
            }catch (e:Exception) {
                // A parse failure returns null, as an empty string does. parseYyMmDd does the
                // same.
                return null
            }
        }
        fun        getFormattedFullDate(string:String):String{
            // The input must be "dd-MM-yyyy". A ParseException is not caught here and goes to the
            // caller.
            var dateObj:Date= SimpleDateFormat("dd-MM-yyyy").parse(string);
            return formatDateWithWeekday(dateObj)
        }


        fun         parseYyMmDd(dateString: String): Date? {
            val sdf: SimpleDateFormat
            var d: Date?

            try {
                if(dateString.length==0){
                    return null
                }
                // A two-digit year is placed by SimpleDateFormat within 80 years before and 20
                // years after the time the formatter is created.
                sdf = SimpleDateFormat("yy/MM/dd")
                d = sdf.parse(dateString)

                return d
            }catch (e:Exception) {
                return null
            }
        }

        fun         parseDashDate(string: String): Date {
            // Nothing is caught, so unreadable input throws ParseException to the caller.
            var dateObj:Date=SimpleDateFormat("dd-MM-yyyy").parse(string);
            return dateObj
        }

        public fun        reformatDate( date:String, format:String):String{
            try {
                // Locale.US keeps month and weekday names in English whatever the device language.
                // A bad pattern or an unreadable time both give "".
                val spf = SimpleDateFormat(format, Locale.US)
                val newTime = AppUtils.parseServerTime(date);

                if(newTime==null){
                    return ""
                }
                return spf.format(newTime)
            } catch (e: Exception) {
                return ""
            }


        }


        fun        formatDayMonthWeekday(date: Date):String{
            try {
                // Gives e.g. "05 Mar, Tuesday", with names in the default locale.
                var sdf = SimpleDateFormat("dd MMM, EEEE")
                var text = sdf.format(date)
                return text
            }
            catch (e:Exception){
                return ""
            }
        }
        fun         formatDayMonth(date: Date):String{
            try {
                var sdf = SimpleDateFormat("dd MMM")
                var text = sdf.format(date)
                return text
            }
            catch (e:Exception){
                return ""
            }
        }
        fun         formatDateString(date:String):String{
            // Gives e.g. "05 Mar, 2024". Unlike reformatDate, nothing is caught here; the pattern
            // is fixed.
            val spf = SimpleDateFormat("dd MMM, yyyy", Locale.US)
            val newTime = AppUtils.parseServerTime(date);

            if(newTime==null){
                return ""
            }
            return spf.format(newTime)

        }
        fun         formatDateShortYear(date:String):String{
            // The doubled quote is a literal apostrophe, so this gives e.g. "05 Mar' 24".
            val spf = SimpleDateFormat("dd MMM'' yy", Locale.US)
            val newTime = AppUtils.parseServerTime(date);

            if(newTime==null){
                return ""
            }
            return spf.format(newTime)

        }

        fun         getDayWithSuffix(date: Date):String{

            val day = AppUtils.formatLocalDate (date, "d")
            // The day is unpadded ("5"), and toInt throws if the text is not a number.
            val result =day.toInt()
            // Only 1, 21 and 31, 2 and 22, and 3 and 23 get special suffixes, so 11, 12 and 13
            // fall through to "th". The trailing space lets callers append the month directly.
            return when{
                (result==1 || result==21 || result==31 )-> (day+ "st ")
                (result==2 || result==22 )-> (day + "nd ")
                (result==3 || result==23 )-> (day + "rd ")
                else-> day + "th "
            }
        }


        fun        formatDateWithWeekday(startDate: Date):String{
            // If formatLocalDate applies its pattern as SimpleDateFormat does, 5 March 2024 gives
            // "5th Mar, 2024 Tuesday" in another year, and "5th Mar,  Tuesday" (two spaces) in
            // 2024.
            return formatDayOrdinalMonth(startDate) + ", " + getYearIfNotCurrent(startDate) + " " + getDayOfWeek(startDate)

        }
        fun        formatDayOrdinalMonth(startDate: Date): String {
            // Gives e.g. "5th Mar".
            return getDayWithSuffix(startDate) + AppUtils.formatLocalDate(startDate, "MMM")
        }
        public fun        formatDayMonthYear(date: Date):String{
            var base = formatDayOrdinalMonth(date)
            val cal = Calendar.getInstance()
            cal.setTime(date)
            // The year is always added from the Calendar, giving "5th Mar 2024", unlike
            // formatDateWithWeekday, which leaves out the current year.
            return base + " " + cal.get(Calendar.YEAR)
        }

        fun        formatDayOfMonth(date: Date):String{
            var text = ""
            try {
                // Gives the zero-padded day, e.g. "05"; on any exception, the result is "".
                val sdf = SimpleDateFormat("dd")
                text = sdf.format(date)
            } catch (e: Exception) {

            }
            return text
        }
        fun formatWeekdayShort( date:Date):String{
           var text = ""
            try {
                // Gives the short weekday, e.g. "Tue" in English.
                var sdf = SimpleDateFormat("E")
                text = sdf.format(date)
            } catch (e: Exception) {

            }
            return text
        }




        /**
         * @param mills duration in nanoseconds
         * @return number of whole days
         * */
        fun        millisToDays(mills:Long):Int{

            // The Long is divided by 86,400,000 and converted to Int before dividing by a million.
            // So 2 days in nanoseconds gives 2,000,000, which becomes 2. Past about 2,147 days,
            // the intermediate value no longer fits in Int.
            return (mills / (1000*60*60*24)).toInt() / 1000000

        }

        /**
         * Hours are not capped at 24 and can take more than two digits, while minutes and seconds
         * are remainders: 3,723,000 ms gives "01 : 02 : 03".
         */
        fun        formatDuration(milliseconds: Long): String = String.format(
            "%02d : %02d : %02d", TimeUnit.MILLISECONDS.toHours(milliseconds),
            TimeUnit.MILLISECONDS.toMinutes(milliseconds) -  TimeUnit.HOURS.toMinutes(
                TimeUnit.MILLISECONDS.toHours(milliseconds)),
            TimeUnit.MILLISECONDS.toSeconds(milliseconds) - TimeUnit.MINUTES.toSeconds(
                TimeUnit.MILLISECONDS.toMinutes(milliseconds)
            ))

        fun        getRelativeDayLabel(resources: Resources, dateString: String): String {
            try {
                val test = AppUtils.parseServerTime(dateString);
                // A server time that cannot be read gives an empty label.
                if (test == null) return ""

                var calendarNow = Calendar.getInstance();
                var calendarTest =  getCalendar(test);
            // Yesterday and tomorrow are made by shifting today's Calendar, so the year rolls over
            // too. That lets the year-and-day check match 31 December against 1 January.
            val calendarYesterday = Calendar.getInstance();
            calendarYesterday.add(Calendar.DATE, -1);
            val calendarTomorrow = Calendar.getInstance();
            calendarTomorrow.add(Calendar.DATE, 1);



                // The time part uses a 12-hour clock with a leading zero, e.g. "04:30 PM",
                // appended after the today, yesterday or tomorrow resource text.
                val sdf =  SimpleDateFormat("hh:mm a")

                if (calendarNow.get(Calendar.YEAR) == calendarTest.get(Calendar.YEAR) &&
                    calendarTest.get(Calendar.DAY_OF_YEAR) == calendarNow.get(Calendar.DAY_OF_YEAR)
                ) {
                    return resources.getString(R.string.today_space) + sdf.format(test)
                } else if (calendarTest.get(Calendar.YEAR) == calendarYesterday.get(Calendar.YEAR) &&
                    calendarTest.get(Calendar.DAY_OF_YEAR) == calendarYesterday.get(Calendar.DAY_OF_YEAR)
                ) {
                    return resources.getString(R.string.yesterday_space)+ sdf.format(test)

                } else if (calendarTest.get(Calendar.YEAR) == calendarTomorrow.get(Calendar.YEAR) &&
                    calendarTest.get(Calendar.DAY_OF_YEAR) == calendarTomorrow.get(Calendar.DAY_OF_YEAR)
                ) {
                    return resources.getString(R.string.tomorrow_space)+ sdf.format(test)

                } else {
                    // Any other day falls back to AppUtils.formatDayDateTime, which is given the
                    // original string, not the parsed Date.
                    return  AppUtils.formatDayDateTime(dateString)
                }


            } catch (e: ParseException) {
                e.printStackTrace();
                return AppUtils.formatDayDateTime(dateString)

            }

        }
        fun        formatTimeOfDay(dateString: String): String {
            try {
                // An unreadable time gives "" without reaching the formatter.
                val d = AppUtils.parseServerTime(dateString) ?: return ""
                val timeFormatter = SimpleDateFormat("hh:mm a")
                return timeFormatter.format(d)
            } catch (e: ParseException) {
                e.printStackTrace()
                return ""
            }
        }
        fun        formatWeekdayDate(date:String?):String{
            // Both a null string and an unreadable one return "" before formatting, giving e.g.
            // "Tuesday, Mar 05, 2024".
            val newDate = AppUtils.parseServerTime(date ?: return "") ?: return ""

            val spf = SimpleDateFormat("EEEE, MMM dd, yyyy")
            return spf.format(newDate)
        }



        fun        getAnnouncementTimeAgo(resources: Resources,announcementDate: Date): String {
            val minutes:Int=AppUtils.minutesBetween(Date(),announcementDate)
            // Any count under 60, including a negative one, takes the minutes branch.
            if(minutes<60){
                return ""+minutes+" "+resources.getString(R.string.space_mins_ago)
            }else if(minutes<24*60){
                return ""+AppUtils.hoursBetween(Date(), announcementDate)+resources.getString(R.string.space_hours_ago)
            }else if(minutes<7*24*60){
                return ""+AppUtils.daysBetween(Date(),announcementDate)+resources.getString(R.string.space_days_ago)
            }else{
                // From one week on, a plain date is shown, e.g. "Mar 05, 2024".
                return  AppUtils.formatLocalDate(announcementDate,"MMM dd, yyyy")
            }

        }

        fun       convertToServerDate(time:String):String{
            var formatedDate=AppUtils.formatDayMonthYear(AppUtils.parseServerTime(time));
            // Assumes the formatted text has the day at positions 0–1, a three-letter month at 3–5
            // and the year at 7–10, as in "05 Mar 2024", which becomes "2024-03-05". Shorter text
            // throws StringIndexOutOfBoundsException.
            var day=formatedDate.substring(0, 2)
            var month=formatedDate.substring(3, 6)
            var year=formatedDate.substring(7, 11)


            return "$year-${monthToNumber(month)}-$day"
        }

        /** The moment durationMillis milliseconds after date. */
        fun addMillis(date: Date, durationMillis: Long): Date = Date(date.time + durationMillis)

        /** A validity as the server sends it (see millisToDays) in whole days, as purchase events report it. */
        fun formatValidity(validity: Long): Int = millisToDays(validity)
        /** The pattern dates are shown in on the test rows, as in "05 Mar, 2024". */
        fun getDisplayDateFormat(): String = "dd MMM, yyyy"

        /** A server time in the given pattern; empty when the time can't be read. */
        fun formatDateString(date: String?, format: String): String? {
            // An unreadable time gives "", not null, even though the return type allows null. A
            // bad pattern is not caught.
            val newTime = AppUtils.parseServerTime(date) ?: return ""
            return SimpleDateFormat(format, Locale.US).format(newTime)
        }

        /** A server time in the display pattern; null when the time can't be read. */
        fun getFormattedDate(date: String?): String? {
            val newTime = AppUtils.parseServerTime(date) ?: return null
            // Locale.US keeps the month name in English, e.g. "05 Mar, 2024".
            return SimpleDateFormat(getDisplayDateFormat(), Locale.US).format(newTime)
        }

        /** A server time as a 12-hour clock time, e.g. "04:30 PM" (formatTimeOfDay). */
        fun formatTime12Hour(dateString: String): String = formatTimeOfDay(dateString)

        /** The label of the first visible day of the schedule strip: its month and year (formatMonthYear). */
        fun formatDayLabel(date: Date): String = formatMonthYear(date)

        /** Today's date at the top of the schedule: day, month, year if not this one, and weekday (formatDateWithWeekday). */
        fun formatLongDate(date: Date): String = formatDateWithWeekday(date)

        /** The selected day of the schedule, as "5th Mar 2024" (formatDayMonthYear). */
        fun formatSelectedDate(date: Date): String = formatDayMonthYear(date)
    }

}
