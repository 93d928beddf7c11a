package emi

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.dashboard.adapters.SelvoLiaDashboardAdapter
import com.dornerio.tbapp.R
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testjobs.BoughtCourse
import testjobs.allViews
import testjobs.idleUntil
import testjobs.requestsUntil
import testjobs.startLocalServer
import testjobs.texts
import testjobs.tapOn

/**
 * A student opens a course they bought on instalments (the stats dashboard): the instalment row's details open the
 * instalment sheet with the amount from the server, and the sheet's pay button fetches the course and starts its
 * payment (the order request; nothing is paid). Past its grace, the sheet says the access is paused.
 */
@RunWith(RobolectricTestRunner::class)
class EmiAccessBottomSheetTest {
    private val server = MockWebServer()

    @After
    fun stop() {
        server.shutdown()
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(R.xml.remote_config_defaults)
    }

    private fun course(dueInHours: Long): BoughtCourse {
        val due = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }
            .format(Date(System.currentTimeMillis() + dueInHours * 3600_000L))
        startLocalServer(server, mapOf(
            "/api/v1/student/emis?pid=c1" to """{"success":true,"data":[{"_id":"e1","productId":"c1","productName":"Maths Course","status":"active",
                "pendingAmount":1500,"gracePeriod":3,"duePayments":["i2"],"instalmentPayments":[{"instalmentId":"i1","installmentNumber":1,"status":"paid"},
                {"instalmentId":"i2","installmentNumber":2,"dueOn":"$due","status":"unpaid"}]}]}""",
            "/api/v2/courses/c1/access" to """{"success":true,"data":{"access":true,"isPremium":true,"classFrom":"2026-11-01T10:00:00Z","enrolledOn":"2026-11-01T10:00:00Z"}}""",
            "/api/v2_1/products/c1" to """{"success":true,"curTime":"2026-12-10T10:00:00Z","data":{"product":{"_id":"c1","titles":"Maths Course","cost":1500,"classProperties":{"classType":{"type":"Self Paced"}},"items":[]}}}""",
            "/api/v1/students/me/current-activity" to """{"success":true,"data":{"currentActivity":{"moduleId":"m2","moduleName":"Algebra quiz","moduleType":"Quiz","sectionId":"sec1","sectionName":"Algebra","totalQuestions":"20"}}}""",
            "/api/v2/students/me" to """{"success":true,"data":{"_id":"s1","mobileVerified":"9999999999","isPaidUser":false,"referral":{"id":"R1","coins":0}}}"""))
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf<String, Any>("show_select_stats" to true))
        return BoughtCourse(server)
    }

    private fun dashboard(course: BoughtCourse) = allViews(course.screen.window.decorView).filterIsInstance<RecyclerView>()
        .firstOrNull { it.adapter is SelvoLiaDashboardAdapter && it.adapter!!.itemCount == 2 }
        ?.also { it.measure(exactly(1080), exactly(1920)); it.layout(0, 0, 1080, 1920) }

    private fun exactly(size: Int) = View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY)

    /** Opens the instalment sheet from the dashboard's instalment row, as its details tap does. */
    private fun sheet(course: BoughtCourse): EmiAccessBottomSheet {
        idleUntil { course.rebuilt() && dashboard(course)?.let { texts(it).contains("Algebra quiz") } == true }
        dashboard(course)!!.getChildAt(0).findViewById<View>(R.id.detailsCl).performClick()
        idleUntil { course.screen.supportFragmentManager.findFragmentByTag("EmiDetails")?.view != null }
        return course.screen.supportFragmentManager.findFragmentByTag("EmiDetails") as EmiAccessBottomSheet
    }

    @Test
    fun theInstalmentDueSoonOpensItsSheetWhosePayButtonStartsThePaymentOfTheCourse() {
        val course = course(dueInHours = 50)
        val sheet = sheet(course)
        assertEquals("Pay 1500.0", sheet.binding.payAmountTv.text.toString())
        while (server.takeRequest(0, TimeUnit.SECONDS) != null) Unit

        // Paying fetches the course and asks for its order (the order is refused here: nothing is paid).
        idleUntil { System.currentTimeMillis() - course.screen.clickTime > 500 } // the buy guard drops payments within 500 ms of the screen's start
        tapOn(sheet.binding.payAmountTv) // the amount the student sees, inside the pay group
        val asked = requestsUntil(server) { it.any { r -> r.path!!.startsWith("/api/v2/payment/log") } }.map { it.requestUrl!! }
        assertTrue(asked.toString(), asked.takeWhile { it.encodedPath() != "/api/v2/payment/log" }.any { it.encodedPath() == "/api/v2_1/products/c1" })
        val order = asked.single { it.encodedPath() == "/api/v2/payment/log" }
        assertEquals(listOf("c1", "c1", "selectCourse"), listOf("products", "itemId", "itemType").map { order.queryParameter(it) })
    }

    @Test
    fun anInstalmentOverduePastItsGraceShowsTheAccessPausedWithOnlyThePayButton() {
        val sheet = sheet(course(dueInHours = -24 * 80))
        assertEquals("Your access to Maths Course is paused. Pay installment 2 to continue", sheet.binding.descTv.text.toString())
        assertEquals(View.GONE, sheet.binding.detailsCl.visibility)
        assertEquals("Pay 1500.0", sheet.binding.payAmountTv.text.toString())
    }
}
