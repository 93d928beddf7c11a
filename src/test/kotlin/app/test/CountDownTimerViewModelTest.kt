/*
 * Drives the quiz countdown view model on Robolectric's main looper and records what it posts.
 * Each test starts a countdown and then polls until the finished flag is true or ten seconds pass,
 * running the queued main-thread tasks between polls. The first test checks every tick's text and
 * the final progress and remaining time. The second checks that a zero window finishes without
 * posting any text.
 */
package app.test

import android.os.Looper
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The quiz countdown: texts, progress and the end, as the quiz screens observe them. */
@RunWith(RobolectricTestRunner::class)
class CountDownTimerViewModelTest {
    @Test
    fun countdownShowsEachRemainingSecondThenFinishesWithTheWindowReset() {
        val timer = CountDownTimerViewModel()
        val texts = mutableListOf<String>()
        // observeForever needs no lifecycle owner, so every posted text is collected in order.
        timer.timerText.observeForever { texts.add(it) }
        timer.setTimerWindow(300, 3, TimeUnit.MILLISECONDS)

        timer.restartTimer(3, 300, TimeUnit.MILLISECONDS)
        assertEquals(0L, timer.startMillis)
        val until = System.currentTimeMillis() + 10_000
        while (timer.finished.value != true && System.currentTimeMillis() < until) {
            Thread.sleep(5)
            // Values posted to the main thread are delivered only when the looper is idled here.
            shadowOf(Looper.getMainLooper()).idle()
        }

        // Three ticks give 2, 1 and 0 seconds left, and no text is posted before the first tick.
        assertEquals(listOf("00:00:02", "00:00:01", "00:00:00"), texts)
        assertEquals(100, timer.progress.value)
        assertEquals(1L, timer.remainingTime.value)
    }

    @Test
    fun aZeroWindowFinishesAtTheFirstTick() {
        val timer = CountDownTimerViewModel()
        timer.startCountDown(5, 0, TimeUnit.MILLISECONDS)
        val until = System.currentTimeMillis() + 10_000
        while (timer.finished.value != true && System.currentTimeMillis() < until) {
            Thread.sleep(5)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals(true, timer.finished.value)
        assertEquals(null, timer.timerText.value)
        timer.disposeTimer()
    }
}
