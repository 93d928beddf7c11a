/*
 * Opens the course page for course c1 through CourseActivity.startWithPosition from a plain host
 * activity. A MockWebServer serves the pass details, passes, subjects and product. The three tests
 * differ only in the product and pass data: an unbought course with features and a subject, a
 * course sold through the global pass, and a bought course. Each test waits for text from the
 * responses it needs, then reads the price views, the overview list, the pass card or the
 * go-to-course button. The preferred language is set to en before each launch, and the labels
 * asserted are English ones.
 */
package com.dornerio.tbapp.android.courseScreen

import android.app.Activity
import androidx.recyclerview.widget.RecyclerView
import app.goalstate.AppPreferences
import com.dornerio.tbapp.R
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testjobs.idleUntil
import testjobs.rowTexts
import testjobs.startLocalServer
import testjobs.texts

/**
 * A student opens a course not yet bought from a course card: the page shows the server's price, and
 * its overview the course's name and language, its features with their counts and the subjects it covers.
 */
@RunWith(RobolectricTestRunner::class)
class CourseActivityTest {
    private val server = MockWebServer()

    @After
    fun stop() = server.shutdown()

    @Test
    fun anUnboughtCourseShowsItsPriceNameAndSubjects() {
        startLocalServer(server, mapOf(
            "/api/v2/students/me/pass-details" to """{"success":true,"data":{"hasActiveGlobalPass":false}}""",
            "/api/v2/products/tbpasses" to """{"success":true,"data":{"tbPasses":[]}}""",
            "/api/v2/products/c1/subjects" to """{"success":true,"data":{"subjects":[{"id":"sub1","name":"Algebra","count":{"Video":12,"Notes":4}}]}}""",
            "/api/v2_1/products/c1" to """{"success":true,"curTime":"2026-12-10T10:00:00Z","data":{"hasPurchased":false,"product":{"_id":"c1",
                "titles":"Maths Course","cost":499,"classInfo":{"classFeature":{"features":[{"type":"Live Class","count":40},{"type":"Mock Test","count":20}]}},"oldCost":999,"quantity":-1,"availTill":"2027-12-10T10:00:00Z",
                "classProperties":{"languageInfo":"Hindi","classType":{"type":"Self Paced","classFrom":"2026-12-01T10:00:00Z","classTill":"2027-06-01T10:00:00Z",
                "lastEnrollmentDate":"2027-01-01T10:00:00Z"}}}}}"""))
        AppPreferences.setPrefLanguage("en")
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()

        // As a course card of a category opens it.
        CourseActivity.startWithPosition(host, "Maths", "c1", false, 0, "")
        val screen = Robolectric.buildActivity(CourseActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        // Reads the overview rows only once the adapter is attached. A missing list or adapter
        // gives an empty list, so this can be polled before the load.
        fun overview() = screen.findViewById<RecyclerView>(R.id.courseOverviewRV)?.takeIf { it.adapter != null }?.let { rowTexts(it) }.orEmpty()
        // The price comes from the product response and Algebra from the subjects response, so
        // both must have arrived.
        idleUntil { "\u20B9499" in texts(screen.window.decorView) && "Algebra" in overview() }

        val price = screen.findViewById<android.view.View>(R.id.course_pass_include)
        // The new and old prices come from the product's cost 499 and oldCost 999.
        assertEquals(listOf("\u20B9499", "\u20B9999"), listOf(R.id.new_price_tv, R.id.old_price_tv).map { price.findViewById<android.widget.TextView>(it).text.toString() })
        val rows = overview()
        // Worked from the served data: feature counts 40 and 20 show as "40+" and "20+" beside
        // their types, and languageInfo Hindi shows as "Language: Hindi". The subject's counts,
        // Video 12 and Notes 4, show as "12 Video Classes . 4 Notes".
        assertTrue(rows.toString(), rows.containsAll(listOf("Maths Course", "Language: Hindi", "40+", "Live Class", "20+", "Mock Test", "WHAT IS COVERED", "Algebra", "12 Video Classes . 4 Notes")))
    }

    /** A course bought through the global pass shows the pass card: the pass's name and price. */
    @Test
    fun aCourseSoldThroughThePassShowsThePassCard() {
        // Here the product carries canPurchasedThrough globalPass, and the pass list holds one
        // globalPass: Super Pass at cost 999.
        startLocalServer(server, mapOf(
            "/api/v2/students/me/pass-details" to """{"success":true,"data":{"hasActiveGlobalPass":false}}""",
            "/api/v2/products/tbpasses" to """{"success":true,"data":{"tbPasses":[{"_id":"p1","title":"Super Pass","type":"globalPass","cost":999,"oldCost":1999,"validity":31536000000,"offers":{"lightningDeal":{},"normalDeal":{}}}]}}""",
            "/api/v2/products/c1/subjects" to """{"success":true,"data":{"subjects":[]}}""",
            "/api/v2_1/products/c1" to """{"success":true,"curTime":"2026-12-10T10:00:00Z","data":{"hasPurchased":false,"product":{"_id":"c1",
                "titles":"Maths Course","cost":499,"oldCost":999,"quantity":-1,"availTill":"2027-12-10T10:00:00Z","canPurchasedThrough":"globalPass",
                "classProperties":{"classType":{"type":"Self Paced","classFrom":"2026-12-01T10:00:00Z","classTill":"2027-06-01T10:00:00Z","lastEnrollmentDate":"2027-01-01T10:00:00Z"}}}}}"""))
        AppPreferences.setPrefLanguage("en")
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        CourseActivity.startWithPosition(host, "Maths", "c1", false, 0, "")
        val screen = Robolectric.buildActivity(CourseActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        val card = screen.findViewById<android.view.View>(R.id.buy_pass_layout_include)
        // isShown needs the card and all its ancestors to be visible, so this waits for the card
        // to be revealed and not only filled.
        idleUntil { card.isShown && "Super Pass" in texts(card) }

        // The card's price is the pass's cost of 999, not the course's 499.
        assertEquals(listOf("Super Pass", "\u20B9999"), listOf(R.id.pass_title_tv, R.id.pass_new_price_tv).map { card.findViewById<android.widget.TextView>(it).text.toString() })
    }

    /** A bought course offers to go to it. */
    @Test
    fun aBoughtCourseOffersToGoToIt() {
        // Same shape as the other products, but with hasPurchased set to true.
        startLocalServer(server, mapOf(
            "/api/v2/students/me/pass-details" to """{"success":true,"data":{"hasActiveGlobalPass":false}}""",
            "/api/v2/products/tbpasses" to """{"success":true,"data":{"tbPasses":[]}}""",
            "/api/v2/products/c1/subjects" to """{"success":true,"data":{"subjects":[]}}""",
            "/api/v2_1/products/c1" to """{"success":true,"curTime":"2026-12-10T10:00:00Z","data":{"hasPurchased":true,"product":{"_id":"c1",
                "titles":"Maths Course","cost":499,"oldCost":999,"quantity":-1,"availTill":"2027-12-10T10:00:00Z",
                "classProperties":{"classType":{"type":"Self Paced","classFrom":"2026-12-01T10:00:00Z","classTill":"2027-06-01T10:00:00Z","lastEnrollmentDate":"2027-01-01T10:00:00Z"}}}}}"""))
        AppPreferences.setPrefLanguage("en")
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        CourseActivity.startWithPosition(host, "Maths", "c1", false, 0, "")
        val screen = Robolectric.buildActivity(CourseActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        // The price text marks the product as loaded before the button is read.
        idleUntil { "\u20B9499" in texts(screen.window.decorView) }

        val goTo = screen.findViewById<android.widget.Button>(R.id.gotoCourseBTN)
        // The shown state and the label are compared in one list, so a failure reports both.
        assertEquals(listOf(true, screen.getString(com.dornerio.tbapp.resource_module.R.string.go_to_course)), listOf(goTo.isShown, goTo.text.toString()))
    }
}
