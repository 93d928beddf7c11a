package app.aldero

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.coupon.CouponCodeApplyViewModel
import app.coupon.CouponSharedViewModel
import app.brirerix.BrireRixViewModel
import app.brirerix.CourseViewModel
import app.brirerix.CourseViewModelFactory
import app.image.ToastUtils
import app.toast.toLiveData
import app.viewmodel2.SimpleViewModelFactory
import com.google.android.youtube.player.YouTubePlayer
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.SkillDemoViewedEvent
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.models.coupon.CouponCodeResponse
import com.dornerio.tbapp.models.coupon.CouponData
import com.dornerio.tbapp.models.course.CourseResponse
import com.dornerio.tbapp.models.course.Product
import com.dornerio.tbapp.models.velviRa.Curriculum
import com.dornerio.tbapp.models.velviRa.DownloadCurriculumPostEventResponse
import com.dornerio.tbapp.models.velviRa.Emi
import com.dornerio.tbapp.models.referral.ReferInformationItem
import com.dornerio.tbapp.models.calveDex.PricingAndEmiDataModel
import com.dornerio.tbapp.models.viewType.ModuleListViewType
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import analytics.attributes.BannerContentState
import analytics.attributes.VideoInfo2

open class VelviRaFragment : BaseFragment(), YouTubePlayer.OnInitializedListener {

    private var courseId: String? = null
    private lateinit var couponSharedViewModel: CouponSharedViewModel
    private lateinit var brireRixViewModel: BrireRixViewModel
    private lateinit var adapter: VelviRaAdapter
    private var courseResponse: CourseResponse? = null
    private var analyticsSource: String? = null
    private lateinit var curriculum: Curriculum
    private var courseName: String? = null
    private var isFirstLoad: Boolean = false
    private var isSkillCourse: Boolean = false
    private var demoModules = ArrayList<Any>()
    private var isContentReady = false
    private var fromScreen: String? = null

