/*
 * Checks three cases of the module screen, each built from the intent
 * ModuleStateHandlingActivity.start fires from a plain host, with entity n1 of class c1 served
 * locally. In all three, availableFrom lies after curTime, so the Notes module is not yet
 * released. The first case expects the title and an Avail from line with the release day, and the
 * action button disabled. The second adds a nextActivity and taps its Next Quiz label, expecting
 * the started screen to carry the next module's id along with the section's id and name. The third
 * opens from from_day_view instead of from_module_list and adds nextScheduled, expecting Next
 * Test, taken from the scheduled Test, to be shown.
 */
package com.dornerio.tbapp.android.ui.activities.stateHandling.module

import android.app.Activity
import android.widget.Button
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testjobs.allViews
import testjobs.idleUntil
import testjobs.startLocalServer
import testjobs.tapOn
import testjobs.texts

/** A notes module not yet released, opened as the course's module list opens it: its title and release date show and its action is off. */
@RunWith(RobolectricTestRunner::class)
class ModuleStateHandlingActivityTest {
    /**
     * Started inside each test and shut down in stop after it.
     */
    private val server = MockWebServer()

    @After
    fun stop() = server.shutdown()

    @Test
    fun anUnreleasedNotesModuleShowsWhenItOpens() {
        // hasAccess is true, so access is not what disables the action; the release time after
        // curTime is.
        startLocalServer(server, mapOf(
            "/api/v1/class/c1/entity/n1" to """{"curTime":"2026-12-01T10:00:00Z","success":true,"data":{
                "entity":{"_id":"n1","type":"Notes","name":"Algebra notes","hasAccess":true,"availableFrom":"2099-01-20T10:00:00Z"},
                "basicClassInfo":{"_id":"c1","titles":"Maths course","isPremium":false},"sectionInfo":{"sectionId":"s1","sectionName":"Algebra"}}}""",
            "/api/v2/students/me/pass-details" to """{"success":true,"data":{}}"""))
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        ModuleStateHandlingActivity.start(host, "Notes", "n1", "c1", "from_module_list", "Algebra", "s1", "Maths course")
        val screen = Robolectric.buildActivity(ModuleStateHandlingActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        val root = screen.window.decorView
        // Any text starting with Avail from shows that the entity has been displayed, so the exact
        // strings are checked only after it appears.
        idleUntil { texts(root).any { it.startsWith("Avail from") } }

        // The release line gives day, short month name and year from availableFrom, after the
        // fixed Avail from prefix.
        assertTrue(texts(root).toString(), texts(root).containsAll(listOf("Algebra notes", "Avail from 20 Jan 2099")))
        // single demands exactly one moduleActionButton among all the views in the window.
        val action = allViews(root).filterIsInstance<Button>().single { it.id == com.dornerio.tbapp.R.id.moduleActionButton }
        assertFalse(action.isEnabled)
    }

    @Test
    fun theNextModuleOpensInTheSameSection() {
        // The label is Next followed by the next activity's type, so the Quiz type gives Next
        // Quiz, just as the third case's Test gives Next Test.
        startLocalServer(server, mapOf(
            "/api/v1/class/c1/entity/n1" to """{"curTime":"2026-12-01T10:00:00Z","success":true,"data":{
                "entity":{"_id":"n1","type":"Notes","name":"Algebra notes","hasAccess":true,"availableFrom":"2099-01-20T10:00:00Z"},
                "nextActivity":{"_id":"q2","type":"Quiz","name":"Algebra quiz"},
                "basicClassInfo":{"_id":"c1","titles":"Maths course","isPremium":false},"sectionInfo":{"sectionId":"s1","sectionName":"Algebra"}}}""",
            "/api/v2/students/me/pass-details" to """{"success":true,"data":{}}"""))
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        ModuleStateHandlingActivity.start(host, "Notes", "n1", "c1", "from_module_list", "Algebra", "s1", "Maths course")
        val screen = Robolectric.buildActivity(ModuleStateHandlingActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        val root = screen.window.decorView
        idleUntil { "Next Quiz" in texts(root) }

        // The student taps the "Next Quiz" line as shown; the next-activity row around it takes the tap.
        tapOn(allViews(root).filterIsInstance<android.widget.TextView>().first { it.text == "Next Quiz" })
        // The tap must start a screen at once; if it does not, the extras read below fail on a
        // null intent.
        val next = shadowOf(screen).nextStartedActivity
        // MODULE_ID takes the next activity's _id, while section_id and section_name are the
        // values passed to start, so the next module opens in the same section.
        assertEquals(listOf("q2", "s1", "Algebra"), listOf("MODULE_ID", "section_id", "section_name").map { next.getStringExtra(it) })
    }

    @Test
    fun openedFromTheDayPlanTheNextScheduledModuleShows() {
        // Both nextActivity (a Quiz) and nextScheduled (a Test) are given, so the label shown
        // reveals which of the two the screen chose.
        startLocalServer(server, mapOf(
            "/api/v1/class/c1/entity/n1" to """{"curTime":"2026-12-01T10:00:00Z","success":true,"data":{
                "entity":{"_id":"n1","type":"Notes","name":"Algebra notes","hasAccess":true,"availableFrom":"2099-01-20T10:00:00Z"},
                "nextActivity":{"_id":"q2","type":"Quiz","name":"Algebra quiz"},"nextScheduled":{"_id":"t3","type":"Test","name":"Algebra test"},
                "basicClassInfo":{"_id":"c1","titles":"Maths course","isPremium":false},"sectionInfo":{"sectionId":"s1","sectionName":"Algebra"}}}""",
            "/api/v2/students/me/pass-details" to """{"success":true,"data":{}}"""))
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        // As the daily plan opens a module: its next activity is the next one scheduled.
        ModuleStateHandlingActivity.start(host, "Notes", "n1", "c1", "from_day_view", "Algebra", "s1", "Maths course")
        val screen = Robolectric.buildActivity(ModuleStateHandlingActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        val root = screen.window.decorView
        // Avail from marks the entity as displayed, and the Next line is checked only after it
        // appears.
        idleUntil { texts(root).any { it.startsWith("Avail from") } }

        // Next Test, not Next Quiz, shows that the from_day_view entry picks nextScheduled over
        // nextActivity.
        assertTrue(texts(root).toString(), "Next Test" in texts(root))
    }
}
