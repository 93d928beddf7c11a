/*
 * The course-selling page for a select or skill course. It loads the page through the
 * activity-scoped VelviRaViewModel, lists its sections in a VelviRaAdapter, plays an intro video,
 * and binds a buy or enroll strip with price, offer timer, EMI and referral views. Results arrive
 * as RequestResult values through LiveData: handleSuccess stores the response, setupCourseState
 * picks the purchased, closed or buy/enroll state, and the module-list result then adds free demo
 * rows and tab handling. Coupon state is shared with VelviRaEnrollDialog through the
 * activity-scoped CouponSharedViewModel and CouponCodeApplyViewModel. onResume refetches and
 * starts a countdown that onPause cancels; EventBus handlers run between onStart and onStop.
 */
package app.aldero

import android.content.Context
import android.os.CountDownTimer
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.recyclerview.widget.LinearSmoothScroller
import com.dornerio.tbapp.repo.repositories.CouponRepo
import app.coupon.CouponCodeApplyViewModel
import solvavio.EmiAccessViewModel
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import analytics.attributes.CourseSection
import analytics.attributes.EmiAvailabilityCheckedEventAttributes
import analytics.attributes.ItemEventState
import analytics.attributes.ProfileFormState
import analytics.attributes.VideoInfo2
import app.coupons.ApplyCouponSheet
import app.download4.PassOfferTimers
import app.groups.ui.MobileNumberDialogFragment
import app.selectmodule.SelectModule
import app.viewmodel2.SimpleViewModelFactory
import com.google.android.material.button.MaterialButton
import com.google.android.youtube.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.player.YouTubePlayer as AndroidYouTubePlayer
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.AnalyticsSetup as AnalyticsModule
import com.dornerio.tbapp.analytics.AnalyticsPreferences
import com.dornerio.tbapp.analytics.analytics_events.AddToWishlistEvent
import com.dornerio.tbapp.analytics.analytics_events.CourseCurriculumClickedEvent
import com.dornerio.tbapp.analytics.analytics_events.EmiAvailabilityCheckedEvent
import com.dornerio.tbapp.analytics.analytics_events.SelectScreenClickEvent
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.libs.AppUtils
import com.dornerio.tbapp.libs.DateFormatting
import com.dornerio.tbapp.models.SelvoLiaBundle
import com.dornerio.tbapp.models.course.CourseResponse
import com.dornerio.tbapp.models.course.Product
import com.dornerio.tbapp.models.velviRa.VelviRaResponse
import com.dornerio.tbapp.models.velviRa.Curriculum
import com.dornerio.tbapp.payment.R.id as PaymentViewIds
import com.dornerio.tbapp.ui.R.id as Id
import com.dornerio.tbapp.resource_module.R
import app.coupon.CouponSharedViewModel
import course.CourseDetailsManager
import course.CourseProgressManager
import de.greenrobot.event.EventBus
import video.player.SimpleExoPlayerFragment
import io.intercom.android.sdk.Intercom
import io.intercom.android.sdk.UserAttributes
import app.goalstate.AppPreferences
import com.dornerio.tbapp.repo.repositories.VelviRaRepository as CourseSellingRepository
import sheets.CourseBottomSheet
import app.image.setThrottledClickListener as setSafeClickListener
import analytics.attributes.CourseOverviewEventBuilder
import analytics.attributes.EnquiryEventBuilder
import analytics.attributes.FlowProgressState
import analytics.attributes.OrderDetails2
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import app.brirerix.BrireRixViewModel
import app.brirerix.CourseViewModel
import com.google.android.material.tabs.TabLayout
import com.pierfrancescosoffritti.androidyoutubeplayer.player.listeners.AbstractYouTubePlayerListener
import com.dornerio.tbapp.analytics.analytics_events.CourseDetailsClickEvent
import com.dornerio.tbapp.analytics.analytics_events.CourseEnquiryEvent
import com.dornerio.tbapp.analytics.analytics_events.CourseFaqClickedEvent
import com.dornerio.tbapp.analytics.analytics_events.CourseSelectEvent
import com.dornerio.tbapp.models.course.VelviRaPageComponentTitleInfo
import com.dornerio.tbapp.models.velviRa.VelviRaInfo
import com.dornerio.tbapp.models.calveDex.CalveDexCourseTitleInfo
import android.app.Activity
import android.content.Intent
import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import analytics.attributes.SessionToken
import com.dornerio.tbapp.analytics.RemoteConfigManager
import com.dornerio.tbapp.analytics.analytics_events.CourseTimeSpentEvent
import com.dornerio.tbapp.analytics.analytics_events.EventParam
import com.dornerio.tbapp.analytics.analytics_events.SelectAldeRenVisitedEvent
import com.dornerio.tbapp.analytics.analytics_events.SkillCourseVisitedEvent
import com.dornerio.tbapp.analytics.analytics_events.attributes.SelectAldeRenVisitedAttributes
import com.dornerio.tbapp.analytics.analytics_events.attributes.SkillCourseVisitedEventAttributes
import com.dornerio.tbapp.base.AspectRatioImageView
import com.dornerio.tbapp.masterclass.ui.allSeries.AllMasterclassSeriesActivity
import com.dornerio.tbapp.models.coupon.CouponData
import com.dornerio.tbapp.models.params.DalteViaActivityParams
import com.dornerio.tbapp.payment.CouponAppliedSuccessfulDialog
import app.analytics.events.SearchClickBody
import analytics.skill.SkillIndividualCourseActivityEvent
import skillcourse.AttributeClickEvent
import masterclass.data.SectionLabelName
import app.image.UiUtils
import android.graphics.Typeface
import android.text.SpannableString
import android.text.style.StyleSpan
import android.widget.RelativeLayout
import analytics.attributes.CheckoutCartState
import analytics.attributes.ItemListState
import analytics.attributes.KeyValue
import analytics.attributes.PaymentTrackingData
import analytics.attributes.PaymentTrackingRecord
import app.course.ui.BaseCourseModule as BaseCourseValtaRa
import kotlin.Pair as NavigationRequest
import kotlin.Pair
import com.dornerio.tbapp.analytics.analytics_events.CustomScreenVisitEvent
import com.dornerio.tbapp.analytics.analytics_events.PassViewEvent
import com.dornerio.tbapp.analytics.analytics_events.ViewCartEvent
import com.dornerio.tbapp.analytics.analytics_events.ViewItemEvent
import com.dornerio.tbapp.analytics.analytics_events.ViewItemEvent2
import com.dornerio.tbapp.analytics.analytics_events.attributes.CourseVideoScreenAttributes
import com.dornerio.tbapp.models.coupon.CouponCodeResponse
import com.dornerio.tbapp.models.course.Data
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoNewBundle
import com.dornerio.tbapp.models.velviRa.Emi
import com.dornerio.tbapp.models.unpurchasedModuleList.UnpurchasedCourseModuleListBundle
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.select.R as SelectR
import com.dornerio.tbapp.ui.R as UiR
import com.dornerio.video_module.videoPlayer.SimpleExoBundle
import app.image.ToastUtils
import analytics.attributes.PaymentTypeSelectedAttributes
import analytics.attributes.PracticeCardContent
import analytics.attributes.ProductPricingState
import com.dornerio.tbapp.analytics.AnalyticsSetup
import com.dornerio.tbapp.analytics.analytics_events.CouponUsedEvent
import com.dornerio.tbapp.analytics.analytics_events.DemoModuleViewedEvent
import com.dornerio.tbapp.analytics.analytics_events.PaymentTypeSelectedEvent
import com.dornerio.tbapp.analytics.analytics_events.SelectDemoStartedEvent
import com.dornerio.tbapp.models.coupon.CouponDetailsEvent
import com.dornerio.tbapp.models.course.demo.RegisterModuleBody
import com.dornerio.tbapp.models.velviRa.DynamicCouponList
import com.dornerio.tbapp.models.dynamicCoupons.Coupon
import com.dornerio.tbapp.network.NetworkUtils
import android.text.TextUtils
import androidx.recyclerview.widget.LinearLayoutManager
import app.brirerix.CourseViewModelFactory
import app.toast.toLiveData
import com.dornerio.tbapp.analytics.analytics_events.SkillDemoViewedEvent
import com.dornerio.tbapp.models.velviRa.DownloadCurriculumPostEventResponse
import com.dornerio.tbapp.models.referral.ReferInformationItem
import com.dornerio.tbapp.models.calveDex.PricingAndEmiDataModel
import com.dornerio.tbapp.models.viewType.ModuleListViewType
import eventattributes.SkillDemoViewedEventAttributes
import app.download4.CourseItemFormatter
import com.dornerio.tbapp.models.params.DailyQuizAnalysisActivityParams
import com.dornerio.tbapp.models.params.DailyQuizAttemptActivityParams
import com.dornerio.tbapp.models.params.LessonExploreActivityParams
import com.dornerio.tbapp.models.params.IxbeVexNotesActivityParams
import com.dornerio.tbapp.models.params.IxbeVexVideosActivityParams
import com.dornerio.tbapp.models.params.TestAnalysisActivityParams
import com.dornerio.tbapp.models.params.TestQuestionsActivityParams
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import app.binding3.VelviRaBaseBinding
import app.course.viewholders.RequestCallBackDialogFragment
import app.core.Event2
import app.image.PdfDownloadState.PdfDownloader
import reminders.ReminderToast
import com.dornerio.tbapp.models.BlueButtonViewType
import com.dornerio.tbapp.models.bundles.DynamicCouponBundle
import com.dornerio.tbapp.models.velviRa.FeaturesClickModel
import com.dornerio.tbapp.models.masterclassmodule.mcLessons.Lesson
import com.dornerio.tbapp.models.selvoLia.subjectFilter.SubjectFilter
import com.dornerio.tbapp.payment.BasePaymentActivity
import com.dornerio.tbapp.select.selectCourseCurriculum.activity.SelectCourseCurriculumActivity
import android.content.pm.ActivityInfo
import android.widget.Button
import com.pierfrancescosoffritti.androidyoutubeplayer.player.YouTubePlayerView
import com.pierfrancescosoffritti.androidyoutubeplayer.player.listeners.YouTubePlayerFullScreenListener
import com.dornerio.tbapp.analytics.analytics_events.CourseViewTrackingEvent
import com.dornerio.tbapp.analytics.analytics_events.InterestedInLearnCourseEvent
import com.dornerio.tbapp.analytics.analytics_events.SelectDemoDownloadCurriculumEvent
import com.dornerio.tbapp.analytics.analytics_events.VelviRaFeatureImagesEvent
import com.dornerio.tbapp.analytics.analytics_events.attributes.VelviRaFeatureImagesAttributes
import com.dornerio.tbapp.analytics.analytics_events.attributes.SelectDemoDownloadCurriculumEventAttributes
import com.dornerio.tbapp.base.FullScreenHelper
import com.dornerio.tbapp.libs.CtDates
import com.dornerio.tbapp.models.velviRa.FreeDemoTitle
import com.dornerio.tbapp.models.masterclassmodule.mcLessons.LessonsModel
import com.dornerio.tbapp.models.selvoLia.subjectFilter.SelectDemoModules
import com.dornerio.tbapp.models.select.demo.SelectDemoViewAll
import com.dornerio.tbapp.models.viewType.TBSelectCourseCategoryTitle
import analytics.attributes.LiveLearnCourse
import analytics.attributes.CourseViewEventBuilder
import com.dornerio.tbapp.analytics.analytics_events.LearnCoursePageVisitedEvent
import com.dornerio.tbapp.models.velviRa.CurriculumDownloadClickEvent
import com.dornerio.tbapp.resource_module.R as ResourceR
import app.databinding5.VelviRaBinding
import android.graphics.Paint
import com.dornerio.tbapp.analytics.analytics_events.attributes.ErrorStateEventAttributes
import com.dornerio.tbapp.models.course.demo.RegisterModuleResponse
import com.dornerio.tbapp.models.viewType.unpurchasedModule.itemViewTypes.UnpurchasedLessonItemViewType
import com.dornerio.tbapp.models.viewType.unpurchasedModule.itemViewTypes.UnpurchasedLiveClassItemViewType
import livedata.events
import messages.MessageHelper
import retrofit2.HttpException
import app.image.AnimationUtils2
import androidx.appcompat.app.AppCompatActivity
import com.google.android.youtube.player.YouTubeInitializationResult
import com.dornerio.tbapp.models.ViewClickedEvent
import com.dornerio.tbapp.models.course.FeaturesImageViewedModel
import com.dornerio.tbapp.models.course.Instructor
import com.dornerio.tbapp.models.velviRa.BuyCourseEvent
import com.dornerio.tbapp.models.velviRa.CounsellingClickEvent
import com.dornerio.tbapp.models.velviRa.EnrollNowEvent
import com.dornerio.tbapp.selectAndPassPostPaymentScreen.activity.PostEnrollmentInfoActivity
import app.course.ui.FaqClickEvent
import app.download4.PassOfferTimers as DateUtils
import video.player.SimpleExoDialogs

