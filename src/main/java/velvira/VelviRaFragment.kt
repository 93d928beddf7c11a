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
import app.coupon.CouponSharedViewModel
import app.brirerix.BrireRixViewModel
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.analytics.analytics_events.CustomScreenVisitEvent
import com.dornerio.tbapp.analytics.analytics_events.LearnCoursePageVisitedEvent
import com.dornerio.tbapp.base.AspectRatioImageView
import com.dornerio.tbapp.libs.AppUtils
import com.dornerio.tbapp.models.course.VelviRaPageComponentTitleInfo
import com.dornerio.tbapp.models.velviRa.VelviRaInfo
import com.dornerio.tbapp.models.velviRa.Curriculum
import com.dornerio.tbapp.models.velviRa.CurriculumDownloadClickEvent
import com.dornerio.tbapp.models.calveDex.CalveDexCourseTitleInfo
import com.dornerio.tbapp.resource_module.R as ResourceR
import com.dornerio.tbapp.select.R as SelectR
import com.dornerio.tbapp.select.selectCourseCurriculum.activity.SelectCourseCurriculumActivity
import com.dornerio.tbapp.ui.R as UiR
import app.selectmodule.SelectModule
import app.databinding5.VelviRaBinding
import analytics.attributes.KeyValue
import android.graphics.Paint
import android.widget.ImageView
import com.dornerio.tbapp.analytics.analytics_events.attributes.ErrorStateEventAttributes
import com.dornerio.tbapp.models.course.demo.RegisterModuleResponse
import com.dornerio.tbapp.models.velviRa.Emi
import com.dornerio.tbapp.models.viewType.unpurchasedModule.itemViewTypes.UnpurchasedLessonItemViewType
import com.dornerio.tbapp.models.viewType.unpurchasedModule.itemViewTypes.UnpurchasedLiveClassItemViewType
import com.dornerio.tbapp.network.NetworkUtils
import livedata.events
import messages.MessageHelper
import retrofit2.HttpException
import app.image.AnimationUtils2
import android.os.CountDownTimer
import androidx.appcompat.app.AppCompatActivity
import app.course.viewholders.RequestCallBackDialogFragment
import com.google.android.youtube.player.YouTubeInitializationResult
import com.dornerio.tbapp.analytics.analytics_events.attributes.CourseVideoScreenAttributes
import com.dornerio.tbapp.models.BlueButtonViewType
import com.dornerio.tbapp.models.ViewClickedEvent
import com.dornerio.tbapp.models.coupon.CouponDetailsEvent
import com.dornerio.tbapp.models.course.FeaturesImageViewedModel
import com.dornerio.tbapp.models.course.Instructor
import com.dornerio.tbapp.models.velviRa.BuyCourseEvent
import com.dornerio.tbapp.models.velviRa.CounsellingClickEvent
import com.dornerio.tbapp.models.velviRa.EnrollNowEvent
import com.dornerio.tbapp.models.masterclassmodule.mcLessons.Lesson
import com.dornerio.tbapp.models.selvoLia.subjectFilter.SubjectFilter
import com.dornerio.tbapp.selectAndPassPostPaymentScreen.activity.PostEnrollmentInfoActivity
import com.dornerio.video_module.videoPlayer.SimpleExoBundle
import app.coupon.CouponCodeApplyViewModel
import app.brirerix.CourseViewModel
import skillcourse.AttributeClickEvent
import app.course.ui.FaqClickEvent
import app.goalstate.AppPreferences
import app.image.ToastUtils
import utils.DateUtils
import video.player.SimpleExoDialogs
import video.player.SimpleExoPlayerFragment
import androidx.recyclerview.widget.l
import androidx.recyclerview.widget.i2

// Part of the course-selling screen: pricing and referral helpers, analytics events,
// demo module list handling, and the curriculum and demo start-button setup.
class VelviRaFragment : BaseFragment(), YouTubePlayer.OnInitializedListener {

    private lateinit var adapter: VelviRaAdapter

    lateinit var velviRaResponse: VelviRaResponse

    private var isSkillCourse: Boolean = false

    lateinit var product: Product

