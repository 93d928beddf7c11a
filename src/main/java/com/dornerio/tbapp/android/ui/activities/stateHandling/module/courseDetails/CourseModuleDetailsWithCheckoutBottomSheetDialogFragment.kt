/*
 * Shows a bottom sheet with a course's description and its current and struck-through old price,
 * and lets the user apply or remove a coupon, buy the course, or open more information. Once the
 * view exists, init wires click listeners, fills the titles from the parcelable arguments, creates
 * the view models, attaches observers and then fetches details, whose Loading, Success or Error
 * states arrive through subscribeResult. Coupon state lives in an activity-scoped shared view
 * model, so the separate coupon-entry dialog and this sheet see the same coupon; a stored coupon
 * code triggers a validity check whose result replaces the shown price. Dismissal clears that
 * coupon, and while the sheet is started, a payment-completed EventBus event dismisses it.
 */
package com.dornerio.tbapp.android.ui.activities.stateHandling.module.courseDetails

import android.content.DialogInterface
import android.graphics.Paint
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.Keep
import androidx.core.text.HtmlCompat
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.button.MaterialButton
import com.dornerio.tbapp.android.courseScreen.CourseActivity
import com.dornerio.tbapp.android.ui.activities.stateHandling.module.ModuleStateHandlingActivity
import com.dornerio.tbapp.models.coupon.CouponCodeResponse
import com.dornerio.tbapp.models.coupon.CouponData
import com.dornerio.tbapp.models.course.CourseResponse
import com.dornerio.tbapp.models.events.EventSuccess
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.payment.applyCoupon.CouponCodeApplyDialogFragment
import com.dornerio.tbapp.select.velviRa.VelviRaActivity
import com.dornerio.tbapp.ui.R
import app.coupon.CouponSharedViewModel
import daltaNo.CourseDetailsCheckoutViewModel
import daltaNo.CourseDetailsCheckoutViewModelFactory
import de.greenrobot.event.EventBus
import kotlinx.android.parcel.Parcelize
import app.toast.asLiveData
import app.image.click

class CourseModuleDetailsWithCheckoutBottomSheetDialogFragment : BottomSheetDialogFragment() {


    /**
     * Fragment-scoped view model created in initViewModels; reading it before init runs throws
     * because it is lateinit.
     */
    lateinit var viewModel: CourseDetailsCheckoutViewModel
    /**
     * Scoped to the host activity rather than this fragment, so the coupon dialog shown from here
     * shares the same instance.
     */
    private lateinit var sharedViewModel: CouponSharedViewModel

    /**
     * Fills the {amount} placeholder of the rupee_amount_nospace string with each cost, e.g. a
     * cost of 499 puts "499" in place of {amount}; a null cost becomes the text "null" through
     * Kotlin's toString on null.
     */
    private fun bindCourseDetails(result: CourseResponse) {
        view?.findViewById<TextView>(R.id.courseDescTv)?.text =
            result.data?.product?.descriptions?.let { HtmlCompat.fromHtml(it, HtmlCompat.FROM_HTML_MODE_LEGACY) }
        view?.findViewById<TextView>(R.id.new_cost_tv)?.text =
            getString(com.dornerio.tbapp.resource_module.R.string.rupee_amount_nospace)
                .replace("{amount}", result.data?.product?.cost.toString())
        view?.findViewById<TextView>(R.id.old_cost_tv)?.text =
            getString(com.dornerio.tbapp.resource_module.R.string.rupee_amount_nospace)
                .replace("{amount}", result.data?.product?.oldCost.toString())
        view?.findViewById<TextView>(R.id.old_cost_tv)?.apply {
            // OR-ing keeps the flags already set on the paint and only adds the strike-through.
            paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        }
        // The checkout section appears only after details load successfully, so the user cannot
        // buy before a price is shown.
        view?.findViewById<View>(R.id.checkout_include)?.visibility = View.VISIBLE
    }

    private fun hideAppliedCouponViews() {
        view?.findViewById<TextView>(R.id.coupon_applied_tv)?.visibility = View.GONE
        view?.findViewById<TextView>(R.id.remove_coupon_tv)?.visibility = View.GONE
        view?.findViewById<TextView>(R.id.i_have_coupon_code_tv)?.visibility = View.VISIBLE
    }

    /**
     * Order matters: the view models must exist before observers attach and before the fetch,
     * whose result would otherwise have no observer; the listeners touch the view models only
     * inside click callbacks.
     */
    private fun init() {
        registerListeners()
        setCourseTitles()
        initViewModels()
        initViewModelObservers()
        loadCourseDetails()
    }

