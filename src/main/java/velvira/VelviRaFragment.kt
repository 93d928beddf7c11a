package velvira

import android.content.pm.ActivityInfo
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.google.android.youtube.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.player.YouTubePlayerView
import com.pierfrancescosoffritti.androidyoutubeplayer.player.listeners.YouTubePlayerFullScreenListener
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.RemoteConfigManager
import com.dornerio.tbapp.analytics.analytics_events.CourseViewTrackingEvent
import com.dornerio.tbapp.analytics.analytics_events.EventParam
import com.dornerio.tbapp.analytics.analytics_events.InterestedInLearnCourseEvent
import com.dornerio.tbapp.analytics.analytics_events.SelectDemoDownloadCurriculumEvent
import com.dornerio.tbapp.analytics.analytics_events.VelviRaFeatureImagesEvent
import com.dornerio.tbapp.analytics.analytics_events.attributes.VelviRaFeatureImagesAttributes
import com.dornerio.tbapp.analytics.analytics_events.attributes.SelectDemoDownloadCurriculumEventAttributes
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.base.FullScreenHelper
import com.dornerio.tbapp.libs.CtDates
import com.dornerio.tbapp.libs.DateFormatting
import com.dornerio.tbapp.models.course.CourseResponse
import com.dornerio.tbapp.models.course.Product
import com.dornerio.tbapp.models.velviRa.VelviRaResponse
import com.dornerio.tbapp.models.velviRa.FreeDemoTitle
import com.dornerio.tbapp.models.masterclassmodule.mcLessons.LessonsModel
import com.dornerio.tbapp.models.selvoLia.subjectFilter.SelectDemoModules
import com.dornerio.tbapp.models.referral.ReferInformationItem
import com.dornerio.tbapp.models.select.demo.SelectDemoViewAll
import com.dornerio.tbapp.models.viewType.TBSelectCourseCategoryTitle
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.resource_module.R
import analytics.attributes.LiveLearnCourse
import analytics.attributes.CourseViewEventBuilder
import masterclass.data.SectionLabelName
import coupon.CouponSharedViewModel
import app.brirerix.BrireRixViewModel

// Part of the course-selling screen: pricing and referral helpers, analytics events,
// demo module list handling, and the curriculum and demo start-button setup.
class VelviRaFragment : BaseFragment(), YouTubePlayer.b_2 {

    private lateinit var adapter: VelviRaAdapter

    lateinit var velviRaResponse: VelviRaResponse

    private var isSkillCourse: Boolean = false

    lateinit var product: Product

    private var courseResponse: CourseResponse? = null

    private var couponCode: String? = null

    private var brireRixViewModel: BrireRixViewModel? = null

    private lateinit var couponSharedViewModel: CouponSharedViewModel

    private var demoModules: ArrayList<Any> = ArrayList()

    private var cachedUserId: Long? = RemoteConfigManager.getInstance().selectPageLongDuration

    private var courseId: String? = null
    private var courseName: String? = null

    private fun postFeatureImagesEvent(viewCount: String, position: String, labelName: String = "SelectCourse") {
        // The product is a lateinit property, and reading it before assignment throws, so the
        // event is dropped until the product is set.
        if (!this::product.isInitialized) return
        val firebaseEvent = VelviRaFeatureImagesAttributes()

        firebaseEvent.apply {
            screen = getSkillCourseTitle(product.titles)
            productID = product.id
            productName = product.titles
            this.position = position
            target = product.targetTitleString
            targetId = product.targetIDString
            targetGroup = product.targetGroupTitleString
            targetGroupID = product.targetGroupIDString
            superGroup = product.superGroupTitleString
            superGroupID = product.superGroupIDString
            productType = this@VelviRaFragment.getSelectCourseScreenName()
            this.viewCount = viewCount
        }
        Analytics.trackEvent(VelviRaFeatureImagesEvent(firebaseEvent), context)
    }

    private fun onSelectionUpdated(selection: String?) {
        if (selection == null) {
            clearSelection(selection)
        } else {
            applySelection(selection)
        }
        // The adapter is refreshed after both clearing and applying a selection.
        adapter.notifyDataSetChanged()
    }

    private fun applyReferral(product: Product?, referInformationItem: ReferInformationItem?) {
        if (product != null) {
            // When the view model has a selection, it overwrites product.cost, and an EMI list
            // overwrites product.emis. Absent values leave the product's own fields untouched.
            viewModel.getSelectedIndex()?.toInt()?.let {
                product.cost = it
            }
            viewModel.getEmiList()?.let {
                product.emis = it
            }
            // Upfront-cost products get the buy UI with referral details. All others go straight
            // to the enrolled state.
            if (product.costUpfront) {
                showBuyCourseUi(product, referInformationItem)
            } else {
                showEnrolledState(product)
            }
            if (!couponCode.isNullOrEmpty()) {
                // When the product is not upfront-cost, the enroll dialog is shown instead and
                // couponCode is kept.
                if (!product.costUpfront) {
                    showEnrollDialog(getEnrollLabel())
                } else {
                    // The stored coupon is sent once for upfront-cost products and then cleared,
                    // so a later referral update does not apply it again.
                    couponCodeApplyViewModel.applyCouponCode(couponCode!!, courseId, "course")
                    couponCode = null
                }
            }
        }
    }

