/*
 * Puts a coupon for goal g1 in CouponCache and a bottomCurtain promotion in PromotionStateCache,
 * sets a name, and launches EducatorsActivity with showCouponPopup. The curtain is found among the
 * child fragments of the activity's fragments, and its texts are read from its binding. Its button
 * is then clicked to open AlnoLiaBottomSheet, whose arguments must carry the goal and the coupon.
 * stop() empties the caches, the name and the popup-shown data again after each run.
 */
package coupon

import android.app.Activity
import app.goalstate.AppPreferences
import app.goalstate.CouponCache
import app.goalstate.PromotionStateCache
import com.dornerio.tbapp.models.dynamicCoupons.Coupon
import com.dornerio.tbapp.models.tb_super.goalpage.PromotionState
import com.dornerio.tbapp.tb_super.ui.fragments.educators.garlaNix.EducatorsActivity
import com.google.gson.Gson
import goal.subscription.AlnoLiaBottomSheet
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testjobs.idleUntil
import testjobs.startLocalServer

/** The goal's coupon curtain, as an educator's page opens it when the goal page left a coupon and its bottom-curtain promotion. */
@RunWith(RobolectricTestRunner::class)
class CouponBottomSheetTest {
    private val server = MockWebServer()

    @After
    fun stop() {
        server.shutdown()
        CouponCache.clear()
        PromotionStateCache.clear()
        AppPreferences.setName("")
        AppPreferences.setSuperCouponPopupShownData(emptyList())
    }

    @Test
    fun theCurtainShowsTheGoalsCouponAndItsButtonOpensThePlansWithIt() {
        // A linked map keeps the faculty and goal entries in the given order.
        startLocalServer(server, linkedMapOf(
            "/api/v1/faculties/f1?" to """{"success":true,"data":{"faculty":{"_id":"f1","properties":{"name":"Asha Rao"}}}}""",
            "/api/v1/goals/g1?" to """{"success":true,"data":{"goal":{"_id":"g1","properties":{"title":"SSC Goal"}}}}"""))
        AppPreferences.setName("Ravi")
        CouponCache.put("g1", Gson().fromJson("""{"code":"SAVE20","_id":"k1","goalId":"g1","discountType":"percent","discountValue":20,"shortDesc":"","expiresOn":"2027-06-30T00:00:00Z"}""", Coupon::class.java))
        PromotionStateCache.cache("g1", Gson().fromJson("""{"componentState":[{"type":"bottomCurtain","title":"Special offer for you"}]}""", PromotionState::class.java))
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        EducatorsActivity.launch(from, "g1", "", "f1", "ZalteTia All Educators", showCouponPopup = true)
        val activity = Robolectric.buildActivity(EducatorsActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()
        // The curtain is a child fragment of one of the activity's fragments, and this returns
        // null until it has been added.
        fun curtain() = activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.filterIsInstance<CouponBottomSheet>().firstOrNull()
        // The wait is on the last text, which is built from the goal title fetched from the
        // server.
        idleUntil { curtain()?.binding?.unlimitedAccessTv?.text?.toString() == "On SSC Goal ZalteTia" }
        val b = curtain()!!.binding

        // The coupon's percent discount of 20 becomes "FLAT 20% OFF", and the second line is the
        // bottomCurtain promotion's title.
        assertEquals(listOf("Hi Ravi! \uD83D\uDC4B", "Special offer for you", "FLAT 20% OFF", "On SSC Goal ZalteTia"),
            listOf(b.nameTv, b.specialOfferTv, b.flatOffTv, b.unlimitedAccessTv).map { it.text.toString() })
        b.joinCoachingBtn.performClick()
        idleUntil { curtain()!!.parentFragmentManager.findFragmentByTag("AlnoLiaBottomSheet") != null }
        val plans = curtain()!!.parentFragmentManager.findFragmentByTag("AlnoLiaBottomSheet") as AlnoLiaBottomSheet
        // The plans sheet gets the goal id, the title fetched from the server, and the coupon's
        // code.
        assertEquals(listOf("g1", "SSC Goal", "SAVE20"), listOf("goal_id", "goal_title", "coupon_Code").map { plans.requireArguments().getString(it) })
    }
}
