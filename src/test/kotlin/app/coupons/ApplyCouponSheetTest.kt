/*
 * Robolectric tests of the coupon sheet on a course's selling page, served by a MockWebServer with
 * a reply for each path the page and sheet call. openCouponSheet must run first in each test: it
 * launches the page as a course card would, checks the starting price and opens the sheet. It also
 * sets the shared page and sheet fields. The tests then check the coupon list and the price after
 * applying one, the no-offers state, the back arrow and a refused typed code.
 */
package app.coupons

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.dornerio.tbapp.select.velviRa.VelviRaActivity
import com.dornerio.tbapp.ui.R
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testjobs.idleUntil
import testjobs.startLocalServer
import testjobs.tapOn
import testjobs.texts

/** The coupon sheet of a course's selling page (its apply-coupon link): the server's coupons for the course, and the price after one. */
@RunWith(RobolectricTestRunner::class)
class ApplyCouponSheetTest {
    private val server = MockWebServer()
    /**
     * These are lateinit fields set only by openCouponSheet, so reading them before it runs
     * throws.
     */
    private lateinit var page: View
    private lateinit var sheet: ApplyCouponSheet

    @After
    fun stop() = server.shutdown()

    /**
     * The page's shown price is read as plain text, currency sign included.
     */
    private fun price() = page.findViewById<TextView>(R.id.new_cost_tv).text.toString()

    /** Opens the course page as a course card does, then its coupon sheet, and waits until [loaded] holds for the sheet (by default: its list of the server's [coupons], the reply's data). */
    private fun openCouponSheet(
        coupons: String = """{"coupons":[{"code":"SAVE10","_id":"k1","shortDesc":"10% off","longDesc":"On this course"}]}""",
        loaded: (ApplyCouponSheet) -> Boolean = { it.binding?.couponListView?.adapter?.itemCount == 1 }
    ) {
        // The coupons argument becomes the coupons reply's data. The apply reply gives a cost of
        // 3599 against an oldCost of 4999, while the product itself costs 3999.
        startLocalServer(server, linkedMapOf(
            "/api/v2/student-coupons?prodIds=c1" to """{"success":true,"curTime":"2026-01-01T00:00:00Z","data":$coupons}""",
            "/api/v2.1/students/coupon?coupon=SAVE10" to """{"success":true,"couponCode":"SAVE10","data":{"couponData":[{"id":"c1","cost":3599,"oldCost":4999}]}}""",
            "/api/v1/classes/request-callback/c1" to """{"success":true,"data":{"requested":[]}}""",
            "/api/v1/products/c1/scholarship" to """{"success":true}""",
            "/api/v2.2/classes/c1/demo" to """{"success":true,"curTime":"2026-01-01T00:00:00Z","data":{"sectionModule":[]}}""",
            "/api/v2/products/c1/subjects" to """{"success":true,"data":{"subjects":[]}}""",
            "/api/v2_1/products/c1" to """{"success":true,"curTime":"2026-01-01T00:00:00Z","data":{"hasPurchased":false,
               "product":{"_id":"c1","titles":"Algebra Course","cost":3999,"oldCost":4999,"isFree":false,"quantity":100,"numPurchased":10,"costUpfront":true,
               "classProperties":{"curriculum":{"url":"https://files/c1.pdf"},"classType":{"type":"Live","classFrom":"2026-02-01T00:00:00Z","classTill":"2026-05-01T00:00:00Z"}}}}}"""))
        // A plain activity serves as the screen the course is started from.
        val home = Robolectric.buildActivity(Activity::class.java).setup().get()
        VelviRaActivity.startCourse(home, "c1", fromScreen = "Home")
        // The course activity is built from the intent that startCourse left on the home
        // activity's shadow.
        val activity = Robolectric.buildActivity(VelviRaActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        page = activity.fragment.requireView()
        // The price is empty until the product reply is shown, and then reads ₹3999 from its cost.
        idleUntil { price().isNotEmpty() }
        assertEquals("₹3999", price())

        page.findViewById<TextView>(R.id.apply_coupon_tv).performClick()
        // loaded is only called once a sheet fragment exists, so it may assume one.
        idleUntil { activity.supportFragmentManager.fragments.filterIsInstance<ApplyCouponSheet>().firstOrNull()?.let(loaded) == true }
        // single() fails if more than one coupon sheet was added.
        sheet = activity.supportFragmentManager.fragments.filterIsInstance<ApplyCouponSheet>().single()
    }

    @Test
    fun aPickedCouponGivesTheCoursePriceAfterIt() {
        openCouponSheet()
        // The RecyclerView has no child views until it is measured and laid out, so getChildAt(0)
        // would be null without the next two lines.
        val list = sheet.binding.couponListView
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 2000)
        // Empty text views in the row are dropped, leaving the coupon's descriptions, its code and
        // the apply label.
        assertEquals(listOf("10% off", "On this course", "Coupon code: SAVE10", "Apply"), texts(list).filter { it.isNotEmpty() })

        list.getChildAt(0).findViewById<TextView>(com.dornerio.tbapp.payment.R.id.titleText).performClick()
        // The wait needs both the new price and the sheet's dismissal.
        idleUntil { price() == "₹3599" && !sheet.isAdded }
        assertEquals("₹3599", price())
        // The saving is oldCost minus the new cost from the apply reply: 4999 − 3599 = 1400.
        assertEquals("Coupon claimed! You saved ₹1400", page.findViewById<TextView>(R.id.success_tv).text.toString())
        assertEquals(false, sheet.isAdded)
    }

