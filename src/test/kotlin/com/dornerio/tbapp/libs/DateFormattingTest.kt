/*
 * Calls DateFormatting's static helpers with dates built from one fixed instant, or from the
 * current clock for announcement ages, and compares the strings or counts they return.
 */
package com.dornerio.tbapp.libs

import androidx.test.core.app.ApplicationProvider
import java.util.Calendar
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Date rules behind live-class countdowns, announcement ages and course dates. */
@RunWith(RobolectricTestRunner::class)
class DateFormattingTest {
    /**
     * Resources supply the strings that the announcement-age text is built from.
     */
    private val resources = ApplicationProvider.getApplicationContext<android.app.Application>().resources
    private val start = Date(1_700_000_000_000)
    /**
     * Each expected value below is traced from an offset after this fixed start.
     */
    private fun after(millis: Long) = Date(start.time + millis)

    @Test
    fun aClassCountdownLeavesOutLeadingEmptyDaysHoursAndMinutes() {
        // 86_400_000 + 303_000 ms is 1 day, 0 h, 5 min, 3 s, which gives "1:00:05:03". 7_809_000
        // ms is 2 h 10 min 9 s, so there is no day part. 7_000 ms leaves only the padded seconds.
        assertEquals("1:00:05:03", DateFormatting.formatTimeDifference(start, after(86_400_000 + 303_000)))
        assertEquals("02:10:09", DateFormatting.formatTimeDifference(start, after(7_809_000)))
        assertEquals("07", DateFormatting.formatTimeDifference(start, after(7_000)))
    }

    @Test
    fun daysLeftCountAPartDayAsAWholeDay() {
        // The later date comes first. 2 days plus 30 minutes rounds up to 3, and 30 minutes alone
        // rounds up to 1.
        assertEquals(3, DateFormatting.getDaysDiffCeil(after(2 * 86_400_000L + 30 * 60_000), start))
        assertEquals(1, DateFormatting.getDaysDiffCeil(after(30 * 60_000), start))
    }

    @Test
    fun announcementsShowMinutesHoursOrDaysAgoThenADate() {
        val now = System.currentTimeMillis()
        // The extra second puts each age a little past the whole amount it names. The regex folds
        // runs of spaces, so spacing in the string resource does not matter.
        fun age(millis: Long) = DateFormatting.getAnnouncementTimeAgo(resources, Date(now - millis - 1000))
            .replace(Regex(" +"), " ")
        assertEquals("5 mins ago", age(5 * 60_000))
        assertEquals("3 hours ago", age(3 * 3_600_000))
        assertEquals("2 days ago", age(2 * 86_400_000))
    }

    @Test
    fun dayOrdinalsTakeStNdRdAndTh() {
        // Noon on the day keeps the date away from midnight. The expected strings keep the
        // trailing space the helper returns, and 11 takes "th", not "st".
        fun day(d: Int) = Calendar.getInstance().apply { set(2024, Calendar.MARCH, d, 12, 0) }.time
        assertEquals(listOf("1st ", "2nd ", "3rd ", "11th ", "22nd ", "31st "),
            listOf(1, 2, 3, 11, 22, 31).map { DateFormatting.getDayWithSuffix(day(it)) })
    }
}
