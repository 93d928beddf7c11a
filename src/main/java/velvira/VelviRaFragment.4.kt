package velvira

import android.os.Bundle
import android.os.CountDownTimer
import androidx.appcompat.app.AppCompatActivity
import app.course.viewholders.RequestCallBackDialogFragment
import com.google.android.youtube.player.YouTubeInitializationResult
import com.google.android.youtube.player.YouTubePlayer
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.attributes.CourseVideoScreenAttributes
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.models.BlueButtonViewType
import com.dornerio.tbapp.models.ViewClickedEvent
import com.dornerio.tbapp.models.coupon.CouponDetailsEvent
import com.dornerio.tbapp.models.course.FeaturesImageViewedModel
import com.dornerio.tbapp.models.course.Instructor
import com.dornerio.tbapp.models.course.Product
import com.dornerio.tbapp.models.velviRa.BuyCourseEvent
import com.dornerio.tbapp.models.velviRa.CounsellingClickEvent
import com.dornerio.tbapp.models.velviRa.VelviRaResponse
import com.dornerio.tbapp.models.velviRa.Curriculum
import com.dornerio.tbapp.models.velviRa.CurriculumDownloadClickEvent
import com.dornerio.tbapp.models.velviRa.EnrollNowEvent
import com.dornerio.tbapp.models.masterclassmodule.mcLessons.Lesson
import com.dornerio.tbapp.models.selvoLia.subjectFilter.SubjectFilter
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.resource_module.R
import com.dornerio.tbapp.selectAndPassPostPaymentScreen.activity.PostEnrollmentInfoActivity
import com.dornerio.video_module.videoPlayer.SimpleExoBundle
import coupon.CouponCodeApplyViewModel
import coupon.CouponSharedViewModel
import app.brirerix.CourseViewModel
import skillcourse.AttributeClickEvent
import app.course.ui.FaqClickEvent
import app.goalstate.AppPreferences
import app.image.ToastUtils
import utils.DateUtils
import video.player.SimpleExoDialogs
import video.player.SimpleExoPlayerFragment

class VelviRaFragment :
    BaseFragment(), YouTubePlayer.OnInitializedListener {

    private var downloadRequested: Boolean = false
    lateinit var countDownTimer: CountDownTimer
    lateinit var velviRaResponse: VelviRaResponse
    private var exoPlayerFragment: SimpleExoPlayerFragment? = null
    private var callBackDialog: RequestCallBackDialogFragment? = null
    private lateinit var curriculum: Curriculum
    private var isSkillCourse: Boolean = false
    lateinit var product: Product
    lateinit var couponCodeApplyViewModel: CouponCodeApplyViewModel
    lateinit var velviRaFactory: CourseViewModel
    private var couponSharedViewModel: CouponSharedViewModel? = null
    private var courseId: String? = null
    private var courseName: String? = null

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