    private fun initViewModelObservers() {

        // After a removal, the coupon entry link comes back and the view model is asked to
        // republish the course.
        sharedViewModel.getCouponRemoved().observe(viewLifecycleOwner) {
            hideAppliedCouponViews()
            viewModel.republishCourse()
        }

        // The course is flagged as coming from a module-state deep link; if the host is not a
        // ModuleStateHandlingActivity, the safe cast yields null and no payment starts.
        viewModel.subscribeCourse().observe(viewLifecycleOwner) { result ->
            (activity as? ModuleStateHandlingActivity)?.startPayment(result.apply { fromModuleStateDeepLink = true })
        }

        viewModel.subscribeResult().observe(viewLifecycleOwner) {
            onGetCourseDetails(it)
        }

        sharedViewModel.getCouponCodeResponse().asLiveData().observe(viewLifecycleOwner) {
            onGetCouponCodeResponse(it)
        }

        // An event that was already handled yields null and is skipped, so one validation shows at
        // most one toast.
        sharedViewModel.getCouponValidationEvent().observe(viewLifecycleOwner) {
            // first tells whether the coupon is valid, second holds the coupon data
            it.getContentIfNotHandled()?.apply {
                if (first) second?.let { couponData ->
                    onGetCheckCouponValidityResponse(couponData) }
                else
                    Toast.makeText(context?.applicationContext, "Not valid", Toast.LENGTH_SHORT).show()

            }
        }

        // The know-more button calls publishProductOrId; a product emission opens CourseActivity
        // with its titles and id, while an id emission opens the VelviRa course screen.
        viewModel.subscribeProduct().observe(viewLifecycleOwner) { it ->
            activity?.apply {
                CourseActivity.start(this, it.titles, it.id)
            }
        }
        viewModel.subscribeProductId().observe(viewLifecycleOwner) { id ->
            launchVelviRa(id)
        }

    }

    private fun initViewModels() {
        viewModel =
            ViewModelProvider(this, CourseDetailsCheckoutViewModelFactory())[CourseDetailsCheckoutViewModel::class.java]
        // No factory is passed, so the default provider factory builds CouponSharedViewModel.
        sharedViewModel = ViewModelProvider(requireActivity())[CouponSharedViewModel::class.java]
    }

    /**
     * Replaces the displayed new price with the discounted cost from the validated coupon and
     * swaps the coupon entry link for the applied and remove views.
     */
    private fun onGetCheckCouponValidityResponse(response: CouponData) {
        view?.findViewById<TextView>(R.id.new_cost_tv)?.text =
            getString(com.dornerio.tbapp.resource_module.R.string.rupee_amount_nospace)
                .replace("{amount}", response.cost.toString())
        showAppliedCouponViews()
        Toast.makeText(context?.applicationContext, "Applied successfully", Toast.LENGTH_SHORT).show()
    }

    /**
     * The validity check needs the course id from the arguments; without arguments nothing is
     * checked.
     */
    private fun onGetCouponCodeResponse(response: CouponCodeResponse?) {

        getExtras()?.apply {
            sharedViewModel.checkCouponValidity(courseID, response!!)
        }
    }

    /**
     * Any other RequestResult subtype is ignored and leaves the views unchanged.
     */
    private fun onGetCourseDetails(result: RequestResult<*>) {
        if (result is RequestResult.Loading) {
            onGetCourseDetailsLoading()
        } else if (result is RequestResult.Success<*>) {
            onGetCourseDetailsSuccess(result.data as CourseResponse)
        } else if (result is RequestResult.Error) {
            onGetCourseDetailsError(result.throwable)
        }
    }

    /**
     * Only the spinner is hidden, so on failure the checkout section stays invisible.
     */
    private fun onGetCourseDetailsError(throwable: Throwable) {
        view?.findViewById<ProgressBar>(R.id.loadingPb)?.visibility = View.GONE
    }

    private fun onGetCourseDetailsLoading() {
        view?.findViewById<ProgressBar>(R.id.loadingPb)?.visibility = View.VISIBLE
    }

    private fun onGetCourseDetailsSuccess(result: CourseResponse) {
        view?.findViewById<ProgressBar>(R.id.loadingPb)?.visibility = View.GONE
        bindCourseDetails(result)
    }