    private fun initNetworkContainer() {
        // In case the network retry container is shown
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_no_network_container)
            ?.findViewById<TextView>(com.dornerio.tbapp.base_question.R.id.retry)
            ?.setOnClickListener { onRetryClicked() }
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_error_container)
            ?.findViewById<TextView>(com.dornerio.tbapp.base_question.R.id.retry)
            ?.setOnClickListener { onRetryButtonClicked() }
    }

    private fun initRV() {
        view?.findViewById<RecyclerView>(com.dornerio.tbapp.ui.R.id.course_selling_rv)?.layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
    }

    private fun initViewModelObservers() {
        sellingViewModel.velviRaLiveData.toLiveData().observe(viewLifecycleOwner) {
            onResultReceived(it)
        }
        courseViewModel.downloadCurriculumLiveData
            .observe(viewLifecycleOwner) {
                handleCurriculumResult(it)
            }

        sellingViewModel.shareLinkResult
            .observe(viewLifecycleOwner) {
                handleShareResult(it)
            }

        couponCodeApplyViewModel.applyCouponResult.toLiveData().observe(viewLifecycleOwner) {
            if (it is RequestResult.Success) {
                // Only successful results are handled; loading and error results for a coupon are
                // ignored here.
                onGetCouponCodeResponse(it.data as CouponCodeResponse?)
            }
        }
        courseViewModel.getModuleList.toLiveData().observe(viewLifecycleOwner) {
            onGetModuleListResponse(it)
        }
        brireRixViewModel.clickTag.observe(viewLifecycleOwner) {
            trackSelectCourseClick()
        }

        brireRixViewModel.toggleEvent.observe(viewLifecycleOwner) {
            // Only an explicit true shows the loader; false or null hides it.
            if (it == true) {
                showLoading()
            } else {
                hideLoading()
            }
        }

        courseViewModel.registerModuleResponseMLD.observe(viewLifecycleOwner) {
            onDemoResult(it)
        }
        brireRixViewModel.reminderResults.observe(viewLifecycleOwner) {
            onLessonResult(it)
        }
        trackingHelper.productId.toLiveData().observe(viewLifecycleOwner) {
            onCourseTitleChanged(it)
        }

        trackingHelper.loadFailed.toLiveData().observe(viewLifecycleOwner) {
            onDemoStateChanged(it)
        }
    }

    private fun initViewModels() {
        couponCodeApplyViewModel = ViewModelProvider(
            requireActivity(),
            SimpleViewModelFactory(CouponCodeApplyViewModel::class) { CouponCodeApplyViewModel() }
        )[CouponCodeApplyViewModel::class.java]

        // This view model is scoped to the activity, so it is shared with other fragments there;
        // the courseId given to the factory is the one held when this runs.
        courseViewModel = ViewModelProvider(
            requireActivity(),
            CourseViewModelFactory(resources, courseId)
        )[CourseViewModel::class.java]

        // The demo view model is scoped to this fragment, unlike the coupon and course view
        // models, which are scoped to the activity.
        brireRixViewModel =
            ViewModelProviders.of(this).get(BrireRixViewModel::class.java)
    }

    private fun showSharingFailed() {
        ToastUtils.showToast(context, "Sharing Failed")
    }

    private fun trackSelectCourseClick() {
        val bundle = brireRixViewModel.bundle
        val bannerContentState = BannerContentState()
        bannerContentState.setBodyText(getCourseResponseData().product.titles)
        bannerContentState.setHeadline(getCourseResponseData().product.id)
        bannerContentState.setIconName("${bundle.moduleName}")
        bannerContentState.setImageUrl("${bundle.moduleId}")
        bannerContentState.setBadgeText("${bundle.moduleType}")
        // Products without targets record an empty target.
        target = if (getCourseResponseData().product.targets != null) {
            getCourseResponseData().product.targetTitleString
        } else {
            ""
        }
        val currentScreen = Analytics.getFirebaseCurrentScreen()
        val productTitles = velviRaResponse.courseResponse.data.product.titles ?: ""
        // The CTA text follows the current screen name, so the event names the select-course
        // screen only when that is the screen being shown.
        if (currentScreen == "Specific Select Course - {courseName}") {
            bannerContentState.setCtaText(
                "Specific Select Course - {courseName}".replace("{courseName}", productTitles, false)
            )
        } else {
            bannerContentState.setCtaText(
                "Specific Course - {courseName}".replace("{courseName}", productTitles, false)
            )
        }
        bannerContentState.setFootnote(fromScreen)
        Analytics.trackEvent(SkillDemoViewedEvent(bannerContentState), context)
    }

    private fun updatePricingItem(product: Product, isDiscounted: Boolean) {
        val itemList = velviRaResponse?.getItemList()
        // Throws if the selling response or its item list is null.
        for (i in itemList!!.indices) {
            val item = itemList[i]
            if (item is PricingAndEmiDataModel) {
                // When discounted, the row uses the product's current EMIs and cost; otherwise it
                // uses the values stashed on the view model when the coupon was applied.
                val existingEmi =
                    if (isDiscounted) product.emis else sellingViewModel.emiList
                val existingCost =
                    if (isDiscounted) product.cost else sellingViewModel.selectedIndex
                // The row is replaced only when there is at least one EMI and a cost; otherwise
                // the old row stays, but the loop still stops at the first pricing item.
                if (!existingEmi.isNullOrEmpty() && existingCost != null) {
                    // The item is removed and a new one inserted at the same index, so the pricing
                    // row keeps its position in the list.
                    itemList.remove(item)
                    itemList.add(i, PricingAndEmiDataModel(existingEmi as MutableList<Emi>, existingCost))
                }
                break
            }
        }
        adapter.notifyDataSetChanged()
    }

    private fun getSkillCourseTitle(productTitle: String): String {
        val title = if (isSkillCourse)
            "Specific Skill Course - {courseName}".replace("{courseName}", productTitle)
        else
            "Specific Select Course - {courseName}".replace("{courseName}", productTitle)
        return title
    }

    private fun createSelectCourseEvent(videoId: String, productId: String, source: String, name: String): VideoInfo2 {
        // The fields are joined with "~". For example, product "p1", video "v9", source "app" and
        // name "Intro" give "p1~v9~Demo~app~Intro".
        val imageUrl = "$productId~$videoId~Demo~$analyticsSource~$name"
        return VideoInfo2().apply {
            setVideoId("SelectVelviRa")
            setVideoUrl("SelectVelviRa~$videoId")
            setVideoTitle(source)
            setDuration(productId)
            setThumbnailUrl(imageUrl)
        }
    }

    private fun handleShareResult(it: RequestResult<Any>) {
        when (it) {
            is RequestResult.Success -> shareCurriculumText(it)
            is RequestResult.Loading -> {
                restoreState()
            }
            is RequestResult.Error -> {
                showSharingFailed()
            }
        }
    }

    private fun setupCourseState() {
        val courseResponse = sellingViewModel.velviRaResponse?.courseResponse
        this.courseResponse = courseResponse
        val isPurchased = courseResponse?.data?.isPurchased
        // Throws if the course response, its data or its product is null.
        product = courseResponse?.data?.product!!

        // A coupon code left over in the shared view model is cleared, both there and on the
        // course response, each time the course state is set up.
        if (!TextUtils.isEmpty(couponSharedViewModel.couponCode)) {
            sellingViewModel.velviRaResponse?.courseResponse?.couponCode = ""
            couponSharedViewModel.couponCode = ""
        }

        when {
            isPurchased == true -> {
                hideEnrollViews()
            }
            // Throws if the selling response is null or isEnrollmentOver is null.
            sellingViewModel.velviRaResponse?.isEnrollmentOver!! -> {
                showEnrollmentState()
            }
            else -> {
                applyReferral(this.courseResponse?.data?.product, this.courseResponse?.data?.referInformationItem)
            }
        }
    }

    private fun shareCurriculumText(it: RequestResult.Success<Any>) {
        // The success payload is expected to be the share URL string; any other type throws
        // ClassCastException.
        val url = it.data as String
        context?.let {
            shareCourse(it, courseName, url)
        }
    }

    private fun setupBuyButton(product: Product) {
        val buyCourseView = view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.buy_course_include)
            ?.findViewById<TextView>(com.dornerio.tbapp.ui.R.id.buy_course_tv)
        // A cost of exactly 0 shows the free-enrollment label; any other cost shows the buy label.
        when (product.cost) {
            0 -> buyCourseView?.text = getString(com.dornerio.tbapp.resource_module.R.string.enroll_for_free)
            else -> buyCourseView?.text = getString(com.dornerio.tbapp.resource_module.R.string.buy_course)
        }
        buyCourseView?.setOnClickListener {
            postBuyNowEvent(velviRaResponse)
            sendProductViewEvent(velviRaResponse.courseResponse)
            updateEmiList()
            // The button's current label is passed along, so the event records whether it read as
            // free enrollment or buy.
            trackSelectCourse(product, "SelectVelviRa", buyCourseView.text.toString())
        }
    }

    private fun handleCurriculumResult(it: RequestResult<Any>) {
        when (it) {
            is RequestResult.Loading -> {}
            is RequestResult.Success -> downloadCurriculum(it)
            else -> {}
        }
    }

    private fun downloadCurriculum(it: RequestResult.Success<Any>) {
        val response = it.data
        // The curriculum may not be set yet; without this check, reading it would throw
        // UninitializedPropertyAccessException.
        if (this::curriculum.isInitialized) {
            val downloadFileName = curriculum.downloadFileName
            // The file is downloaded only when the post-event response reports success and the
            // curriculum has a URL; a null downloadFileName then throws.
            if (response is DownloadCurriculumPostEventResponse && response.success) {
                curriculum.url?.let { url ->
                    downloadFile(url, downloadFileName!!)
                }
            }
        }
    }

    private fun showBuyCourseUi(product: Product, referInformationItem: ReferInformationItem) {
        // View model observers are attached here only on the first load.
        if (isFirstLoad) {
            observeViewModels()
        }
        // Throws if the fragment has no view or the include is missing.
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.buy_course_include)!!.visibility = View.VISIBLE
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.enroll_course_include)!!.visibility = View.GONE
        val couponAppliedHatView = view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.buy_course_include)
            ?.findViewById<View>(com.dornerio.tbapp.ui.R.id.coupon_applied_hat_include)
        // The coupon-applied hat starts hidden; the coupon path shows it again through
        // showCouponAppliedHat.
        couponAppliedHatView?.visibility = View.GONE
        bindProduct(product, referInformationItem)
        setupBuyButton(product)
    }

    private fun onGetCheckCouponValidityResponse(couponData: CouponData) {
        showCouponApplied(couponData)
        val product = sellingViewModel.velviRaResponse?.courseResponse?.data?.product
        sellingViewModel.velviRaResponse?.courseResponse?.couponCode = couponSharedViewModel.couponCode
        product?.let { p ->
            sellingViewModel.selectedIndex = p.cost
            sellingViewModel.emiList = p.emis
            p.cost = couponData.cost
            p.emis = couponData.emis
            // Called with isDiscounted true, so the pricing row is rebuilt from the coupon cost
            // and EMIs just written to the product.
            updatePricingItem(p, true)
            showDiscountPercent(p)
        }

        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.buy_course_include)
            ?.findViewById<TextView>(com.dornerio.tbapp.ui.R.id.emi_available_status_tv)
            ?.visibility = if (couponData.emis.isNullOrEmpty()) View.GONE else View.VISIBLE
        product?.let { showCouponAppliedHat(it) }
        sellingViewModel.velviRaResponse?.courseResponse?.data?.product?.emis = couponData.emis
        view
            ?.findViewById<TextView>(com.dornerio.tbapp.ui.R.id.new_cost_tv)
            ?.let {
                it.text = getString(com.dornerio.tbapp.resource_module.R.string.rupee_amount_nospace).replace(
                    "{amount}",
                    "${couponData.cost}"
                )
            }
    }

    private fun onGetCouponCodeResponse(it: CouponCodeResponse?) {
        // A null coupon response is ignored.
        it?.let {
            couponSharedViewModel.applyCouponResponse(courseId, it)
        }
    }

    private fun onGetModuleListError(it: RequestResult.Error<*>) {
        // A reachable network means the failure is reported as a server error; otherwise it is
        // reported as a network error.
        it.throwable.let { throwable ->
            if (NetworkUtils.isNetworkAvailable(requireContext()))
                onServerError(throwable)
            else
                onNetworkError(throwable)
        }
    }

    private fun onGetModuleListLoading() {
        showLoading()
    }

    private fun onGetModuleListResponse(it: RequestResult<Any>) {
        when (it) {
            is RequestResult.Loading -> onGetModuleListLoading()
            is RequestResult.Success -> onGetModuleListSuccess(it)
            is RequestResult.Error -> onGetModuleListError(it)
        }
    }

    private fun onGetModuleListSuccess(it: RequestResult.Success<*>) {
        val data = it.data
        // demoModules is cleared first so a repeated success result replaces the list instead of
        // appending to it.
        demoModules.clear()
        val moduleList = (data as ModuleListViewType).moduleList
        // The first module is dropped before the rest are shown as demo modules; an empty list is
        // left as is, so removeAt is never called on it.
        if (moduleList.size > 0) {
            moduleList.removeAt(0)
        }
        demoModules.addAll(moduleList)
        // isContentReady is set before refreshDemoModules runs, so the refresh sees the content as
        // ready.
        isContentReady = true
        refreshDemoModules()
        hideLoading()
    }
}
