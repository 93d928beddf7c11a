package com.dornerio.tbapp.select.emistandalone.presentation

import android.app.Activity
import android.view.View
import android.os.Looper
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testjobs.idleUntil
import testjobs.startLocalServer
import testjobs.texts
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * The EMI screen opened for a course and one of its plans: it lists the course, the plan's total and the plan's
 * instalments (the first to pay now), and the pay bar shows the first instalment as the amount to pay. Opened for a course
 * whose EMI the student is paying, it lists the student's own instalments to pay.
 */
@RunWith(RobolectricTestRunner::class)
class EmiDeeplinkActivityTest {
    private val server = MockWebServer()

    @After
    fun stop() = server.shutdown()

    @Test
    fun theScreenShowsTheCourseThePlanAndItsTotal() = showsTheCourseThePlanAndItsTotal(failingFirst = false)

    /** The course fails to load: the server-error state shows, and its retry asks again and shows the plan. */
    @Test
    fun afterAServerErrorRetryShowsThePlan() = showsTheCourseThePlanAndItsTotal(failingFirst = true)

    private fun showsTheCourseThePlanAndItsTotal(failingFirst: Boolean) {
        fun emi(id: String, total: Int, amounts: List<Int>) = """{"emiId":"$id","emiPlanId":"$id","totalAmount":$total,"frequency":30,
            "emiPaymentStructures":[${amounts.mapIndexed { i, a -> """{"amount":$a,"daysOffSet":${i * 30}}""" }.joinToString(",")}]}"""
        startLocalServer(server, mapOf(
            "/api/v1/student/emis" to """{"success":true,"data":[]}""",
            "/api/v2_1/products/c1" to """{"success":true,"curTime":"2026-01-01T00:00:00Z","data":{"product":{"_id":"c1","titles":"Course one",
                "cost":12000,"oldCost":15000,"type":"course","quantity":-1,
                "classProperties":{"classType":{"type":"Live","classFrom":"2026-01-01T00:00:00Z","classTill":"2026-07-01T00:00:00Z"}},"emis":[${emi("e1", 12600, listOf(6300, 6300))},${emi("e2", 13200, listOf(5200, 4000, 4000))}]}}}"""))
        var failing = failingFirst
        val served = server.dispatcher
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) =
                if (failing && request.path!!.startsWith("/api/v2_1/products/c1")) MockResponse().setResponseCode(500) else served.dispatch(request)
        }
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()

        EmiDeeplinkActivity.launch(from, "c1", "e2", null)
        val screen = Robolectric.buildActivity(EmiDeeplinkActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()
        if (failingFirst) {
            val error = screen.findViewById<View>(com.dornerio.tbapp.R.id.empty_state_error_container)
            idleUntil { error.visibility == View.VISIBLE }
            assertEquals(View.VISIBLE, error.visibility)
            failing = false
            error.findViewById<View>(com.dornerio.tbapp.R.id.retry).performClick()
        }
        idleUntil { "Course one" in shown(screen) }
        shadowOf(Looper.getMainLooper()).idle()

        val shown = shown(screen)
        assertTrue(shown.toString(), shown.containsAll(listOf("Course one", "13200", "₹ 5200.0 ", "₹ 4000.0 ", "₹ 5200")))
        assertTrue(shown.toString(), "Pay now" in shown)
    }

    @Test
    fun aStudentsRunningEmiListsTheirInstalments() {
        val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }
        fun instalment(n: Int, days: Int, status: String, amount: Int) = """{"instalmentId":"i$n","installmentNumber":$n,
            "dueOn":"${format.format(Date(System.currentTimeMillis() + days * 86_400_000L + 3_600_000L))}","status":"$status","amountToPay":$amount}"""
        startLocalServer(server, mapOf(
            "/api/v1/student/emis" to """{"success":true,"data":[{"_id":"e1","productId":"c1","emiPlanId":"e1","status":"active","totalAmountToPay":10000,
                "instalmentPayments":[${instalment(1, -40, "paid", 2500)},${instalment(2, -5, "pending", 2500)},${instalment(3, 25, "pending", 5000)}]}]}""",
            "/api/v2_1/products/c1" to """{"success":true,"curTime":"2026-01-01T00:00:00Z","data":{"product":{"_id":"c1","titles":"Course one",
                "cost":9000,"type":"course","quantity":-1,"classProperties":{"classType":{"type":"Live","classFrom":"2026-01-01T00:00:00Z","classTill":"2027-07-01T00:00:00Z"}}}}}"""))
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()

        EmiDeeplinkActivity.launch(from, "c1", null, null)
        val screen = Robolectric.buildActivity(EmiDeeplinkActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()
        idleUntil { "Overdue" in shown(screen) }

        // The overdue instalment is listed (the others behind "Show plan"), and it is the amount to pay.
        val shown = shown(screen)
        assertTrue(shown.toString(), shown.containsAll(listOf("Course one", "Installment 2nd", "₹ 2500.0 ", "Overdue", "Show plan", "₹ 2500")))
    }

    /** A dialog that covers part of the screen pauses it without stopping it; when it goes, the screen resumes and still shows the plan. */
    @Test
    fun aPausedScreenResumes() {
        startLocalServer(server, mapOf(
            "/api/v1/student/emis" to """{"success":true,"data":[]}""",
            "/api/v2_1/products/c1" to """{"success":true,"curTime":"2026-01-01T00:00:00Z","data":{"product":{"_id":"c1","titles":"Course one",
                "cost":12000,"type":"course","quantity":-1,"classProperties":{"classType":{"type":"Live","classFrom":"2026-01-01T00:00:00Z","classTill":"2026-07-01T00:00:00Z"}},
                "emis":[{"emiId":"e2","emiPlanId":"e2","totalAmount":13200,"frequency":30,"emiPaymentStructures":[{"amount":5200,"daysOffSet":0},{"amount":8000,"daysOffSet":30}]}]}}}"""))
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()

        EmiDeeplinkActivity.launch(from, "c1", "e2", null)
        val screen = Robolectric.buildActivity(EmiDeeplinkActivity::class.java, shadowOf(from).nextStartedActivity).setup()
        idleUntil { "Course one" in shown(screen.get()) }

        screen.pause().resume()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(shown(screen.get()).toString(), shown(screen.get()).containsAll(listOf("Course one", "13200", "Pay now")))
    }

    /** The screen's texts as the list is scrolled through, row by row (the rows below the fold included). */
    private fun shown(screen: Activity): List<String> {
        val list = screen.findViewById<androidx.recyclerview.widget.RecyclerView>(com.dornerio.tbapp.R.id.recyclerView)
        return texts(screen.window.decorView) + (0 until (list.adapter?.itemCount ?: 0)).flatMap {
            list.scrollToPosition(it); shadowOf(Looper.getMainLooper()).idle(); texts(list) }
    }
}