    private fun showReferralStrip(referInformationItem: ReferInformationItem?) {
        // The strip is made visible before its text is filled, and both lookups are no-ops while
        // the fragment has no view.
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.referralStripLayout)?.visibility = View.VISIBLE
        val informationTv = view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.referralStripLayout)
            ?.findViewById<TextView>(com.dornerio.tbapp.payment.R.id.information_tv)
        val message =
            resources.getString(R.string.hurray_referral_message).replace("{name}", referInformationItem?.name.toString()).replace("{discount}", referInformationItem?.discount.toString())
        informationTv?.text = message
    }

    private fun refreshDemoModules() {
        // Demo modules are only merged in once the response is loaded and at least one module
        // exists. The tab listeners and the adapter list below are set up either way.
        if (demoModules.size > 0 && this::velviRaResponse.isInitialized && velviRaResponse != null) {
            velviRaResponse.itemList.firstOrNull { it is SelectDemoModules }?.let { demoModulesItem ->
                val itList: MutableList<Any> = velviRaResponse.itemList
                val demoModulesIndex = itList.indexOf(demoModulesItem)
                // This reads the entry just before the demo modules item to check whether the
                // free-demo title is already there. The title is only added when that entry is not
                // a TBSelectCourseCategoryTitle holding free_demo_caps.
                itList[demoModulesIndex - 1].apply {
                    if (this !is TBSelectCourseCategoryTitle || this.title != R.string.free_demo_caps) {
                        val categoryTitle = FreeDemoTitle(
                            R.string.free_demo_caps,
                            true,
                            true,
                            demoModules.size > 1
                        )
                        // This skips the insert when an equal FreeDemoTitle is already anywhere in
                        // the list, so a repeated refresh does not stack titles.
                        if (!itList.contains(categoryTitle))
                            // Inserting at the demo item's own index places the title directly
                            // above it and shifts the demo item down by one.
                            itList.add(demoModulesIndex, categoryTitle)
                    }
                }
                (demoModulesItem as SelectDemoModules).apply {
                    // The module list is rebuilt from demoModules on every refresh, so repeated
                    // calls never accumulate duplicates.
                    moduleList.clear()
                    // At most 8 demo modules are listed. From the ninth on, a single
                    // SelectDemoViewAll entry is appended and the loop exits, so 12 modules show
                    // as 8 modules plus one view-all item. With 8 or fewer, no view-all item is
                    // added.
                    demoModules.forEachIndexed { index, module ->
                        if (index < 8) {
                            moduleList.add(module)
                        } else {
                            moduleList.add(SelectDemoViewAll())
                            return@apply
                        }
                    }
                }
            }
        }
        setupTabSelectionListener()
        setupTabScrollListener()
        updateAdapterList()
    }

    private fun postBuyNowEvent(response: VelviRaResponse) {
        val product: Product = response.courseResponse.data.product
        val screenNameEventParam = getSkillCourseTitle(product.titles)
        Analytics.trackScreenChange(EventParam(screenNameEventParam), context)
        val liveLearnCourseEventAttributes = LiveLearnCourse()
        liveLearnCourseEventAttributes.instructorName = product.titles
        liveLearnCourseEventAttributes.courseName = product.id
        liveLearnCourseEventAttributes.batchId = product.cost
        liveLearnCourseEventAttributes.batchName = "SelectCourse"
        liveLearnCourseEventAttributes.maxSeats = product.oldCost
        // A course counts as enrolled only when its cost is exactly 0.
        liveLearnCourseEventAttributes.enrolled = product.cost != null && product.cost == 0
        liveLearnCourseEventAttributes.liveLearnCourseStartDate =
            DateFormatting.parseServerTime(product.classProperties.classType.classFrom)
        liveLearnCourseEventAttributes.liveLearnCourseEndDate =
            DateFormatting.parseServerTime(product.classProperties.classType.classTill)
        liveLearnCourseEventAttributes.scheduleText =
            Analytics.getCurrentScreenName().replace("{courseName}", product.titles)
        // courseDuration is in nanoseconds; converted to whole days
        var duration = 0
        if (response.courseResponse.data.product.classProperties.classType.courseDuration != null) {
            // courseDuration is taken as nanoseconds and reduced to whole days by integer
            // division. For example, 172800000000000 / 1000000000 = 172800 seconds, and 172800 /
            // 86400 = 2 days. Anything under one full day truncates to 0.
            duration = (response.courseResponse.data.product.classProperties.classType.courseDuration / 1000000000 / 86400).toInt()
        }
        // A missing, zero or sub-day duration falls back to CtDates.getEndDate over the parsed end
        // and start dates, so the attribute is never left at 0 just because courseDuration is
        // absent.
        liveLearnCourseEventAttributes.durationMinutes =
            if (duration <= 0) CtDates.getEndDate(
                liveLearnCourseEventAttributes.liveLearnCourseEndDate,
                liveLearnCourseEventAttributes.liveLearnCourseStartDate
            ) else duration
        liveLearnCourseEventAttributes.ctaLabel = "Buy Now"
        liveLearnCourseEventAttributes.ctaUrl = "MainCTA"
        liveLearnCourseEventAttributes.live = true

        // Each missing target, target group or super group sends empty strings instead of leaving
        // the attributes unset.
        if (product.targets != null) {
            liveLearnCourseEventAttributes.targetId = product.targetIDString
            liveLearnCourseEventAttributes.description = product.targetTitleString
        } else {
            liveLearnCourseEventAttributes.targetId = ""
            liveLearnCourseEventAttributes.description = ""
        }
        if (product.targetGroups != null) {
            liveLearnCourseEventAttributes.shareUrl = product.targetGroupIDString
            liveLearnCourseEventAttributes.thumbnailUrl = product.targetGroupTitleString
        } else {
            liveLearnCourseEventAttributes.shareUrl = ""
            liveLearnCourseEventAttributes.thumbnailUrl = ""
        }
        if (product.superGroups != null) {
            liveLearnCourseEventAttributes.bannerUrl = product.superGroupIDString
            liveLearnCourseEventAttributes.joinUrl = product.superGroupTitleString
        } else {
            liveLearnCourseEventAttributes.bannerUrl = ""
            liveLearnCourseEventAttributes.joinUrl = ""
        }
        Analytics.trackEvent(InterestedInLearnCourseEvent(liveLearnCourseEventAttributes), context)
    }

    private fun setupFullScreenListener(youTubePlayer: com.pierfrancescosoffritti.androidyoutubeplayer.player.YouTubePlayer?) {
        val fullScreenHelper = FullScreenHelper(requireActivity())

        view?.findViewById<YouTubePlayerView>(com.dornerio.tbapp.ui.R.id.youTubePlayerView)?.addFullScreenListener(
            object : YouTubePlayerFullScreenListener {
                override fun onYouTubePlayerEnterFullScreen() {
                    activity?.apply {
                        // Entering full screen also locks the activity to landscape, and exiting
                        // restores portrait. Both are skipped when the fragment is detached from
                        // its activity.
                        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                        fullScreenHelper.enterFullScreen()
                    }
                }

                override fun onYouTubePlayerExitFullScreen() {
                    activity?.apply {
                        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                        fullScreenHelper.exitFullScreen()
                    }
                }
            }
        )
    }

    private fun onDemoStateChanged(it: Boolean) {
        if (it) {
            // With no tracked product id, the full-payment flow is set up, and otherwise EMI
            // selection is. A false state does nothing.
            if (getTrackingHelper().getProductId().value == null) {
                setupFullPayment()
            } else {
                setupEmiSelection()
            }
        }
    }

    private fun postCurriculumClickEvent(response: VelviRaResponse, baseUrl: String) {
        val product: Product = response.courseResponse.data.product
        val screenNameEventParam = getSkillCourseTitle(product.titles)
        Analytics.trackScreenChange(EventParam(screenNameEventParam), context)
        val courseViewEventAttributes = CourseViewEventBuilder()
        courseViewEventAttributes.courseName = product.titles
        courseViewEventAttributes.batchId = product.id
        courseViewEventAttributes.cost = product.cost.toInt()
        courseViewEventAttributes.batchName = if (product.isSkillCourse) "SelectSkillCourse" else "SelectCourse"
        courseViewEventAttributes.oldCost = product.oldCost.toInt()
        courseViewEventAttributes.enrolled = product.cost != null && product.cost == 0
        courseViewEventAttributes.startDate =
            DateFormatting.parseServerTime(product.classProperties.classType.classFrom)
        courseViewEventAttributes.endDate =
            DateFormatting.parseServerTime(product.classProperties.classType.classTill)
        courseViewEventAttributes.scheduleText =
            Analytics.getCurrentScreenName().replace("{courseName}", product.titles)
        // courseDuration is in nanoseconds; converted to whole days
        var duration = 0
        if (response.courseResponse.data.product.classProperties.classType.courseDuration != null) {
            // The same nanoseconds-to-days conversion as the buy-now event. For example,
            // 86400000000000 gives 1, and anything under one day gives 0 and takes the date
            // fallback below.
            duration = (response.courseResponse.data.product.classProperties.classType.courseDuration / 1000000000 / 86400).toInt()
        }
        courseViewEventAttributes.durationMinutes =
            if (duration <= 0) CtDates.getEndDate(
                courseViewEventAttributes.endDate,
                courseViewEventAttributes.startDate
            ) else duration
        courseViewEventAttributes.videoUrl = baseUrl
        courseViewEventAttributes.ctaLabel = "CourseCurriculum"
        courseViewEventAttributes.live = true

        if (product.targets != null) {
            courseViewEventAttributes.targetId = product.targetIDString
            courseViewEventAttributes.description = product.targetTitleString
        } else {
            courseViewEventAttributes.targetId = ""
            courseViewEventAttributes.description = ""
        }
        if (product.targetGroups != null) {
            courseViewEventAttributes.shareUrl = product.targetGroupIDString
            courseViewEventAttributes.thumbnailUrl = product.targetGroupTitleString
        } else {
            courseViewEventAttributes.shareUrl = ""
            courseViewEventAttributes.thumbnailUrl = ""
        }
        if (product.superGroups != null) {
            courseViewEventAttributes.bannerUrl = product.superGroupIDString
            courseViewEventAttributes.joinUrl = product.superGroupTitleString
        } else {
            courseViewEventAttributes.bannerUrl = ""
            courseViewEventAttributes.joinUrl = ""
        }
        // Upfront cost is encoded as "1" and everything else as "0".
        courseViewEventAttributes.recordingUrl =
            if (product.costUpfront) {
                "1"
            } else {
                "0"
            }

        Analytics.trackEvent(CourseViewTrackingEvent(courseViewEventAttributes), context)
    }

    private fun onDemoResult(it: RequestResult<out Any>?) {
        handleModuleRegistration(it)
    }

    private fun onLessonResult(requestResult: RequestResult<Lesson>) {
        handleLessonResult(requestResult)
    }

    private fun setupStartDemoButton() {
        val startDemoBt = view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.enroll_course_include)
            ?.findViewById<Button>(com.dornerio.tbapp.ui.R.id.start_demo_bt)

        val curriculum = courseResponse?.data?.product?.classProperties?.curriculum
        // The download-curriculum label is used only when a curriculum URL exists and remote
        // config turns the free-demo button off. Otherwise the start-demo label is shown.
        val isCurriculumNotReady = !curriculum?.url.isNullOrBlank() && !RemoteConfigManager.getInstance().isShowFreeDemoBtn
        startDemoBt?.text =
            if (isCurriculumNotReady) getString(com.dornerio.tbapp.select.R.string.download_course_curriculum) else getString(com.dornerio.tbapp.select.R.string.start_demo_now)

        // The click handler receives the flag and curriculum captured here, so it acts on the
        // state at setup time.
        startDemoBt?.setOnClickListener {
            onCurriculumButtonClick(isCurriculumNotReady, curriculum, startDemoBt, it)
        }
    }

    private fun postDownloadCurriculumEvent(clickText: String, baseUrl: String?) {
        // This has the same guard as the feature-images event, because the lateinit product is
        // read below.
        if (!this::product.isInitialized) return
        val firebaseEvent = SelectDemoDownloadCurriculumEventAttributes()

        firebaseEvent.apply {
            productID = product.id ?: ""
            productName = courseName
            target = this@VelviRaFragment.product.targetIDString

            val currentScreen = Analytics.getCurrentScreenName()
            screen = currentScreen.replace("{courseName}", product.titles)

            // The click text carries the curriculum URL, or an empty string when none was given.
            this.clickText = baseUrl ?: ""

            // This later assignment overrides the courseName value set above, so the event carries
            // the product title.
            productName = this@VelviRaFragment.product.titles
        }
        Analytics.trackEvent(SelectDemoDownloadCurriculumEvent(firebaseEvent), context)
    }

    private fun insertCurriculumHeader(list: MutableList<Any>): List<Any> {
        // The list is scanned for the first lesson, and a live-classes header is put right above
        // it. An existing SectionLabelName in that slot is replaced rather than duplicated.
        for ((index, item) in list.withIndex()) {
            if (item is LessonsModel.Data) {
                if (list[index - 1] !is SectionLabelName) {
                    list.add(index, buildLiveClassesHeader())
                } else {
                    list[index - 1] = buildLiveClassesHeader()
                }
                // This stops right after the first change, because iterating further after an
                // insert would walk a list whose indices just shifted.
                break
            }
        }
        return list
    }

}
