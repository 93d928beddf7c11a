/*
 * One Robolectric test serves a subject with its lesson count and one saved lesson, opens
 * ZalsaTixActivity with no extras and waits for both to appear. It checks the headings, that the
 * text right after the subject title reads "3 lessons", and that the text after the lesson's title
 * ends with its parent's title after a separator.
 */
package com.dornerio.tbapp.saved_module.saved_notes.zalsaTix

import com.dornerio.tbapp.base.BaseUiChannels
import com.dornerio.tbapp.base.LocaleManager
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import testjobs.idleUntil
import testjobs.startLocalServer
import testjobs.texts

/** Saved lessons, opened as the vault's lessons tile opens them: the subjects with their lesson counts, then the recently saved lessons. */
@RunWith(RobolectricTestRunner::class)
class ZalsaTixActivityTest {
    private val server = MockWebServer()

    @After
    fun stop() = server.shutdown()

    @Test
    fun theSubjectsAndRecentLessonsAreListed() {
        val app = startLocalServer(server, mapOf(
            "/api/v1/saved-entities/lessons/subjects" to """{"success":true,"data":{"subjects":[{"id":"sub1","title":"Reasoning","count":3}]}}""",
            "/api/v1/saved-entities/lessons" to """{"success":true,"data":{"zalsaTix":[{"id":"l1","title":"Blood relations| ","savedOn":"2026-03-15T10:00:00.000Z","parentDetails":{"id":"c1","title":"Bank exams course","type":"course"}}]}}"""))
        BaseUiChannels.localeManager = LocaleManager(app)
        val screen = Robolectric.buildActivity(ZalsaTixActivity::class.java).setup().get()
        val root = screen.window.decorView
        idleUntil { "Reasoning" in texts(root) && "Blood relations" in texts(root) }

        val shown = texts(root).map { it.trim() }
        assertTrue(shown.containsAll(listOf("Saved lessons", "Reasoning", "Recently saved", "Blood relations")))
        // Unlike the questions screen, here the count follows the subject's title and carries its
        // unit.
        assertEquals("3 lessons", shown[shown.indexOf("Reasoning") + 1])
        // Only the end of the text is checked, against the parent title from parentDetails.
        assertTrue(shown[shown.indexOf("Blood relations") + 1].endsWith("| Bank exams course"))
    }
}
