package app.aldero

import analytics.attributes.CourseOverviewEventBuilder
import analytics.attributes.EnquiryEventBuilder
import analytics.attributes.FlowProgressState
import analytics.attributes.OrderDetails2
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import app.brirerix.BrireRixViewModel
import app.brirerix.CourseViewModel
import com.google.android.material.tabs.TabLayout
import com.google.android.youtube.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.player.listeners.AbstractYouTubePlayerListener
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.CourseDetailsClickEvent
import com.dornerio.tbapp.analytics.analytics_events.CourseEnquiryEvent
import com.dornerio.tbapp.analytics.analytics_events.CourseFaqClickedEvent
import com.dornerio.tbapp.analytics.analytics_events.CourseSelectEvent
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.models.course.CourseResponse
import com.dornerio.tbapp.models.course.VelviRaPageComponentTitleInfo
import com.dornerio.tbapp.models.velviRa.VelviRaInfo
import com.dornerio.tbapp.models.calveDex.CalveDexCourseTitleInfo
import x20.CouponSharedViewModel

open class VelviRaFragment : BaseFragment(), YouTubePlayer.b_2 {

    private var couponCode: String? = null
    private var courseResponse: CourseResponse? = null
    private var courseId: String? = null
    private var fromScreen: String? = null
    private var courseName: String? = null
    private var brireRixViewModel: BrireRixViewModel? = null
    lateinit var courseViewModel: CourseViewModel
    private var youtubePlayer: com.pierfrancescosoffritti.androidyoutubeplayer.player.YouTubePlayer? = null
    private var isContentReady = false
    private var isLoaded = false
    private var isAlreadyPurchased = false
    private var couponSharedViewModel: CouponSharedViewModel? = null