    private var courseResponse: CourseResponse? = null

    private var couponCode: String? = null

    private lateinit var couponSharedViewModel: CouponSharedViewModel

    private var demoModules: ArrayList<Any> = ArrayList()

    private var cachedUserId: Long? = RemoteConfigManager.getInstance().selectPageLongDuration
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

    private val isFeatureEnabled = SelectModule.isInitialized

    private var youTubePlayer: com.pierfrancescosoffritti.androidyoutubeplayer.player.YouTubePlayer? = null

    lateinit var binding: VelviRaBinding

    private var isDataLoaded = false
    private var courseType: String? = null

    private fun onResultReceived(result: RequestResult<VelviRaResponse>) {
        handleResult(result)
    }

    private fun trackVelviRaPage(response: VelviRaResponse) {
        val keyValue = KeyValue()
        keyValue.key = "SelectVelviRa"
        // Screen-visit value has the form "SelectVelviRa~<productId>".
        keyValue.value = "SelectVelviRa~" + response.getCourseResponse().data.product.id
        Analytics.trackEvent(CustomScreenVisitEvent(keyValue), context)
    }

    private fun trackProductViewed(response: VelviRaResponse) {
        val product = response.courseResponse.data.product
        val screenTitle = getSkillCourseTitle(product.titles)
        Analytics.trackScreenChange(EventParam(screenTitle), context)
        val titles = product.titles
        val productId = product.id
        val productCost = product.cost
        // Labels the purchase source by course kind: skill courses report "CalveDex", others
        // "SelectCourse".
        val productPurchasedLabelRelease = if (isSkillCourse) "CalveDex" else "SelectCourse"
        // A cost of exactly 0 marks the product as free in analytics.
        val isProductFree = product.cost == 0
        val startTime = AppUtils.parseServerTime(product.classProperties.classType.classFrom)
        val endTime = AppUtils.parseServerTime(product.classProperties.classType.classTill)
        // Skill courses use a fixed page-name template, and other courses fill the current screen
        // name, both replacing "{courseName}" with the product titles.
        val analyticsPageName = if (isSkillCourse) {
            "Specific Skill Course - {courseName}".replace("{courseName}", product.getTitles(), false)
        } else {
            Analytics.getCurrentScreenName().replace("{courseName}", product.getTitles())
        }
        var durationInDays = 0
        if (response.courseResponse.data.product.classProperties.classType.courseDuration != null) {
            // Course duration is given in nanoseconds
            durationInDays = (response.courseResponse.data.product.classProperties.classType.courseDuration / (1000 * 1000 * 1000) / 86400).toInt()
        }
        // Falls back to the day gap between the class start and end times, rounded up, when the
        // duration is missing or shorter than a day.
        if (durationInDays <= 0) {
            durationInDays = DateFormatting.getDaysDiffCeil(endTime, startTime)
        }
        // Target, group and super-group strings stay empty when the matching list is null, so the
        // event always receives non-null strings.
        var targetIdString = ""
        var targetTitleString = ""
        if (product.targets != null) {
            targetIdString = product.targetIDString
            targetTitleString = product.targetTitleString
        }

        var targetGroupTitleString = ""
        var targetGroupIDString = ""
        if (product.targetGroups != null) {
            targetGroupIDString = product.targetGroupIDString
            targetGroupTitleString = product.targetGroupTitleString
        }

        var superGroupTitleString = ""
        var superGroupIDString = ""
        if (product.superGroups != null) {
            superGroupIDString = product.superGroupIDString
            superGroupTitleString = product.superGroupTitleString
        }

        Analytics.trackEvent(
            LearnCoursePageVisitedEvent(
                titles,
                productId,
                productPurchasedLabelRelease,
                analyticsPageName,
                isProductFree,
                productCost,
                durationInDays,
                startTime,
                endTime,
                targetTitleString,
                targetIdString,
                targetGroupTitleString,
                targetGroupIDString,
                superGroupTitleString,
                superGroupIDString
            ),
            context
        )

    }

