package app.aldero

import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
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
import coupon.CouponCodeApplyViewModel
import coupon.CouponSharedViewModel
import course.CourseDetailsManager
import course.CourseProgressManager
import de.greenrobot.event.EventBus
import video.player.SimpleExoPlayerFragment
import io.intercom.android.sdk.Intercom
import io.intercom.android.sdk.UserAttributes
import app.goalstate.AppPreferences
import repository.CourseSellingRepository
import solvavio.EmiAccessViewModel
import sheets.CourseBottomSheet
import addDoubt.model.setSafeClickListener

class VelviRaFragment : BaseFragment(), YouTubePlayer.b {
    private var callBackDismissed = false
    private var downloadRequested = false
    private var couponDialog: ApplyCouponSheet? = null
    private var courseId: String = ""
    private var isAlreadyPurchased: Boolean = false
    private var fromScreen: String = ""
    private var adapter: VelviRaAdapter? = null
    private var youTubePlayer: AndroidYouTubePlayer? = null
    private var isCourseLoaded = false
    private var isDataRequested = false
    private var sellingHelper: ProfileFormState? = null
    private var bottomSheet: CourseBottomSheet? = null
    private var isScreenTracked = false
    private var exoPlayerFragment: SimpleExoPlayerFragment? = null
    private var isOfferTimerStarted = false
    private var presenter: VelviRaPresenter? = null
    private var curriculum: Curriculum? = null
    private var isFirstLoad = true
    private var isSkillCourse = false
    private var courseResponse: CourseResponse? = null
    private var emitSourceName: String? = null
    private var courseProgressManager: CourseProgressManager? = null
    private var couponSharedViewModel: CouponSharedViewModel? = null
    lateinit var countDownTimer: CountDownTimer
    lateinit var velviRaRepository: CourseSellingRepository
    lateinit var sellingResponse: VelviRaResponse
    lateinit var product: Product
    lateinit var couponCodeApplyViewModel: CouponCodeApplyViewModel
    lateinit var courseDetailsManager: CourseDetailsManager
    lateinit var target: String
    lateinit var targetId: String
    lateinit var targetGroup: String
    lateinit var superGroup: String
    lateinit var superGroupId: String
    lateinit var productCategory: String
    lateinit var examId: String
    private var demoModules = arrayListOf<Any>()

    private val isAnalyticsModuleReady = AnalyticsModule.isInitialized()
    private val isFeatureEnabled = SelectModule.isInitialized()
    /**
     * Read once, when the fragment object is constructed.
     */
    private var storedValue: Long? = AnalyticsPreferences.getInstance().getStoredValue()
    private var lastProductCategory = ""
    private var courseName = ""

    /**
     * Scoped to the activity, so fragments in the same activity share one instance. Lazy, so
     * requireActivity is only called on first use, after attach.
     */
    private val sharedViewModel: EmiAccessViewModel by lazy {
        ViewModelProvider(
            requireActivity(),
            SimpleViewModelFactory(EmiAccessViewModel::class) {
                EmiAccessViewModel()
            }
        )
            .get(EmiAccessViewModel::class.java)
    }
    val sellingViewModel: VelviRaViewModel by activityViewModels()

    private fun restoreSelectionFlags() {
        // A null stored list leaves the flag as it was. A non-null list sets it to whether this
        // courseId appears in it.
        AppPreferences.getCoursesForRequestDialog()?.let { it ->
            callBackDismissed = it.any { id -> id == courseId }
        }

        AppPreferences.getCoursesForSuccessDialog()?.let { it ->
            downloadRequested = it.any { id -> id == courseId }
        }
    }

