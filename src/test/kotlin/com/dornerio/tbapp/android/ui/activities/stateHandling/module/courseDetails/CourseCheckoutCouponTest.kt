/*
 * Checks the checkout sheet for course c1 against a local server whose dispatcher answers the
 * product request, refuses coupon OLD with a 400 and a message, and accepts SAVE at a cost of 900.
 * Every coupon query parameter the server sees is recorded, so the test can prove that an empty
 * code never reaches the server. The first test drives the coupon dialog through an empty, a
 * refused and an accepted code, then buys, removes the coupon and buys again, each time reading
 * the couponCode the sheet's view model carries. The second test loads a product with isPremium
 * true and expects Know more to start VelviRaActivity.
 */
package com.dornerio.tbapp.android.ui.activities.stateHandling.module.courseDetails

import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import com.dornerio.tbapp.payment.applyCoupon.CouponCodeApplyDialogFragment
import com.dornerio.tbapp.ui.R
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import testjobs.idleUntil
import testjobs.startLocalServer
import java.time.Duration

/**
 * A coupon on a course's checkout sheet (opened from a locked module): an empty code is asked for
 * and not sent; a code the server refuses shows the server's reason and keeps the price; an accepted
 * one shows the course's price after it and is bought with, and removing it brings the course price
 * back and buys without it.
 */
@RunWith(RobolectricTestRunner::class)
class CourseCheckoutCouponTest {
    private val server = MockWebServer()

    @After
    fun stop() = server.shutdown()

