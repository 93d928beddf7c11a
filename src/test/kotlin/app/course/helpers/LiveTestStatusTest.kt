/*
 * Tests of LiveTestStatus.resolveStatus, which picks a live test's button from the current time
 * and the student's registered test ids.
 */
package app.course.helpers

import com.dornerio.tbapp.models.livePanel.model.LiveStatusConstants
import com.dornerio.tbapp.models.testSeriesSections.models.sections.models.TestSeriesSectionTest
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Test

/** The live test's button: register before its start (registered if the student did), start from then on. */
class LiveTestStatusTest {
    /**
     * This test, with id t1 and start 10:00, is shared by both tests.
     */
    private val liveTest = Gson().fromJson(
        """{"_id":"t1","startTime":"2026-03-01T10:00:00Z","endTime":"2026-03-01T12:00:00Z"}""",
        TestSeriesSectionTest::class.java
    )

    @Test
    fun beforeItsStartATestIsRegisteredOnlyForTheStudentsRegisteredTests() {
        // This time is one second before the start.
        val before = "2026-03-01T09:59:59Z"

        assertEquals(LiveStatusConstants.REGISTER, LiveTestStatus.resolveStatus(liveTest, before, null))
        // A null list and a list without t1 both give REGISTER; only a list holding t1 gives
        // REGISTERED.
        assertEquals(LiveStatusConstants.REGISTER, LiveTestStatus.resolveStatus(liveTest, before, listOf("t2")))
        assertEquals(LiveStatusConstants.REGISTERED, LiveTestStatus.resolveStatus(liveTest, before, listOf("t1")))
    }

    @Test
    fun fromItsStartATestCanBeStarted() {
        // The test can be started at exactly its start time.
        assertEquals(LiveStatusConstants.START, LiveTestStatus.resolveStatus(liveTest, "2026-03-01T10:00:00Z", null))
    }
}
