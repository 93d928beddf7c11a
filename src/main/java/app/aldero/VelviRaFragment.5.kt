package app.aldero

import android.graphics.Typeface
import android.os.Bundle
import android.os.CountDownTimer
import android.text.SpannableString
import android.text.style.StyleSpan
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import analytics.attributes.CheckoutCartState
import analytics.attributes.ItemListState
import analytics.attributes.KeyValue
import analytics.attributes.PaymentTrackingData
import analytics.attributes.PaymentTrackingRecord
import analytics.attributes.ProfileFormState
import app.course.ui.BaseCourseValtaRa
import app.brirerix.BrireRixViewModel
import app.functions.NavigationRequest
import com.google.android.youtube.player.YouTubePlayer
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.RemoteConfigManager
import com.dornerio.tbapp.analytics.analytics_events.CustomScreenVisitEvent
import com.dornerio.tbapp.analytics.analytics_events.PassViewEvent
import com.dornerio.tbapp.analytics.analytics_events.ViewCartEvent
import com.dornerio.tbapp.analytics.analytics_events.ViewItemEvent
import com.dornerio.tbapp.analytics.analytics_events.ViewItemEvent2
import com.dornerio.tbapp.analytics.analytics_events.attributes.CourseVideoScreenAttributes
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.models.coupon.CouponCodeResponse
import com.dornerio.tbapp.models.coupon.CouponData
import com.dornerio.tbapp.models.course.CourseResponse
import com.dornerio.tbapp.models.course.Data
import com.dornerio.tbapp.models.course.Product
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoNewBundle
import com.dornerio.tbapp.models.velviRa.VelviRaResponse
import com.dornerio.tbapp.models.velviRa.Emi
import com.dornerio.tbapp.models.unpurchasedModuleList.UnpurchasedCourseModuleListBundle
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.resource_module.R
import com.dornerio.tbapp.select.R as SelectR
import com.dornerio.tbapp.ui.R as UiR
import com.dornerio.video_module.videoPlayer.SimpleExoBundle
import coupon.CouponSharedViewModel
import app.image.ToastUtils

