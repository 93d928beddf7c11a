package app.aldero

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import analytics.attributes.PaymentTypeSelectedAttributes
import analytics.attributes.PracticeCardContent
import analytics.attributes.ProductPricingState
import analytics.attributes.ProfileFormState
import com.google.android.youtube.player.YouTubePlayer
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.AnalyticsSetup
import com.dornerio.tbapp.analytics.RemoteConfigManager
import com.dornerio.tbapp.analytics.analytics_events.CouponUsedEvent
import com.dornerio.tbapp.analytics.analytics_events.DemoModuleViewedEvent
import com.dornerio.tbapp.analytics.analytics_events.PaymentTypeSelectedEvent
import com.dornerio.tbapp.analytics.analytics_events.SelectDemoStartedEvent
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.models.coupon.CouponDetailsEvent
import com.dornerio.tbapp.models.course.CourseResponse
import com.dornerio.tbapp.models.course.demo.RegisterModuleBody
import com.dornerio.tbapp.models.velviRa.VelviRaResponse
import com.dornerio.tbapp.models.velviRa.Curriculum
import com.dornerio.tbapp.models.velviRa.DynamicCouponList
import com.dornerio.tbapp.models.dynamicCoupons.Coupon
import com.dornerio.tbapp.models.unpurchasedModuleList.UnpurchasedCourseModuleListBundle
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.ui.R
import app.brirerix.BrireRixViewModel
import coupons.CouponSharedViewModel

open class VelviRaFragment : BaseFragment(), YouTubePlayer.b_2 {

    private var courseId: String? = null
    private var courseName: String? = null

    private var courseResponse: CourseResponse? = null
    private lateinit var brireRixViewModel: BrireRixViewModel
    private lateinit var couponSharedViewModel: CouponSharedViewModel
    private lateinit var adapter: VelviRaAdapter
    private val isAnalyticsEnabled = AnalyticsSetup.getIntercomEnabled()
    private var sellingHelper: ProfileFormState? = null

    private var isSkillCourse = false
    private var curriculum: Curriculum? = null
    private var duration = RemoteConfigManager.getInstance().getSelectPageLongDuration()
    private var fromScreen: String? = null

    private var isCourseLoaded = false
    private var isContentReady = false

    private fun onErrorResult(result: RequestResult.Error<*>) {
        val t: Throwable = result.throwable
        if (NetworkUtils.isNetworkAvailable(requireContext())) {
            onServerError(t)
        } else {
            onNetworkError(t)
        }
    }

    private fun handleLoading() {
        showLoading()
    }

    private fun sendFreeDemoEvent() {
        val bundle: UnpurchasedCourseModuleListBundle = brireRixViewModel.getBundle()
        val title: String = getVelviRaResponse().getCourseResponse().getData().getProduct().getTitles() ?: ""
        val screenName: String
        // The screen name is compared against the unfilled template text, so only a current screen
        // literally named with the placeholder counts as the select-course page.
        if (Analytics.getCurrentScreenName() == "Specific Select Course - {courseName}") {
            setProductCategory("SelectCourse")
            screenName = "Specific Select Course - {courseName}".replace("{courseName}", title, false)
        } else {
            setProductCategory("LearnCourse")
            screenName = "Specific Course - {courseName}".replace("{courseName}", title, false)
        }
        // Each target, target group and super group is sent as an empty string when the product
        // lacks it, so the event always carries all six values.
        if (getCourseResponseData().getProduct().targets != null) {
            setTarget(getCourseResponseData().getProduct().getTargetTitleString())
            setTargetId(getCourseResponseData().getProduct().getTargetIDString())
        } else {
            setTarget("")
            setTargetId("")
        }
        if (getCourseResponseData().getProduct().targetGroups != null) {
            setTargetGroup(getCourseResponseData().getProduct().getTargetGroupTitleString())
            setTargetGroupId(getCourseResponseData().getProduct().getTargetGroupIDString())
        } else {
            setTargetGroup("")
            setTargetGroupId("")
        }
        if (getCourseResponseData().getProduct().superGroups != null) {
            setSuperGroup(getCourseResponseData().getProduct().getSuperGroupTitleString())
            setSuperGroupId(getCourseResponseData().getProduct().getSuperGroupIDString())
        } else {
            setSuperGroup("")
            setSuperGroupId("")
        }
        Analytics.trackEvent(
            DemoModuleViewedEvent(
                bundle.getModuleName(),
                bundle.getModuleId(),
                bundle.getModuleType(),
                getCourseResponseData().getProduct().getTitles(),
                getCourseResponseData().getProduct().getId(),
                getProductCategory(),
                screenName,
                true,
                getCourseResponseData().getProduct().getCost().toInt(),
                getCourseResponseData().getProduct().getOldCost().toInt(),
                "FreeDemo",
                getTarget(), getTargetId(), getTargetGroup(), getTargetGroupId(), getSuperGroup(), getSuperGroupId()
            ), context
        )
    }