    /** A course with no coupons for it: the sheet says it has no offers instead of staying blank. */
    @Test
    fun noCouponsForTheCourseShowTheNoOffersState() {
        // The default loaded check waits for one list item and would never pass here, so this
        // waits for the sheet's view and its hidden progress bar.
        openCouponSheet(coupons = """{"coupons":[]}""") { it.view != null && it.binding.progressBar.visibility == View.GONE }

        assertEquals(listOf(true, false), listOf(sheet.binding.noOfferText.isShown, sheet.binding.couponListView.isShown))
    }

    /** A coupons reply without data: the sheet says it has no offers. */
    @Test
    fun aCouponsReplyWithoutDataShowsTheNoOffersState() {
        // Here the reply's data field is JSON null.
        openCouponSheet(coupons = "null") { it.view != null && it.binding.progressBar.visibility == View.GONE }

        assertEquals(listOf(true, false), listOf(sheet.binding.noOfferText.isShown, sheet.binding.couponListView.isShown))
    }

    /** The sheet's back arrow shows, and a tap on it closes the sheet, the course keeping its price. */
    @Test
    @Config(qualifiers = "w360dp-h800dp")
    fun theBackArrowShowsAndItsTapClosesTheSheet() {
        openCouponSheet()
        val back = sheet.binding.backImage
        assertEquals(listOf(true, true), listOf(back.isShown, back.width > 0 && back.height > 0))

        // tapOn taps the view itself rather than calling performClick.
        tapOn(back)
        idleUntil { !sheet.isAdded }
        assertEquals(listOf(false, "₹3999"), listOf(sheet.isAdded, price()))
    }

    /** A typed code the server refuses: the sheet stays open with its own error, the course keeps its price. */
    @Test
    fun aRefusedTypedCodeShowsTheSheetsError() {
        openCouponSheet()
        // The earlier dispatcher is kept so that every request except the refused code is still
        // answered by the map.
        val answers = server.dispatcher
        server.dispatcher = object : Dispatcher() {
            // Only a coupon query equal to OLD gets the 400 refusal.
            override fun dispatch(request: RecordedRequest) = if (request.requestUrl?.queryParameter("coupon") == "OLD")
                MockResponse().setResponseCode(400).setBody("""{"success":false,"message":"Coupon expired"}""") else answers.dispatch(request)
        }
        val error = sheet.binding.errorText
        assertEquals(View.GONE, error.visibility)

        (sheet.binding.couponCodeInput as EditText).setText("OL D")
        sheet.binding.applyText.performClick()
        idleUntil { error.visibility == View.VISIBLE }
        // The error shown is the sheet's own text, not the server's "Coupon expired" message.
        assertEquals(listOf(View.VISIBLE, "Invalid coupon code"), listOf(error.visibility, error.text.toString()))
        assertEquals(listOf(true, "₹3999"), listOf(sheet.isAdded, price()))
    }
}