    // Scrolls the course list to the section that belongs to the tab
    private fun setupTabSelectionListener() {
        // Tab positions 0 to 3 map to overview, syllabus, perks and pricing sections; reordering
        // the tabs in the layout means reordering every branch below and the indices hidden in
        // updateTabVisibility.
        binding.velviRaTabs?.tabLayout?.d(object : TabLayout.d_2{
            // Callback a handles a newly selected tab and logs a referral event; c handles
            // reselection of the current tab and only scrolls, so tapping the active tab again
            // logs nothing.
            override fun a(tab: TabLayout.g_2) {
                when(tab.g()){
                    0 -> {
                        // The loop does not stop at the first match: every matching item scrolls
                        // the list and logs the event again, so the last matching position wins
                        // and a list with two matches logs twice.
                        velviRaResponse.itemList.forEachIndexed {
                            position: Int, it: Any? ->
                        when {
                            // The overview section is found by type, not by equality, so any
                            // CalveDexCourseTitleInfo or VelviRaInfo in the list counts
                            // as the overview anchor.
                            it is CalveDexCourseTitleInfo || it is VelviRaInfo -> {
                                view?.findViewById<RecyclerView>(com.dornerio.tbapp.ui.R.id.course_selling_rv)?.let { recyclerView ->
                                    scrollToPosition(recyclerView, position)
                                }
                                updateReferralCodeEvent("OverviewClicked")
                            }
                            else -> {

                            }
                        }
                    }
                    }
                    1 -> {
                        velviRaResponse.itemList.forEachIndexed {
                            position: Int, it: Any? ->
                            when {
                                // Matching relies on VelviRaPageComponentTitleInfo equality,
                                // so both the string resource and the flag arguments must match
                                // how the item was built; a title built with a different flag will
                                // not be found and the tab does nothing.
                                it == VelviRaPageComponentTitleInfo(com.dornerio.tbapp.select.R.string.syllabus_and_about_program) || it == VelviRaPageComponentTitleInfo(com.dornerio.tbapp.select.R.string.free_demo_modules,true)
                                 || it == VelviRaPageComponentTitleInfo(com.dornerio.tbapp.select.R.string.syllabus,true)
                                -> {
                                    view?.findViewById<RecyclerView>(com.dornerio.tbapp.ui.R.id.course_selling_rv)?.let { recyclerView ->
                                        scrollToPosition(recyclerView, position)
                                    }
                                    updateReferralCodeEvent("SyllabusClicked")
                                }
                                else -> {

                                }
                            }
                    }
                    }
                    2 -> {
                        velviRaResponse.itemList.forEachIndexed {
                            position: Int, it: Any? ->
                            when {
                                // Placement support is taken from the resource module while the
                                // other titles come from the select module; the perks tab also
                                // falls back to the two syllabus variants flagged true.
                                it == VelviRaPageComponentTitleInfo(com.dornerio.tbapp.resource_module.R.string.placement_support) ||
                                        it == VelviRaPageComponentTitleInfo(com.dornerio.tbapp.select.R.string.syllabus_and_about_program,true) ||
                                it == VelviRaPageComponentTitleInfo(com.dornerio.tbapp.select.R.string.syllabus_course_selling,true)
                                -> {
                                    view?.findViewById<RecyclerView>(com.dornerio.tbapp.ui.R.id.course_selling_rv)?.let { recyclerView ->
                                        scrollToPosition(recyclerView, position)
                                    }
                                    updateReferralCodeEvent("PerksClicked")
                                }
                                else -> {

                                }
                            }
                    }
                    }
                    3 -> {
                        velviRaResponse.itemList.forEachIndexed {
                            position: Int, it: Any? ->
                            when {
                                // Pricing is matched both with default arguments and with the
                                // current isLoaded value, because the item may have been added
                                // before or after loading; if isLoaded changes after the item is
                                // built, only the first form can still match.
                                it == VelviRaPageComponentTitleInfo(com.dornerio.tbapp.select.R.string.pricing_faq) ||
                                        it == VelviRaPageComponentTitleInfo(com.dornerio.tbapp.select.R.string.pricing_faq,false, isLoaded)
                                -> {
                                    view?.findViewById<RecyclerView>(com.dornerio.tbapp.ui.R.id.course_selling_rv)?.let { recyclerView ->
                                        scrollToPosition(recyclerView, position)
                                    }
                                    updateReferralCodeEvent("PricingClicked")
                                }
                                else -> {
                                }
                            }
                    }
                    }
                }
            }

            // Unselection needs no handling; scrolling and logging depend only on the tab being
            // entered.
            override fun b(tab: TabLayout.g_2) {
            }

            // Mirrors the matching in a so a reselected tab scrolls to the same section, but
            // without analytics, which keeps reselection from inflating click counts.
            override fun c(tab: TabLayout.g_2) {
                when(tab.g()){
                    0 -> {
                        velviRaResponse.itemList.forEachIndexed {
                                position: Int, it: Any? ->
                            when {
                                it is CalveDexCourseTitleInfo || it is VelviRaInfo -> {
                                    view?.findViewById<RecyclerView>(com.dornerio.tbapp.ui.R.id.course_selling_rv)?.let { recyclerView ->
                                        scrollToPosition(recyclerView, position)
                                    }
                                }
                                else -> {

                                }
                            }
                    }
                    }
                    1 -> {
                        velviRaResponse.itemList.forEachIndexed {
                                position: Int, it: Any? ->
                            when {
                                it == VelviRaPageComponentTitleInfo(com.dornerio.tbapp.select.R.string.syllabus_and_about_program) || it == VelviRaPageComponentTitleInfo(com.dornerio.tbapp.select.R.string.free_demo_modules,true)
                                        || it == VelviRaPageComponentTitleInfo(com.dornerio.tbapp.select.R.string.syllabus,true)
                                -> {
                                    view?.findViewById<RecyclerView>(com.dornerio.tbapp.ui.R.id.course_selling_rv)?.let { recyclerView ->
                                        scrollToPosition(recyclerView, position)
                                    }
                                }
                                else -> {

                                }
                            }
                    }
                    }
                    2 -> {
                        velviRaResponse.itemList.forEachIndexed {
                                position: Int, it: Any? ->
                            when {
                                it == VelviRaPageComponentTitleInfo(com.dornerio.tbapp.resource_module.R.string.placement_support) ||
                                        it == VelviRaPageComponentTitleInfo(com.dornerio.tbapp.select.R.string.syllabus_and_about_program,true) ||
                                        it == VelviRaPageComponentTitleInfo(com.dornerio.tbapp.select.R.string.syllabus_course_selling,true)
                                -> {
                                    view?.findViewById<RecyclerView>(com.dornerio.tbapp.ui.R.id.course_selling_rv)?.let { recyclerView ->
                                        scrollToPosition(recyclerView, position)
                                    }
                                }
                                else -> {

                                }
                            }
                    }
                    }
                    3 -> {
                        velviRaResponse.itemList.forEachIndexed {
                                position: Int, it: Any? ->
                            when {
                                it == VelviRaPageComponentTitleInfo(com.dornerio.tbapp.select.R.string.pricing_faq) ||
                                        it == VelviRaPageComponentTitleInfo(com.dornerio.tbapp.select.R.string.pricing_faq,false, isLoaded)
                                -> {
                                    view?.findViewById<RecyclerView>(com.dornerio.tbapp.ui.R.id.course_selling_rv)?.let { recyclerView ->
                                        scrollToPosition(recyclerView, position)
                                    }
                                }
                                else -> {

                                }
                            }
                    }
                    }
                }
            }
        })
    }