class VelviRaFragment : BaseFragment(),
    YouTubePlayer.OnInitializedListener{
    /**
     * Returns the host activity's store at call time; requireActivity throws if the fragment is
     * not attached then.
     */
    class ActivityViewModelStoreProvider(private val fragment: Fragment) : () -> ViewModelStore {
        override fun invoke(): ViewModelStore {
            return fragment.requireActivity().viewModelStore
        }
    }

    /**
     * Returns the activity's default factory, read at call time in the same way as the store
     * provider above.
     */
    class ActivityViewModelFactoryProvider(private val fragment: Fragment) : () -> ViewModelProvider.Factory {
        override fun invoke(): ViewModelProvider.Factory {
            return fragment.requireActivity().defaultViewModelProviderFactory
        }
    }

    /**
     * Uses the given snap preference on both axes, with LinearSmoothScroller's default speed.
     * scrollToPosition passes SNAP_TO_START, so the target row lands at the top edge.
     */
    class FixedSpeedSmoothScroller(private val snapPreference: Int, context: Context) : LinearSmoothScroller(context) {

        override fun getVerticalSnapPreference(): Int {
            return snapPreference
        }

        override fun getHorizontalSnapPreference(): Int {
            return snapPreference
        }
    }




    /**
     * Builds a new EmiAccessViewModel from the fragment's resources on each call.
     */
    class ResourcesProvider(private val fragment : VelviRaFragment) : () -> EmiAccessViewModel {
        override fun invoke(): EmiAccessViewModel {
            return EmiAccessViewModel(fragment.resources)
        }
    }

    /**
     * Each call creates a fresh CouponRepo and view model; nothing is cached.
     */
    object ActivityRepositoryFactory : () -> CouponCodeApplyViewModel {
        override fun invoke(): CouponCodeApplyViewModel {
            val couponRepo = CouponRepo()
            return CouponCodeApplyViewModel(couponRepo)
        }
    }

    /**
     * Recomputed by restoreSelectionFlags: true when this course id is in the stored
     * request-dialog list.
     */
    private var callBackDismissed = false
    /**
     * True when courseId is in the stored success-dialog list; the curriculum download handler
     * then skips the call-back dialog and requests the PDF directly.
     */
    private var downloadRequested = false
    private var couponDialog: ApplyCouponSheet? = null
    /**
     * Read in readArguments before the view models are built. Coupon params, navigation, downloads
     * and most events use it.
     */
    private var courseId: String = ""
    private var isAlreadyPurchased: Boolean = false
    /**
     * From the fromScreen argument. It is sent as the category or source in several events and
     * passed to the enroll dialog as from_screen.
     */
    private var fromScreen: String = ""
    private var youTubePlayer: AndroidYouTubePlayer? = null
    /**
     * Together with isContentReady, it gates updateAdapterList: rows are submitted only once both
     * the page response and the module list have arrived.
     */
    private var isCourseLoaded = false
    private var isDataRequested = false
    /**
     * The analytics profile from buildProductData, set in handleSuccess. initAdapter runs earlier
     * and receives null.
     */
    private var sellingHelper: ProfileFormState? = null
    private var bottomSheet: CourseBottomSheet? = null
    private var isScreenTracked = false
    private var exoPlayerFragment: SimpleExoPlayerFragment? = null
    /**
     * Set to true when the offer countdown starts and checked before starting it again, so only
     * one countdown runs per fragment.
     */
    private var isOfferTimerStarted = false
    private var presenter: VelviRaPresenter? = null
    /**
     * showBuyCourseUi registers the coupon observers only while this is true; observeViewModels
     * sets it to false, so they are added once.
     */
    private var isFirstLoad = true
    private var isSkillCourse = false
    /**
     * The courseResponse saved by setupCourseState. updateEmiList pays with it, and
     * hideAppliedCouponViews checks it for referral info.
     */
    private var courseResponse: CourseResponse? = null
    private var emitSourceName: String? = null
    private var courseProgressManager: CourseProgressManager? = null
    /**
     * Set by startCountdown in init. onPause cancels it and onResume starts it, so init must have
     * run before either.
     */
    lateinit var countDownTimer: CountDownTimer
    lateinit var velviRaRepository: CourseSellingRepository
    lateinit var sellingResponse: VelviRaResponse
    /**
     * Set by setupCourseState. Analytics helpers read it, and several check isInitialized first to
     * skip events before it is set.
     */
    lateinit var product: Product
    lateinit var couponCodeApplyViewModel: CouponCodeApplyViewModel
    lateinit var courseDetailsManager: CourseDetailsManager
    /**
     * Analytics scratch values; each event helper writes them and reads them back within the same
     * call.
     */
    lateinit var target: String
    lateinit var targetId: String
    lateinit var targetGroup: String
    lateinit var superGroup: String
    lateinit var superGroupId: String
    lateinit var productCategory: String
    lateinit var examId: String
    private var demoModules = arrayListOf<Any>()

    /**
     * Both flags are read once, when the fragment object is created, not when its view is.
     * isFeatureEnabled gates the call-back offer in handleBackPress.
     */
    private val isAnalyticsModuleReady = AnalyticsModule.isInitialized()
    private val isFeatureEnabled = SelectModule.isInitialized()
    private var storedValue: Long? = AnalyticsPreferences.getInstance().getStoredValue()
    private var lastProductCategory = ""
    /**
     * Empty until handleSuccess or a curriculum click sets it; the adapter receives the empty
     * value during init.
     */
    private var courseName = ""

    /**
     * Fetched from the activity's store on first use, so the fragment must be attached. The
     * factory runs only when the activity has no instance yet.
     */
    private val sharedViewModel: EmiAccessViewModel by lazy {
        ViewModelProvider(
            requireActivity(),
            SimpleViewModelFactory(EmiAccessViewModel::class) {
                EmiAccessViewModel(resources)
            }
        )
            .get(EmiAccessViewModel::class.java)
    }
    /**
     * Activity-scoped, so the response, the saved pre-coupon price (selectedIndex) and the saved
     * EMI list outlive this fragment's view.
     */
    val sellingViewModel: VelviRaViewModel by activityViewModels()

    private fun restoreSelectionFlags() {
        // Reads two stored course-id lists. A null list leaves its flag unchanged; a list without
        // courseId sets the flag to false.
        AppPreferences.getCoursesForRequestDialog()?.let { it ->
            callBackDismissed = it.any { id -> id == courseId }
        }

        AppPreferences.getCoursesForSuccessDialog()?.let { it ->
            downloadRequested = it.any { id -> id == courseId }
        }
    }

    private fun launchSelvoLia() {
        // Sends the product id and title to SelectModule and closes the activity. With no loaded
        // product, nothing happens and the activity stays open.
        val data = sellingViewModel.velviRaResponse
            ?.courseResponse
            ?.data

        data?.product?.let {
            SelectModule.sendSelectChannelData(
                Pair(
                    requireContext(),
                    SelvoLiaBundle(it.id, it.titles)
                )
            )
            requireActivity().finish()
        }
    }

    private fun showEnrollmentState() {
        // The closed-enrollment state hides both strips and shows the closed layout, with the last
        // enrollment date when it is known. It also logs the details event and wires the new-batch
        // and explore actions. trackSelectCourseDetailsEvent reads the lateinit product, which
        // setupCourseState sets before calling this.
        view?.findViewById<View>(Id.buy_course_include)?.visibility = View.GONE
        view?.findViewById<View>(Id.enroll_course_include)?.visibility = View.GONE
        view?.findViewById<ConstraintLayout>(Id.expired_course_layout)?.visibility =
            View.VISIBLE

        view?.findViewById<MaterialButton>(Id.go_to_course_btn)?.isEnabled = false
        view?.findViewById<MaterialButton>(Id.go_to_course_btn)?.visibility = View.GONE

        val velviRaResponse = (sellingViewModel.velviRaResponse)
        val lastEnrollmentDate = (velviRaResponse)
            ?.courseResponse
            ?.data
            ?.product
            ?.classProperties
            ?.classType
            ?.lastEnrollmentDate

        if (lastEnrollmentDate != null) {
            view?.findViewById<TextView>(Id.expired_course_tv)?.text =
                requireContext().getString(R.string.enrollment_closed_on)
                    .replace(
                        "{date}",
                        DateFormatting.formatDate(lastEnrollmentDate)!!,
                        false
                    )
        }

        trackSelectCourseDetailsEvent()

        val productId = sellingViewModel.velviRaResponse?.courseResponse?.data?.product?.id
        productId?.let {
            view?.findViewById<MaterialButton>(Id.new_batch_mb)?.setSafeClickListener {
                trackSelectCourseEvent()
                val dialog = MobileNumberDialogFragment.newInstance(it)
                dialog.show(childFragmentManager, "NewBatchDialog")
            }
        }

        // The explore link posts the "ExploreScreen" string on EventBus and then finishes this
        // activity.
        view?.findViewById<TextView>(Id.explore_courses_tv)?.setSafeClickListener {
            EventBus.getDefault().post("ExploreScreen")
            activity?.finish()
        }
    }

    private fun bindGoToCourseButton(product: Product) {
        // Shows the go-to-course button. A tap first hands off to SelectModule, which finishes the
        // activity, and the click event is logged after that.
        view?.findViewById<MaterialButton>(Id.go_to_course_btn)?.visibility = View.VISIBLE

        view?.findViewById<MaterialButton>(Id.go_to_course_btn)
            ?.setOnClickListener {
                launchSelvoLia()

                val btn = view?.findViewById<MaterialButton>(Id.go_to_course_btn)
                trackSelectCourse(
                    product,
                    "SelectCourseInternal",
                    btn?.text.toString()
                )
            }
    }

    private fun sendProductViewEvent(courseResponse: CourseResponse) {
        // The whole CourseResponse is the only item; without super groups, label and slug are set
        // to empty strings.
        val product = courseResponse.data.product
        val list = ArrayList<Any>()
        list.add(courseResponse)

        val courseSection = CourseSection()
        courseSection.code = product.getId()
        // The generic section fields carry price data here: level holds the old cost and position
        // the current cost.
        courseSection.level = product.getOldCost()
        courseSection.category = product.getTitles()
        courseSection.position = product.getCost()
        courseSection.difficulty = "INR"
        courseSection.description = "product"

        if (product.superGroups != null) {
            courseSection.label = product.getSuperGroupIDString()
            courseSection.slug = product.getSuperGroupTitleString()
        } else {
            courseSection.label = ""
            courseSection.slug = ""
        }

        courseSection.items = list
        Analytics.trackEvent(AddToWishlistEvent(courseSection), context)
    }

    private fun trackSelectCourse(choices: Product, message: String, label: String) {
        val videoInfo = VideoInfo2()
        videoInfo.videoId = "SelectVelviRa"
        // The product id is appended after a "~" separator, so the event source and id travel in
        // one field, for example "SelectVelviRa~<id>".
        videoInfo.videoUrl = "SelectVelviRa~${choices.id}"
        videoInfo.videoTitle = label
        // duration carries the message and thumbnailUrl is "<message>~<id>": message
        // "SelectVelviRa" with id "c9" gives "SelectVelviRa~c9". The label is the title.
        videoInfo.duration = message
        videoInfo.thumbnailUrl = "$message~${choices.id}"

        Analytics.trackEvent(SelectScreenClickEvent(videoInfo), context)
    }

    private fun updateIntercomAttributes(
        velviRaResponse: VelviRaResponse
    ) {
        // Records the last viewed course on the Intercom user. handleSuccess calls this only when
        // isAnalyticsEnabled is true.
        val product = velviRaResponse.courseResponse
            .data
            .product

        val attrBuilder = UserAttributes.Builder()
            .withCustomAttribute("lastSelectCourseId", product.id)
            .withCustomAttribute("lastSelectCourseName", product.titles)
            .withCustomAttribute("lastSelectProductType", product.type)
            .withCustomAttribute(
                "currentScreenName",
                getSkillCourseTitle(product.titles)
            )
            .build()

        Intercom.client().updateUser(attrBuilder)
    }

    private fun trackCourseSelectionClick(amount: String, category: String) {
        // Reads velviRaResponse through getCourseData, so it throws before the response is set.
        // The first argument goes into amount and the second into category; callers pass the event
        // name and the clicked label.
        val productModel = getCourseData().product
        val productInfo = ItemEventState()
        productInfo.productId = productModel.id
        productInfo.productName = productModel.titles
        productInfo.screen = "SelectCourse"
        productInfo.amount = amount
        productInfo.category = category
        productInfo.label = Analytics.getCurrentScreenName()

        Analytics.trackEvent(
            CourseCurriculumClickedEvent(productInfo),
            context
        )
    }

    private fun updateOfferTimer(product: Product) {
        // The offer views show only when the offer has an _id and the server time is strictly
        // after its start; otherwise all three are hidden. Example: a server time equal to
        // offerStartTime hides the offer, and one second later shows it. The !! throws if the buy
        // strip is missing.
        val hatView = view?.findViewById<View>(Id.buy_course_include)!!
            .findViewById<ImageView>(PaymentViewIds.watch_iv)
        val timerLayout = view?.findViewById<View>(Id.buy_course_include)!!
            .findViewById<TextView>(Id.offer_time_tv)

        val offers = sellingViewModel.velviRaResponse?.courseResponse?.data?.offers
        val curTime = sellingViewModel.velviRaResponse?.courseResponse?.curTime
        val currentDate = curTime?.let { AppUtils.parseServerTime(it) }
        val offerStartTime = offers?.offerStartTime?.let { AppUtils.parseServerTime(it) }

        if (offers == null || offers._id.isNullOrEmpty() || currentDate == null ||
            offerStartTime == null || currentDate <= offerStartTime
        ) {
            // No running offer: hide the offer views
            hatView.visibility = View.GONE
            timerLayout.visibility = View.GONE
            view?.findViewById<View>(Id.buy_course_include)?.findViewById<View>(
                Id.buy_course_info_hat_include
            )?.visibility = View.GONE
            return
        }

        // Offer has started: show the offer views
        hatView.visibility = View.VISIBLE
        timerLayout.visibility = View.VISIBLE
        view?.findViewById<View>(Id.buy_course_include)?.findViewById<View>(
            Id.buy_course_info_hat_include
        )?.visibility = View.VISIBLE

        // An end time that does not parse leaves the views visible but starts no countdown.
        val endDate = AppUtils.parseServerTime(offers.offerEndTime) ?: return

        if (!isOfferTimerStarted) {
            isOfferTimerStarted = true
            // The countdown counts from the server time rather than the device clock.
            PassOfferTimers.startCountdown(
                timerLayout, endDate,
                currentDate
            )
        }
    }

    private fun trackCourseView(product: Product) {
        // Logs an EMI availability check; the flag is true when the view model holds a saved
        // pre-coupon price.
        val productName = product.titles
        val productId = product.id
        val eventEmiAvailabilityCheckedState = EmiAvailabilityCheckedEventAttributes(
            productName,
            productId,
            "SelectVelviRa",
            sellingViewModel.selectedIndex != null
        )
        Analytics.trackEvent(
            EmiAvailabilityCheckedEvent(eventEmiAvailabilityCheckedState),
            context
        )
    }

    private fun showDiscountPercent(product: Product) {
        // The percent is truncated: oldCost 1200 and cost 900 give 25. Equal prices hide the
        // label, and so does an oldCost of 0, since the NaN or negative infinity it produces
        // converts to a value that is not above 0.
        val percent = ((product.oldCost - product.cost)
            .toDouble() / product.oldCost * 100).toInt()
        val percentOffTv = view?.findViewById<View>(Id.buy_course_include)
            ?.findViewById<TextView>(Id.percent_of_tv)
        if (percent > 0) {
            percentOffTv?.visibility = View.VISIBLE
            percentOffTv?.text = "$percent% OFF"
        } else {
            percentOffTv?.visibility = View.GONE
        }
    }

    companion object {
        /**
         * Passed as the first argument of trackCourseSelectionClick, so it ends up in the event's
         * amount field.
         */
        private const val EVENT_CURRICULUM_OPENED = "CurriculumOpened"

        fun newInstance(bundle: Bundle): VelviRaFragment {
            // readArguments looks for courseId, isDeepLink, couponCode, fromScreen and
            // isSkilledCourse.
            val fragment = VelviRaFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    lateinit var courseViewModel: CourseViewModel
    private var youtubePlayer: com.pierfrancescosoffritti.androidyoutubeplayer.player.YouTubePlayer? = null
    /**
     * Becomes true when the module list arrives. It also decides which pricing title
     * updateTabVisibility matches.
     */
    private var isContentReady = false
    /**
     * Passed as the third flag when a pricing title is built for matching, so it must agree with
     * how the list's pricing row was built.
     */
    private var isLoaded = false

    // Scrolls the course list to the section that belongs to the tab
    private fun setupTabSelectionListener() {
        // Selecting a tab walks velviRaResponse.itemList and starts a smooth scroll for every
        // matching row, so with several matches the last scroll started is the one that runs; each
        // match also logs a click event.
        binding.velviRaTabs?.tabLayout?.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener{
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Tab positions map to sections: 0 is the overview, 1 the syllabus or demo, 2
                // placement or the course syllabus, 3 the pricing FAQ.
                when(tab.position){
                    0 -> {
                        // velviRaResponse is lateinit, so a tab tap before the response arrives
                        // throws.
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

            override fun onTabUnselected(tab: TabLayout.Tab) {
            }

            // Reselecting scrolls the same way without the analytics call, so tapping the current
            // tab again still brings its section back to the top.
            override fun onTabReselected(tab: TabLayout.Tab) {
                when(tab.position){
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

    private fun loadVideoWhenReady(fragment: VelviRaFragment, videoId: String, player: com.pierfrancescosoffritti.androidyoutubeplayer.player.YouTubePlayer) {
        // The video id is captured in the listener and played once the player reports ready;
        // full-screen handling is attached straight away.
        player.addListener(object : AbstractYouTubePlayerListener() {
            override fun onReady() {
                fragment.handlePlayerInitialized(player, videoId)
            }
        })
        fragment.setupFullScreenListener(player)
    }

    private fun trackCourseSelect(getPosition: Int) {
        // Packs an FAQ click into a FlowProgressState. The position goes in step, the course id in
        // flowName, the course name in origin, the current screen in status and the target title
        // in method.
        val trackAttributes = FlowProgressState()

        trackAttributes.step = getPosition
        trackAttributes.flowName = courseId
        trackAttributes.origin = courseName
        trackAttributes.status = Analytics.getCurrentScreenName()
        trackAttributes.errorMessage = "SelectCourse"
        if(getCourseResponseData().product.targets != null){
            setTarget(getCourseResponseData().product.targetTitleString)
        }else{
            setTarget("")
        }
        trackAttributes.method = getTarget()
        Analytics.trackEvent(CourseFaqClickedEvent(trackAttributes), context)
    }

    private fun isCoursePurchased(): Boolean{
        // Both the response's isPurchased and isAlreadyPurchased must be true; a missing response
        // counts as not purchased.
        return (getSellingViewModel().getVelviRaResponse()?.courseResponse?.data?.isPurchased ?: false) && isAlreadyPurchased
    }

    // Select Course event
    private fun trackSelectCourseEvent() {

        // Reads the lateinit product for the screen name, so this throws before setupCourseState
        // has set it.
        val trackAttributes = CourseOverviewEventBuilder()

        trackAttributes.setCourseName(courseName)
        trackAttributes.setCourseId(courseId)

        trackAttributes.setScreen(Analytics.getCurrentScreenName().replace("{courseName}", product.titles))

        val isSkillCourse: Boolean = getCourseResponseData().product.isSkillCourse
        if (isSkillCourse) {
            trackAttributes.setProductType("SelectSkillCourse")
        } else {
            trackAttributes.setProductType("SelectCourse")
        }

        setTarget(if (getCourseResponseData().product.targets != null) {
            getCourseResponseData().product.targetTitleString
        } else "")

        trackAttributes.setTarget(getTarget())

        trackAttributes.setTargetId(
                if (getCourseResponseData().product.targetIDString != null)
                    getCourseResponseData().product.targetIDString
                else ""
        )

        Analytics.trackEvent(CourseSelectEvent(trackAttributes), context)
    }

    // Select Course Details event
    private fun trackSelectCourseDetailsEvent() {

        // The order fields carry page data: the screen in customerName, the id in amount, the name
        // in notes, the source screen in date, the product type in currency, the target title in
        // orderId and the target id in status.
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

    private fun postSelectIndividualPageActivityEvent(actionName: String, trackAttributes: EnquiryEventBuilder = EnquiryEventBuilder()) {

        // A new builder is made per call unless the caller passes a prefilled one. The screen name
        // reads the lateinit product.
        trackAttributes.setAction(actionName)

        trackAttributes.setCourseName(courseName)
        trackAttributes.setCourseId(courseId)

        trackAttributes.setScreen(Analytics.getCurrentScreenName().replace("{courseName}", product.titles))

        Analytics.trackEvent(CourseEnquiryEvent(trackAttributes), context)
    }

    // Hides the tabs whose sections are missing from the list
    private fun updateTabVisibility(list: List<Any>) {

        // Tab 2 hides when the list has no placement_support title. This check and the next apply
        // only after the module list has arrived (isContentReady). The cast to LinearLayout throws
        // if the tab does not exist.
        if (!list.contains(VelviRaPageComponentTitleInfo(com.dornerio.tbapp.resource_module.R.string.placement_support)) && isContentReady) {
            (binding.velviRaTabs?.tabLayout?.getTabAt(2)?.view as LinearLayout).visibility = View.GONE
        }

        if (!list.contains(VelviRaPageComponentTitleInfo(com.dornerio.tbapp.select.R.string.pricing_faq)) && isContentReady) {
            (binding.velviRaTabs?.tabLayout?.getTabAt(3)?.view as LinearLayout).visibility = View.GONE
        }

        // Before the module list arrives, the pricing title is matched with its third flag false,
        // and tab 3 hides when no such title is in the list.
        if (!list.contains(VelviRaPageComponentTitleInfo(com.dornerio.tbapp.select.R.string.pricing_faq, false, isContentReady)) && !isContentReady) {
            (binding.velviRaTabs?.tabLayout?.getTabAt(3)?.view as LinearLayout).visibility = View.GONE
        }

    }

    /**
     * The page response, set in handleSuccess. The tab listeners, the scroll listener and many
     * analytics helpers read it, and only some of them check isInitialized.
     */
    lateinit var velviRaResponse: VelviRaResponse

    private lateinit var adapter: VelviRaAdapter
    /**
     * Evaluated on each read, so a remote config change shows at the next bind: enroll_now when
     * showEnrollNow is on, get_access otherwise.
     */
    private val enrollLabel: String
        get() = if (RemoteConfigManager.getInstance().showEnrollNow()) {
            getString(com.dornerio.tbapp.select.R.string.enroll_now)
        } else getString(com.dornerio.tbapp.select.R.string.get_access)

    private fun loadExoFragment(videoUrl: String?, name: String?) {
        try {
            // A blank video id or lesson id sends the page to the YouTube intro path. Otherwise a
            // SimpleExoPlayerFragment is built from both values, which createVideoBundle receives
            // as VIDEO_ID and videoUrl in that order.
            if (videoUrl.isNullOrBlank() || name.isNullOrBlank()) {
                val product = velviRaResponse.courseResponse.data.product
                setupIntroVideo(product)
            } else {
                exoPlayerFragment = SimpleExoPlayerFragment.newInstance(createVideoBundle(videoUrl, name))
                // The transaction goes through the activity's fragment manager, which finds the
                // player container (in the page's header) among the activity's views. If the
                // fragment is detached, the chain yields null and nothing is committed.
                activity?.supportFragmentManager?.beginTransaction()?.replace(
                    com.dornerio.video_module.R.id.exo_player_FCV,
                    exoPlayerFragment!!, "exo_player_fragment"
                )?.commit()
            }
        } catch (e: Exception) {
            // This fallback reads velviRaResponse, so it assumes the response was set before
            // this method ran.
            Log.d(TAG, "loadExoFragment: error while loading exo fragment methode")
            // Any exception while placing the player falls back to showing the course logo.
            loadThumbnail(velviRaResponse.courseResponse.data.product.courseLogo)

        }
    }



    private fun trackAldeRenVisited(response: VelviRaResponse) {
        // Missing targets or super groups are reported as empty strings, and costAvailable is "1"
        // for a course with costUpfront.
        val product = response.courseResponse.data.product
        val productName = product.titles
        val productId = product.id
        val cost: Int = product.cost
        val productType: String
        productType = if (isSkillCourse) {
            "SelectSkillCourse"
        } else {
            "SelectCourse"
        }

        val screenName: String =
            Analytics.getCurrentScreenName().replace("{courseName}", product.titles)

        var targetTitle = ""
        var superGroupId = ""
        if (product.targets != null) {
            targetTitle = product.targetTitleString
        }
        if (product.superGroups != null) {
            superGroupId = product.superGroupIDString
        }

        val aldeRenVisitedAttributes = SelectAldeRenVisitedAttributes().apply {
            this.productID = productId
            this.productName = productName
            this.target = targetTitle
            this.superGroupId = superGroupId
            this.productType = productType
            this.value = cost
            this.screen = screenName
            this.category = fromScreen
            this.costAvailable =
                if (product.costUpfront) "1" else "0"
        }
        Analytics.trackEvent(
            SelectAldeRenVisitedEvent(aldeRenVisitedAttributes),
            context
        )
    }

    private fun buildVelviRaEvent(): SearchClickBody? {
        // Any failure, including reading velviRaResponse before it is initialized, yields
        // null instead of throwing. Callers must handle a missing body.
        return try {
            // Without a context, version 0 is reported.
            val versionCode = context?.let { AppUtils.getVersionCode(it) } ?: 0
            // The server time from the response is used when present; device time is used only
            // when the response has none.
            val currentMillis = velviRaResponse.courseResponse.currentTimeInMilliseconds ?: System.currentTimeMillis()
            SearchClickBody(
                fromScreen,
                0,
                "SelectVelviRa",
                "courses",
                currentMillis,
                0,
                "SelectVelviRa",
                "",
                "",
                "selectClass",
                courseId,
                AppPreferences.getUserId(),
                versionCode.toString()
            )
        } catch (e: Exception) {
            null
        }
    }

    private fun playVideo(youTubePlayer: AndroidYouTubePlayer, videoId: String) {
        // The player is stored first. The video plays at once only when the fragment is resumed;
        // otherwise it is cued at 0 seconds and waits to be started.
        this.youTubePlayer = youTubePlayer
        if (lifecycle.currentState == Lifecycle.State.RESUMED) {
            youTubePlayer.loadVideo(videoId, 0f)
        } else youTubePlayer.cueVideo(videoId, 0f)
    }

    private fun trackCourseTime(expiresAt: Long) {
        val sessionToken=SessionToken()
        // velviRaResponse is lateinit. Without this check, tracking before the response
        // arrives would throw, so in that case nothing is sent.
        if (::velviRaResponse.isInitialized) {
            // The session token is filled from the course: the id in token, the title in userId
            // and the given time in expiresAt.
            val courseId = velviRaResponse.courseResponse.data?.product?.id ?: ""
            val userId = velviRaResponse.courseResponse.data?.product?.titles ?: ""

            sessionToken.token = courseId
            sessionToken.userId = userId
            sessionToken.expiresAt = expiresAt

            Analytics.trackScreenChange(
                EventParam(getSkillCourseTitle(sessionToken.userId)),
                context
            )
            Analytics.trackEvent(
                CourseTimeSpentEvent(sessionToken), context
            )
        }
    }

    private fun createLiveClassesHeader(): SectionLabelName {
        // The header row that insertCurriculumHeader puts before the first live-class lesson; its
        // view-all action opens the masterclass series list.
        return SectionLabelName(
            com.dornerio.tbapp.resource_module.R.string.free_title,
            com.dornerio.tbapp.resource_module.R.string.live_classes_title,
            com.dornerio.tbapp.resource_module.R.string.view_all,
            isSkillCourse
        ) { view -> openMasterclassSeries(view) }
    }

    private fun trackCourseSelected(eventName: String) {
        // Reads the lateinit product. The filled builder goes to trackEnquiryEvent, which sends a
        // CourseEnquiryEvent.
        EnquiryEventBuilder().apply {
            this.eventName = eventName
            this.targetTitle = product.targetTitleString
            this.targetId = product.targetIDString
            this.targetGroupTitle = product.targetGroupTitleString
            this.targetGroupId = product.targetGroupIDString
            this.superGroupTitle = product.superGroupTitleString
            this.superGroupId = product.superGroupIDString
            this.screenName = getSelectCourseScreenName()
        }.also {
            trackEnquiryEvent(eventName, it)
        }
    }

    private fun updateToolbar() {
        // Skill courses show the skill image. Select courses rename toolbar tabs 1 and 2 to Demo
        // and Syllabus and show the course title, read from the lateinit velviRaResponse.
        view?.findViewById<ImageView>(com.dornerio.tbapp.ui.R.id.toolbar_navigation_iv)?.setImageResource(
            com.dornerio.tbapp.resource_module.R.drawable.ic_menu_back
        )

        if (isSkillCourse) {
            binding.velviRaToolbar?.toolbarCl?.visibility = View.VISIBLE
            binding.skillCourseIv?.visibility = View.VISIBLE
        } else {
            binding.velviRaToolbar?.toolbarCl?.visibility = View.VISIBLE
            binding.velviRaToolbar?.tabLayout?.getTabAt(1)?.text= "Demo"
            binding.velviRaToolbar?.tabLayout?.getTabAt(2)?.text= "Syllabus"
            view?.findViewById<TextView>(com.dornerio.tbapp.ui.R.id.toolbar_title_tv)
                ?.let {
                    val product: Product? =
                        velviRaResponse.courseResponse.data.product
                    it.text = product?.titles
                }
        }
    }



    private fun openMasterclassSeries(view: View) {
        // Opens the series list only when courseId has non-blank text.
        if (courseId.isNotEmpty() && !courseId.isBlank()) {
            AllMasterclassSeriesActivity.start(requireContext(), null, isSkillCourse)
        }
    }
    private fun trackSkillCourseVisited(response: VelviRaResponse) {
        // The skill-course counterpart of trackAldeRenVisited, with the product type fixed to
        // SelectSkillCourse.
        val product = response.courseResponse.data.product
        val productName = product.titles
        val productId = product.id
        val cost = product.cost
        val screenName: String =
            Analytics.getCurrentScreenName()
                .replace("{courseName}", product.titles)

        var targetTitle = ""
        var superGroupId = ""
        if (product.targets != null) {
            targetTitle = product.targetTitleString
        }
        if (product.superGroups != null) {
            superGroupId = product.superGroupIDString
        }

        val skillCourseVisitedEventAttributes = SkillCourseVisitedEventAttributes().apply {
            this.productID = productId
            this.productName = productName
            this.target = targetTitle
            this.superGroupId = superGroupId
            this.productType = "SelectSkillCourse"
            this.value = cost
            this.screen = screenName
            this.category = fromScreen
            this.isCostAvailable =
                if (product.costUpfront) "1" else "0"
        }
        Analytics.trackEvent(
            SkillCourseVisitedEvent(skillCourseVisitedEventAttributes),
            context
        )

    }
    private fun loadThumbnail(imageUrl: String?) {
        // The thumbnail view is shown even when imageUrl is null; only a non-null url is loaded,
        // after ensureHttpsUrl.
        view?.findViewById<AspectRatioImageView>(com.dornerio.tbapp.ui.R.id.video_thumbnail_iv)?.visibility = View.VISIBLE
        imageUrl?.let {
            val secureUrl = UiUtils.ensureHttpsUrl(it)
            UiUtils.loadImage(
                requireContext(),
                view?.findViewById<AspectRatioImageView>(com.dornerio.tbapp.ui.R.id.video_thumbnail_iv)!!,
                secureUrl,
                null
            )
        }
    }
    private fun buildTrackingParams(): Map<String, String> {
        // The three keys the coupon sheet's bundle needs; itemId is the current courseId.
        val map = mutableMapOf<String, String>()
        map["_for"] = "select"
        map["itemType"] = "Select"
        map["itemId"] = courseId

        return map
    }

    private fun openDalteVia(product: Product?) {
        // Looks through purchaseInfo for "goalSubs" entries with a non-empty id. Each one sends a
        // DalteVia request and finishes the activity, so several entries send several requests. A
        // null product or an empty list does nothing.
        if (product == null)
            return
        val purchaseInfo = product.purchaseInfo
        if (purchaseInfo != null && purchaseInfo.size != 0) {
            for (purchaseInfo1 in purchaseInfo) {
                val context: Activity? = activity
                val type: String? = purchaseInfo1.type
                if ("goalSubs" == type) {
                    val superGoalId: String? = purchaseInfo1.id
                    if (superGoalId != null && superGoalId.isNotEmpty() && context != null) {
                        val params = DalteViaActivityParams(
                            superGoalId,
                            courseId
                        )
                        val request = Pair(context, params)
                        SelectModule.sendSelectChannelData(request)
                        context.finish()
                    }
                }
            }
        }
    }

    private fun sendCourseSelectedEvent(eventName: String, attributes: AttributeClickEvent) {
        // Fills the action, course name, id and screen title into the given attributes, and sends
        // them as a SkillIndividualCourseActivityEvent.
        attributes.apply {
            action = eventName
            courseName = this@VelviRaFragment.courseName
            courseId = this@VelviRaFragment.courseId
            courseTitle = getSkillCourseTitle(product.titles)
        }.also { Analytics.trackEvent(SkillIndividualCourseActivityEvent(it), context) }
    }

    private fun shareCourse(context: Context, title: String, actionUrl: String) {
        // The share text is share_course_content formatted with the title, then a blank line and
        // the link; trimIndent removes the shared indent.
        context.startShareIntent(
            "Share course",
            """
            ${context.resources.getString(com.dornerio.tbapp.resource_module.R.string.share_course_content, title)}

            $actionUrl
            """.trimIndent()
        )
    }

    private fun updateBuyButton(couponData: CouponData) {
        // Marks the coupon rows again and redraws the list. The buy label becomes enroll_for_free
        // for a coupon price of 0, and the saving is shown. Example: old price 1499 with coupon
        // price 0 gives the free label and a saving of 1499. The cast throws if itemList is not an
        // ArrayList.
        markAppliedCoupons(velviRaResponse.itemList as ArrayList<Any>)
        adapter.notifyDataSetChanged()
        if (getSellingViewModel().velviRaResponse != null) {
            val oldPrice =
                getSellingViewModel().velviRaResponse!!.courseResponse.data.product.oldCost
            val newPrice = couponData.cost
            val buyCourseTv =
                view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.buy_course_include)
                    ?.findViewById<TextView>(com.dornerio.tbapp.ui.R.id.buy_course_tv)
            buyCourseTv?.text =
                if (newPrice != 0) getString(com.dornerio.tbapp.resource_module.R.string.buy_course)
                else getString(com.dornerio.tbapp.resource_module.R.string.enroll_for_free)
            context?.let {
                CouponAppliedSuccessfulDialog.showDialog(
                    requireContext(),
                    oldPrice - newPrice,
                    lifecycleScope
                )
            }
        }
    }

    private fun trackSkillCourseSelected(eventName: String) {
        // Reads the lateinit product; source is fixed to CalveDex.
        AttributeClickEvent().apply {
            this.eventName = eventName
            this.targetTitle = product.targetTitleString
            this.targetId = product.targetIDString
            this.targetGroupTitle = product.targetGroupTitleString
            this.targetGroupId = product.targetGroupIDString
            this.superGroupTitle = product.superGroupTitleString
            this.superGroupId = product.superGroupIDString
            this.source = "CalveDex"
        }.also { sendCourseSelectedEvent(eventName, it) }
    }

    private fun Context.startShareIntent(title: String, text: String) {
        // Opens a system chooser for plain-text sharing, titled with title.
        Intent(Intent.ACTION_SEND).run {
            type = "text/plain"
            putExtra(Intent.EXTRA_TEXT, text)
            this@startShareIntent.startActivity(Intent.createChooser(this, title))
        }
    }

    private lateinit var brireRixViewModel: BrireRixViewModel
    /**
     * The coupon from the arguments. applyReferral either applies it directly and sets it to null,
     * for buy mode, or passes it to the enroll dialog, which applies it there.
     */
    private var couponCode: String? = ""
    private lateinit var couponSharedViewModel: CouponSharedViewModel
    /**
     * One enroll dialog is created and kept; it is shown again only when it is not already added.
     */
    private var dialog2: VelviRaEnrollDialog? = null

    private fun launchFreeDemo(unpurchasedCourseModuleListBundle: UnpurchasedCourseModuleListBundle) {
        val superGroupID = unpurchasedCourseModuleListBundle.courseId
        val moduleId = unpurchasedCourseModuleListBundle.moduleId

        // Holds the product title, which is passed below as courseName; it is empty when no
        // response has loaded.
        val targetId: String = sellingViewModel.velviRaResponse?.courseResponse?.data?.product?.titles?:""

        // Navigation needs both ids; the analytics event below is sent either way.
        if(superGroupID != null && moduleId!= null){
                BaseCourseValtaRa.publish(
                    NavigationRequest(
                        requireContext(),
                        CytaNoNewBundle(
                            classId = unpurchasedCourseModuleListBundle.courseId,
                            parentId = superGroupID,
                            moduleId = moduleId,
                            sectionId = "demo_free_section",
                            sectionName = "Free Demo",
                            courseName = targetId,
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
        // amount carries the old cost and discount the current cost, both as Doubles; timestamp is
        // set to the constant 1.
        val data = PaymentTrackingData()
        val product = response.courseResponse.data.product
        data.category = product.id
        data.brand = (product.titles)
        data.label = "SelectCourse"
        data.screen = (Analytics.getCurrentScreenName())
        data.timestamp = 1
        data.amount = product.oldCost.toDouble()
        data.discount = product.cost.toDouble()
        data.currency = "INR"

        Analytics.trackEvent(ViewCartEvent(data), context)
    }

    private fun showCouponApplied(it: CouponData) {
        // Switches the coupon area to its applied look; updateBuyButton then refreshes the list
        // and the label.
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
        updateBuyButton(it)
    }


    private fun getCourseData(): Data {
        // Throws before velviRaResponse is set.
        return velviRaResponse.courseResponse.data
    }

    private fun sendVelviRaEvent(velviRaResponse: VelviRaResponse) {
        // The product id goes in firstName, the super group id in lastName, the target title in
        // phone, the super group title in city, "INR" in state and the cost in itemCount; the
        // whole response is the item. requireView throws if the view is gone.
        val data = CheckoutCartState()
        val product = velviRaResponse.courseResponse.data.product
        data.firstName = (product.id)
        val arrayList = ArrayList<Any>()
        arrayList.add(velviRaResponse)
        data.items = arrayList
        var target = ""
        var superGroupTitle = ""
        var superGroupId = ""
        if (product.superGroups != null) {
            superGroupId = (product.superGroupIDString)
            superGroupTitle = (product.superGroupTitleString)
        }
        if (product.targets != null)
            target = (product.targetTitleString)

        data.lastName = superGroupId
        data.phone = target
        data.setReservedOne(product.titles)
        data.setReservedTwo("product")
        data.city = superGroupTitle
        data.state = "INR"
        data.itemCount = product.cost
        Analytics.trackEvent(
            ViewItemEvent(data),
            requireView().context
        )
    }


    private fun selectEmi(emiId: String) {
        // The plan whose emiId matches is selected and every other plan is unselected; an unknown
        // id unselects them all.
        val velviRaResponse = sellingViewModel.velviRaResponse
        velviRaResponse?.courseResponse?.data?.product?.emis?.forEach { emi ->
            emi.selected = (emi.emiId == emiId)
        }
    }

    private fun trackSelectCourseView(velviRaResponse: VelviRaResponse) {
        // Same fields as trackSelectCourseClick, sent on a PaymentTrackingRecord as a
        // ViewItemEvent2.
        val data = PaymentTrackingRecord()
        val product = velviRaResponse.courseResponse.data.product
        data.category = product.id
        data.brand = (product.titles)
        data.label = "SelectCourse"
        data.screen = (Analytics.getCurrentScreenName())
        data.timestamp = 1
        data.amount = product.oldCost.toDouble()
        data.discount = product.cost.toDouble()
        data.currency = "INR"
        Analytics.trackEvent(ViewItemEvent2(data), context)
    }


    private fun refreshVelviRa() {
        // Refetches the page. onResume, the retry button and the countdown's finish all use it.
        sellingViewModel.fetchVelviRaData(courseId)
    }


    private fun showEnrollDialog(promoCode: String) {
        // promoCode reaches only the analytics event, as its videoUrl; the dialog gets couponCode
        // from the fragment instead.
        postCurriculumClickEvent(velviRaResponse, promoCode)
        if(isSkillCourse){
            trackSkillCourseSelected("EnrollNowClicked")
        }
        val bundle = Bundle()
        bundle.putParcelable("courseResponse", sellingViewModel.velviRaResponse?.courseResponse)
        bundle.putString("pre_filled_coupon_code", couponCode)
        bundle.putBoolean("isSkilledCourse", isSkillCourse)
        bundle.putString("from_screen", fromScreen)
        // The bundle is rebuilt on each call, but only the first dialog instance receives one,
        // since dialog2 is created once.
        if (dialog2 == null) {
            dialog2 = VelviRaEnrollDialog.newInstance(bundle)
        }

        if (dialog2 != null && dialog2?.isAdded == false) {
            dialog2?.show(childFragmentManager, "VelviRaEnrollDialogFragment")
        }
    }

    private fun trackCourseEvent(item: Any) {
        // Sends a PassViewEvent holding the single item (the whole response, from handleSuccess),
        // with the current screen as its title.
        val state = ItemListState()
        val items = ArrayList<Any>()
        items.add(item)
        state.items = items
        state.title = Analytics.getCurrentScreenName()
        Analytics.trackEvent(PassViewEvent(state), context)
    }


    private fun showCouponAppliedHat(product: Product) {
        val couponAppliedHatInclude =
            view?.findViewById<View>(UiR.id.buy_course_include)!!.findViewById<View>(UiR.id.coupon_applied_hat_include)
        view?.findViewById<View>(UiR.id.buy_course_include)?.findViewById<View>(UiR.id.coupon_applied_hat_include)?.visibility =
            View.VISIBLE
        val mLayoutParams =
            view?.findViewById<View>(UiR.id.buy_course_include)!!.findViewById<View>(SelectR.id.include16).layoutParams as RelativeLayout.LayoutParams
        // Anchors the price block (include16) to the banner's bottom; hideAppliedCouponViews moves
        // the anchor back to the info hat.
        mLayoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, couponAppliedHatInclude.id)
        val couponAppliedTv =
            view?.findViewById<View>(UiR.id.buy_course_include)!!.findViewById<TextView>(UiR.id.success_tv)
        couponAppliedTv.visibility = View.VISIBLE
        val successMessageTemplate = getString(R.string.claim_coupon_success)
        // The saving is oldCost minus cost, e.g. oldCost 4999 and cost 3999 give
        // "1000" in place of "{amount}".
        val successMessage =
            successMessageTemplate.replace(
                "{amount}",
                (product.oldCost - product.cost).toString()
            )
        val ss = SpannableString(successMessage)
        // The resource text must contain ₹; otherwise indexOf returns -1 and setSpan rejects the
        // negative start.
        val startSpan = successMessage.indexOf("₹")
        val endSpan = ss.length
        ss.setSpan(StyleSpan(Typeface.BOLD), startSpan, endSpan, 0)
        couponAppliedTv.text = ss
    }

    private fun clearEmiSelection(promoCode: String) {
        // Unselects every EMI of the loaded product; onSelectionUpdated calls it when the tracked
        // selection becomes null.
        val velviRaResponse = sellingViewModel.velviRaResponse
        velviRaResponse?.courseResponse?.data?.product?.emis?.forEach { emi ->
            emi.selected = false
        }
    }

    private fun onEnrollClick(view: View) {
        // The apply-coupon link opens the coupon sheet.
        showCouponBottomSheet(true)
    }

    private fun fetchCourseData() {
        // Reloads through courseViewModel, not sellingViewModel; the retry button and the share
        // icon both lead here.
        courseViewModel.loadCourse(courseId)
    }

    private fun handleCouponResult(result: RequestResult<out Any>) {
        // A success casts its data to CouponCodeResponse (throwing for anything else) and stores
        // it in the shared model; an error shows a toast.
        when (result) {
            is RequestResult.Loading -> releaseResources()
            is RequestResult.Success<*> -> applyCouponResponse(result.data as CouponCodeResponse)
            is RequestResult.Error -> showCouponError(result.throwable)
        }
    }

    private fun onCouponClick(view: View) {
        clearCouponState()
    }

    private fun showCouponError(throwable: Throwable) {
        ToastUtils.showToast(requireContext(), throwable.localizedMessage)
    }

    private fun onBackPressedClick(view: View) {
        val activity = activity
        activity?.onBackPressed()
    }

    inner class TimeoutCountDown(
        millisFuture: Long,
        private val parentFragment: VelviRaFragment,
        private val endTime: Long
    ) : CountDownTimer(millisFuture, 1000) {
        override fun onTick(millisUntilFinished: Long) {
        }

        /**
         * The page is refetched only if the fragment is still added and its buy strip still exists
         * when the countdown ends.
         */
        override fun onFinish() {
            if (isAdded && view != null && view?.findViewById<View>(UiR.id.buy_course_include) != null) {
                refreshVelviRa()
            }
        }
    }

    private fun startCountdown(endTime: Long) {
        // endTime is multiplied by 1000, so duration is taken as seconds: 600 gives a 600,000 ms
        // countdown. start() begins from the full length each time, so every resume restarts it.
        val countdown = TimeoutCountDown(
            endTime * 1000,
            parentFragment = this,
            endTime = endTime
        )
        setTimer(countdown)
    }



    private fun buildProductData(it: VelviRaResponse): ProfileFormState {
        // The same packing as the enroll dialog's analytics profile: the id in firstName, the
        // title in lastName, target, target group and super group values in the address fields,
        // and "SelectVelviRa" in email.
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

    private fun applyCouponResponse(it: CouponCodeResponse) {
        couponSharedViewModel.setCouponCodeResponse(it)
    }

    private fun onBuyClick(view: View) {
        // The more-offers link also opens the coupon sheet.
        showCouponBottomSheet(true)
    }


    private fun updateEmiList() {
        // Unselects every plan of the view model's product, then pays with the courseResponse
        // field saved by setupCourseState; proceedToPayment does nothing while that field is null.
        val velviRaResponse = sellingViewModel.velviRaResponse
        velviRaResponse?.courseResponse ?: return
        val emiList = ArrayList<Emi>()
        velviRaResponse.courseResponse?.data?.product?.emis?.forEach {
            emiList.add(it.copy(isSelected = false))
        }
        velviRaResponse.courseResponse?.data?.product?.emis = emiList
        proceedToPayment(courseResponse)
    }

    private fun createVideoBundle(VIDEO_ID: String, videoUrl: String) : Bundle{
        // Builds the video bundle for the promo video. The parent is this course with type
        // promotionalEntity, VIDEO_ID becomes the video id and videoUrl the lesson id, and the
        // report, full-screen and timer controls are turned off.
        val courseItem = courseId
        val courseTitle = courseName
        val vType=  Analytics.getCurrentScreenName()
        val videoName = courseName
        val videoPlayerBundle =
            SimpleExoBundle(parentId=courseId,parentType="promotionalEntity",lessonId=videoUrl,videoId= VIDEO_ID, playerEvent= CourseVideoScreenAttributes(courseItem,courseTitle,"", vType,videoName,"",VIDEO_ID,"") , reportIcon = false, fullScreenIcon = false, showTimer = false, continueIdDisabled = true)
        val b = Bundle()
        b.putParcelable("video_player_bundle_new", videoPlayerBundle)
        return b
    }

    /**
     * Read when the fragment object is created. isAnalyticsEnabled gates the Intercom updates, and
     * duration is the countdown length in seconds.
     */
    private val isAnalyticsEnabled = AnalyticsSetup.getIntercomEnabled()
    private var duration = RemoteConfigManager.getInstance().getSelectPageLongDuration()

    private fun onErrorResult(result: RequestResult.Error<*>) {
        val t: Throwable = result.throwable
        // Online at the time of the error means a server error with an analytics event; offline
        // means a network error.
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
        // The product category and screen template depend on whether the current screen name is
        // still the unfilled select template. The module fields come from brireRixViewModel's
        // bundle.
        val bundle: UnpurchasedCourseModuleListBundle = brireRixViewModel.getBundle()
        val title: String = getVelviRaResponse().getCourseResponse().getData().getProduct().getTitles() ?: ""
        val screenName: String
        if (Analytics.getCurrentScreenName() == "Specific Select Course - {courseName}") {
            setProductCategory("SelectCourse")
            screenName = "Specific Select Course - {courseName}".replace("{courseName}", title, false)
        } else {
            setProductCategory("LearnCourse")
            screenName = "Specific Course - {courseName}".replace("{courseName}", title, false)
        }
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
                getCourseResponseData().getProduct().getCost(),
                getCourseResponseData().getProduct().getOldCost(),
                "FreeDemo",
                getTarget(), getTargetId(), getTargetGroup(), getTargetGroupId(), getSuperGroup(), getSuperGroupId()
            ), context
        )
    }

    private fun updateAdapterList() {
        // Called from refreshDemoModules. It submits only once the page response has also arrived.
        // insertCurriculumHeader changes the response's own list, and the cast throws if the
        // result is not an ArrayList.
        if (isCourseLoaded && isContentReady) {
            val list = insertCurriculumHeader(getVelviRaResponse().getItemList())
            updateTabVisibility(list)
            adapter.submitList(list as ArrayList<Any>)
        }
    }

    private fun getFileLineNo(): String {
        // Element 0 of a Throwable made here is this method, so index 1, the frame named, is the
        // caller of getFileLineNo.
        var fileName = Throwable().stackTrace[1].className
        // Drops everything up to the first dot, so "app.aldero.VelviRaFragment"
        // becomes "aldero.VelviRaFragment"; a name with no dot is kept whole because
        // indexOf returns -1 and substring starts at 0.
        fileName = fileName.substring(fileName.indexOf(".") + 1)
        // Each Throwable is created inside this method, so index 1 is the caller for all three
        // reads.
        return "$fileName.${Throwable().stackTrace[1].methodName}():${Throwable().stackTrace[1].lineNumber}"
    }

    private fun getSelectCourseScreenName(): String {
        // Used as both the product type and the screen name in events.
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
            null -> {}
        }
    }

    private fun sendPurchaseEvent(
        courseResponse: CourseResponse?,
        paymentStatus: String,
        previousFreeAmount: Double,
        amount: String?
    ) {
        if (courseResponse == null) return

        // productName is the screen title built from the course title.
        val title = courseResponse.getData().getProduct().getTitles()
        val courseId = courseResponse.getData().getProduct().getId()
        val productName: String = getSkillCourseTitle(courseResponse.getData().getProduct().getTitles())
        val couponCode = courseResponse.getCouponCode()
        // The difference is old cost minus cost, so a cost of 499 and an old cost of 999 gives a
        // discount of 500.0.
        val discount = (courseResponse.getData().getProduct().getOldCost() -
                courseResponse.getData().getProduct().getCost()).toDouble()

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
        // itemCount carries the event's isSuccess value, which the enroll dialog posts as 1 for a
        // valid coupon and 0 for an invalid one. tax repeats the cost and total holds the old
        // cost.
        val productPricingState = ProductPricingState().apply {
            itemCount = eventObject.isSuccess
            title = "INR"
            val course = getCourseResponseData().product
            price = course.cost.toDouble()
            discount = (course.oldCost - course.cost).toDouble()
            brand = eventObject.couponCode ?: ""
            category = course.id
            subtitle = course.titles
            label = Analytics.getCurrentScreenName()
            note = "SelectCourse"
            tax = course.cost.toDouble()
            total = course.oldCost.toDouble()
            code = "Android"
        }
        Analytics.trackEvent(CouponUsedEvent(productPricingState), context)
    }

    private fun hideAppliedCouponViews() {
        // The reverse of showCouponApplied: the banner is hidden, the price block is anchored to
        // the info hat again, and the apply link and offer tag return. The referral strip returns
        // only when the courseResponse field has referral info, and that field is null before
        // setupCourseState runs.
        view?.findViewById<View>(R.id.buy_course_include)?.findViewById<View>(R.id.coupon_applied_hat_include)?.visibility = View.GONE
        val buyInfoHatInclude = view?.findViewById<View>(R.id.buy_course_include)!!.findViewById<View>(R.id.buy_course_info_hat_include)
        val rl = view?.findViewById<View>(R.id.buy_course_include)!!
            .findViewById<View>(com.dornerio.tbapp.select.R.id.include16).layoutParams as RelativeLayout.LayoutParams
        rl.addRule(RelativeLayout.ALIGN_BOTTOM, buyInfoHatInclude.id)
        view?.findViewById<TextView>(R.id.more_offer_tv)?.visibility = View.VISIBLE
        view?.findViewById<TextView>(R.id.more_offer_tv)?.text = RemoteConfigManager.getInstance().getDynamicCouponViewOffersCta()
        view?.findViewById<TextView>(R.id.coupon_code_tv)?.visibility = View.VISIBLE
        view?.findViewById<TextView>(R.id.coupon_code_tv)?.text = RemoteConfigManager.getInstance().getDynamicCouponText()
        view?.findViewById<TextView>(R.id.coupon_applied_tv)?.visibility = View.GONE
        view?.findViewById<TextView>(R.id.apply_coupon_tv)?.visibility = View.VISIBLE
        view?.findViewById<ImageView>(R.id.tick_iv)?.visibility = View.VISIBLE
        view?.findViewById<ImageView>(R.id.tick_iv)?.setImageResource(com.dornerio.tbapp.resource_module.R.drawable.ic_offer_tag)
        if (courseResponse?.data?.referInformationItem != null) {
            view?.findViewById<View>(R.id.referralStripLayout)?.visibility = View.VISIBLE
        }
    }

    private fun hideLoading() {
        // Shows the list and hides the progress and both empty states.
        view?.findViewById<View>(R.id.progress_bar_container)?.visibility = View.GONE
        view?.findViewById<View>(R.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(R.id.empty_state_error_container)?.visibility = View.GONE
        view?.findViewById<RecyclerView?>(R.id.course_selling_rv)?.visibility = View.VISIBLE
    }

    private fun buildRegisterModuleBody(
        unlockDemoModuleData: UnpurchasedCourseModuleListBundle,
        token: String
    ): RegisterModuleBody {
        // Null ids become empty strings; token is "Video" or "Lesson", supplied by the caller.
        val moduleId = if (unlockDemoModuleData.getModuleId() != null) unlockDemoModuleData.getModuleId()!! else ""
        val courseId = if (unlockDemoModuleData.getCourseId() != null) unlockDemoModuleData.getCourseId()!! else ""
        return RegisterModuleBody(moduleId, token, courseId)
    }

    private fun handleSuccess(result: RequestResult.Success<*>) {
        // Runs for every success. It first asks courseViewModel for the module list, whose result
        // adds the demo rows. It then either hands off to SelectModule for a purchased course, or
        // stores the response and sets up the page. The tracking calls after the branch read
        // velviRaResponse, which only the not-purchased branch assigns.
        courseViewModel.loadCourse(courseId, false)

        if (isCoursePurchased()) {
            launchSelvoLia()
        } else {
            hideLoading()
            val data = result.data
            if (data is VelviRaResponse) {
                isCourseLoaded = true
                isSkillCourse = data.getCourseResponse().getData().getProduct().isSkillCourse
                setVelviRaResponse(data)
                // Remote config can redirect this page to the super course page
                if (RemoteConfigManager.getInstance().isShouldNavigateCourseToDalteVia()) {
                    openDalteVia(getVelviRaResponse().getCourseResponse().getData().getProduct())
                }
                courseName = getVelviRaResponse().getCourseResponse().getData().getProduct().getTitles()
                // curriculum is set here and again by curriculum download clicks;
                // downloadCurriculum and handleBackPress check isInitialized before using it.
                curriculum = getVelviRaResponse().getCourseResponse().getData().getProduct().getClassProperties().curriculum
                val selectionProof = getVelviRaResponse().getCourseResponse().getData().getProduct().getClassProperties().selectionProof
                // Set again after the redirect check; the flag ends up true whether or not
                // openDalteVia was called.
                isCourseLoaded = true
                loadThumbnail(getVelviRaResponse().getCourseResponse().getData().getProduct().getCourseLogo())
                // The arguments are the intro video entity id and the promo lesson id. Either one
                // defaulting to empty sends loadExoFragment to the YouTube path.
                loadExoFragment(getVelviRaResponse().getCourseResponse().getData().getProduct().getClassInfo().getIntroVideoEntityId() ?: "", getVelviRaResponse().getCourseResponse().getData().getProduct().promoEntityLessonId ?: "")

                // A null event body is skipped.
                val searchClickEvent = buildVelviRaEvent()
                searchClickEvent?.let {
                    courseViewModel.postEntityEvent(it)
                }
            }
            // Also runs when data is not a VelviRaResponse; it reads the view model's response and
            // throws when that response has no product.
            setupCourseState()
        }

        updateToolbar()

        trackVelviRaPage(getVelviRaResponse())

        trackProductViewed(getVelviRaResponse())

        if (isSkillCourse) {
            trackSkillCourseVisited(getVelviRaResponse())
        } else {
            trackAldeRenVisited(getVelviRaResponse())
        }

        trackCourseEvent(getVelviRaResponse())

        trackSelectCourseView(getVelviRaResponse())
        sendVelviRaEvent(getVelviRaResponse())
        trackSelectCourseClick(getVelviRaResponse())

        sellingHelper = buildProductData(getVelviRaResponse())
        if (isAnalyticsEnabled) {
            updateIntercomAttributes(getVelviRaResponse())
        }
    }

    private fun sendCourseViewEvent() {
        val bundle = brireRixViewModel.getBundle()
        // The title goes in subtitle and the id in title; the module name, id and type go in
        // imageUrl, description and actionUrl; the screen goes in footer and the source screen in
        // badge.
        val contentBlock = PracticeCardContent().apply {
            subtitle = getCourseResponseData().getProduct().getTitles()
            title = getCourseResponseData().getProduct().getId()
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
        // Coupons are matched against getAppliedCode() of the shared model; a coupon with a
        // different code is unmarked.
        for (obj in itemList) {
            if (obj is DynamicCouponList) {
                for (coupon: Coupon in obj.couponList) {
                    coupon.isApplied = coupon.code == couponSharedViewModel.getAppliedCode()
                }
            }
        }
    }

    private fun init() {
        // Order matters. readArguments must come before initViewModels, whose
        // CourseViewModelFactory takes courseId, and initVelviRaViewModel must come before
        // initAdapter, which takes couponSharedViewModel. startCountdown runs last, with the
        // remote config duration.
        registerListeners()
        readArguments()
        initViewModels()
        initViewModelObservers()
        initRV()
        initVelviRaViewModel()
        initAdapter()
        initNetworkContainer()
        restoreSelectionFlags()
        startCountdown(duration)
    }

    private fun initAdapter() {
        // The adapter receives sellingHelper, courseId and courseName as they are now:
        // sellingHelper is still null and courseName empty, because the response arrives later.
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
        view?.findViewById<RecyclerView>(R.id.course_selling_rv)?.addItemDecoration(CourseItemDecoration())
    }

    private var analyticsSource: String? = null
    private lateinit var curriculum: Curriculum

    private fun initNetworkContainer() {
        // In case the network retry container is shown
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_no_network_container)
            ?.findViewById<TextView>(com.dornerio.tbapp.base_question.R.id.retry)
            ?.setOnClickListener { onRetryClick(it) }
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_error_container)
            ?.findViewById<TextView>(com.dornerio.tbapp.base_question.R.id.retry)
            ?.setOnClickListener { onRetryButtonClicked(it) }
    }

    private fun initRV() {
        // A vertical list; FixedSpeedSmoothScroller and the tab scroll listener rely on this being
        // a LinearLayoutManager.
        view?.findViewById<RecyclerView>(com.dornerio.tbapp.ui.R.id.course_selling_rv)?.layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
    }

    private fun initViewModelObservers() {
        // Every observer here is tied to viewLifecycleOwner. Page and module results drive the
        // main states, curriculum and share posts drive downloads and sharing, and
        // brireRixViewModel drives demo clicks, the loading toggle and reminders.
        sellingViewModel.velviRaLiveData.toLiveData().observe(viewLifecycleOwner) {
            onResultReceived(it)
        }
        sellingViewModel.downloadCurriculumLiveData
            .observe(viewLifecycleOwner) {
                handleCurriculumResult(it)
            }

        courseViewModel.postRequestResult
            .observe(viewLifecycleOwner) {
                handleShareResult(it)
            }

        // Only successful apply results are forwarded, into the shared coupon model.
        couponCodeApplyViewModel.applyCouponResult.toLiveData().observe(viewLifecycleOwner) {
            if (it is RequestResult.Success) {
                onGetCouponCodeResponse(it.data as CouponCodeResponse?)
            }
        }
        courseViewModel.getModuleList.toLiveData().observe(viewLifecycleOwner) {
            it.getContentIfNotHandled()?.let { result -> onGetModuleListResponse(result) }
        }
        brireRixViewModel.clickTag.observe(viewLifecycleOwner) {
            trackSelectCourseClick()
        }

        brireRixViewModel.toggleEvent.observe(viewLifecycleOwner) {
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
        // The EMI id chosen in the shared EMI model marks the matching plan on the loaded product.
        trackingHelper.productId.toLiveData().observe(viewLifecycleOwner) {
            selectEmi(it)
        }

        // loadFailed true starts payment: a full payment when no plan id is tracked, an EMI
        // payment otherwise.
        trackingHelper.loadFailed.toLiveData().observe(viewLifecycleOwner) {
            onDemoStateChanged(it)
        }
    }

    private fun initViewModels() {
        // couponCodeApplyViewModel and courseViewModel are activity-scoped, so the factory
        // arguments, courseId included, apply only when the activity has no instance yet;
        // brireRixViewModel is scoped to this fragment.
        couponCodeApplyViewModel = ViewModelProvider(
            requireActivity(),
            SimpleViewModelFactory(CouponCodeApplyViewModel::class) { CouponCodeApplyViewModel() }
        )[CouponCodeApplyViewModel::class.java]

        courseViewModel = ViewModelProvider(
            requireActivity(),
            CourseViewModelFactory(resources, courseId)
        )[CourseViewModel::class.java]

        brireRixViewModel =
            ViewModelProvider(this).get(BrireRixViewModel::class.java)
    }

    private fun showSharingFailed() {
        ToastUtils.showToast(context, "Sharing Failed")
    }

    private fun trackSelectCourseClick() {
        // Module fields come from brireRixViewModel's bundle. The analytics current screen is
        // compared with the unfilled select template to choose the screen text.
        val bundle = brireRixViewModel.bundle
        val bannerContentState = SkillDemoViewedEventAttributes()
        bannerContentState.setProductName(getCourseResponseData().product.titles)
        bannerContentState.setProductId(getCourseResponseData().product.id)
        bannerContentState.setEntityName("${bundle.moduleName}")
        bannerContentState.setEntityId("${bundle.moduleId}")
        bannerContentState.setType("${bundle.moduleType}")
        target = if (getCourseResponseData().product.targets != null) {
            getCourseResponseData().product.targetTitleString
        } else {
            ""
        }
        val currentScreen = Analytics.getFirebaseCurrentScreen()
        val productTitles = velviRaResponse.courseResponse.data.product.titles ?: ""
        if (currentScreen == "Specific Select Course - {courseName}") {
            bannerContentState.setScreen(
                "Specific Select Course - {courseName}".replace("{courseName}", productTitles, false)
            )
        } else {
            bannerContentState.setScreen(
                "Specific Course - {courseName}".replace("{courseName}", productTitles, false)
            )
        }
        bannerContentState.setClickText(fromScreen)
        Analytics.trackEvent(SkillDemoViewedEvent(bannerContentState), context)
    }

    private fun updatePricingItem(product: Product, isDiscounted: Boolean) {
        // Replaces the first PricingAndEmiDataModel in the response's list. With isDiscounted the
        // product's current (coupon) EMIs and cost are used; otherwise the saved pre-coupon ones.
        // Nothing is replaced when the chosen EMI list is empty or the cost is missing, and the
        // loop stops at the first pricing row either way.
        val itemList = velviRaResponse?.getItemList()
        for (i in itemList!!.indices) {
            val item = itemList[i]
            if (item is PricingAndEmiDataModel) {
                val existingEmi =
                    if (isDiscounted) product.emis else sellingViewModel.emiList
                val existingCost =
                    if (isDiscounted) product.cost else sellingViewModel.selectedIndex
                if (!existingEmi.isNullOrEmpty() && existingCost != null) {
                    itemList.remove(item)
                    itemList.add(i, PricingAndEmiDataModel(existingEmi as MutableList<Emi>, existingCost))
                }
                break
            }
        }
        adapter.notifyDataSetChanged()
    }

    private fun getSkillCourseTitle(productTitle: String): String {
        // Example: title "Python" on a skill course gives "Specific Skill Course - Python".
        val title = if (isSkillCourse)
            "Specific Skill Course - {courseName}".replace("{courseName}", productTitle)
        else
            "Specific Select Course - {courseName}".replace("{courseName}", productTitle)
        return title
    }

    private fun createSelectCourseEvent(videoId: String, productId: String, source: String, name: String): VideoInfo2 {
        // The parts are joined with "~". The caller passes the course id as videoId, the entity
        // label as productId, the module name as source and the module id as name, so imageUrl
        // looks like "SelectCourseEntity~c1~Demo~videoClass~m2".
        val imageUrl = "$productId~$videoId~Demo~$analyticsSource~$name"
        return VideoInfo2().apply {
            this.videoId = "SelectVelviRa"
            videoUrl = "SelectVelviRa~$videoId"
            videoTitle = source
            duration = productId
            thumbnailUrl = imageUrl
        }
    }

    private fun handleShareResult(it: RequestResult<Any>) {
        // The success data must be the share link as a String; otherwise the cast throws.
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
        // Stores the view model's courseResponse and product (the !! throws without data) and
        // clears any applied code. Then a purchased course hides the strips, closed enrollment
        // shows the closed state, and otherwise applyReferral binds the price and applies the
        // argument coupon.
        val courseResponse = sellingViewModel.velviRaResponse?.courseResponse
        this.courseResponse = courseResponse
        val isPurchased = courseResponse?.data?.isPurchased
        product = courseResponse?.data?.product!!

        if (!TextUtils.isEmpty(couponSharedViewModel.couponCode)) {
            sellingViewModel.velviRaResponse?.courseResponse?.couponCode = ""
            couponSharedViewModel.couponCode = ""
        }

        when {
            isPurchased == true -> {
                hideEnrollViews()
            }
            sellingViewModel.velviRaResponse?.isEnrollmentOver!! -> {
                showEnrollmentState()
            }
            else -> {
                applyReferral(this.courseResponse?.data?.product, this.courseResponse?.data?.referInformationItem)
            }
        }
    }

    private fun shareCurriculumText(it: RequestResult.Success<Any>) {
        val url = it.data as String
        context?.let {
            shareCourse(it, courseName, url)
        }
    }

    private fun setupBuyButton(product: Product) {
        // The label is enroll_for_free for a cost of 0. A tap sends the buy analytics, and then
        // updateEmiList starts payment.
        val buyCourseView = view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.buy_course_include)
            ?.findViewById<TextView>(com.dornerio.tbapp.ui.R.id.buy_course_tv)
        when (product.cost) {
            0 -> buyCourseView?.text = getString(com.dornerio.tbapp.resource_module.R.string.enroll_for_free)
            else -> buyCourseView?.text = getString(com.dornerio.tbapp.resource_module.R.string.buy_course)
        }
        buyCourseView?.setOnClickListener {
            postBuyNowEvent(velviRaResponse)
            sendProductViewEvent(velviRaResponse.courseResponse)
            updateEmiList()
            trackSelectCourse(product, "SelectVelviRa", buyCourseView.text.toString())
        }
    }

    private fun handleCurriculumResult(it: RequestResult<Any>) {
        // Only a success acts; loading and errors are silent.
        when (it) {
            is RequestResult.Loading -> {}
            is RequestResult.Success -> downloadCurriculum(it)
            else -> {}
        }
    }

    private fun downloadCurriculum(it: RequestResult.Success<Any>) {
        // Downloads only when a curriculum has been set, the server reported success and the
        // curriculum has a url; downloadFileName must then be non-null or the !! throws.
        val response = it.data
        if (this::curriculum.isInitialized) {
            val downloadFileName = curriculum.downloadFileName
            if (response is DownloadCurriculumPostEventResponse && response.success) {
                curriculum.url?.let { url ->
                    downloadFile(url, downloadFileName!!)
                }
            }
        }
    }

    private fun showBuyCourseUi(product: Product, referInformationItem: ReferInformationItem?) {
        // The first call also registers the coupon observers. The !! lookups require both strips
        // to be in the layout.
        if (isFirstLoad) {
            observeViewModels()
        }
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.buy_course_include)!!.visibility = View.VISIBLE
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.enroll_course_include)!!.visibility = View.GONE
        val couponAppliedHatView = view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.buy_course_include)
            ?.findViewById<View>(com.dornerio.tbapp.ui.R.id.coupon_applied_hat_include)
        couponAppliedHatView?.visibility = View.GONE
        bindProduct(product, referInformationItem)
        setupBuyButton(product)
    }

    private fun onGetCheckCouponValidityResponse(couponData: CouponData) {
        // Each valid coupon saves the product's current cost and EMIs in the view model before
        // overwriting them with the coupon's, then rebuilds the pricing row from the new values.
        // Example: cost 1999 with a coupon cost of 1499 saves 1999 in selectedIndex and shows
        // 1499.
        showCouponApplied(couponData)
        val product = sellingViewModel.velviRaResponse?.courseResponse?.data?.product
        sellingViewModel.velviRaResponse?.courseResponse?.couponCode = couponSharedViewModel.couponCode
        product?.let { p ->
            sellingViewModel.selectedIndex = p.cost
            sellingViewModel.emiList = p.emis
            p.cost = couponData.cost
            p.emis = couponData.emis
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
        // A null coupon response is ignored. The accepted code is recorded first, so the coupon
        // rows marked from it (markAppliedCoupons) read that coupon claimed.
        it?.let {
            couponSharedViewModel.appliedCouponCode.value = it.couponCode
            couponSharedViewModel.applyCouponResponse(courseId, it)
        }
    }

    private fun onGetModuleListError(it: RequestResult.Error<*>) {
        // Online at the time of the error means a server error, offline a network error, as for
        // page loads.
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
        // The first module is dropped and the rest kept as demo modules: [a, b, c] keeps [b, c],
        // and an empty list stays empty. The cast throws for data that is not a
        // ModuleListViewType.
        val data = it.data
        demoModules.clear()
        val moduleList = (data as ModuleListViewType).moduleList
        if (moduleList.size > 0) {
            moduleList.removeAt(0)
        }
        demoModules.addAll(moduleList)
        isContentReady = true
        refreshDemoModules()
        hideLoading()
    }

    // Opens the demo screen that matches the clicked module type, then logs the click.
    private fun onModuleClicked(module: Any) {
        // Both demo events are sent before the module type is even checked.
        sendFreeDemoEvent()
        sendCourseViewEvent()

        if (isSkillCourse) {
            trackSelectCourseClick()
        }
        AppPreferences.setHasViewedDemo(true)
        // The module is compared with each CourseItemFormatter value by equality; a module that
        // matches none only sends the click events.
        when (module) {
            CourseItemFormatter.liveClass() -> {
                analyticsSource = "liveClass"
                // With the reminder flag set, the click registers the module for a reminder
                // instead of opening it, and markModulesRegistered then shows it as registered.
                if (brireRixViewModel.getBundle().isSetReminderClicked) {
                    val registerModuleBody = buildRegisterModuleBody(brireRixViewModel.getBundle(), "Video")
                    courseViewModel.postRegisterModule(registerModuleBody)
                } else {
                    val params = IxbeVexVideosActivityParams().apply {
                        // These !! reads throw when the bundle has no module name, module id or
                        // course id.
                        this.moduleName = brireRixViewModel.getBundle().moduleName!!
                        this.moduleId = brireRixViewModel.getBundle().moduleId!!
                        this.courseId = brireRixViewModel.getBundle().courseId!!
                        this.isDemo = brireRixViewModel.getBundle().isDemo
                        this.isPaidCourse = true
                        this.isEnrolledCourse = false
                        this.classProgress = null
                        this.classType = "Live Class"
                        this.courseName = velviRaResponse.courseResponse.data.product.titles
                        this.isDeepLink = false
                        this.sectionId = "demo_section_id"
                        this.sectionName = "Free Demo"
                        this.isSkillCourse = this@VelviRaFragment.isSkillCourse
                    }
                    BaseCourseValtaRa.post(Pair(requireContext(), params))
                }
            }
            CourseItemFormatter.doubt() -> {
                analyticsSource = "doubt"
                val params = IxbeVexVideosActivityParams().apply {
                    this.moduleName = brireRixViewModel.getBundle().moduleName!!
                    this.moduleId = brireRixViewModel.getBundle().moduleId!!
                    this.courseId = brireRixViewModel.getBundle().courseId!!
                    this.isDemo = brireRixViewModel.getBundle().isDemo
                    this.isPaidCourse = true
                    this.isEnrolledCourse = false
                    this.sectionId = ""
                    this.classProgress = null
                    this.classType = "Doubt Class"
                    this.courseName = velviRaResponse.courseResponse.data.product.titles
                    this.isDeepLink = false
                    this.sectionId = "demo_section_id"
                    this.sectionName = "Free Demo"
                    this.isSkillCourse = this@VelviRaFragment.isSkillCourse
                }
                BaseCourseValtaRa.post(Pair(requireContext(), params))
            }
            CourseItemFormatter.video() -> {
                analyticsSource = "videoClass"
                val params = IxbeVexVideosActivityParams().apply {
                    this.moduleName = brireRixViewModel.getBundle().moduleName!!
                    this.moduleId = brireRixViewModel.getBundle().moduleId!!
                    this.courseId = brireRixViewModel.getBundle().courseId!!
                    this.isDemo = brireRixViewModel.getBundle().isDemo
                    this.isPaidCourse = true
                    this.isEnrolledCourse = false
                    this.sectionId =  ""
                    this.classProgress = null
                    this.classType = "Video"
                    this.courseName = velviRaResponse.courseResponse.data.product.titles
                    this.isDeepLink = false
                    this.sectionId = "demo_section_id"
                    this.sectionName = "Free Demo"
                    this.isSkillCourse = this@VelviRaFragment.isSkillCourse
                }
                BaseCourseValtaRa.post(Pair(requireContext(), params))
                trackSkillCourseSelected("PreviewClassesWatchNowClicked")
            }
            CourseItemFormatter.notes() -> {
                analyticsSource = "notes"
                val params = IxbeVexNotesActivityParams().apply {
                    this.moduleId = brireRixViewModel.getBundle().moduleId!!
                    this.moduleName = brireRixViewModel.getBundle().moduleName!!
                    this.courseName = velviRaResponse.courseResponse.data.product.titles
                    this.isPaidCourse = true
                    this.isEnrolledCourse = false
                    this.classProgress = null
                    this.sectionId =  "demo_section_id"
                    this.sectionName = "Free Demo"
                    this.isDemo = brireRixViewModel.getBundle().isDemo
                    this.courseId = brireRixViewModel.getBundle().courseId!!
                }
                BaseCourseValtaRa.post(Pair(requireContext(), params))
            }
            CourseItemFormatter.test() -> {
                analyticsSource = "test"
                val params = TestAnalysisActivityParams().apply {
                    this.moduleId = brireRixViewModel.getBundle().moduleId!!
                    this.sectionId = "demo_section_id"
                    this.sectionName = "Free Demo"
                    this.courseId = brireRixViewModel.getBundle().courseId!!
                    this.isModuleAvailable = brireRixViewModel.getBundle().isModuleAvailable
                }
                BaseCourseValtaRa.post(Pair(requireContext(), params))
            }
            CourseItemFormatter.specificTest() -> {
                analyticsSource = "test"
                val params = TestQuestionsActivityParams().apply {
                    this.moduleId = brireRixViewModel.getBundle().moduleId!!
                    this.courseId = brireRixViewModel.getBundle().courseId!!
                    this.screenName =  when(isSkillCourse){
                        true ->  "Specific Skill Course - {courseName}"
                        false -> "Specific Select Course - {courseName}"
                    }
                    this.sectionId =  "demo_section_id"
                    this.sectionName = "Free Demo"
                    this.isModuleAvailable = brireRixViewModel.getBundle().isModuleAvailable
                    this.isFromPremiumCourse = true
                    this.isDemo = true
                }
                BaseCourseValtaRa.post(Pair(requireContext(), params))
            }
            CourseItemFormatter.specificSelectTest() -> {
                analyticsSource = "test"
                val params = TestQuestionsActivityParams().apply {
                    this.moduleId = brireRixViewModel.getBundle().moduleId!!
                    this.courseId = brireRixViewModel.getBundle().courseId!!
                    this.screenName =  when(isSkillCourse){
                                        true ->  "Specific Skill Course - {courseName}"
                                        false -> "Specific Select Course - {courseName}" }
                    this.isModuleAvailable = brireRixViewModel.getBundle().isModuleAvailable
                    this.isFromPremiumCourse = true
                    this.sectionId =  "demo_section_id"
                    this.sectionName = "Free Demo"
                    this.isDemo = true
                }
                BaseCourseValtaRa.post(Pair(requireContext(), params))
            }
            CourseItemFormatter.dailyQuiz() -> {
                analyticsSource = "quiz"
                val params = DailyQuizAnalysisActivityParams().apply {
                    this.moduleId = brireRixViewModel.getBundle().moduleId!!
                    this.courseId = brireRixViewModel.getBundle().courseId!!
                    this.screenName = "Live Courses"
                    this.sectionId =  "demo_section_id"
                    this.sectionName = "Free Demo"
                    this.secondCourseId = brireRixViewModel.getBundle().secondCourseId!!
                    this.isModuleAvailable = brireRixViewModel.getBundle().isModuleAvailable
                    this.isFromPremiumCourse = true
                    this.isDemo = true
                }
                BaseCourseValtaRa.post(Pair(requireContext(), params))
            }
            CourseItemFormatter.dailyQuizAttempt() -> {
                analyticsSource = "quiz"
                val params = DailyQuizAttemptActivityParams().apply {
                    this.courseId = brireRixViewModel.getBundle().courseId!!
                    this.moduleId = brireRixViewModel.getBundle().moduleId!!
                    this.screenName = "Quiz Analysis"
                    this.sectionId =  "demo_section_id"
                    this.sectionName = "Free Demo"
                    this.tempCourseId = brireRixViewModel.getBundle().secondCourseId!!
                    this.isModuleAvailable = brireRixViewModel.getBundle().isModuleAvailable
                    this.isFromPremiumCourse = true
                    this.isDemo = true
                }
                BaseCourseValtaRa.post(Pair(requireContext(), params))
            }
            CourseItemFormatter.dailyQuizAttemptSecond() -> {
                analyticsSource = "quiz"
                val params = DailyQuizAttemptActivityParams().apply {
                    this.courseId = brireRixViewModel.getBundle().courseId!!
                    this.moduleId = brireRixViewModel.getBundle().moduleId!!
                    this.screenName = "Quiz Analysis"
                    this.isModuleAvailable = false
                    this.sectionId =  "demo_section_id"
                    this.sectionName = "Free Demo"
                    this.isModuleAvailable = brireRixViewModel.getBundle().isModuleAvailable
                    this.isFromPremiumCourse = true
                    this.isDemo = true
                    this.tempCourseId = brireRixViewModel.getBundle().secondCourseId
                    this.isDemo = true
                    this.secondCourseId = brireRixViewModel.getBundle().courseId!!
                }
                BaseCourseValtaRa.post(Pair(requireContext(), params))
            }
            // Practice and plain module items both open through launchFreeDemo.
            CourseItemFormatter.practice() -> {
                analyticsSource = "practice"
                launchFreeDemo(brireRixViewModel.getBundle())
            }
            CourseItemFormatter.moduleItem() -> {
                launchFreeDemo(brireRixViewModel.getBundle())
            }
            CourseItemFormatter.lesson() -> {
                analyticsSource = "lesson"
                if (brireRixViewModel.getBundle().isSetReminderClicked) {
                    val registerModuleBody = buildRegisterModuleBody(brireRixViewModel.getBundle(), "Lesson")
                    courseViewModel.postRegisterModule(registerModuleBody)
                } else {
                    val params = LessonExploreActivityParams().apply {
                        this.courseId = brireRixViewModel.getBundle().courseId!!
                        this.moduleId = brireRixViewModel.getBundle().moduleId!!
                    }
                    BaseCourseValtaRa.post(Pair(requireContext(), params))
                }
            }
        }
        // Sent for every click after navigation. The !! reads throw when the bundle lacks the
        // course id, module name or module id.
        Analytics.trackEvent(
            SelectScreenClickEvent(
                createSelectCourseEvent(
                    brireRixViewModel.getBundle().courseId!!,
                    if (isSkillCourse) "SkillCourseEntity" else "SelectCourseEntity",
                    brireRixViewModel.getBundle().moduleName!!,
                    brireRixViewModel.getBundle().moduleId!!
                )
            ), context
        )
    }

    /**
     * Set in onCreateView; the tab and toolbar code read it.
     */
    lateinit var binding: VelviRaBaseBinding

    private lateinit var videoPlayer: com.pierfrancescosoffritti.androidyoutubeplayer.player.YouTubePlayer
    /**
     * Dismissed by hideEnrollViews and onDestroy when it is added.
     */
    private var adapter2: VelviRaBottomSheet? = null

    /**
     * Built once, with the curriculum, and kept; handleBackPress and the curriculum handler reuse
     * it.
     */
    var callBackDialog: RequestCallBackDialogFragment? = null
    lateinit var targetID: String
    lateinit var targetGroupID: String
    lateinit var superGroupID: String
    private var courseLabel: String? = null
    private var courseInfo: String? = null

    /**
     * Checked by handleBackPress before the call-back dialog is offered.
     */
    private var isCallbackBlocked: Boolean = false
    // Set once the call-back request dialog has been offered on leaving the screen
    private var callbackDialogShown: Boolean = false


    private fun handleCouponValidity(event: Event2<Pair<Boolean, CouponData?>>) {
        // When valid with data, the coupon price is applied; when valid without data, nothing
        // happens; when invalid, a toast is shown. This path posts no CouponDetailsEvent.
        val validityResult = event.getIfNotHandled()
        validityResult?.let {
            if (it.first) {
                val responseData = it.second
                responseData?.let {
                    onGetCheckCouponValidityResponse(responseData)
                }
            } else {
                Toast.makeText(context?.applicationContext, "Not valid", Toast.LENGTH_SHORT).show()
            }
        }
    }

    private fun onLessonSelected(lesson: Any?) {
        // Null does nothing. Otherwise the row is rebound and a toast is shown when the reminder
        // flag is on, and reminder analytics are logged. A value that is not a Lesson throws on
        // the cast.
        if (lesson != null) {
            adapter.bindLesson(lesson as Lesson)
            if (lesson.reminderFlag) {
                ReminderToast().show(requireContext(), requireContext().getString(com.dornerio.tbapp.resource_module.R.string.masterclass_join_toast_msg), null)
            }
            brireRixViewModel.sendReminderAnalytics(requireContext(), lesson, courseName)
        }
    }




    private fun showDaysLeftLabel(product: Product) {
        // Shows the response label as it is; a null label leaves the view empty.
        val daysLeftTv = view?.findViewById<View>(R.id.buy_course_include)?.findViewById<TextView>(R.id.days_left_tv)
        AppUtils.parseServerTime(product.availTill)
        daysLeftTv?.text = sellingViewModel.velviRaResponse?.label
        daysLeftTv?.visibility = View.VISIBLE
    }

    private fun initVelviRaViewModel() {
        // Activity-scoped, so this is the same coupon state instance the enroll dialog gets from
        // the activity.
        couponSharedViewModel = ViewModelProvider(this.requireActivity()).get(CouponSharedViewModel::class.java)
    }



    private fun onRetryButtonClicked(view: View) {
        retry()
    }

    private fun onErrorRetryClicked(view: View) {
        retry()
    }

    private fun viewAllClasses(verified: Boolean) {
        // Opens the curriculum at position 0 only when verified is true.
        if (verified) {
            SelectCourseCurriculumActivity.launchCourse(requireContext(), courseId, 0, courseName, isSkillCourse)
            trackSkillCourseSelected("PreviewClassesViewAllClicked")
        }
    }





    private fun showEnrollButton(product: Product) {
        // The label is read from enrollLabel once, at bind time. A tap opens the enroll dialog,
        // logs the click, and pauses the YouTube player if one has been set.
        val enrollNowTv = view?.findViewById<View>(R.id.enroll_course_include)?.findViewById<TextView>(com.dornerio.tbapp.select.R.id.enroll_now_tv)

        val btnText = enrollLabel
        enrollNowTv?.text = btnText

        enrollNowTv?.setOnClickListener {
            showEnrollDialog(btnText)
            trackSelectCourse(product, "SelectVelviRa", btnText)
            if (this::videoPlayer.isInitialized) {
                videoPlayer.pause()
            }
        }
    }

    private fun showCouponBottomSheet(show: Boolean) {
        // A new sheet is built for every show request. show=false dismisses the kept sheet only if
        // it is added.
        if (show && context != null) {
            val params: Map<String, String> = buildTrackingParams()
            val bundle = Bundle()

            val bundle1 =
                DynamicCouponBundle(

                    params["_for"]!!,
                    params["itemType"]!!,
                    params["itemId"]!!
                )
            bundle1.predefinedProductIds = courseId
            bundle.putParcelable("bundle", bundle1)

            couponDialog = ApplyCouponSheet.newInstance(bundle, couponCodeApplyViewModel)
            if (!couponDialog!!.isAdded) {
                couponDialog!!.show(parentFragmentManager, "")
            }
        } else if (context != null && couponDialog != null && couponDialog!!.isAdded) {
            couponDialog!!.dismiss()
        }
    }

    private fun openSubjectCurriculum(type: BlueButtonViewType) {
        // Only a SubjectFilter payload opens the curriculum, at the filter's position.
        val any = type.any
        if (any is SubjectFilter) {
            SelectCourseCurriculumActivity.launchCourse(requireContext(), any.courseId, any.position, any.name, isSkillCourse)
        }
    }



    private fun showEnrolledState(product: Product) {
        // Used for courses without costUpfront: the buy strip is hidden and the enroll strip is
        // shown with its enroll and demo buttons.
        view?.findViewById<View>(R.id.buy_course_include)?.visibility = View.GONE
        view?.findViewById<View>(R.id.enroll_course_include)?.visibility = View.VISIBLE
        view?.findViewById<View>(R.id.buy_course_include)?.findViewById<View>(R.id.coupon_applied_hat_include)?.visibility = View.GONE

        showEnrollButton(product)
        setupStartDemoButton()
    }

    // Offers the call-back request dialog once before leaving; otherwise closes the screen
    fun handleBackPress() {
        // With no response loaded, back does nothing here.
        val response = sellingViewModel.velviRaResponse
        if (response != null) {
            val enrollmentOver = response.isEnrollmentOver
            restoreSelectionFlags()
            // The offer is shown at most once per fragment, only when the select module is
            // initialized and enrollment is open; the next back press finishes the activity.
            // Without a curriculum no dialog is built, but the flag is still set.
            if (!isCallbackBlocked && isFeatureEnabled && !enrollmentOver && !callbackDialogShown) {
                callbackDialogShown = true
                if (callBackDialog == null && this::curriculum.isInitialized) {
                    callBackDialog = RequestCallBackDialogFragment.newInstance(curriculum, courseId, courseName, isSkillCourse)
                }
                val dialog = callBackDialog
                if (dialog != null && !dialog.isAdded) {
                    dialog.show(childFragmentManager, "RequestACallBack2DialogFragment")
                }
            } else {
                activity?.finish()
            }
        }
    }


    fun isCoursePurchased2(): Boolean {
        // Only the loaded response's isPurchased flag counts here.
        if (this::velviRaResponse.isInitialized) {
            return (velviRaResponse.courseResponse?.data?.isPurchased) ?: false
        }
        return false
    }

    /** The activity's back press for a user who has not enrolled: the call-back offer, as back. */
    fun showCallBackDialog() {
        handleBackPress()
    }

    /** After a finished purchase the buy and enroll panels give way to the go-to-course button. */
    fun showHideEnrollViews() {
        hideEnrollViews()
    }

    fun hideEnrollViews() {
        // Also dismisses adapter2, and shows the go-to-course button once product is set.
        view?.findViewById<View>(R.id.buy_course_include)?.visibility = View.GONE
        view?.findViewById<View>(R.id.enroll_course_include)?.visibility = View.GONE
        adapter2?.dismiss()
        if (this::product.isInitialized) {
            bindGoToCourseButton(product)
        }
    }


    fun openDocumentFolder() {
        PdfDownloader.showStoragePermissionDenied(requireContext())
    }

    fun openDocumentPicker() {
        PdfDownloader.showPermissionDeniedDialog(requireContext())
    }

    override fun onInitializationSuccess(provider: YouTubePlayer.Provider?, player: YouTubePlayer?, wasRestored: Boolean) {
        // The video id is the text after "/watch?v=": a url ending in "/watch?v=abc" loads "abc".
        // A restored player keeps its state. A url without that marker throws, and the catch
        // prints the error.
        try {
            if (this::velviRaResponse.isInitialized && !wasRestored) {
                val introVideoUrl = velviRaResponse.courseResponse.data.product.classInfo.introVideoUrl
                player?.loadVideo(introVideoUrl!!.split("/watch?v=")[1])
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }


    fun RecyclerView.smoothScrollToPositionWithOffset(position: Int, speed: Int) {
        val viewContext = this.context
        // Speed per pixel is speed divided by densityDpi, so a larger speed value scrolls more
        // slowly: speed 100 at 400 dpi gives 0.25 ms per pixel.
        val smoothScroller = object : LinearSmoothScroller(viewContext) {
            override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float =
                speed.toFloat() / displayMetrics.densityDpi
        }
        smoothScroller.targetPosition = position
        val manager: RecyclerView.LayoutManager? = layoutManager
        manager?.startSmoothScroll(smoothScroller)
    }




    fun requestPdf(pdfType: String) {
        // The result comes back through downloadCurriculumLiveData to downloadCurriculum.
        sellingViewModel.postDownloadCurriculumEvent(courseId, pdfType)
    }

    fun downloadFile(url: String, name: String) {
        // The file is tagged with this page's courseId and courseName.
        PdfDownloader.downloadCoursePdf(url, name, requireContext(),
                PdfDownloader.getPdfMimeType(), courseId, courseName)
    }

    fun clearCouponState() {
        // Clears both the page view model's code and the shared coupon state.
        sellingViewModel.clearCouponCode()
        couponSharedViewModel.clearCoupon()
    }

    fun proceedToPayment(courseResponse: CourseResponse?) {
        // Null does nothing. The payment gets unselected copies of the saved pre-coupon EMIs and
        // the saved pre-coupon price, and the host must be a BasePaymentActivity or the cast
        // throws.
        if (courseResponse != null) {
            courseResponse.itemId = courseResponse.data.product.id
            courseResponse.itemType = "selectCourse"
            val copyEmis = mutableListOf<Emi>()
            sellingViewModel.emiList?.forEach {
                copyEmis.add(it.copy(isSelected = false))
            }
            courseResponse.setEmisWithoutCoupon(copyEmis)
            courseResponse.setPriceWithoutCoupon(sellingViewModel.getPriceWithoutCoupon())
            (activity as BasePaymentActivity).startPayment(courseResponse)
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // binding is set here, so code that uses binding must run after onCreateView.
        binding = DataBindingUtil.inflate(inflater, com.dornerio.tbapp.select.R.layout.course_selling_fragment, container, false)
        return binding.root
    }

    override fun onDestroy() {
        // Dismisses and releases all three dialogs the fragment keeps.
        super.onDestroy()
        if (couponDialog != null && couponDialog!!.isAdded) {
            couponDialog!!.dismiss()
        }
        couponDialog = null

        if (callBackDialog != null && callBackDialog!!.isAdded) {
            callBackDialog!!.dismiss()
        }
        callBackDialog = null

        if (adapter2 != null && adapter2!!.isAdded) {
            adapter2!!.dismiss()
        }
        adapter2 = null
    }
    fun onEventMainThread(featureImage: FeaturesClickModel) {
        // Opens the feature images dialog for the tapped feature.
        val bundle = Bundle()
        bundle.putParcelable(FeaturesImagesDialog.getImagesKey(), featureImage)
        val dialog = FeaturesImagesDialog.newInstance(bundle)
        dialog.show(childFragmentManager, "featureDialog")
    }

    override fun onPause() {
        super.onPause()
        // countDownTimer must have been set by init before the first pause.
        countDownTimer.cancel()
    }



    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String?>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        SessionPreferences.handlePermissionResult(this, requestCode, grantResults)
    }

    override fun onResume() {
        // Every resume refetches the page, resets the coupon views and restarts the countdown from
        // its full length.
        super.onResume()
        refreshVelviRa()
        hideAppliedCouponViews()
        countDownTimer.start()
    }

    override fun onStart() {
        super.onStart()
        // Registering here and unregistering in onStop limits the onEventMainThread handlers to
        // the started state.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    // Part of the course-selling screen: pricing and referral helpers, analytics events,
    // demo module list handling, and the curriculum and demo start-button setup.

    private var cachedUserId: Long? = RemoteConfigManager.getInstance().selectPageLongDuration

    private fun postFeatureImagesEvent(viewCount: String, position: String, labelName: String = "SelectCourse") {
        // Skipped until product is set. The view count and position are sent as strings with the
        // product's target, group and super group values.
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
        // Null clears every EMI selection, and an id selects the matching plan; the list is
        // redrawn either way.
        if (selection == null) {
            clearEmiSelection(selection.orEmpty())
        } else {
            selectEmi(selection)
        }
        adapter.notifyDataSetChanged()
    }

    private fun applyReferral(product: Product?, referInformationItem: ReferInformationItem?) {
        // Restores the saved price and EMIs, then shows the buy strip for costUpfront courses and
        // the enroll strip otherwise. An argument coupon is applied directly in buy mode and then
        // cleared; in enroll mode the enroll dialog opens, and couponCode stays for its bundle.
        if (product != null) {
            sellingViewModel.getSelectedIndex()?.let {
                product.cost = it
            }
            sellingViewModel.getEmiList()?.let {
                product.emis = it
            }
            if (product.costUpfront) {
                showBuyCourseUi(product, referInformationItem)
            } else {
                showEnrolledState(product)
            }
            if (!couponCode.isNullOrEmpty()) {
                if (!product.costUpfront) {
                    showEnrollDialog(enrollLabel)
                } else {
                    couponCodeApplyViewModel.applyCouponCode(couponCode!!, courseId, "course")
                    couponCode = null
                }
            }
        }
    }

    private fun showReferralStrip(referInformationItem: ReferInformationItem?) {
        // Fills {name} and {discount} in hurray_referral_message from the referral item.
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.referralStripLayout)?.visibility = View.VISIBLE
        val informationTv = view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.referralStripLayout)
            ?.findViewById<TextView>(com.dornerio.tbapp.payment.R.id.information_tv)
        val message =
            resources.getString(R.string.hurray_referral_message).replace("{name}", referInformationItem?.name.toString()).replace("{discount}", referInformationItem?.discount.toString())
        informationTv?.text = message
    }

    private fun refreshDemoModules() {
        // Rebuilds the SelectDemoModules row from demoModules. The row shows at most eight
        // modules, followed by a view-all item when there are more: 10 modules give 8 plus
        // view-all, and exactly 8 give no view-all. The row must not be the first in the list,
        // because the item before it is read.
        if (demoModules.size > 0 && this::velviRaResponse.isInitialized && velviRaResponse != null) {
            velviRaResponse.itemList.firstOrNull { it is SelectDemoModules }?.let { demoModulesItem ->
                val itList: MutableList<Any> = velviRaResponse.getItemList()
                val demoModulesIndex = itList.indexOf(demoModulesItem)
                // A FreeDemoTitle is inserted unless the row before is a
                // TBSelectCourseCategoryTitle with free_demo_caps, or an equal title is already in
                // the list; its last flag is true when there is more than one module.
                itList[demoModulesIndex - 1].apply {
                    if (this !is TBSelectCourseCategoryTitle || this.title != R.string.free_demo_caps) {
                        val categoryTitle = FreeDemoTitle(
                            R.string.free_demo_caps,
                            true,
                            true,
                            demoModules.size > 1
                        )
                        if (!itList.contains(categoryTitle))
                            itList.add(demoModulesIndex, categoryTitle)
                    }
                }
                (demoModulesItem as SelectDemoModules).apply {
                    moduleList.clear()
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
        // The tab listeners are attached and the list is submitted even when there are no demo
        // modules.
        setupTabSelectionListener()
        setupTabScrollListener()
        updateAdapterList()
    }

    private fun postBuyNowEvent(response: VelviRaResponse) {
        // A screen change is reported, then an InterestedInLearnCourseEvent. enrolled is true only
        // for a free course, and the CTA fields are fixed to "Buy Now" and "MainCTA".
        val product: Product = response.courseResponse.data.product
        val screenNameEventParam = getSkillCourseTitle(product.titles)
        Analytics.trackScreenChange(EventParam(screenNameEventParam), context)
        val liveLearnCourseEventAttributes = LiveLearnCourse()
        liveLearnCourseEventAttributes.instructorName = product.titles
        liveLearnCourseEventAttributes.courseName = product.id
        liveLearnCourseEventAttributes.batchId = product.cost
        liveLearnCourseEventAttributes.batchName = "SelectCourse"
        liveLearnCourseEventAttributes.maxSeats = product.oldCost
        liveLearnCourseEventAttributes.enrolled = product.cost != null && product.cost == 0
        liveLearnCourseEventAttributes.liveLearnCourseStartDate =
            AppUtils.parseServerTime(product.classProperties.classType.classFrom)
        liveLearnCourseEventAttributes.liveLearnCourseEndDate =
            AppUtils.parseServerTime(product.classProperties.classType.classTill)
        liveLearnCourseEventAttributes.scheduleText =
            Analytics.getCurrentScreenName().replace("{courseName}", product.titles)
        // courseDuration is in nanoseconds; converted to whole days
        var duration = 0
        if (response.courseResponse.data.product.classProperties.classType.courseDuration != null) {
            // Example: 172,800,000,000,000 nanoseconds gives 2 days; under a day gives 0, which
            // falls back to CtDates.getEndDate on the end and start dates.
            duration = (response.courseResponse.data.product.classProperties.classType.courseDuration!! / 1000000000 / 86400).toInt()
        }
        liveLearnCourseEventAttributes.durationMinutes =
            if (duration <= 0) CtDates.getEndDate(
                liveLearnCourseEventAttributes.liveLearnCourseEndDate,
                liveLearnCourseEventAttributes.liveLearnCourseStartDate
            ) else duration
        liveLearnCourseEventAttributes.ctaLabel = "Buy Now"
        liveLearnCourseEventAttributes.ctaUrl = "MainCTA"
        liveLearnCourseEventAttributes.live = true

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
        // Entering full screen forces landscape and calls hideAll; leaving it restores portrait
        // and calls showAll.
        val fullScreenHelper = FullScreenHelper(requireActivity())

        view?.findViewById<YouTubePlayerView>(com.dornerio.tbapp.ui.R.id.youTubePlayerView)?.addFullScreenListener(
            object : YouTubePlayerFullScreenListener {
                override fun onYouTubePlayerEnterFullScreen() {
                    activity?.apply {
                        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                        fullScreenHelper.hideAll()
                    }
                }

                override fun onYouTubePlayerExitFullScreen() {
                    activity?.apply {
                        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                        fullScreenHelper.showAll()
                    }
                }
            }
        )
    }

    private fun onDemoStateChanged(it: Boolean) {
        // Only true starts payment: no tracked plan id means a full payment, otherwise the EMI
        // path.
        if (it) {
            if (trackingHelper.getProductId().value == null) {
                setupFullPayment()
            } else {
                setupEmiSelection()
            }
        }
    }

    private fun postCurriculumClickEvent(response: VelviRaResponse, baseUrl: String) {
        // baseUrl goes into videoUrl, and callers pass the enroll button label. recordingUrl is
        // "1" for costUpfront courses.
        val product: Product = response.courseResponse.data.product
        val screenNameEventParam = getSkillCourseTitle(product.titles)
        Analytics.trackScreenChange(EventParam(screenNameEventParam), context)
        val courseViewEventAttributes = CourseViewEventBuilder()
        courseViewEventAttributes.courseName = product.titles
        courseViewEventAttributes.batchId = product.id
        courseViewEventAttributes.cost = product.cost
        courseViewEventAttributes.batchName = if (product.isSkillCourse) "SelectSkillCourse" else "SelectCourse"
        courseViewEventAttributes.oldCost = product.oldCost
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
            duration = (response.courseResponse.data.product.classProperties.classType.courseDuration!! / 1000000000 / 86400).toInt()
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
        // When the curriculum has a url and remote config hides the free-demo button, the button
        // downloads the curriculum; otherwise it starts the demo.
        val startDemoBt = view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.enroll_course_include)
            ?.findViewById<Button>(com.dornerio.tbapp.ui.R.id.start_demo_bt)

        val curriculum = courseResponse?.data?.product?.classProperties?.curriculum
        val isCurriculumNotReady = !curriculum?.url.isNullOrBlank() && !RemoteConfigManager.getInstance().isShowFreeDemoBtn
        startDemoBt?.text =
            if (isCurriculumNotReady) getString(com.dornerio.tbapp.select.R.string.download_course_curriculum) else getString(com.dornerio.tbapp.select.R.string.start_demo_now)

        startDemoBt?.setOnClickListener {
            onCurriculumDownloadClick(isCurriculumNotReady, curriculum, startDemoBt!!, it)
        }
    }

    private fun postDownloadCurriculumEvent(clickText: String, baseUrl: String?) {
        // Skipped until product is set. productName ends up as the product title, replacing the
        // courseName set first, and the button label goes into clickText.
        if (!this::product.isInitialized) return
        val firebaseEvent = SelectDemoDownloadCurriculumEventAttributes()

        firebaseEvent.apply {
            productID = product.id ?: ""
            productName = courseName
            target = this@VelviRaFragment.product.targetIDString

            val currentScreen = Analytics.getCurrentScreenName()
            screen = currentScreen.replace("{courseName}", product.titles)

            this.clickText = baseUrl ?: ""

            productName = this@VelviRaFragment.product.titles
        }
        Analytics.trackEvent(SelectDemoDownloadCurriculumEvent(firebaseEvent), context)
    }

    private fun insertCurriculumHeader(list: MutableList<Any>): List<Any> {
        // Finds the first LessonsModel.Data row. If the row before it is not a SectionLabelName,
        // the live-classes header is inserted there; otherwise that label is replaced. The same
        // list is mutated and returned. The loop stops right after the change, so the insert does
        // not disturb iteration; a lesson row at index 0 would read index -1 and throw.
        for ((index, item) in list.withIndex()) {
            if (item is LessonsModel.Data) {
                if (list[index - 1] !is SectionLabelName) {
                    list.add(index, createLiveClassesHeader())
                } else {
                    list[index - 1] = createLiveClassesHeader()
                }
                break
            }
        }
        return list
    }

    private var isDataLoaded = false
    private var courseType: String? = null

    private fun onResultReceived(result: RequestResult<*>) {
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
        // A screen change is reported first, then a LearnCoursePageVisitedEvent with duration,
        // dates and target groups.
        val product = response.courseResponse.data.product
        val screenTitle = getSkillCourseTitle(product.titles)
        Analytics.trackScreenChange(EventParam(screenTitle), context)
        val titles = product.titles
        val productId = product.id
        val productCost = product.cost
        // Labels the purchase source by course kind: skill courses report "CalveDex", others
        // "SelectCourse".
        val productPurchasedLabelRelease = if (isSkillCourse) "CalveDex" else "SelectCourse"
        val isProductFree = product.cost == 0
        val startTime = AppUtils.parseServerTime(product.classProperties.classType.classFrom)
        val endTime = AppUtils.parseServerTime(product.classProperties.classType.classTill)
        val analyticsPageName = if (isSkillCourse) {
            "Specific Skill Course - {courseName}".replace("{courseName}", product.getTitles(), false)
        } else {
            Analytics.getCurrentScreenName().replace("{courseName}", product.getTitles())
        }
        var durationInDays = 0
        if (response.courseResponse.data.product.classProperties.classType.courseDuration != null) {
            // Course duration is given in nanoseconds
            durationInDays = (response.courseResponse.data.product.classProperties.classType.courseDuration!! / (1000 * 1000 * 1000) / 86400).toInt()
        }
        if (durationInDays <= 0) {
            // Used when the duration is missing or under a day: half a day in nanoseconds divides
            // down to 0 and falls back here.
            durationInDays = DateFormatting.getDaysDiffCeil(endTime, startTime)
        }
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
        // On every scroll, each section title in the list is compared with the first visible
        // position, and the matching tab's indicator is moved with setScrollPosition, which does
        // not fire the tab selection listener.
        view?.findViewById<RecyclerView>(UiR.id.course_selling_rv)?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val layoutManager = view?.findViewById<RecyclerView>(UiR.id.course_selling_rv)?.layoutManager as LinearLayoutManager
                val firstVisiblePosition = layoutManager.findFirstVisibleItemPosition()
                // Selects the tab whose section is at the top of the list
                for ((i, item) in velviRaResponse.getItemList().withIndex()) {
                    if (item == VelviRaPageComponentTitleInfo(titleString = SelectR.string.pricing_faq) ||
                            item == VelviRaPageComponentTitleInfo(titleString = SelectR.string.pricing_faq, showAlternateTitle = isLoaded)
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
        // Registers the player view as a lifecycle observer. With an intro url, the thumbnail is
        // hidden, the player is initialized with the id after "/watch?v=", and the full-screen and
        // YouTube buttons are turned off. Otherwise the player is hidden and the course logo is
        // shown. The !! throws if the layout lacks the player view.
        lifecycle.addObserver(view?.findViewById<YouTubePlayerView>(UiR.id.youTubePlayerView)!!)
        val introVideoUrl = product.classInfo.introVideoUrl
        if (!introVideoUrl.isNullOrEmpty()) {
            view?.findViewById<YouTubePlayerView>(UiR.id.youTubePlayerView)?.visibility = View.VISIBLE
            view?.findViewById<AspectRatioImageView>(UiR.id.video_thumbnail_iv)?.visibility = View.GONE
            val videoId = introVideoUrl.split("/watch?v=")[1]
            view?.findViewById<YouTubePlayerView>(UiR.id.youTubePlayerView)?.initialize({ loadVideoWhenReady(videoId, it) }, true)
            view?.findViewById<YouTubePlayerView>(UiR.id.youTubePlayerView)!!.getPlayerUIController().showFullscreenButton(false)
            view?.findViewById<YouTubePlayerView>(UiR.id.youTubePlayerView)!!.getPlayerUIController().showYouTubeButton(false)
        } else {
            view?.findViewById<YouTubePlayerView>(UiR.id.youTubePlayerView)?.visibility = View.GONE
            loadThumbnail(velviRaResponse.getCourseResponse().data.product.courseLogo)
        }
    }

    private fun onCurriculumDownloadClick(
            isSelectCourse: Boolean,
            curriculum: Curriculum?,
            curriculumDownloadTextView: Button,
            courseTitleTextView: View
    ) {

        // Download mode calls the curriculum event handler directly, as if the bus had delivered
        // the event, with the event name "CurriculumDownloaded - Bottom"; curriculum is non-null
        // here, because download mode requires its url. Demo mode logs the click and opens the
        // curriculum screen at position 0.
        if (isSelectCourse) {
            onEventMainThread(CurriculumDownloadClickEvent(curriculum!!, courseId, courseName, "CurriculumDownloaded - Bottom"))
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

    private fun onNetworkError(throwable: Throwable) {
        // Shows only the no-network container and reports network_not_found through MessageHelper.
        throwable.printStackTrace()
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
        // Shows the error container with a message built from the throwable, then sends an error
        // analytics event.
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
        // For an HttpException, the status (-1 without a raw response) and the request URL are
        // added. The attributes go to postErrorEvent, which the enroll dialog also calls on this
        // fragment.
        val errorAttributes = ErrorStateEventAttributes().apply {
            screen = Analytics.getCurrentScreenName()
            errorMsg = NetworkUtils.buildErrorMessage(context, throwable)
            fileLineNo = getFileLineNo()
            setConstantAttributes(requireContext())
            if (throwable is HttpException) {
                errorCode = throwable.response()?.raw()?.code() ?: -1
                api = (throwable.response()?.raw()?.request()?.url()?.url()).toString()
            }
        }
        postErrorEvent(errorAttributes, throwable)
    }

    private fun setupEmiSelection() {
        val courseResponse = getSellingViewModel().getVelviRaResponse()?.courseResponse
        // When no plan id is tracked, the first EMI is selected before payment.
        val firstItem =
            trackingHelper.getProductId().value?.let {
                false
            } ?: run {
                true
            }
        if (firstItem) {
            courseResponse?.data?.product?.emis?.firstOrNull()?.isSelected =
                true
        }
        proceedToPayment(courseResponse)
        var price = 0.0
        var installments = 1
        // The purchase event reports the selected plan's total and its number of payment
        // structures: 3 structures give "Installments-3". With no plan selected, the price stays
        // 0.0 with 1 installment.
        courseResponse?.data?.product?.emis?.forEach { emi ->
            if (emi.isSelected) {
                price = emi.totalAmount.toDouble()
                installments = emi.emiPaymentStructures.size
            }
        }
        sendPurchaseEvent(courseResponse, "Installments-$installments", price, "Installment-1")
    }

    private fun bindProduct(product: Product, referInformationItem: ReferInformationItem?) {
        // Binds the discount, offer timer, days label, prices and referral, then the EMI line. The
        // line is hidden for free courses or when there are no plans; otherwise it reads no-cost
        // when any plan's raisePercentage is 0 or below.
        showDiscountPercent(product)
        updateOfferTimer(product)
        showDaysLeftLabel(product)
        showCostDetails(product)
        referInformationItem?.let {
            showReferralStrip(it)
        }
        if (product.emis.isNullOrEmpty() || product.cost == 0) {
            view?.findViewById<View>(R.id.buy_course_include)
                ?.findViewById<TextView>(R.id.emi_available_status_tv)?.visibility =
                View.GONE
        } else {
            view?.findViewById<View>(R.id.buy_course_include)
                ?.findViewById<TextView>(R.id.emi_available_status_tv)?.let { emiTV ->
                    emiTV.visibility = View.VISIBLE
                    val isAnyZeroCostEmi = product.emis?.any { it.raisePercentage <= 0 }
                    emiTV.setText(
                        if (isAnyZeroCostEmi == true) {
                            com.dornerio.tbapp.resource_module.R.string.no_cost_emi_available
                        } else {
                            com.dornerio.tbapp.resource_module.R.string.emi_available
                        }
                    )
                    emiTV.setOnClickListener {
                        // The tap reads the view model's response at tap time, and returns without
                        // action when the product has no EMIs.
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
        // Unselects every plan, starts payment, and reports the product cost as a full payment.
        val courseResponse = getSellingViewModel().getVelviRaResponse()?.courseResponse

        val itemList = arrayListOf<Emi>()
        courseResponse?.data?.product?.emis?.forEach { emi ->
            itemList.add(emi.copy(isSelected = false))
        }
        courseResponse?.data?.product?.emis = itemList
        proceedToPayment(courseResponse)
        var price = 0.0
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
        // The !! lookups throw if the buy strip is not in the layout.
        val newCost = view?.findViewById<View>(R.id.buy_course_include)!!.findViewById<TextView>(R.id.new_cost_tv)
        val oldCost = view?.findViewById<View>(R.id.buy_course_include)!!.findViewById<TextView>(R.id.old_cost_tv)

        newCost.text = "₹" + product.cost

        // The struck-through old price appears only when it is above the current cost. Otherwise
        // the old-cost view keeps its previous text and flags.
        if (product.oldCost > product.cost) {
            oldCost.text = "₹ ${product.oldCost}"
            oldCost.paintFlags = oldCost.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        }
    }

    private fun registerListeners() {
        // Both coupon links open the coupon sheet. coupon_applied_tv, dereferenced with !!, clears
        // the coupon. The share icon is wired to onRetryClick, which reloads the course through
        // courseViewModel.
        view?.findViewById<TextView>(R.id.apply_coupon_tv)?.setOnClickListener {
            onEnrollClick(it)
        }
        view?.findViewById<TextView>(R.id.apply_coupon_tv)?.apply {
            paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
        }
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
        // The keys here are couponCode and fromScreen, while the enroll dialog reads
        // pre_filled_coupon_code and from_screen.
        arguments?.apply {
            if (containsKey("courseId")) {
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
            if (containsKey("isSkilledCourse")) {
                isSkillCourse = getBoolean("isSkilledCourse")
            }
        }
    }

    private fun handleModuleRegistration(result: RequestResult<out Any>?) {
        // A success casts its data to RegisterModuleResponse and marks the matching demo rows as
        // registered.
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
        // Hides the list and both empty states while loading.
        view?.findViewById<View>(R.id.progress_bar_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(R.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(R.id.empty_state_error_container)?.visibility = View.GONE
        view?.findViewById<RecyclerView>(R.id.course_selling_rv)?.visibility = View.GONE
    }

    private fun observeViewModels() {
        // Called once, from the first showBuyCourseUi. A removed coupon restores pre-coupon
        // pricing, new responses go to onGetCouponCodeResponse, and validity results go to
        // handleCouponValidity.
        isFirstLoad = false
        couponSharedViewModel.getCouponRemovedData()?.observe(viewLifecycleOwner) {
            hideAppliedCouponViews()
            setupCourseState()
            markAppliedCoupons(getVelviRaResponse().itemList as ArrayList<*>)
            getSellingViewModel().getVelviRaResponse()?.courseResponse?.data?.product?.let { product ->
                updatePricingItem(product, false)
            }
            adapter.notifyDataSetChanged()
        }
        couponSharedViewModel.getCouponCodeResponseData()?.events()?.observe(
            viewLifecycleOwner) {
            onGetCouponCodeResponse(it)
        }
        // This observer's owner is the activity, so it stays registered until the activity is
        // destroyed, beyond this fragment's view.
        couponSharedViewModel.getCouponValidity()?.observe(
            requireActivity()) {
            handleCouponValidity(it)
        }
    }


    private fun markModulesRegistered(response: RegisterModuleResponse) {
        // Marks the live-class and lesson rows whose module id matches, rebuilds the demo rows and
        // shows a toast; with no demo modules, nothing happens.
        val moduleId = response.moduleId
        if (demoModules.size > 0) {
            demoModules.forEach {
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
    lateinit var velviRaFactory: CourseViewModel

    fun openPostEnrollment() {
        val product = sellingViewModel.velviRaResponse?.courseResponse?.data?.product
        val classType = product?.classProperties?.classType
        val curTime = sellingViewModel.velviRaResponse?.courseResponse?.curTime

        // 1 while the class has not started yet, -1 once it has, 0 when the server time is unknown
        val classStatus = curTime?.let {
            // curTime and classFrom are compared as strings, so the order is lexicographic and
            // follows time order only when both use the same fixed-width format; a missing
            // classFrom throws on the !!.
            if (it < classType?.classFrom!!) 1 else -1
        } ?: 0

        val isCoachAssignInProcess = product?.classProperties?.isCoachNotAvailable
            ?: false

        // Empty for a free or missing product. For a paid one it is "0 Day" when the validity is
        // 0, "1 Year" when it is unset, and otherwise the validity formatted by
        // PassOfferTimers.formatDuration.
        val feeWithValidity = with(product) {
            if (this?.isFree == false) {
                return@with when (this.freeProdValidity) {
                    0L -> "0 Day"
                    null -> "1 Year"
                    else -> {
                        DateUtils.formatDuration(
                            freeProdValidity!!,
                            true
                        )
                    }
                }
            } else {
                ""
            }
        }
        // Skill courses are always reported as upcoming
        val enrollmentStatus = if (isSkillCourse) 1 else classStatus
        // Without a product id, nothing opens and the activity stays.
        if (product != null && product.id != null) {
            val id = product.id!!
            val title = product.titles
            val classFrom: String = product.classProperties.classType.classFrom ?: ""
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
        // Success rebinds the lesson and an error shows server_error; loading does nothing.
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
        // The FAQ position is reported through trackCourseSelect.
        trackCourseSelect(faqClickEvent.position)

    }

    fun onEventMainThread(counsellingClickEvent: CounsellingClickEvent) {
        // Counselling clicks are logged only for select courses, and attribute clicks (below) only
        // for skill courses.
        if (isSkillCourse.not()) {
            trackCourseSelected(counsellingClickEvent.msg)
        }

    }

    fun onEventMainThread(attributeClickEvent: AttributeClickEvent) {
        if (isSkillCourse) {
            trackSkillCourseSelected(attributeClickEvent.category)
        }

    }

    fun onEventMainThread(couponDetailsEvent: CouponDetailsEvent) {
        // The enroll dialog posts this event after a validity check; here it becomes a
        // CouponUsedEvent.
        sendCouponAppliedEvent(couponDetailsEvent)
    }

    fun onEventMainThread(event: Instructor) {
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
        // A blank video id does nothing. Otherwise the promo video opens in a dialog and the click
        // is logged; the cast of the context to AppCompatActivity throws under any other host.
        if (!videoId.isNullOrBlank()) {
            val promotionalExoVideoInfo = SimpleExoBundle(
                courseId,
                "promotionalEntity",
                entityLessonId ?: "",
                videoId,
                currentData,
                true,
                false,
                true
            )

            val bundle = Bundle()
            bundle.putParcelable("video_player_bundle_new", promotionalExoVideoInfo)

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
                openSubjectCurriculum(it)
                trackCourseSelectionClick(
                    EVENT_CURRICULUM_OPENED,
                    it.getCta(requireContext())
                )
            }

        if (viewClickedEvent.any is SubjectFilter) {
            trackCourseSelectionClick(EVENT_CURRICULUM_OPENED,
                viewClickedEvent.any.name)
        }
    }

    fun onEventMainThread(curriculumDownloadClickEvent: CurriculumDownloadClickEvent) {
        // When the mobile number is not verified and no download has been requested for this
        // course, the call-back dialog is offered instead of downloading; otherwise the PDF is
        // requested straight away. curriculum!! throws for an event without one.
        trackCourseSelected(curriculumDownloadClickEvent.eventName)
        curriculum = curriculumDownloadClickEvent.curriculum!!
        courseName = curriculumDownloadClickEvent.courseName.orEmpty()
        restoreSelectionFlags()
        if (!AppPreferences.isMobileVerified() && !downloadRequested) {
            if (callBackDialog == null) {
                callBackDialog =
                    RequestCallBackDialogFragment.newInstance(
                        curriculum,
                        courseId,
                        courseName,
                        isSkillCourse
                    )
            }
            if (callBackDialog?.isAdded == false) {
                callBackDialog?.show(childFragmentManager, "RequestACallBack2DialogFragment")
            }
        } else {
            requestPdf(curriculumDownloadClickEvent.type)
        }
    }

    fun onEventMainThread(feature: FeaturesImageViewedModel) {
        // Position and view count are sent as strings, with the default label.
        postFeatureImagesEvent(feature.viewCount.toString(), feature.position.toString())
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

    /** The target group ids of the course on the page, as the demo events report them. */
    var targetGroupId: String = ""

    /** Scrolls the course list so the item at [position] lines up with the top. */
    private fun scrollToPosition(recyclerView: RecyclerView, position: Int) {
        val scroller = FixedSpeedSmoothScroller(LinearSmoothScroller.SNAP_TO_START, recyclerView.context)
        scroller.targetPosition = position
        recyclerView.layoutManager?.startSmoothScroll(scroller)
    }

    /** Reports a section tab of the page being chosen, as a select-screen click on the course. */
    private fun updateReferralCodeEvent(clickText: String) {
        // Skipped until product is set; the tab's click name goes into the event's duration and
        // thumbnail prefix.
        if (this::product.isInitialized) trackSelectCourse(product, clickText, "SelectCourse")
    }

    /** The intro player is ready: its video is played (or cued when the page is not in front). */
    fun handlePlayerInitialized(player: AndroidYouTubePlayer, videoId: String) {
        playVideo(player, videoId)
    }

    private fun loadVideoWhenReady(videoId: String, player: AndroidYouTubePlayer) {
        // Forwards to the overload that takes the fragment explicitly, passing this fragment.
        loadVideoWhenReady(this, videoId, player)
    }

    /** Sends the enquiry event built for a course click. */
    private fun trackEnquiryEvent(eventName: String, attributes: EnquiryEventBuilder) {
        Analytics.trackEvent(CourseEnquiryEvent(attributes), context)
    }

    /** Keeps the offer countdown (paused and resumed with the page) and starts it. */
    private fun setTimer(timer: CountDownTimer) {
        countDownTimer = timer
        timer.start()
    }

    /** The activity's EMI access view model, whose chosen plan and load state the page follows. */
    private val trackingHelper: EmiAccessViewModel
        get() = sharedViewModel
}
