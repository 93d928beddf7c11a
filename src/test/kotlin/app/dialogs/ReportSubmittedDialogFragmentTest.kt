package app.dialogs

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The confirmation a sent video report shows closes on its own 1.6 s later. */
@RunWith(RobolectricTestRunner::class)
class ReportSubmittedDialogFragmentTest {
    /** The screen turned before then: the confirmation shown again still closes, and nothing crashes. */
    @Test
    fun theConfirmationClosesItselfAfterTheScreenTurns() {
        val screen = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        // As the report sheet shows it once the report is sent.
        ReportSubmittedDialogFragment.show(screen.get().supportFragmentManager)
        shadowOf(Looper.getMainLooper()).idle()

        screen.recreate()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

        assertEquals(null, screen.get().supportFragmentManager.findFragmentByTag("ReportSubmittedDialogFragment"))
    }
}