    /**
     * The video is loaded only from onReady, since commands sent to the player before it is ready
     * are not acted on; the fullscreen listener is attached at once because it does not need a
     * ready player.
     */
    private fun loadVideoWhenReady(fragment: VelviRaFragment, videoId: String, player: com.pierfrancescosoffritti.androidyoutubeplayer.player.YouTubePlayer) {
        player.addListener(object : AbstractYouTubePlayerListener() {
            override fun onReady() {
                fragment.handlePlayerInitialized(player, videoId)
            }
        })
        fragment.setupFullScreenListener(player)
    }

    /**
     * FlowProgressState fields are reused to carry course data: step holds the list position,
     * flowName the course id, origin the name, status the screen and method the target.
     */
    private fun trackCourseSelect(getPosition: Int) {
        val trackAttributes = FlowProgressState()

        trackAttributes.step = getPosition
        trackAttributes.flowName = courseId
        trackAttributes.origin = courseName
        trackAttributes.status = Analytics.getCurrentScreenName()
        trackAttributes.errorMessage = "SelectCourse"
        // A null targets list stores an empty target, so getTarget() never yields a stale value
        // from an earlier course.
        if(getCourseResponseData().product.targets != null){
            setTarget(getCourseResponseData().product.targetTitleString)
        }else{
            setTarget("")
        }
        trackAttributes.method = getTarget()
        Analytics.trackEvent(CourseFaqClickedEvent(trackAttributes), context)
    }

    private fun isCoursePurchased(): Boolean{
        // Both the server flag and the local isAlreadyPurchased must be true; a missing response
        // or data counts as not purchased.
        return (getSellingViewModel().getVelviRaResponse()?.courseResponse?.data?.isPurchased ?: false) && isAlreadyPurchased
    }