    private fun setCourseTitles() {
        getExtras()?.apply {
            view?.findViewById<TextView>(R.id.courseNameTv)?.text = this.courseName
            view?.findViewById<TextView>(R.id.moduleTitleTv)?.text =
                "${this.moduleName} is part of the course :"
        }
    }

    /**
     * The key must match the one newInstance uses to store the extras.
     */
    private fun getExtras(): CourseModuleDetailsWithCheckoutBottomSheetDialogFragment.CourseDetailsExtras? {
        return this.arguments?.getParcelable("COURSE_EXTRA")
    }

    private fun registerListeners() {
        view?.findViewById<TextView>(R.id.remove_coupon_tv)?.setOnClickListener {
            sharedViewModel.clearCoupon()
        }
        // With a stored coupon response, its code goes to applyCouponCode; without one, null is
        // passed to buy at the plain price.
        view?.findViewById<MaterialButton>(R.id.buy_course_tv)?.click {
            if (sharedViewModel.getCouponCodeResponse().value != null) {
                val couponResponse = sharedViewModel.getCouponCodeResponse().value as CouponCodeResponse?
                couponResponse?.let { viewModel.applyCouponCode(it.couponCode) }
            } else {
                viewModel.applyCouponCode(null)
            }
        }
        // Shown on the parent fragment manager with the course id and the item type "course".
        view?.findViewById<TextView>(R.id.i_have_coupon_code_tv)?.setOnClickListener {
            getExtras()?.apply {
                CouponCodeApplyDialogFragment.newInstance(
                    CouponCodeApplyDialogFragment.CouponCodeExtras(this.courseID, "course")
                )
                    .show(parentFragmentManager, "CouponCodeApplyDialogFragment")
            }
        }
        view?.findViewById<MaterialButton>(R.id.knowMoretxt)?.setOnClickListener {
            viewModel.publishProductOrId()
        }
    }

    private fun loadCourseDetails() {
        getExtras()?.apply {
            viewModel.fetchCourseDetails(this.courseID)
        }
    }

    private fun showAppliedCouponViews() {
        view?.findViewById<TextView>(R.id.coupon_applied_tv)?.visibility = View.VISIBLE
        view?.findViewById<TextView>(R.id.remove_coupon_tv)?.visibility = View.VISIBLE
        view?.findViewById<TextView>(R.id.i_have_coupon_code_tv)?.visibility = View.GONE
    }

    /**
     * Always opens a non-deep-link course screen labelled as coming from "Live Courses".
     */
    private fun launchVelviRa(courseId: String) {
        VelviRaActivity.startCourse(
            requireActivity(),
            courseId,
            isDeepLink = false,
            fromScreen = "Live Courses"
        )
    }

    override fun getTheme(): Int {
        return com.dornerio.tbapp.resource_module.R.style.BottomSheetDialogTheme
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.course_module_details_dialog_fragment, container, false)
    }

    /**
     * The shared coupon outlives this sheet, so it is cleared here to keep it from carrying over
     * to the next checkout.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        sharedViewModel.clearCoupon()
    }


    /**
     * EventBus calls onEventMainThread handlers on the main thread; only the paid and free
     * payment-completed types dismiss the sheet.
     */
    fun onEventMainThread(event: EventSuccess) {
        when (event.type) {
            EventSuccess.TYPE.PAYMENT_COMPLETED, EventSuccess.TYPE.PAYMENT_COMPLETED_FREE -> {
                dismiss()
            }
            else -> {}
        }
    }

    /**
     * Registered only between onStart and onStop, so events posted while the sheet is stopped are
     * not delivered to it.
     */
    override fun onStart() {
        super.onStart()
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    companion object Factory {

        /**
         * Stores the extras under COURSE_EXTRA, which getExtras reads back.
         */
        fun newInstance(
            courseDetailsExtras: CourseDetailsExtras
        ): CourseModuleDetailsWithCheckoutBottomSheetDialogFragment {
            return CourseModuleDetailsWithCheckoutBottomSheetDialogFragment().apply {

                arguments = Bundle().apply {
                    putParcelable("COURSE_EXTRA", courseDetailsExtras)
                }

            }

        }
    }

    /**
     * Parcelize generates the Parcelable code so these extras can travel in the fragment's
     * arguments bundle.
     */
    @Keep
    @Parcelize
    data class CourseDetailsExtras(
        val courseID: String,
        val courseName: String,
        val moduleName: String,
        val moduleID: String
    ) : Parcelable


    /**
     * init runs here because the listeners and titles need the inflated view.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