    @Test
    fun aRefusedCouponShowsTheServersReasonAndAnAcceptedOneThePriceTillRemoved() {
        startLocalServer(server, emptyMap())
        val coupons = mutableListOf<String>()
        // Setting the dispatcher after startLocalServer makes this dispatcher the one that answers
        // every request that follows.
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val url = request.requestUrl!!
                // Each request's coupon parameter is recorded before it is routed, so the final
                // list shows which codes were sent and in what order.
                url.queryParameter("coupon")?.let { coupons += it }
                return when {
                    // The product path is matched first, so the product request gets the course's
                    // cost of 1200 whatever its query holds.
                    url.encodedPath() == "/api/v2.1/products/c1" -> MockResponse().setBody("""{"success":true,"curTime":"2026-01-01T00:00:00Z",
                        "data":{"product":{"_id":"c1","titles":"Course one","cost":1200,"oldCost":2000,"type":"course"}}}""")
                    // This refusal carries success false and a message; the sheet must show that
                    // message as a toast.
                    url.queryParameter("coupon") == "OLD" -> MockResponse().setResponseCode(400).setBody("""{"success":false,"message":"Coupon expired"}""")
                    url.queryParameter("coupon") == "SAVE" -> MockResponse().setBody("""{"success":true,"couponCode":"SAVE",
                        "data":{"couponData":[{"id":"c1","cost":900,"oldCost":2000}]}}""")
                    else -> MockResponse().setResponseCode(404)
                }
            }
        }
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val sheet = CourseModuleDetailsWithCheckoutBottomSheetDialogFragment.newInstance(
            CourseModuleDetailsWithCheckoutBottomSheetDialogFragment.CourseDetailsExtras("c1", "Course one", "Module 1", "m1"))
        sheet.show(host.supportFragmentManager, "CourseModuleDetailsWithCheckoutBottomSheetDialogFragment")
        fun text(id: Int) = sheet.requireView().findViewById<TextView>(id)
        // The sheet's view exists only once the fragment has been shown, so the wait checks for it
        // before reading the cost; 1200 is the product's cost.
        idleUntil { sheet.view != null && text(R.id.new_cost_tv).text.toString() == "₹1200" }
        assertEquals("₹1200", text(R.id.new_cost_tv).text.toString())

        // The coupon link opens CouponCodeApplyDialogFragment on the host's fragment manager,
        // where it is then looked up by its tag.
        text(R.id.i_have_coupon_code_tv).performClick()
        idleUntil { host.supportFragmentManager.findFragmentByTag("CouponCodeApplyDialogFragment")?.view != null }
        val dialog = host.supportFragmentManager.findFragmentByTag("CouponCodeApplyDialogFragment") as CouponCodeApplyDialogFragment
        // apply reuses one dialog for every code, which works only while no code has been
        // accepted, since an accepted code closes the dialog.
        fun apply(code: String) {
            (dialog.binding.couponEditText as EditText).setText(code)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // a tap apart from the last
            dialog.binding.couponCodeButton.performClick()
        }
        // An empty code is answered with a toast asking for a code and, as the recorded list shows
        // at the end, sends no request.
        apply("")
        idleUntil { ShadowToast.getTextOfLatestToast() == "Enter coupon code!" }
        assertEquals("Enter coupon code!", ShadowToast.getTextOfLatestToast())
        apply("OLD")
        idleUntil { ShadowToast.getTextOfLatestToast() == "Coupon expired" }
        assertEquals("Coupon expired", ShadowToast.getTextOfLatestToast())
        // A refused code leaves the product's price of 1200 in place.
        assertEquals("₹1200", text(R.id.new_cost_tv).text.toString())

        apply("SAVE")
        // 900 is the cost in the accepted coupon's couponData entry for c1, and it replaces 1200.
        idleUntil { text(R.id.new_cost_tv).text.toString() == "₹900" }
        assertEquals("₹900", text(R.id.new_cost_tv).text.toString())
        assertEquals(View.VISIBLE, text(R.id.coupon_applied_tv).visibility)
        // Acceptance closes the dialog, so it is no longer found by its tag.
        assertNull(host.supportFragmentManager.findFragmentByTag("CouponCodeApplyDialogFragment"))
        // buy idles one second so its tap stands apart from the last, clicks buy_course_tv, and
        // returns the couponCode of the value held by the view model's subscribeCourse; the !!
        // fails if the click set no value.
        fun buy(): String? {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            sheet.requireView().findViewById<View>(R.id.buy_course_tv).performClick()
            return sheet.viewModel.subscribeCourse().value!!.couponCode
        }
        assertEquals("SAVE", buy())

        // Removing the coupon brings back the product's 1200 and hides the applied line.
        text(R.id.remove_coupon_tv).performClick()
        idleUntil { text(R.id.new_cost_tv).text.toString() == "₹1200" }
        assertEquals("₹1200", text(R.id.new_cost_tv).text.toString())
        assertEquals(View.GONE, text(R.id.coupon_applied_tv).visibility)
        // After removal, the purchase carries no coupon code.
        assertNull(buy())
        // Only OLD and SAVE reached the server: the empty code stopped in the dialog, and neither
        // the removal nor either purchase sent a coupon parameter.
        assertEquals(listOf("OLD", "SAVE"), coupons)
    }

    /** Know more on the sheet of a premium course opens the course's selling page. */
    @Test
    fun knowMoreOnAPremiumCourseOpensItsSellingPage() {
        // The product differs from the first test's product only by isPremium true.
        startLocalServer(server, mapOf("/api/v2.1/products/c1" to """{"success":true,"curTime":"2026-01-01T00:00:00Z",
            "data":{"product":{"_id":"c1","titles":"Course one","cost":1200,"oldCost":2000,"type":"course","isPremium":true}}}"""))
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val sheet = CourseModuleDetailsWithCheckoutBottomSheetDialogFragment.newInstance(
            CourseModuleDetailsWithCheckoutBottomSheetDialogFragment.CourseDetailsExtras("c1", "Course one", "Module 1", "m1"))
        sheet.show(host.supportFragmentManager, "CourseModuleDetailsWithCheckoutBottomSheetDialogFragment")
        // A cost of 1200 shows that the product has loaded, and the ?. calls let the wait run
        // while the view is still null.
        idleUntil { sheet.view?.findViewById<TextView>(R.id.new_cost_tv)?.text.toString() == "₹1200" }

        sheet.requireView().findViewById<View>(R.id.knowMoretxt).performClick()
        // The main looper is idled after the click, so work the click posts runs before the
        // started intent is read.
        shadowOf(Looper.getMainLooper()).idle()
        // The started intent is read from the host activity that the sheet is shown on.
        assertEquals(com.dornerio.tbapp.select.velviRa.VelviRaActivity::class.java.name, shadowOf(host).nextStartedActivity?.component?.className)
    }
}
