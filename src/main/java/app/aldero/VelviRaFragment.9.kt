package app.aldero

import android.os.Bundle
import android.os.CountDownTimer
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import app.binding3.VelviRaBaseBinding
import app.course.viewholders.RequestCallBackDialogFragment
import app.coupons.ApplyCouponSheet
import app.coupons.CouponCodeApplyViewModel
import app.coupons.CouponSharedViewModel
import app.core.Event2
import app.brirerix.BrireRixViewModel
import app.brirerix.CourseViewModel
import app.image.PdfDownloadState.PdfDownloader
import solvavio.EmiAccessViewModel
import app.selectmodule.SelectModule
import app.toasts.ReminderToast
import com.google.android.youtube.player.YouTubePlayer
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.libs.AppUtils
import com.dornerio.tbapp.models.BlueButtonViewType
import com.dornerio.tbapp.models.bundles.DynamicCouponBundle
import com.dornerio.tbapp.models.coupon.CouponData
import com.dornerio.tbapp.models.course.CourseResponse
import com.dornerio.tbapp.models.course.Product
import com.dornerio.tbapp.models.velviRa.VelviRaResponse
import com.dornerio.tbapp.models.velviRa.Curriculum
import com.dornerio.tbapp.models.velviRa.Emi
import com.dornerio.tbapp.models.velviRa.FeaturesClickModel
import com.dornerio.tbapp.models.masterclassmodule.mcLessons.Lesson
import com.dornerio.tbapp.models.selvoLia.subjectFilter.SubjectFilter
import com.dornerio.tbapp.payment.BasePaymentActivity
import com.dornerio.tbapp.select.selectCourseCurriculum.activity.SelectCourseCurriculumActivity
import com.dornerio.tbapp.ui.R
import de.greenrobot.event.EventBus