    private fun setupTabScrollListener() {
        view?.findViewById<RecyclerView>(UiR.id.course_selling_rv)?.l(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // The layout manager is looked up again on each scroll event instead of being
                // captured once.
                val layoutManager = view?.findViewById<RecyclerView>(UiR.id.course_selling_rv)?.layoutManager as LinearLayoutManager
                // Holds the adapter position of the first visible row, which is compared with list
                // indices below.
                val firstVisiblePosition = layoutManager.i2()
                // Selects the tab whose section is at the top of the list
                for ((i, item) in velviRaResponse.getItemList().withIndex()) {
                    // The pricing FAQ title is matched both with and without the alternate-title
                    // flag, because either form may be in the list depending on isLoaded.
                    if (item == VelviRaPageComponentTitleInfo(titleString = SelectR.string.pricing_faq) ||
                            item == VelviRaPageComponentTitleInfo(titleString = SelectR.string.pricing_faq, showAlternateTitle = isLoaded(this@VelviRaFragment))
                    ) {
                        if (firstVisiblePosition == i) binding.calveDexTabs?.tabLayout?.setScrollPosition(3, 0f, true)
                    }
                    // Equality depends on every field of the title info, so isVelviRa must
                    // match how the list item was built, or the tab never moves.
                    if (item == VelviRaPageComponentTitleInfo(titleString = ResourceR.string.placement_support) ||
                            item == VelviRaPageComponentTitleInfo(isVelviRa = true, titleString = SelectR.string.syllabus_course_selling)
                    ) {
                        if (firstVisiblePosition == i) binding.calveDexTabs?.tabLayout?.setScrollPosition(2, 0f, true)
                    }
                    if (item == VelviRaPageComponentTitleInfo(titleString = SelectR.string.syllabus_and_about_program) ||
                            item == VelviRaPageComponentTitleInfo(isVelviRa = true, titleString = SelectR.string.free_demo_modules)
                    ) {
                        if (firstVisiblePosition == i) binding.calveDexTabs?.tabLayout?.setScrollPosition(1, 0f, true)
                    }
                    // Matched by type rather than equality, because any course header at the top
                    // means the first tab.
                    if (item is CalveDexCourseTitleInfo ||
                            item is VelviRaInfo
                    ) {
                        if (firstVisiblePosition == i) binding.calveDexTabs?.tabLayout?.setScrollPosition(0, 0f, true)
                    }
                }
            }
        })
    }

    private fun setupIntroVideo(product: Product) {
        // Registers the player view with the fragment lifecycle before either branch, so it is
        // attached even when only the thumbnail is shown.
        lifecycle.a(view?.findViewById<YouTubePlayerView>(UiR.id.youTubePlayerView)!!)
        val introVideoUrl = product.classInfo.introVideoUrl
        if (!introVideoUrl.isNullOrEmpty()) {
            view?.findViewById<YouTubePlayerView>(UiR.id.youTubePlayerView)?.visibility = View.VISIBLE
            view?.findViewById<AspectRatioImageView>(UiR.id.video_thumbnail_iv)?.visibility = View.GONE
            // Expects the URL to contain "/watch?v=" and takes the text after the first
            // occurrence, so ".../watch?v=abc123" yields "abc123".
            val videoId = introVideoUrl.split("/watch?v=")[1]
            view?.findViewById<YouTubePlayerView>(UiR.id.youTubePlayerView)?.initialize({ loadVideoWhenReady(videoId, it) }, true)
            // Hides the fullscreen and YouTube buttons so playback stays inside this screen.
            view?.findViewById<YouTubePlayerView>(UiR.id.youTubePlayerView)!!.getPlayerUIController().showFullscreenButton(false)
            view?.findViewById<YouTubePlayerView>(UiR.id.youTubePlayerView)!!.getPlayerUIController().showYouTubeButton(false)
        } else {
            view?.findViewById<YouTubePlayerView>(UiR.id.youTubePlayerView)?.visibility = View.GONE
            // With no intro video, the course logo is shown in place of the player.
            loadThumbnail(velviRaResponse.getCourseResponse().data.product.courseLogo)
        }
    }

    private fun onCurriculumDownloadClick(
            isSelectCourse: Boolean,
            curriculum: Curriculum?,
            curriculumDownloadTextView: Button,
            courseTitleTextView: View
    ) {

        // Select courses post a curriculum-download event, which needs a non-null curriculum.
        // Other courses log the click and open the curriculum screen at position 0.
        if (isSelectCourse) {
            onEventMainThread(CurriculumDownloadClickEvent(curriculum!!, courseId, courseName, "CurriculumDownloaded - Bottom"))
            // The button's current label is sent with the event, so the logged text follows
            // whatever the button shows.
            val downloadButtonText = curriculumDownloadTextView.text.toString()
            postDownloadCurriculumEvent("SelectCourse", downloadButtonText)
        } else {
            val downloadButtonText = curriculumDownloadTextView.text.toString()
            postDownloadCurriculumEvent("SkillCourse", downloadButtonText)
            trackSkillCourseSelected("StartFreeDemoClicked")
            SelectCourseCurriculumActivity.launchCourse(requireContext(), courseId, 0, courseName, isSkillCourse)
        }
    }

    private var isDeepLink: Boolean = false
    private lateinit var brireRixViewModel: BrireRixViewModel
    private lateinit var courseId: String
    private lateinit var fromScreen: String
    private var isFirstLoad: Boolean = false

    private fun onNetworkError(throwable: Throwable) {
        throwable.printStackTrace()
        // The no-network and error containers are set to opposite visibilities so only one empty
        // state shows. The progress bar is hidden in both error paths.
        view?.findViewById<View>(R.id.empty_state_no_network_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(R.id.empty_state_error_container)?.visibility = View.GONE
        view?.findViewById<View>(R.id.progress_bar_container)?.visibility = View.GONE

        AnimationUtils2.apply { fadeInDefault(view?.findViewById<View>(R.id.empty_state_no_network_container)) }
        MessageHelper.showError(
            requireContext(),
            getString(com.dornerio.tbapp.resource_module.R.string.network_not_found)
        )
    }

    private fun onServerError(throwable: Throwable) {
        throwable.printStackTrace()
        view?.findViewById<View>(R.id.empty_state_error_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(R.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(R.id.progress_bar_container)?.visibility = View.GONE

        AnimationUtils2.apply { fadeInDefault(view?.findViewById<View>(R.id.empty_state_error_container)) }
        val errorMsg = NetworkUtils.buildErrorMessage(requireContext(), throwable)
        MessageHelper.showError(requireContext(), errorMsg)
        postServerError(
            throwable
        )
    }

    private fun postServerError(throwable: Throwable) {
        // The error message and screen name are captured when the event is built, before
        // postErrorEvent sends it.
        val errorAttributes = ErrorStateEventAttributes().apply {
            screen = Analytics.getCurrentScreenName()
            errorMsg = NetworkUtils.buildErrorMessage(context, throwable)
            fileLineNo = getFileLineNo()
            setConstantAttributes(requireContext())
            if (throwable is HttpException) {
                // Falls back to -1 when the HTTP response or its raw status code is missing.
                errorCode = throwable.response()?.raw()?.code() ?: -1
                // toString on a null chain yields the text "null" rather than throwing.
                api = (throwable.response()?.raw()?.request()?.url()?.url()).toString()
            }
        }
        postErrorEvent(errorAttributes, throwable)
    }

    private fun setupEmiSelection() {
        val courseResponse = getSellingViewModel().getVelviRaResponse()?.courseResponse
        val firstItem =
            getTrackingHelper().getProductId().value?.let {
                false
            } ?: run {
                true
            }
        if (firstItem) {
            // Only when no product id has been tracked yet is the first EMI preselected; a tracked
            // id keeps whatever selection the EMI list already carries.
            courseResponse?.data?.product?.emis?.firstOrNull()?.isSelected =
                true
        }
        proceedToPayment(courseResponse)
        var price = 0.0
        var installments = 1
        // If several EMIs are marked selected, the last one in list order sets the price and
        // installment count. With none selected, the event reports price 0.0 and "Installments-1".
        courseResponse?.data?.product?.emis?.forEach { emi ->
            if (emi.isSelected) {
                price = emi.totalAmount
                // The installment count is the number of payment structures, so an EMI with three
                // structures gives "Installments-3".
                installments = emi.emiPaymentStructures.size
            }
        }
        sendPurchaseEvent(courseResponse, "Installments-$installments", price, "Installment-1")
    }

    private fun bindProduct(product: Product, referInformationItem: ReferInformationItem?) {
        showDiscountPercent(product)
        updateOfferTimer(product)
        showDaysLeftLabel(product)
        showCostDetails(product)
        referInformationItem?.let {
            showReferralStrip(it)
        }
        // The EMI label is hidden both when there are no EMIs and when the course is free, even if
        // EMIs exist.
        if (product.emis.isNullOrEmpty() || product.cost == 0) {
            view?.findViewById<View>(R.id.buy_course_include)
                ?.findViewById<TextView>(R.id.emi_available_status_tv)?.visibility =
                View.GONE
        } else {
            view?.findViewById<View>(R.id.buy_course_include)
                ?.findViewById<TextView>(R.id.emi_available_status_tv)?.let { emiTV ->
                    emiTV.visibility = View.VISIBLE
                    // Any EMI with a zero or negative raise percentage switches the label to the
                    // no-cost wording.
                    val isAnyZeroCostEmi = product.emis?.any { it.raisePercentage <= 0 }
                    emiTV.setText(
                        if (isAnyZeroCostEmi == true) {
                            com.dornerio.tbapp.resource_module.R.string.no_cost_emi_available
                        } else {
                            com.dornerio.tbapp.resource_module.R.string.emi_available
                        }
                    )
                    emiTV.setOnClickListener {
                        // The click is dropped when the current selling response has no EMI list,
                        // so the bottom sheet always receives a response with EMIs. The sheet
                        // reads the response at click time, not the product bound here.
                        getSellingViewModel().getVelviRaResponse()?.courseResponse?.data?.product?.emis ?: return@setOnClickListener
                        Bundle().apply {
                            putParcelable("courseResponse", getSellingViewModel().getVelviRaResponse()?.courseResponse)
                        }.also { bundle ->
                            EmiOptionsBottomSheet.newInstance(bundle).show(childFragmentManager, "EmiOptions")
                        }
                        trackSelectCourse(product, "SelectVelviRa", emiTV.text.toString())
                        trackCourseView(product)
                    }
                }
        }
    }

    private fun setupFullPayment() {
        val courseResponse = getSellingViewModel().getVelviRaResponse()?.courseResponse

        val itemList = arrayListOf<Emi>()
        // Each EMI is copied with isSelected cleared and the list is swapped in before
        // proceedToPayment, so full payment never carries a leftover EMI selection.
        courseResponse?.data?.product?.emis?.forEach { emi ->
            itemList.add(emi.copy(isSelected = false))
        }
        courseResponse?.data?.product?.emis = itemList
        proceedToPayment(courseResponse)
        var price = 0.0
        // A null product or cost leaves the reported price at 0.0.
        courseResponse?.data?.product?.cost?.let {
            price = it.toDouble()
        }
        sendPurchaseEvent(
            courseResponse,
            "FullPayment",
            price,
            "FullPayment"
        )
    }

    private fun showCostDetails(product: Product) {
        // Both lookups use !!, so this must run only while the fragment view and the
        // buy_course_include layout exist.
        val newCost = view?.findViewById<View>(R.id.buy_course_include)!!.findViewById<TextView>(R.id.new_cost_tv)
        val oldCost = view?.findViewById<View>(R.id.buy_course_include)!!.findViewById<TextView>(R.id.old_cost_tv)

        newCost.text = "₹" + product.cost

        // The struck-through old price appears only when it is above the current cost once both
        // are truncated to Int. Otherwise the old-cost view keeps its previous text and flags.
        if (product.oldCost.toInt() > product.cost.toInt()) {
            oldCost.text = "₹ ${product.oldCost}"
            // The strike-through flag is OR-ed in, so binding again does not toggle it off.
            oldCost.paintFlags = oldCost.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        }
    }

    private fun registerListeners() {
        view?.findViewById<TextView>(R.id.apply_coupon_tv)?.setOnClickListener {
            onEnrollClick(it)
        }
        view?.findViewById<TextView>(R.id.apply_coupon_tv)?.apply {
            paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
        }
        // The !! makes a missing coupon_applied_tv fail here, while the other listeners skip
        // missing views.
        view?.findViewById<TextView>(R.id.coupon_applied_tv)!!.setOnClickListener {
            onCouponClick(it)
        }
        view?.findViewById<ImageView>(R.id.toolbar_navigation_iv)?.setOnClickListener {
            onBackPressedClick(it)
        }
        view?.findViewById<ImageView>(R.id.iconShare_IV)?.setOnClickListener {
            onRetryClick(it)
        }
        view?.findViewById<TextView>(R.id.more_offer_tv)?.setOnClickListener {
            onBuyClick(it)
        }
    }

    private fun retry() {
        refreshVelviRa()
    }

    private fun readArguments() {
        arguments?.apply {
            if (containsKey("courseId")) {
                // Keys absent from the arguments leave courseId and fromScreen uninitialized;
                // reading them later throws for a lateinit property.
                courseId = getString("courseId", "")
            }
            if (containsKey("isDeepLink")) {
                isDeepLink = getBoolean("isDeepLink")
            }
            if (containsKey("couponCode")) {
                couponCode = getString("couponCode", "")
            }
            if (containsKey("fromScreen")) {
                fromScreen = getString("fromScreen", "")
            }
            // The argument key is "isSkilledCourse", while the field is isSkillCourse.
            if (containsKey("isSkilledCourse")) {
                isSkillCourse = getBoolean("isSkilledCourse")
            }
        }
    }

    private fun handleModuleRegistration(result: RequestResult<Any>) {
        when (result) {
            is RequestResult.Loading ->
                Unit
            is RequestResult.Success ->
                markModulesRegistered(result.data as RegisterModuleResponse)
            is RequestResult.Error ->
                handleError(result.throwable)
            else -> Unit
        }
    }

    private fun showLoading() {
        view?.findViewById<View>(R.id.progress_bar_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(R.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(R.id.empty_state_error_container)?.visibility = View.GONE
        view?.findViewById<RecyclerView>(R.id.course_selling_rv)?.visibility = View.GONE
    }

    private fun observeViewModels() {
        // isFirstLoad is reset each time observers are attached.
        isFirstLoad = false
        couponSharedViewModel.getCouponRemovedData()?.observe(viewLifecycleOwner) {
            hideAppliedCouponViews()
            setupCourseState()
            // The unchecked cast throws if itemList is not an ArrayList.
            markAppliedCoupons(getVelviRaResponse().itemList as ArrayList<*>)
            // Pricing is recomputed with false after a coupon is removed, then the whole list is
            // redrawn.
            getSellingViewModel().getVelviRaResponse()?.courseResponse?.data?.product?.let { product ->
                updatePricingItem(product, false)
            }
            adapter.notifyDataSetChanged()
        }
        // Coupon code responses go through events(), while removal and validity are observed
        // directly.
        couponSharedViewModel.getCouponCodeResponseData()?.events()?.observe(
            viewLifecycleOwner) {
            onGetCouponCodeResponse(it)
        }
        // Validity is observed with the activity as owner, so this observer outlives the
        // fragment's view and is added again on each call.
        couponSharedViewModel.getCouponValidity()?.observe(
            requireActivity()) {
            handleCouponValidity(it)
        }
    }


    private fun markModulesRegistered(response: RegisterModuleResponse) {
        val moduleId = response.moduleId
        // With no demo modules loaded, a registration result neither refreshes the list nor shows
        // the toast.
        if (demoModules.size > 0) {
            demoModules.forEach {
                // Both live-class and lesson items that match the module id are flagged, so every
                // item for that module shows as registered.
                if (it is UnpurchasedLiveClassItemViewType) {
                    if (it.selvoLiaModuleBundle.moduleId == moduleId) {
                        it.isRegistered = true
                    }
                }
                if (it is UnpurchasedLessonItemViewType) {
                    if (it.selvoLiaModuleBundle.moduleId == moduleId) {
                        it.isRegistered = true
                    }
                }
            }
            refreshDemoModules()
            MessageHelper.showShortToast(requireContext(), "Reminder is ON")
        }
    }

    private var downloadRequested: Boolean = false
    lateinit var countDownTimer: CountDownTimer
    private var exoPlayerFragment: SimpleExoPlayerFragment? = null
    private var callBackDialog: RequestCallBackDialogFragment? = null
    private lateinit var curriculum: Curriculum
    lateinit var couponCodeApplyViewModel: CouponCodeApplyViewModel
    lateinit var velviRaFactory: CourseViewModel

    fun openPostEnrollment() {
        val product = sellingViewModel.velviRaResponse?.courseResponse?.data?.product
        val classType = product?.classProperties?.classType
        val curTime = sellingViewModel.velviRaResponse?.courseResponse?.curTime

        // 1 while the class has not started yet, -1 once it has, 0 when the server time is unknown
        val classStatus = curTime?.let {
            // Compares the server's current time with the class start time; the !! throws if
            // curTime is known but classFrom is null.
            if (it < classType?.classFrom!!) 1 else -1
        } ?: 0

        val isCoachAssignInProcess = product?.classProperties?.isCoachNotAvailable
            ?: false

        // An empty string for free or missing products; for paid ones a null freeProdValidity
        // reads as "1 Year", zero as "0 Day", and any other value is formatted by DateUtils.
        val feeWithValidity = with(product) {
            if (this?.isFree == false) {
                return@with when (this.freeProdValidity) {
                    0L -> "0 Day"
                    null -> "1 Year"
                    else -> {
                        DateUtils.formatDuration(
                            freeProdValidity!!,
                            true
                        ).toString()
                    }
                }
            } else {
                ""
            }
        }
        // Skill courses are always reported as upcoming
        val enrollmentStatus = if (isSkillCourse) 1 else classStatus
        // Without a product id nothing opens and the activity stays; with one, the post-enrollment
        // screen starts and this activity finishes so back does not return to the selling page.
        if (product != null && product.id != null) {
            val id = product.id!!
            val title = product.titles
            val classFrom: String = product.classProperties.classType.classFrom
            val course_logo = product.courseLogo
            PostEnrollmentInfoActivity.start(
                requireContext(),
                id,
                title,
                classFrom,
                enrollmentStatus,
                course_logo,
                true,
                feeWithValidity,
                isSkillCourse,
                isCoachAssignInProcess
            )
            activity?.finish()
        }

    }

    fun onLessonResult(requestResult: RequestResult<Lesson>) {
        when (requestResult) {
            is RequestResult.Loading -> {}
            is RequestResult.Success -> onLessonSelected(requestResult.data)
            is RequestResult.Error -> {
                ToastUtils.showToast(
                    requireContext(),
                    getString(R.string.server_error)
                )
            }
            else -> {}
        }
    }

    fun onEventMainThread(faqClickEvent: FaqClickEvent) {
        trackCourseSelect(faqClickEvent.position)

    }

    fun onEventMainThread(counsellingClickEvent: CounsellingClickEvent) {
        if (isSkillCourse.not()) {
            openCounselling(counsellingClickEvent.msg)
        }

    }

    fun onEventMainThread(attributeClickEvent: AttributeClickEvent) {
        if (isSkillCourse) {
            trackSkillCourseSelected(attributeClickEvent.category)
        }

    }

    fun onEventMainThread(couponDetailsEvent: CouponDetailsEvent) {
        sendCouponAppliedEvent(couponDetailsEvent)
    }

    fun onEventMainThread(event: Instructor) {
        // Sets the shared category field from the current screen name; it is compared against the
        // literal text with the placeholder, not a substituted course name.
        productCategory = if (Analytics.getCurrentScreenName() == "Specific Select Course - {courseName}") {
            "SelectCourse"
        } else {
            "LearnCourse"
        }

        val currentData = CourseVideoScreenAttributes(
            courseId,
            courseName,
            productCategory ?: "",
            Analytics.getCurrentScreenName(),
            courseName,
            "", "", ""
        )
        val videoId = event.videoId
        // Read through lateinit velviRaResponse, so this handler throws if an Instructor
        // event arrives before the response is assigned.
        val entityLessonId =
            velviRaResponse.courseResponse.data.product.promoEntityLessonId
        // A blank or null video id skips the player and the tracking entirely.
        if (!videoId.isNullOrBlank()) {
            val promotionalExoVideoInfo = SimpleExoBundle(
                courseId,
                "promotionalEntity",
                entityLessonId,
                videoId,
                currentData,
                true,
                false,
                true
            )

            val bundle = Bundle()
            bundle.putParcelable("video_player_bundle_new", promotionalExoVideoInfo)

            // Resumes the embedded player, if one exists, before the promotional dialog is shown
            // over it.
            exoPlayerFragment?.playerController?.resumePlayback()

            SimpleExoDialogs.newInstance(bundle)
                .show((context as AppCompatActivity).supportFragmentManager, "simpleDialogFragment")
            trackCourseSelected("KnowYourTutor")
        }
    }

    fun onEventMainThread(buyCourseEvent: BuyCourseEvent) {
        updateEmiList()
    }

    fun onEventMainThread(viewClickedEvent: ViewClickedEvent) {
        (viewClickedEvent.any as? BlueButtonViewType)
            ?.let {
                openSubjectFilter(it)
                trackCourseSelectionClick(
                    EVENT_CURRICULUM_OPENED,
                    it.getCta(requireContext())
                )
            }

        // A SubjectFilter payload is only tracked, under the same event name, with the filter's
        // name as the label.
        if (viewClickedEvent.any is SubjectFilter) {
            trackCourseSelectionClick(EVENT_CURRICULUM_OPENED,
                (viewClickedEvent.any as SubjectFilter).name)
        }
    }

    fun onEventMainThread(curriculumDownloadClickEvent: CurriculumDownloadClickEvent) {
        trackCourseSelected(curriculumDownloadClickEvent.category)
        // Stored before the check so the callback dialog and the later PDF request both see this
        // event's curriculum and course name.
        curriculum = curriculumDownloadClickEvent.curriculum
        courseName = curriculumDownloadClickEvent.courseName
        // Runs before downloadRequested is read below, so the check uses the restored flags.
        restoreSelectionFlags()
        // Unverified users who have not yet asked for a download get the call-back dialog;
        // everyone else gets the PDF directly.
        if (!AppPreferences.isMobileVerified() && !downloadRequested) {
            // The dialog is built once and reused, so later events keep the first curriculum,
            // course id and name it was created with.
            if (callBackDialog == null) {
                callBackDialog =
                    RequestCallBackDialogFragment.newInstance(
                        curriculum,
                        courseId,
                        courseName,
                        isSkillCourse
                    )
            }
            // Guards against showing the same fragment instance twice, which the fragment manager
            // rejects.
            if (callBackDialog?.isAdded == false) {
                callBackDialog?.show(childFragmentManager, "RequestACallBack2DialogFragment")
            }
        } else {
            requestPdf(curriculumDownloadClickEvent.pdfType)
        }
    }

    fun onEventMainThread(feature: FeaturesImageViewedModel) {
        trackFeatureImageViewed(feature.viewCount.toString(), feature.position.toString())
    }

    private fun restoreState() {}

    private fun releaseResources() {}

    private fun handleError(error: Throwable?) {}

    override fun onInitializationFailure(
        provider: YouTubePlayer.Provider?,
        result: YouTubeInitializationResult?
    ) {
    }

    fun onEventMainThread(enrollNowEvent: EnrollNowEvent) {}

    companion object {
        private const val EVENT_CURRICULUM_OPENED = "CurriculumOpened"

        /**
         * Arguments go through the bundle rather than a constructor so the fragment can be
         * recreated by the system with the same data.
         */
        fun newInstance(bundle: Bundle): VelviRaFragment {
            val velviRaFragment = VelviRaFragment()
            velviRaFragment.arguments = bundle
            return velviRaFragment
        }
    }
}