    // Select Course event
    private fun trackSelectCourseEvent() {

        val trackAttributes = CourseOverviewEventBuilder()

        trackAttributes.setCourseName(courseName)
        trackAttributes.setCourseId(courseId)

        // The current screen name holds a {courseName} placeholder that is replaced with the
        // product titles before tracking.
        trackAttributes.setScreen(Analytics.getCurrentScreenName().replace("{courseName}", product.titles))

        // Skill courses are reported under a separate product type so the two kinds of course can
        // be told apart in the event.
        val isSkillCourse: Boolean = getCourseResponseData().product.isSkillCourse
        if (isSkillCourse) {
            trackAttributes.setProductType("SelectSkillCourse")
        } else {
            trackAttributes.setProductType("SelectCourse")
        }

        // setTarget runs before getTarget so the event carries this course's target rather than
        // whatever was stored last.
        setTarget(if (getCourseResponseData().product.targets != null) {
            getCourseResponseData().product.targetTitleString
        } else "")

        trackAttributes.setTarget(getTarget())

        // A null target id is sent as an empty string so the attribute is always present.
        trackAttributes.setTargetId(
                if (getCourseResponseData().product.targetIDString != null)
                    getCourseResponseData().product.targetIDString
                else ""
        )

        Analytics.trackEvent(CourseSelectEvent(trackAttributes), context)
    }

    // Select Course Details event
    private fun trackSelectCourseDetailsEvent() {

        // OrderDetails2 fields are reused as carriers: customerName holds the screen, amount the
        // course id, notes the name, date the source screen, currency the product type, orderId
        // the target and status the target id.
        val trackAttributes = OrderDetails2()

        trackAttributes.customerName = Analytics.getCurrentScreenName().replace("{courseName}", product.titles)
        trackAttributes.amount = courseId
        trackAttributes.notes = courseName

        trackAttributes.date = fromScreen

        val isSkillCourse: Boolean = getCourseResponseData().product.isSkillCourse
        if (isSkillCourse) {
            trackAttributes.currency = "SelectSkillCourse"
        } else {
            trackAttributes.currency = "SelectCourse"
        }

        setTarget(if (getCourseResponseData().product.targets != null) {
            getCourseResponseData().product.targetTitleString
        } else "")
        trackAttributes.orderId = getTarget()

        trackAttributes.status = if (getCourseResponseData().product.targetIDString != null) {
            getCourseResponseData().product.targetIDString
        } else ""

        Analytics.trackEvent(CourseDetailsClickEvent(trackAttributes), context)

    }

    /**
     * Callers may pass a prefilled builder; the action, course and screen set here override any
     * values it already holds.
     */
    private fun postSelectIndividualPageActivityEvent(actionName: String, trackAttributes: EnquiryEventBuilder = EnquiryEventBuilder()) {

        trackAttributes.setAction(actionName)

        trackAttributes.setCourseName(courseName)
        trackAttributes.setCourseId(courseId)

        trackAttributes.setScreen(Analytics.getCurrentScreenName().replace("{courseName}", product.titles))

        Analytics.trackEvent(CourseEnquiryEvent(trackAttributes), context)
    }

    // Hides the tabs whose sections are missing from the list
    private fun updateTabVisibility(list: List<Any>) {

        // Tabs are hidden only once content is ready, so a list that is still loading does not
        // hide tabs whose sections have not arrived yet.
        if (!list.contains(VelviRaPageComponentTitleInfo(com.dornerio.tbapp.resource_module.R.string.placement_support)) && isContentReady) {
            (binding.velviRaTabs?.tabLayout?.x(2)?.h as LinearLayout).visibility = View.GONE
        }

        // The pricing tab has two checks: this one while content is ready uses the default title,
        // and the next one while it is not uses the flagged title, so exactly one applies at a
        // time.
        if (!list.contains(VelviRaPageComponentTitleInfo(com.dornerio.tbapp.select.R.string.pricing_faq)) && isContentReady) {
            (binding.velviRaTabs?.tabLayout?.x(3)?.h as LinearLayout).visibility = View.GONE
        }

        // Here isContentReady is always false, so the title looked up is the pricing title built
        // with false, false.
        if (!list.contains(VelviRaPageComponentTitleInfo(com.dornerio.tbapp.select.R.string.pricing_faq, false, isContentReady)) && !isContentReady) {
            (binding.velviRaTabs?.tabLayout?.x(3)?.h as LinearLayout).visibility = View.GONE
        }

    }

}