    private fun updateAdapterList() {
        // The list is built only once both the course response and the content are ready, so
        // whichever arrives second triggers the single submit; submitting earlier would show a
        // partial page.
        if (isCourseLoaded && isContentReady) {
            val list = insertCurriculumHeader(getVelviRaResponse().getItemList())
            updateTabVisibility(list)
            adapter.submitList(list as ArrayList<Any>)
        }
    }

    private fun getFileLineNo(): String {
        // Index 2 of the stack skips getStackTrace and this method, so the frame named is the
        // caller of getFileLineNo.
        var fileName = Thread.currentThread().stackTrace[2].className
        // Drops everything up to the first dot, so "app.aldero.VelviRaFragment"
        // becomes "aldero.VelviRaFragment"; a name with no dot is kept whole because
        // indexOf returns -1 and substring starts at 0.
        fileName = fileName.substring(fileName.indexOf(".") + 1)
        return "$fileName.${Thread.currentThread().stackTrace[2].methodName}():${Thread.currentThread().stackTrace[2].lineNumber}"
    }

    private fun getSelectCourseScreenName(): String {
        return if (isSkillCourse) "SelectSkillCourse" else "SelectCourse"
    }

    private fun handleResult(result: RequestResult<*>?) {
        when (result) {
            is RequestResult.Loading -> {
                handleLoading()
            }
            is RequestResult.Success<*> -> {
                handleSuccess(result)
            }
            is RequestResult.Error<*> -> {
                onErrorResult(result)
            }
        }
    }

    private fun sendPurchaseEvent(
        courseResponse: CourseResponse?,
        paymentStatus: String,
        previousFreeAmount: Double,
        amount: String?
    ) {
        // No event is sent without a course response.
        if (courseResponse == null) return

        val title = courseResponse.getData().getProduct().getTitles()
        val courseId = courseResponse.getData().getProduct().getId()
        val productName: String = getSkillCourseTitle(courseResponse.getData().getProduct().getTitles())
        val couponCode = courseResponse.getCouponCode()
        // The difference is old cost minus cost truncated to Int, so a cost of 499.9 and an old
        // cost of 999 gives a discount of 500.0.
        val discount = (courseResponse.getData().getProduct().getOldCost() -
                courseResponse.getData().getProduct().getCost().toInt()).toDouble()

        val paymentTypeSelectedAttributes = PaymentTypeSelectedAttributes(
            title,
            courseId,
            productName,
            paymentStatus,
            couponCode,
            discount,
            previousFreeAmount, amount
        )
        Analytics.trackEvent(
            PaymentTypeSelectedEvent(paymentTypeSelectedAttributes),
            context
        )

    }

    private fun sendCouponAppliedEvent(eventObject: CouponDetailsEvent) {
        val productPricingState = ProductPricingState().apply {
            itemCount = eventObject.isSuccess
            title = "INR"
            val course = getCourseResponseData().product
            price = course.cost.toInt()
            // Uses the same truncated cost as price, so old cost 999 and cost 499.9 give price 499
            // and discount 500.
            discount = course.oldCost - course.cost.toInt()
            brand = eventObject.couponCode
            category = course.id
            subtitle = course.titles
            label = Analytics.getCurrentScreenName()
            note = "SelectCourse"
            tax = course.cost.toInt()
            total = course.oldCost.toInt()
            code = "Android"
        }
        Analytics.trackEvent(CouponUsedEvent(productPricingState), context)
    }

