/*
 * Saves, lists and removes tests through SavedTestStore's static calls after the app's holders are
 * initialized and one store is made. It checks that an id is saved once and that saved metadata
 * groups by course. It also checks that clearing the app cache drops both the session token and
 * the saved tests.
 */
package com.dornerio.tbapp.prefs

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.goalstate.AppCacheManager
import app.goalstate.AppInitializer
import app.goalstate.AppPreferences
import com.dornerio.tbapp.models.misc.Test as TestModel
import com.dornerio.tbapp.models.misc.TestToTake
import com.dornerio.tbapp.models.vault.SavedTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import video.player.AppContextHolder

/** Tests kept for offline use, as the test cards save them and the vault lists them. */
@RunWith(RobolectricTestRunner::class)
class SavedTestStoreTest {
    private val application: Application = ApplicationProvider.getApplicationContext()

    @Before
    fun startAsTheApplicationDoes() {
        AppContextHolder.initialize(application)
        AppInitializer.initialize(application)
        // As a test card does: the store then reads this application's preferences.
        SavedTestStore(application)
    }

    /**
     * Builds a SavedTest whose test model carries the course id and a course name made from it,
     * with token "token-<id>"; the remaining parts stay empty.
     */
    private fun savedTest(id: String, courseId: String) = SavedTest(
        id, TestToTake(), HashMap(), HashMap(),
        TestModel().apply { this.courseId = courseId; courseName = "Course $courseId" }, "token-$id"
    )

    @Test
    fun aTestIsSavedOnceAndListedUnderItsCourseUntilRemoved() {
        assertTrue(SavedTestStore.saveTest(savedTest("t1", "c1")))
        assertTrue(SavedTestStore.saveTest(savedTest("t2", "c2")))
        assertTrue(SavedTestStore.saveTest(savedTest("t3", "c1")))
        // Saving t1 a second time returns false: an id already saved is refused.
        assertFalse(SavedTestStore.saveTest(savedTest("t1", "c1")))

        val byCourse = SavedTest.getTestMap(SavedTestStore.getSavedTestMetaDataList())
        // Keys are compared as a list, so the grouping must keep c1, the first course saved, ahead
        // of c2; under c1 the tests keep their save order.
        assertEquals(listOf("c1", "c2"), byCourse.keys.toList())
        assertEquals(listOf("t1", "t3"), byCourse["c1"]!!.map { it.testId })

        assertTrue(SavedTestStore.removeTest("t1"))
        assertFalse(SavedTestStore.isTestSaved("t1"))
        // Removing the same id twice gives false the second time, and t3 in the same course stays
        // saved.
        assertFalse(SavedTestStore.removeTest("t1"))
        assertTrue(SavedTestStore.isTestSaved("t3"))
    }

    @Test
    fun removingATestWhenNoneIsSavedIsRefused() {
        assertFalse(SavedTestStore.removeTest("t1"))
    }

    @Test
    fun clearingTheSessionForgetsItsTokenAndTheSavedTests() {
        AppPreferences.setSessionToken("cookie-1")
        SavedTestStore.saveTest(savedTest("t1", "c1"))

        AppCacheManager.clearAll(application)

        assertEquals("", AppPreferences.getSessionToken())
        assertFalse(SavedTestStore.isTestSaved("t1"))
        // Once cleared, getSavedTestIds returns null rather than an empty list.
        assertNull(SavedTestStore.getSavedTestIds())
    }
}
