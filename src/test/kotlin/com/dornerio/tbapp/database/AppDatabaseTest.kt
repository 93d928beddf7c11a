/*
 * Opens a fresh in-memory Room database before each test and closes it after, so every test starts
 * from empty tables. The test inserts three question responses across two test ids through the
 * DAO, then reads them back by test id, as the list of distinct ids and all together. The response
 * helper fills every field not under test with fixed values and derives the bookmark flag from
 * whether a single option was marked.
 */
package com.dornerio.tbapp.database

import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.dornerio.tbapp.models.tests.syncResponse.TestQuestionResponse
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The first commit's AppDatabase_Impl opens its schema (validation included) and keeps a test's
 * question responses, saved and read back per test as the test screens do through
 * TestAttemptRepo (whose DAO getter is getRoomInfoDao()).
 */
@RunWith(RobolectricTestRunner::class)
class AppDatabaseTest {
    private lateinit var db: AppDatabase

    @Before
    fun open() {
        // In-memory means nothing survives close(). allowMainThreadQueries is needed because Room
        // otherwise refuses queries on the main thread, and Robolectric runs the test there.
        db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), AppDatabase::class.java)
            .allowMainThreadQueries()
            .build()
    }

    @After
    fun close() {
        db.close()
    }

    /**
     * quesId fills two constructor slots with the same value. The eighth argument is marked ==
     * null, so q2 (no single mark) is stored bookmarked and q1 (marked B) is not.
     */
    private fun response(testId: String, quesId: String, marked: String?, multi: List<String>?, section: Int) =
        TestQuestionResponse(
            testId, quesId, quesId, "2024-05-01T10:00:00Z", marked, multi, "35", marked == null,
            "en", null, "plan-1", "goal", section, "2024-05-01T09:59:00Z"
        )

    @Test
    fun responsesAreSavedAndReadBackPerTest() = runBlocking {
        val dao = db.roomInfoDao
        dao.insertTestQuestion(response("test-1", "q1", "B", null, 0))
        dao.insertTestQuestion(response("test-1", "q2", null, listOf("A", "C"), 1))
        dao.insertTestQuestion(response("test-2", "q9", "D", null, 0))

        // Sorted by quesId so the checks do not depend on the DAO's read order: q1 comes first,
        // then q2.
        val first = dao.getTestQuestions("test-1").sortedBy { it.quesId }
        assertEquals(listOf("q1", "q2"), first.map { it.quesId })
        assertEquals("B", first[0].markedOption)
        assertNull(first[0].multiMarkedOptions)
        assertEquals(false, first[0].isBookmarked)
        assertNull(first[1].markedOption)
        assertEquals(listOf("A", "C"), first[1].multiMarkedOptions)
        assertEquals(true, first[1].isBookmarked)
        assertEquals(1, first[1].sectionNo)
        assertEquals("plan-1", first[1].parentId)
        // The id is filled in by the database on insert, so every stored row has a positive id.
        assertTrue(first.all { it.id > 0 })

        assertEquals(listOf("q9"), dao.getTestQuestions("test-2").map { it.quesId })
        // Compared as a set, so neither the order nor a repeated test-1 (it has two rows) decides
        // the result.
        assertEquals(setOf("test-1", "test-2"), dao.getTestIds().toSet())
        // All three rows, across both tests.
        assertEquals(3, dao.getAllQuestionResponses().size)
    }
}