    private fun hideAppliedCouponViews() {
        view?.findViewById<View>(R.id.buy_course_include)?.findViewById<View>(R.id.coupon_applied_hat_include)?.visibility = View.GONE
        // The non-null assertions throw if the fragment has no view or the buy include is missing;
        // the lookups above and below use safe calls and do nothing in that case.
        val buyInfoHatInclude = view?.findViewById<View>(R.id.buy_course_include)!!.findViewById<View>(R.id.buy_course_info_hat_include)
        val rl = view?.findViewById<View>(R.id.buy_course_include)!!
            .findViewById<View>(com.dornerio.tbapp.select.R.id.include16).layoutParams as RelativeLayout.LayoutParams
        // Aligning the include to the bottom of the info hat replaces the layout position it had
        // while the applied-coupon hat was showing.
        rl.addRule(RelativeLayout.ALIGN_BOTTOM, buyInfoHatInclude.id)
        view?.findViewById<TextView>(R.id.more_offer_tv)?.visibility = View.VISIBLE
        view?.findViewById<TextView>(R.id.more_offer_tv)?.text = RemoteConfigManager.getInstance().getDynamicCouponViewOffersCta()
        view?.findViewById<TextView>(R.id.coupon_code_tv)?.visibility = View.VISIBLE
        view?.findViewById<TextView>(R.id.coupon_code_tv)?.text = RemoteConfigManager.getInstance().getDynamicCouponText()
        view?.findViewById<TextView>(R.id.coupon_applied_tv)?.visibility = View.GONE
        view?.findViewById<TextView>(R.id.apply_coupon_tv)?.visibility = View.VISIBLE
        view?.findViewById<ImageView>(R.id.tick_iv)?.visibility = View.VISIBLE
        view?.findViewById<ImageView>(R.id.tick_iv)?.setImageResource(com.dornerio.tbapp.resource_module.R.drawable.ic_offer_tag)
        // The referral strip is only shown here, never hidden, so a strip shown earlier stays
        // visible.
        if (courseResponse?.data?.referInformationItem != null) {
            view?.findViewById<View>(R.id.referralStripLayout)?.visibility = View.VISIBLE
        }
    }

