package velvira

import android.graphics.Paint
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.youtube.player.YouTubePlayer
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.attributes.ErrorStateEventAttributes
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.models.course.CourseResponse
import com.dornerio.tbapp.models.course.Product
import com.dornerio.tbapp.models.course.demo.RegisterModuleResponse
import com.dornerio.tbapp.models.velviRa.Emi
import com.dornerio.tbapp.models.referral.ReferInformationItem
import com.dornerio.tbapp.models.viewType.unpurchasedModule.itemViewTypes.UnpurchasedLessonItemViewType
import com.dornerio.tbapp.models.viewType.unpurchasedModule.itemViewTypes.UnpurchasedLiveClassItemViewType
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.ui.R
import coupon.CouponSharedViewModel
import app.brirerix.BrireRixViewModel
import livedata.events
import messages.MessageHelper
import retrofit2.HttpException
import app.image.AnimationUtils2

class VelviRaFragment : BaseFragment(), YouTubePlayer.OnInitializedListener {

    private var isDeepLink: Boolean = false
    private var isSkillCourse: Boolean = false

    var courseResponse: CourseResponse? = null

    var couponCode: String? = null

    private lateinit var adapter: VelviRaAdapter
    private lateinit var brireRixViewModel: BrireRixViewModel
    private lateinit var couponSharedViewModel: CouponSharedViewModel
    private var demoModules = ArrayList<Any>()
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
}
