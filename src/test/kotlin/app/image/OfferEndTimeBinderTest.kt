/*
 * Runs OfferEndTimeBinder on a TextView with a fixed "now" passed in, and drives the countdown by
 * advancing the main looper under Robolectric.
 */
package app.image

import android.os.Looper
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import java.time.Duration
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The "offer ends in" countdown on pass and course offers. */
@RunWith(RobolectricTestRunner::class)
class OfferEndTimeBinderTest {
    private val text = TextView(ApplicationProvider.getApplicationContext())
    /**
     * A fixed instant, so every end time is an exact offset from it.
     */
    private val now = Date(1_700_000_000_000)

    @Test
    fun anOfferUnderThreeDaysCountsHoursMinutesSecondsThenEnds() {
        // 3_723_000 ms is 1 h 2 min 3 s, which is under three days, so the text shows hours,
        // minutes and seconds as 01:02:03.
        OfferEndTimeBinder().startCountdown(text, Date(now.time + 3_723_000), now)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(" 01:02:03 Left, Hurry up", text.text.toString())

        // Two hours of looper time carry the clock past the end time, after which the text
        // switches to the offer-ended string.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofHours(2))
        assertEquals(text.context.getString(com.dornerio.tbapp.resource_module.R.string.offer_ended), text.text.toString())
    }

    @Test
    fun aLongerOfferCountsDaysAndOnlyTheFirstStartCounts() {
        val binder = OfferEndTimeBinder()
        binder.startCountdown(text, Date(now.time + Duration.ofDays(5).toMillis()), now)
        // The second start does not take effect: the text still shows the five-day offer, not a
        // one-second one.
        binder.startCountdown(text, Date(now.time + 1000), now)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(" 5 Days Left, Hurry up", text.text.toString())
    }
}