    private fun hideLoading() {
        view?.findViewById<View>(R.id.progress_bar_container)?.visibility = View.GONE
        view?.findViewById<View>(R.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(R.id.empty_state_error_container)?.visibility = View.GONE
        view?.findViewById<RecyclerView?>(R.id.course_selling_rv)?.visibility = View.VISIBLE
    }

    private fun buildRegisterModuleBody(
        unlockDemoModuleData: UnpurchasedCourseModuleListBundle,
        token: String
    ): RegisterModuleBody {
        // Null ids become empty strings, so the request body never holds null.
        val moduleId = if (unlockDemoModuleData.getModuleId() != null) unlockDemoModuleData.getModuleId()!! else ""
        val courseId = if (unlockDemoModuleData.getCourseId() != null) unlockDemoModuleData.getCourseId()!! else ""
        return RegisterModuleBody(moduleId, token, courseId)
    }

    private fun handleSuccess(result: RequestResult.Success<*>) {
        // The course is reloaded before the purchase check, so the purchased-course branch below
        // can follow the new load.
        courseViewModel.loadCourse(courseId, false)

        // A purchased course skips the selling page, so the loading state is left as it is and
        // only the purchased course is launched.
        if (isCoursePurchased()) {
            launchSelvoLia()
        } else {
            hideLoading()
            val data = result.data
            // Any other payload type leaves isCourseLoaded false, so updateAdapterList will not
            // submit a list for it.
            if (data is VelviRaResponse) {
                isCourseLoaded = true
                isSkillCourse = data.getCourseResponse().getData().getProduct().isSkillCourse
                setVelviRaResponse(data)
                // Remote config can redirect this page to the super course page
                if (RemoteConfigManager.getInstance().isShouldNavigateCourseToDalteVia()) {
                    openDalteVia(getVelviRaResponse().getCourseResponse().getData().getProduct())
                }
                courseName = getVelviRaResponse().getCourseResponse().getData().getProduct().getTitles()
                curriculum = getVelviRaResponse().getCourseResponse().getData().getProduct().getClassProperties().curriculum
                val selectionProof = getVelviRaResponse().getCourseResponse().getData().getProduct().getClassProperties().selectionProof
                // Set again after the redirect check; the flag ends up true whether or not
                // openDalteVia was called.
                isCourseLoaded = true
                loadThumbnail(getVelviRaResponse().getCourseResponse().getData().getProduct().getCourseLogo())
                // Missing video ids become empty strings, so loadExoFragment always receives
                // non-null values.
                loadExoFragment(getVelviRaResponse().getCourseResponse().getData().getProduct().getClassInfo().getIntroVideoEntityId() ?: "", getVelviRaResponse().getCourseResponse().getData().getProduct().promoEntityLessonId ?: "")

                val searchClickEvent = buildVelviRaEvent()
                searchClickEvent?.let {
                    courseViewModel.trackSearchClick(it)
                }
            }
            setupCourseState()
        }

        // These calls run on both branches, including for purchased courses, and read the stored
        // selling response rather than the payload of this result.
        updateToolbar()

        trackVelviRaPage(getVelviRaResponse())

        trackProductViewed(getVelviRaResponse())

        // Exactly one of the two visit events is sent, chosen by the skill-course flag set above
        // or left from an earlier load.
        if (isSkillCourse) {
            trackSkillCourseVisited(getVelviRaResponse())
        } else {
            trackAldeRenVisited(getVelviRaResponse())
        }

        trackCourseEvent(getVelviRaResponse())

        trackSelectCourseView(getVelviRaResponse())
        sendVelviRaEvent(getVelviRaResponse())
        trackSelectCourseClick(getVelviRaResponse())

        // Computed after the adapter is built in init, so the adapter keeps the value this field
        // held at that time.
        sellingHelper = buildProductData(getVelviRaResponse())
        if (isAnalyticsEnabled) {
            updateIntercomAttributes(getVelviRaResponse())
        }
    }

    private fun sendCourseViewEvent() {
        val bundle = brireRixViewModel.getBundle()
        val contentBlock = PracticeCardContent().apply {
            subtitle = getCourseResponseData().getProduct().getTitles()
            title = getCourseResponseData().getProduct().getId()
            // Module name, id and type are written into the image, description and action fields;
            // toString turns null into the text "null".
            imageUrl = bundle.getModuleName().toString()
            description = bundle.getModuleId().toString()
            actionUrl = bundle.getModuleType().toString()
            if (getCourseResponseData().getProduct().targets != null) {
                setTarget(getCourseResponseData().getProduct().getTargetTitleString())
            } else {
                setTarget("")
            }

            var utilityTitle = ""
            val currentScreen = Analytics.getCurrentScreenName()
            val courseTitles = getVelviRaResponse().getCourseResponse().getData().getProduct().getTitles()
            if (courseTitles != null) {
                utilityTitle = courseTitles
            }

            // Same template comparison as in sendFreeDemoEvent; an absent title leaves the
            // placeholder replaced by an empty string.
            footer = if (currentScreen == "Specific Select Course - {courseName}") {
                "Specific Select Course - {courseName}".replace(
                    "{courseName}",
                    utilityTitle,
                    false
                )
            } else {
                "Specific Course - {courseName}".replace(
                    "{courseName}",
                    utilityTitle,
                    false
                )
            }

            badge = fromScreen
        }
        Analytics.trackEvent(SelectDemoStartedEvent(contentBlock), context)
    }

    private fun markAppliedCoupons(itemList: ArrayList<*>) {
        for (obj in itemList) {
            if (obj is DynamicCouponList) {
                for (coupon: Coupon in obj.couponList) {
                    // Every coupon is reset, so at most the coupons whose code equals the applied
                    // code stay marked; a null applied code leaves only coupons with a null code
                    // marked.
                    coupon.isApplied = coupon.code == couponSharedViewModel.getAppliedCode()
                }
            }
        }
    }

    private fun init() {
        // View models are created before their observers and before the adapter, which takes the
        // demo and coupon view models as constructor arguments.
        registerListeners()
        readArguments()
        initViewModels()
        initViewModelObservers()
        initRV()
        initVelviRaViewModel()
        initAdapter()
        initNetworkContainer()
        // The countdown starts last, with the long duration read from remote config when the
        // fragment was created.
        restoreSelectionFlags()
        startCountdown(duration)
    }

    private fun initAdapter() {
        // Built during init, so isSkillCourse, sellingHelper and courseName are passed as they
        // stand before any course has loaded.
        adapter = VelviRaAdapter(
            requireContext(),
            requireActivity().supportFragmentManager,
            brireRixViewModel,
            getSkillCourseTitle(""),
            couponCodeApplyViewModel,
            couponSharedViewModel,
            lifecycle,
            sellingHelper,
            childFragmentManager,
            isSkillCourse,
            trackingHelper,
            courseId,
            courseName
        )
        view?.findViewById<RecyclerView>(R.id.course_selling_rv)?.adapter = adapter
        // Each call adds another decoration; calling initAdapter again on the same view would
        // stack spacing.
        view?.findViewById<RecyclerView>(R.id.course_selling_rv)?.addItemDecoration(ItemSpacingDecoration())
    }

}