    private fun launchSelvoLia() {
        val data = sellingViewModel.velviRaResponse
            ?.courseResponse
            ?.data

        // The activity finishes only when a product is present; otherwise the tap has no effect.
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

        // Without a last enrollment date, the expired text keeps its layout default.
        if (lastEnrollmentDate != null) {
            // The "{date}" placeholder match is case-sensitive. The !! throws if formatDate
            // returns null for a non-null date.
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
        // The new-batch button is wired only when the product id is known; otherwise tapping it
        // does nothing.
        productId?.let {
            view?.findViewById<MaterialButton>(Id.new_batch_mb)?.setSafeClickListener {
                trackSelectCourseEvent()
                val dialog = MobileNumberDialogFragment.newInstance(it)
                dialog.show(childFragmentManager, "NewBatchDialog")
            }
        }

        view?.findViewById<TextView>(Id.explore_courses_tv)?.setSafeClickListener {
            // Other screens are told to open the explore screen before this activity closes.
            EventBus.getDefault().post("ExploreScreen")
            activity?.finish()
        }
    }

    private fun bindGoToCourseButton(product: Product) {
        view?.findViewById<MaterialButton>(Id.go_to_course_btn)?.visibility = View.VISIBLE

        view?.findViewById<MaterialButton>(Id.go_to_course_btn)
            ?.setOnClickListener {
                // finish() does not stop this listener, so the tracking below still runs after the
                // purchased course is launched.
                launchSelvoLia()

                // Looked up again so the tracked label is the button's current text at click time.
                val btn = view?.findViewById<MaterialButton>(Id.go_to_course_btn)
                trackSelectCourse(
                    product,
                    "SelectCourseInternal",
                    btn?.text.toString()
                )
            }
    }

    private fun sendProductViewEvent(courseResponse: CourseResponse) {
        val product = courseResponse.data.product
        val list = ArrayList<Any?>()
        list.add(courseResponse)

        val courseSection = CourseSection()
        courseSection.code = product.getId()
        // The generic section fields carry price data here: level holds the old cost and position
        // the current cost, both truncated to Int.
        courseSection.level = product.getOldCost().toInt()
        courseSection.category = product.getTitles()
        courseSection.position = product.getCost().toInt()
        courseSection.difficulty = "INR"
        courseSection.description = "product"

        // Without super groups, label and slug are sent as empty strings rather than left unset.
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
        videoInfo.duration = message
        // The message is joined to the id the same way, as "<message>~<id>".
        videoInfo.thumbnailUrl = "$message~${choices.id}"

        Analytics.trackEvent(SelectScreenClickEvent(videoInfo), context)
    }

    private fun updateIntercomAttributes(
        velviRaResponse: VelviRaResponse
    ) {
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

        // These custom attributes are overwritten on each call, so they always hold the most
        // recently viewed course.
        Intercom.client().updateUser(attrBuilder)
    }

    private fun trackCourseSelectionClick(amount: String, category: String) {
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
        // Both lookups use !!, so this must run only after the view is created; otherwise it
        // throws.
        val hatView = view?.findViewById<View>(Id.buy_course_include)!!
            .findViewById<ImageView>(PaymentViewIds.watch_iv)
        val timerLayout = view?.findViewById<View>(Id.buy_course_include)!!
            .findViewById<TextView>(Id.offer_time_tv)

        val offers = sellingViewModel.velviRaResponse?.courseResponse?.data?.offers
        val curTime = sellingViewModel.velviRaResponse?.courseResponse?.curTime
        val currentDate = AppUtils.parseServerTime(curTime)
        val offerStartTime = AppUtils.parseServerTime(offers?.offerStartTime)

        // An offer counts as running only when the server's current time is strictly after its
        // start. An equal timestamp, a missing id or an unparsable time all hide the offer views.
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

        // With no parsable end time, the offer views stay visible but no countdown is started.
        val endDate = AppUtils.parseServerTime(offers.offerEndTime) ?: return

        // Guards against starting a second countdown on the same TextView when this runs again for
        // a later response in the same fragment instance.
        if (!isOfferTimerStarted) {
            isOfferTimerStarted = true
            PassOfferTimers.startCountdown(
                timerLayout, endDate,
                currentDate
            )
        }
    }

    private fun trackCourseView(product: Product) {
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
        // Integer percent, truncated toward zero: oldCost 1000 and cost 750 give 25, while 999 and
        // 666 give 33. When oldCost is 0, the double division yields NaN or negative infinity,
        // which toInt turns into 0 or Int.MIN_VALUE, so the label stays hidden.
        val percent = ((product.oldCost.toInt() - product.cost.toInt())
            .toDouble() / product.oldCost.toInt() * 100).toInt()
        val percentOffTv = view?.findViewById<View>(Id.buy_course_include)
            ?.findViewById<TextView>(Id.percent_of_tv)
        // A price equal to or above oldCost gives zero or less, so only a real discount shows the
        // badge.
        if (percent > 0) {
            percentOffTv?.visibility = View.VISIBLE
            percentOffTv?.text = "$percent% OFF"
        } else {
            percentOffTv?.visibility = View.GONE
        }
    }

    companion object {

        /**
         * The bundle is set as the fragment's arguments, so the platform restores it when the
         * fragment is recreated.
         */
        fun newInstance(bundle: Bundle): VelviRaFragment {
            val fragment = VelviRaFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
