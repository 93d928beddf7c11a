/*
 * Checks that a Notes module with hasAccess false, in a class with isPremium true, does not open
 * from its action button. open serves the entity and pass-details routes, starts
 * ModuleStateHandlingActivity as a module list would, and waits until the module name and the
 * action button are shown, with the button enabled. The test then clicks the button. It expects a
 * fragment tagged CourseModuleDetailsWithCheckoutBottomSheetDialogFragment, either at the top
 * level or one level inside a fragment, and no started activity.
 */
package com.dornerio.tbapp.android.ui.activities.stateHandling.module

import android.app.Activity
import android.widget.Button
import androidx.fragment.app.Fragment
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testjobs.allViews
import testjobs.idleUntil
import testjobs.startLocalServer
import testjobs.texts

/** A released notes module of a course not bought, opened from its module list: its action offers the course for sale and opens nothing. */
@RunWith(RobolectricTestRunner::class)
class ModuleStateAccessTest {
    private val server = MockWebServer()

    @After
    fun stop() = server.shutdown()

    @Test
    fun aPaidModuleStaysLockedWithoutAccess() {
        val screen = open(hasAccess = false)
        action(screen).performClick()
        // Fragments are searched at the top level and in each top fragment's child manager, so the
        // sheet is found from either place; deeper nesting is not searched.
        fun sheets(): List<Fragment> = screen.supportFragmentManager.fragments.flatMap { listOf(it) + it.childFragmentManager.fragments }
        idleUntil { sheets().any { it.tag == "CourseModuleDetailsWithCheckoutBottomSheetDialogFragment" } }
        // The fragment list is the failure message, so a miss shows which fragments were present.
        assertTrue(sheets().toString(), sheets().any { it.tag == "CourseModuleDetailsWithCheckoutBottomSheetDialogFragment" })
        // A null intent means the click started no activity, so the module itself stayed closed.
        assertNull(shadowOf(screen).nextStartedActivity)
    }

    /**
     * single fails if the window holds no button with moduleActionButton or more than one, so the
     * layout must keep exactly one.
     */
    private fun action(screen: Activity) =
        allViews(screen.window.decorView).filterIsInstance<Button>().single { it.id == com.dornerio.tbapp.R.id.moduleActionButton }

    private fun open(hasAccess: Boolean): ModuleStateHandlingActivity {
        // curTime is after availableFrom, so the module is released and hasAccess is the only
        // field of the entity that keeps it locked.
        startLocalServer(server, mapOf(
            "/api/v1/class/c1/entity/n1" to """{"curTime":"2027-01-10T10:00:00Z","success":true,"data":{
                "entity":{"_id":"n1","type":"Notes","name":"Algebra notes","hasAccess":$hasAccess,"availableFrom":"2027-01-01T10:00:00Z"},
                "basicClassInfo":{"_id":"c1","titles":"Maths course","isPremium":true},"sectionInfo":{"sectionId":"s1","sectionName":"Algebra"}}}""",
            "/api/v2/students/me/pass-details" to """{"success":true,"data":{}}"""))
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        ModuleStateHandlingActivity.start(host, "Notes", "n1", "c1", "from_module_list", "Algebra", "s1", "Maths course")
        val screen = Robolectric.buildActivity(ModuleStateHandlingActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        // The name proves the entity was shown, and the shown button proves the action row is laid
        // out; both must hold before the button is checked and clicked.
        idleUntil { "Algebra notes" in texts(screen.window.decorView) && action(screen).isShown }
        assertTrue(action(screen).isEnabled)
        return screen
    }
}