open class VelviRaFragment(
) : BaseFragment(),
    YouTubePlayer.b {
    private var courseId: String? = null
    private var courseName: String? = null
    private var courseResponse: CourseResponse? = null
    private var fromScreen: String? = null
    private lateinit var brireRixViewModel: BrireRixViewModel
    private var couponCode = ""
    private lateinit var couponSharedViewModel: CouponSharedViewModel
    private var dialog2: VelviRaEnrollDialog? = null
    private var isSkillCourse: Boolean = false

    private fun launchFreeDemo(unpurchasedCourseModuleListBundle: UnpurchasedCourseModuleListBundle) {
        val superGroupID = unpurchasedCourseModuleListBundle.courseId
        val moduleId = unpurchasedCourseModuleListBundle.moduleId

        // If any step of the chain is null, an empty title is passed on instead of failing.
        val targetId: String = sellingViewModel.velviRaResponse?.courseResponse?.data?.product?.titles?:""

        // The navigation goes out only when both ids exist, but the analytics event below is still
        // sent either way.
        if(superGroupID != null && moduleId!= null){
                BaseCourseValtaRa.publish(
                    NavigationRequest(
                        requireContext(),
                        CytaNoNewBundle(
                            sGroupID = superGroupID,
                            moduleId = moduleId,
                            evalModuleType = "demo_free_section",
                            evalModuleName = "Free Demo",
                            targetTitle = targetId,
                            isModuleAvailable = unpurchasedCourseModuleListBundle.isModuleAvailable,
                            courseId = unpurchasedCourseModuleListBundle.courseId,
                            isFreeDemo = true
                        )
                    )
                )

        }
        val value = KeyValue()
        value.key = if (isSkillCourse) "SkillCourseEntity" else "SelectCourseEntity"
        // brireRixViewModel.bundle.courseId is force-unwrapped, so this throws when that bundle
        // has no course id, even after navigation was skipped. The value has the form
        // "<Entity>~<courseId>~practice~demo~<moduleId>".
        value.value = if (isSkillCourse) "SkillCourseEntity~${brireRixViewModel.bundle.courseId!!}~practice~demo~$moduleId" else "SelectCourseEntity~${brireRixViewModel.bundle.courseId!!}~practice~demo~$moduleId"
        Analytics.trackEvent(
            (CustomScreenVisitEvent(value)),
            context
        )
    }


    private fun trackSelectCourseClick(response: VelviRaResponse) {
        val data = PaymentTrackingData()
        val product = response.courseResponse.data.product
        data.category = product.id
        data.brand = (product.titles)
        data.label = "SelectCourse"
        data.screen = (Analytics.getCurrentScreenName())
        // The timestamp is a fixed 1 here, not the current time.
        data.timestamp = 1
        data.amount = product.oldCost
        // The cost is truncated to a whole number, so 3999.9 is reported as 3999.
        data.discount = product.cost.toInt()
        data.currency = "INR"

        Analytics.trackEvent(ViewCartEvent(data), context)
    }

    private fun showCouponApplied(it: CouponData) {
        view?.findViewById<TextView>(UiR.id.more_offer_tv)?.visibility = View.VISIBLE
        view?.findViewById<TextView>(UiR.id.more_offer_tv)?.text = RemoteConfigManager.getInstance().getMoreOfferText()
        view?.findViewById<TextView>(UiR.id.coupon_code_tv)?.visibility = View.VISIBLE
        view?.findViewById<TextView>(UiR.id.coupon_code_tv)?.text = getString(R.string.offer_applied)
        view?.findViewById<TextView>(UiR.id.coupon_applied_tv)?.visibility = View.VISIBLE
        view?.findViewById<TextView>(UiR.id.apply_coupon_tv)?.visibility = View.GONE
        view?.findViewById<ImageView>(UiR.id.tick_iv)?.visibility = View.VISIBLE
        view?.findViewById<ImageView>(UiR.id.tick_iv)?.setImageResource(R.drawable.ic_green_tick)
        // Hide the referral strip once an offer has been applied
        if (view?.findViewById<View>(UiR.id.referralStripLayout)?.visibility==View.VISIBLE){
            view?.findViewById<View>(UiR.id.referralStripLayout)?.visibility = View.GONE
        }
        // The buy button is refreshed last so it reflects the coupon that was just applied.
        updateBuyButton(it)
    }


    private fun getCourseData(): Data {
        return velviRaResponse.courseResponse.data
    }

    private fun sendVelviRaEvent(velviRaResponse: VelviRaResponse) {
        val data = CheckoutCartState()
        val product = velviRaResponse.courseResponse.data.product
        data.firstName = (product.id)
        val arrayList = ArrayList<Any>()
        arrayList.add(velviRaResponse)
        data.items = arrayList
        var target = ""
        var superGroupTitle = ""
        var superGroupId = ""
        // The super-group and target fields stay empty strings when their lists are null, so the
        // event always carries non-null values.
        if (product.superGroups != null) {
            superGroupId = (product.superGroupIDString)
            superGroupTitle = (product.superGroupTitleString)
        }
        if (product.targets != null)
            target = (product.targetTitleString)

        data.lastName = superGroupId
        data.phone = target
        data.reservedOne = (product.titles)
        data.reservedTwo = "product"
        data.city = superGroupTitle
        data.state = "INR"
        // The cost is truncated to Int before it is reported.
        data.itemCount = product.cost.toInt()
        // requireView throws if the view has been destroyed, so this may only run while the view
        // exists.
        Analytics.trackEvent(
            ViewItemEvent(data),
            requireView().context
        )
    }


    /**
     * Exactly one EMI is marked selected, the one whose id matches. If no id matches, all of them
     * end up unselected.
     */
    private fun selectEmi(emiId: String) {
        val velviRaResponse = sellingViewModel.velviRaResponse
        velviRaResponse?.courseResponse?.data?.product?.emis?.forEach { emi ->
            emi.selected = (emi.emiId == emiId)
        }
    }

    private fun trackSelectCourseView(velviRaResponse: VelviRaResponse) {
        val data = PaymentTrackingRecord()
        val product = velviRaResponse.courseResponse.data.product
        // The fields match trackSelectCourseClick, but this sends ViewItemEvent2 with a
        // PaymentTrackingRecord.
        data.category = product.id
        data.brand = (product.titles)
        data.label = "SelectCourse"
        data.screen = (Analytics.getCurrentScreenName())
        data.timestamp = 1
        data.amount = product.oldCost
        data.discount = product.cost.toInt()
        data.currency = "INR"
        Analytics.trackEvent(ViewItemEvent2(data), context)
    }


    private fun refreshVelviRa() {
        sellingViewModel.fetchVelviRaData(courseId)
    }


    private fun showEnrollDialog(promoCode: String) {
        postCurriculumClickEvent(velviRaResponse, promoCode)
        if(isSkillCourse){
            trackSkillCourseSelected("EnrollNowClicked")
        }
        val bundle = Bundle()
        // The key names here are what the dialog reads back. Renaming one on either side silently
        // drops that value.
        bundle.putParcelable("courseResponse", sellingViewModel.velviRaResponse?.courseResponse)
        bundle.putString("pre_filled_coupon_code", couponCode)
        bundle.putBoolean("isSkilledCourse", isSkillCourse)
        bundle.putString("from_screen", fromScreen)
        // The dialog is created once and reused, so the bundle built on later calls is ignored. It
        // keeps the coupon, skill flag and screen from the first call.
        if (dialog2 == null) {
            dialog2 = VelviRaEnrollDialog.newInstance(bundle)
        }

        // Showing only when not already added keeps a repeat tap from adding the same dialog
        // twice.
        if (dialog2 != null && dialog2?.isAdded == false) {
            dialog2?.show(childFragmentManager, "VelviRaEnrollDialogFragment")
        }
    }

    private fun trackCourseEvent(item: Any) {
        val state = ItemListState()
        val items = ArrayList<Any>()
        items.add(item)
        state.items = items
        state.title = Analytics.getCurrentScreenName()
        Analytics.trackEvent(PassViewEvent(state), context)
    }


    /**
     * Throws if the fragment has no view, because buy_course_include is force-unwrapped. Call only
     * while the view exists.
     */
    private fun showCouponAppliedHat(product: Product) {
        val couponAppliedHatInclude =
            view?.findViewById<View>(UiR.id.buy_course_include)!!.findViewById<View>(UiR.id.coupon_applied_hat_include)
        view?.findViewById<View>(UiR.id.buy_course_include)?.findViewById<View>(UiR.id.coupon_applied_hat_include)?.visibility =
            View.VISIBLE
        val mLayoutParams =
            view?.findViewById<View>(UiR.id.buy_course_include)!!.findViewById<View>(SelectR.id.include16).layoutParams as RelativeLayout.LayoutParams
        // Aligning include16 to the bottom of the hat makes the hat and the buy section line up.
        // The cast assumes include16 sits in a RelativeLayout.
        mLayoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, couponAppliedHatInclude.id)
        val couponAppliedTv =
            view?.findViewById<View>(UiR.id.buy_course_include)!!.findViewById<TextView>(UiR.id.success_tv)
        couponAppliedTv.visibility = View.VISIBLE
        val successMessageTemplate = getString(R.string.claim_coupon_success)
        // The saving is oldCost minus the truncated cost, e.g. oldCost 4999 and cost 3999.6 give
        // "1000" in place of "{amount}".
        val successMessage =
            successMessageTemplate.replace(
                "{amount}",
                (product.oldCost - product.cost.toInt()).toString()
            )
        val ss = SpannableString(successMessage)
        // indexOf returns -1 when the template has no "₹", and setSpan then throws on the negative
        // start, so the resource string must contain the rupee sign.
        val startSpan = successMessage.indexOf("₹")
        val endSpan = ss.length
        ss.setSpan(StyleSpan(Typeface.BOLD), startSpan, endSpan, 0)
        couponAppliedTv.text = ss
    }

    /**
     * Unselects every EMI. promoCode is accepted but never read.
     */
    private fun clearEmiSelection(promoCode: String) {
        val velviRaResponse = sellingViewModel.velviRaResponse
        velviRaResponse?.courseResponse?.data?.product?.emis?.forEach { emi ->
            emi.selected = false
        }
    }

    private fun onEnrollClick(view: View) {
        showCouponBottomSheet(true)
    }

    private fun fetchCourseData() {
        courseViewModel.loadCourse(courseId)
    }

    /**
     * A Loading result releases resources. Success assumes the payload is a CouponCodeResponse,
     * and the cast throws otherwise.
     */
    private fun handleCouponResult(result: RequestResult<out Any>) {
        when (result) {
            is RequestResult.Loading -> releaseResources()
            is RequestResult.Success<*> -> applyCouponResponse(result.data as CouponCodeResponse)
            is RequestResult.Error -> showCouponError(result.throwable)
        }
    }

    private fun onCouponClick(view: View) {
        clearCouponState()
    }

    /**
     * localizedMessage can be null, so the toast may show no text.
     */
    private fun showCouponError(throwable: Throwable) {
        ToastUtils.showToast(requireContext(), throwable.localizedMessage)
    }

    private fun onBackPressedClick(view: View) {
        val activity = activity
        activity?.onBackPressed()
    }

    /**
     * When the countdown ends, the selling data is refetched so any time-limited price or offer
     * shown is reloaded.
     */
    inner class TimeoutCountDown(
        millisFuture: Long,
        private val parentFragment: VelviRaFragment,
        private val endTime: Long
    ) : CountDownTimer(millisFuture, 1000) {
        /**
         * Nothing happens per tick; only the end of the countdown matters.
         */
        override fun onTick(millisUntilFinished: Long) {
        }

        /**
         * The timer can outlive the fragment's view. Checking isAdded and the buy section first
         * keeps a late finish from refreshing a detached screen.
         */
        override fun onFinish() {
            if (isAdded && view != null && view?.findViewById<View>(UiR.id.buy_course_include) != null) {
                refreshVelviRa()
            }
        }
    }

    /**
     * endTime is taken as seconds and turned into milliseconds here. For example, 90 gives a 90000
     * ms countdown that ticks once per second.
     */
    private fun startCountdown(endTime: Long) {
        val countdown = TimeoutCountDown(
            endTime * 1000,
            parentFragment = this,
            endTime = endTime
        )
        setTimer(countdown)
    }



    /**
     * Course attributes go into address-named form fields. Target ids and titles land in landmark
     * and pincode, target groups in city and street, and super groups in country and state.
     */
    private fun buildProductData(it: VelviRaResponse): ProfileFormState {
        val profileFormState = ProfileFormState()

        val product = it.courseResponse.data.product
        val lastName = product.titles
        val firstName = product.id
        var pincode = ""
        var landmark = ""
        var street = ""
        var city = ""
        var state = ""
        var country = ""

        // Each pair stays an empty string when its list is null.
        if (product.targets != null) {
            landmark = (product.targetIDString)
            pincode = (product.targetTitleString)
        }
        if (product.targetGroups != null) {
            city = (product.targetGroupIDString)
            street = (product.targetGroupTitleString)
        }
        if (product.superGroups != null) {
            country = (product.superGroupIDString)
            state = (product.superGroupTitleString)
        }

        profileFormState.firstName = firstName
        profileFormState.lastName = lastName
        profileFormState.email = "SelectVelviRa"
        profileFormState.pincode = pincode
        profileFormState.landmark = landmark
        profileFormState.street = street
        profileFormState.city = city
        profileFormState.state = state
        profileFormState.country = country
        return profileFormState
    }


    private fun onRetryClick(view: View) {
        fetchCourseData()
    }

    /**
     * The response is handed to the shared view model so other screens watching the coupon see the
     * same result.
     */
    private fun applyCouponResponse(it: CouponCodeResponse) {
        couponSharedViewModel.setCouponCodeResponse(it)
    }

    private fun onBuyClick(view: View) {
        showCouponBottomSheet(true)
    }


    /**
     * Every EMI option is replaced with a copy marked unselected before going to payment, so no
     * earlier choice carries over.
     */
    private fun updateEmiList() {
        val velviRaResponse = sellingViewModel.velviRaResponse
        // Stops before payment when no course response has loaded yet.
        velviRaResponse?.courseResponse ?: return
        val emiList = ArrayList<Emi>()
        velviRaResponse.courseResponse?.data?.product?.emis?.forEach {
            emiList.add(it.copy(selected = false))
        }
        velviRaResponse.courseResponse?.data?.product?.emis = emiList
        proceedToPayment(courseResponse)
    }

    private fun createVideoBundle(VIDEO_ID: String, videoUrl: String) : Bundle{
        val courseItem = courseId
        val courseTitle = courseName
        val vType=  Analytics.getCurrentScreenName()
        val videoName = courseName
        val videoPlayerBundle =
            SimpleExoBundle(courseId=courseId,contentType="promotionalEntity",videoUrl=videoUrl,videoId= VIDEO_ID, analytics= CourseVideoScreenAttributes(courseItem,courseTitle,"", vType,videoName,"",VIDEO_ID,"") , unlocked = false, showTimer = false, continueIdDisabled = true)
        val b = Bundle()
        b.putParcelable("video_player_bundle_new", videoPlayerBundle)
        return b
    }

}