class VelviRaFragment : BaseFragment(),
    YouTubePlayer.OnInitializedListener{

    lateinit var countDownTimer: CountDownTimer

    lateinit var binding: VelviRaBaseBinding

    val sellingViewModel: VelviRaViewModel by activityViewModels()
    val sharedViewModel: EmiAccessViewModel by lazy { EmiAccessViewModel() }
    private lateinit var couponSharedViewModel: CouponSharedViewModel

    private val isFeatureEnabled = SelectModule.isInitialized()

    lateinit var velviRaResponse: VelviRaResponse

    private lateinit var videoPlayer: com.pierfrancescosoffritti.androidyoutubeplayer.player.YouTubePlayer

    lateinit var couponCodeApplyViewModel: CouponCodeApplyViewModel
    private var couponDialog: ApplyCouponSheet? = null
    private var adapter2: VelviRaBottomSheet? = null

    var callBackDialog: RequestCallBackDialogFragment? = null

    private lateinit var brireRixViewModel: BrireRixViewModel

    lateinit var courseViewModel: CourseViewModel

    private lateinit var adapter: VelviRaAdapter

    private lateinit var curriculum: Curriculum

    lateinit var product: Product

    lateinit var target: String
    lateinit var targetID: String
    lateinit var targetGroup: String
    lateinit var targetGroupID: String
    lateinit var superGroup: String
    lateinit var superGroupID: String
    lateinit var productCategory: String

    private var isSkillCourse: Boolean = false
    private var courseId: String? = null
    private var courseName: String? = null
    private var courseLabel: String? = null
    private var courseResponse: CourseResponse? = null
    private var courseInfo: String? = null

    private var isCallbackBlocked: Boolean = false
    // Set once the call-back request dialog has been offered on leaving the screen
    private var callbackDialogShown: Boolean = false


    private fun handleCouponValidity(event: Event2<Pair<Boolean, CouponData?>>) {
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
        if (lesson != null) {
            // lesson must be a Lesson; any other non-null type throws here.
            adapter.bindLesson(lesson as Lesson)
            // The reminder toast appears only for lessons flagged for reminders. The analytics
            // call below runs for every non-null lesson.
            if (lesson.reminderFlag) {
                ReminderToast().show(requireContext(), requireContext().getString(com.dornerio.tbapp.resource_module.R.string.masterclass_join_toast_msg), null)
            }
            brireRixViewModel.sendReminderAnalytics(requireContext(), lesson, courseName)
        }
    }




    private fun showDaysLeftLabel(product: Product) {
        val daysLeftTv = view?.findViewById<View>(R.id.buy_course_include)?.findViewById<TextView>(R.id.days_left_tv)
        AppUtils.parseServerTime(product.availTill)
        daysLeftTv?.text = sellingViewModel.velviRaResponse?.label
        daysLeftTv?.visibility = View.VISIBLE
    }

    private fun initVelviRaViewModel() {
        // Scoped to the activity, so the coupon state is shared with other fragments and sheets of
        // the same activity.
        couponSharedViewModel = ViewModelProvider(this.requireActivity()).get(CouponSharedViewModel::class.java)
    }



    private fun onRetryButtonClicked(view: View) {
        retry()
    }

    private fun onErrorRetryClicked(view: View) {
        retry()
    }

    private fun viewAllClasses(verified: Boolean) {
        if (verified) {
            SelectCourseCurriculumActivity.launcher.launchCourse(requireContext(), courseId, 0, courseName, isSkillCourse)
            trackSkillCourseSelected("PreviewClassesViewAllClicked")
        }
    }





    private fun showEnrollButton(product: Product) {
        val enrollNowTv = view?.findViewById<View>(R.id.enroll_course_include)?.findViewById<TextView>(com.dornerio.tbapp.select.R.id.enroll_now_tv)

        val btnText = getEnrollLabel()
        enrollNowTv?.text = btnText

        enrollNowTv?.setOnClickListener {
            showEnrollDialog(btnText)
            trackSelectCourse(product, "SelectVelviRa", btnText)
            // The video player may never have been set up; it is only paused when initialized.
            if (this::videoPlayer.isInitialized) {
                videoPlayer.pause()
            }
        }
    }

    private fun showCouponBottomSheet(show: Boolean) {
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

            // A new sheet is created on every show request, replacing any earlier reference.
            couponDialog = ApplyCouponSheet.FACTORY.newInstance(bundle, couponCodeApplyViewModel)
            if (!couponDialog!!.isAdded) {
                couponDialog!!.show(parentFragmentManager, "")
            }
        } else if (context != null && couponDialog != null && couponDialog!!.isAdded) {
            couponDialog!!.dismiss()
        }
    }

    private fun openSubjectCurriculum(type: BlueButtonViewType) {
        val any = type.any
        if (any is SubjectFilter) {
            SelectCourseCurriculumActivity.launcher.launchCourse(requireContext(), any.courseId, any.position, any.name, isSkillCourse)
        }
    }



    private fun showEnrolledState(product: Product) {
        view?.findViewById<View>(R.id.buy_course_include)?.visibility = View.GONE
        view?.findViewById<View>(R.id.enroll_course_include)?.visibility = View.VISIBLE
        view?.findViewById<View>(R.id.buy_course_include)?.findViewById<View>(R.id.coupon_applied_hat_include)?.visibility = View.GONE

        showEnrollButton(product)
        setupStartDemoButton()
    }

    // Offers the call-back request dialog once before leaving; otherwise closes the screen
    fun handleBackPress() {
        val response = sellingViewModel.velviRaResponse
        // With no selling response loaded, a back press does nothing: no dialog and no finish.
        if (response != null) {
            val enrollmentOver = response.isEnrollmentOver
            // The selection flags are restored on every back press that has a response, whether or
            // not the dialog is shown.
            restoreSelectionFlags()
            // callbackDialogShown is set before the dialog is built, so the offer happens at most
            // once per fragment instance. The next back press falls through to finish().
            if (!isCallbackBlocked && isFeatureEnabled && !enrollmentOver && !callbackDialogShown) {
                callbackDialogShown = true
                // The dialog can only be built once curriculum is set. If it is not set, this
                // press shows nothing but still uses up the single offer.
                if (callBackDialog == null && this::curriculum.isInitialized) {
                    callBackDialog = RequestCallBackDialogFragment.newInstance(curriculum, courseId, courseName, isSkillCourse)
                }
                val dialog = callBackDialog
                // This guards against showing the same dialog instance twice while it is still
                // attached.
                if (dialog != null && !dialog.isAdded) {
                    dialog.show(childFragmentManager, "RequestACallBack2DialogFragment")
                }
            } else {
                activity?.finish()
            }
        }
    }


    fun isCoursePurchased2(): Boolean {
        if (this::velviRaResponse.isInitialized) {
            // Returns false when the response is not set yet or any link in the chain is null.
            return (velviRaResponse.courseResponse?.data?.isPurchased) ?: false
        }
        return false
    }

    /**
     * Both purchase panels are hidden. The go-to-course button is bound only when product has been
     * set.
     */
    fun hideEnrollViews() {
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
        try {
            // The video is only loaded on a fresh start. When the player was restored it is left
            // alone, so the clip does not restart. Nothing is loaded until the selling response
            // has been set.
            if (this::velviRaResponse.isInitialized && !wasRestored) {
                val introVideoUrl = velviRaResponse.courseResponse.data.product.classInfo.introVideoUrl
                // Takes the text after "/watch?v=", so "x/watch?v=abc" gives "abc". If the marker
                // is missing, index 1 is out of range and the exception is caught and printed
                // below.
                player?.f(introVideoUrl.split("/watch?v=")[1])
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }


    fun RecyclerView.smoothScrollToPositionWithOffset(position: Int, speed: Int) {
        val viewContext = this.context
        val smoothScroller = object : LinearSmoothScroller(viewContext) {
            // The value is milliseconds per pixel, scaled by screen density. For example, speed
            // 160 at 320 dpi gives 0.5 ms per pixel. A larger speed value makes scrolling slower.
            override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float =
                speed.toFloat() / displayMetrics.densityDpi
        }
        smoothScroller.targetPosition = position
        val manager: RecyclerView.LayoutManager? = layoutManager
        manager?.startSmoothScroll(smoothScroller)
    }




    fun requestPdf(pdfType: String) {
        sellingViewModel.postDownloadCurriculumEvent(courseId, pdfType)
    }

    fun downloadFile(url: String, name: String) {
        PdfDownloader.downloadCoursePdf(url, name, requireContext(),
                PdfDownloader.getPdfMimeType(), courseId, courseName)
    }

    fun clearCouponState() {
        // Both the selling view model and the activity-wide coupon model are cleared, so neither
        // keeps a stale code.
        sellingViewModel.clearCouponCode()
        couponSharedViewModel.clearCoupon()
    }

    fun proceedToPayment(courseResponse: CourseResponse?) {
        if (courseResponse != null) {
            // The item id and type are written onto the passed response itself before payment
            // starts.
            courseResponse.itemId = courseResponse.data.product.id
            courseResponse.itemType = "selectCourse"
            val copyEmis = mutableListOf<Emi>()
            // Each EMI is copied with isSelected = false. The payment then starts with no plan
            // preselected, and the items held by the view model are not modified.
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
        binding = DataBindingUtil.inflate(inflater, com.dornerio.tbapp.select.R.layout.course_selling_fragment, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dialogs still attached are dismissed, and their references are cleared so they do not
        // outlive the fragment.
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
        val bundle = Bundle()
        bundle.putParcelable(FeaturesImagesDialog.FACTORY.imagesKey, featureImage)
        val dialog = FeaturesImagesDialog.FACTORY.newInstance(bundle)
        dialog.show(childFragmentManager, "featureDialog")
    }

    /**
     * The timer is cancelled on pause and started again on resume. countDownTimer must be assigned
     * before the first onResume, or the lateinit access throws.
     */
    override fun onPause() {
        super.onPause()
        countDownTimer.cancel()
    }



    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String?>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        SessionPreferences.handlePermissionResult(this, requestCode, grantResults)
    }

    override fun onResume() {
        super.onResume()
        refreshVelviRa()
        hideAppliedCouponViews()
        countDownTimer.start()
    }

    override fun onStart() {
        super.onStart()
        // Registration is paired with onStop, so onEventMainThread only receives events while the
        // fragment is started.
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


}
