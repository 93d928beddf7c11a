/*
 * Shows a full-screen dialog that loads one pass by id, optionally applies a coupon to it, and
 * then hands it to the host payment activity. Arguments from createDialog set passId and
 * couponCode, and the view models then load the pass. Their LiveData results drive the steps from
 * pass to coupon to payment, and each step swaps the loading, failed, or free-pass views. Results
 * come back through EventBus handlers that show success or a retryable failure. The shared `pass`
 * field is null until a load succeeds, and the later steps check it before using it.
 */
package com.dornerio.tbapp.android.ui.common.dialog.deeplinkPayment

import android.graphics.Paint
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.Keep
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import com.dornerio.tbapp.models.bundles.DynamicCouponBundle
import com.dornerio.tbapp.models.coupon.CouponCodeResponse
import com.dornerio.tbapp.models.events.EventBusPaymentByDeeplink
import com.dornerio.tbapp.models.events.EventSuccess
import com.dornerio.tbapp.models.passes.TBPass
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.payment.BasePaymentActivity
import com.dornerio.tbapp.payment.PaymentKey
import com.dornerio.tbapp.repo.repositories.CouponRepo
import com.dornerio.tbapp.repo.repositories.ProductsRepo
import com.dornerio.tbapp.repo.repositories.TBPassBottomSheetRepository
import com.dornerio.tbapp.resource_module.R
import app.coupon.CouponCodeApplyViewModel
import app.payment.binding.DeeplinkPaymentDialogBinding
import de.greenrobot.event.EventBus
import kotlinx.parcelize.Parcelize
import app.deeplink.viewmodel.DeeplinkPaymentViewModel as PassesViewModel
import messages.MessageHelper
import app.viewmodel2.SimpleViewModelFactory

class DeeplinkPaymentDialog(

) : DialogFragment() {

    companion object {
        fun createDialog(
            startParams: DeeplinkPaymentDialogParams
        ): DeeplinkPaymentDialog {
            // The params are stored under "start_params", the same key that readArguments and
            // buildPaymentParams read back.
            return DeeplinkPaymentDialog().apply {
                arguments = Bundle().apply {
                    putParcelable("start_params", startParams)
                }
            }
        }
    }

    /**
     * Both view models are lateinit and are created in initViewModel, so observeViewModels must
     * run after it.
     */
    lateinit var viewModel: PassesViewModel
    lateinit var couponCodeApplyViewModel: CouponCodeApplyViewModel
    /**
     * Set to "" rather than null when the params hold no coupon, so proceedToPayment treats both
     * cases as "no coupon".
     */
    var couponCode : String? = null

    lateinit var binding: DeeplinkPaymentDialogBinding

    /**
     * Stays "" if the arguments are missing, and then no pass list entry can match it.
     */
    var passId: String = ""

    @Keep
    @Parcelize
    data class DeeplinkPaymentDialogParams(
        val id: String,
        val couponCode: String?
    ) : Parcelable


    init {
        // Set in the constructor so the style applies before the dialog is built, giving it a
        // titleless full-screen theme.
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Black)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DeeplinkPaymentDialogBinding.inflate(inflater)
        return binding.root
    }

    /**
     * Order matters here: the binding from onCreateView must exist before showLoading runs. passId
     * must be read before loadPass uses it, and the view models must exist before they are
     * observed.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        readArguments()
        initViews()
        initViewModel()
        observeViewModels()
        setupCloseButton()
        loadPass()
    }

    private fun readArguments() {
        arguments?.let { bundle ->
            passId = requireArguments().getParcelable<DeeplinkPaymentDialogParams>("start_params")?.id ?: ""
            couponCode = requireArguments().getParcelable<DeeplinkPaymentDialogParams>("start_params")?.couponCode ?: ""
        }
    }

    private fun initViews() {
        showLoading()
    }

    private fun initViewModel() {
        // Both factories construct their view models with fresh repositories, and
        // ViewModelProvider keeps each instance scoped to this fragment across configuration
        // changes.
        viewModel = ViewModelProvider(this, SimpleViewModelFactory(PassesViewModel::class) { PassesViewModel(TBPassBottomSheetRepository(requireContext().resources), ProductsRepo()) }).get(PassesViewModel::class.java)
        couponCodeApplyViewModel = ViewModelProvider(
            this,
            SimpleViewModelFactory(
                CouponCodeApplyViewModel::class,
                { CouponCodeApplyViewModel(CouponRepo()) }
            )
        ).get(CouponCodeApplyViewModel::class.java)
    }

    private fun observeViewModels() {
        // This observer handles a list result, and the next one handles a single pass. Both send
        // Loading to showLoading and Error to the retryable failed state.
        viewModel.resultLiveData.observe(viewLifecycleOwner, { result ->
            when (result) {
                is RequestResult.Loading -> {
                    onPassLoading()
                }

                is RequestResult.Success -> {
                    val passes = result.data as ArrayList<*>?
                    onPassListResult(passes)
                }

                is RequestResult.Error -> {
                    showError()
                }

                else -> {
                }
            }
        })

        viewModel.passLiveData.observe(viewLifecycleOwner, { result ->
            when (result) {
                is RequestResult.Loading -> {
                    onPassLoading()
                }

                is RequestResult.Success -> {
                    val pass: Any? = result.data
                    onPassResult(pass)
                }

                is RequestResult.Error -> {
                    showError()
                }

                else -> {
                }
            }
        })
        // A coupon error does not block payment: it falls back to paying full price via
        // proceedWithoutCoupon.
        couponCodeApplyViewModel.couponResult.observe(viewLifecycleOwner, { result ->
            when (result) {
                is RequestResult.Loading -> {
                    onCouponLoading()
                }

                is RequestResult.Success -> {
                    val response = result.data as CouponCodeResponse
                    applyCouponResponse(response)
                }

                is RequestResult.Error -> {
                    proceedWithoutCoupon()
                }

                else -> {
                }
            }
        })
    }


    private fun loadPass() {
        viewModel.getPass(passId)
    }

    private fun onPassLoading() {
        showLoading()
    }

    /**
     * Uses the first TBPass whose _id equals passId, skipping non-TBPass entries. A null or empty
     * list, or no match, shows a "does not exist" toast and dismisses the dialog.
     */
    private fun onPassListResult(passes: ArrayList<*>?) {
        var foundPass = false
        if (passes != null && passes.size > 0) {
            for (pass in passes) {
                if (pass is TBPass) {
                    if (pass._id == passId) {
                        this.pass = pass
                        foundPass = true
                        proceedToPayment(pass!!)
                        break
                    }
                }
            }
        }
        if (!foundPass) {
            MessageHelper.showShortToast(activity, requireContext().getString(R.string.pass_doesnot_exist))
            this.dismiss()
        }
    }

    /**
     * A Success whose data is not a TBPass, including null, is treated as a missing pass.
     */
    private fun onPassResult(passes: Any?) {
        var foundPass = false
        if (passes is TBPass) {
            this.pass = passes
            foundPass = true
            proceedToPayment(pass!!)
        }
        if (!foundPass) {
            MessageHelper.showShortToast(activity, requireContext().getString(R.string.pass_doesnot_exist))
            this.dismiss()
        }
    }

    /**
     * The item card is hidden so only the failure animation and the retry button show, and retry
     * simply re-requests the pass.
     */
    private fun showError() {
        // Show error state
        showPaymentFailedState()
        binding.itemCard.root.visibility = View.GONE
        binding.retryButton.setOnClickListener {
            viewModel.getPass(passId)
        }
    }

    /**
     * With a coupon, payment waits for the coupon result observer. Without one, payment starts
     * only if the host activity is a BasePaymentActivity, and otherwise nothing further happens.
     */
    private fun proceedToPayment(pass: TBPass) {
        if(couponCode != null && !couponCode.isNullOrEmpty()) {
            applyCouponToPass(couponCode!!)
        } else {
            if (activity is BasePaymentActivity) {
                startPayment2(pass)
            }
        }
    }

    private fun applyCouponToPass(couponCode: String) {
        // The request names the item by passId and the item type "testbookPass", matching the
        // "_for" value sent with the payment.
        couponCodeApplyViewModel.applyCoupon(couponCode, passId, "testbookPass")
    }
    private fun onCouponLoading() {
        showLoading()
    }

    /**
     * Only a successful response whose coupon list has an entry with id equal to passId changes
     * the pass. Any other outcome falls through to proceedWithoutCoupon and a full-price payment.
     */
    private fun applyCouponResponse(couponCodeResponse: CouponCodeResponse) {
        // Handle coupon response
        val success = couponCodeResponse.success == true
        val couponDataList = couponCodeResponse.couponCodeDetails.couponData
        if (success && couponDataList != null && !couponDataList.isEmpty()) {
            var appliedCoupon = false
            for (couponData in couponDataList) {
                if (couponData.id == passId) {
                    // For example, a pass with oldCost 499 and a coupon cost of 0 takes the
                    // free-pass branch. A coupon cost of 399 instead starts payment at 399.
                    val newCost = couponData.cost
                    appliedCoupon = true
                    // If no pass is loaded, the match still counts as applied, so neither payment
                    // nor the fallback toast happens.
                    if (pass != null) {
                        pass!!.couponCode = couponCode
                        pass!!.isCouponApplied = true
                        pass!!.couponApplied = true
                        pass!!.cost = newCost
                        if (newCost == 0) {
                            showFreePassState()
                        } else {
                            if (activity is BasePaymentActivity) {
                                startPayment2(pass!!)
                            }
                        }
                    }
                }
            }
            if (!appliedCoupon) {
                proceedWithoutCoupon()
            }
        } else {
            proceedWithoutCoupon()
        }
    }

    /**
     * A zero-cost pass is not charged at once. The user confirms with the button, relabelled "get
     * it now", which still goes through startPayment2 with the zero cost.
     */
    private fun showFreePassState() {
        // Show free pass UI logic
        binding.loadingStateLayout.visibility = View.GONE
        binding.contentLayout.visibility = View.VISIBLE
        binding.paymentLoadingAnimation.visibility = View.GONE
        binding.intermediateStateIv.visibility = View.VISIBLE
        binding.errorHeadingTv.text = getString(R.string.your_free_tb_pass)
        binding.errorDetailsTv.text = getString(R.string.congratulation_proceed_and_claim)
        bindPassDetails(pass!!)
        binding.retryButton.text = getString(R.string.get_it_now)
        binding.retryButton.setOnClickListener {
            if (activity is BasePaymentActivity) {
                pass?.let { startPayment2(it) }
            }
        }
    }

    /**
     * The invalid-coupon toast and the payment need a loaded pass and a BasePaymentActivity host;
     * if either is missing, nothing is shown.
     */
    private fun proceedWithoutCoupon() {
        if (pass != null && activity is BasePaymentActivity) {
            MessageHelper.showLongToast(context, requireContext().getString(R.string.coupon_is_invalid_proceed_without_coupon))
            startPayment2(pass!!)
        }
    }

    /**
     * The three `!!` reads cannot fail, because buildPaymentParams always fills all three keys.
     * The cast assumes a BasePaymentActivity host, which every caller in this class checks first.
     */
    fun startPayment2(tbPass: TBPass) {
        val buildPaymentParams = buildPaymentParams()
        val buyFor: String = buildPaymentParams.get("_for")!!
        val itemType: String = buildPaymentParams.get("itemType")!!
        val itemId: String = buildPaymentParams.get("itemId")!!
        val bundle = DynamicCouponBundle(
            buyFor,
            itemType,
            itemId
        )
        // The bundle rides along on the pass itself, so startPayment receives the
        // "testbookPass"/"deeplink"/id tags together with the item.
        tbPass.dynamicCouponBundle = bundle
        (activity as BasePaymentActivity).startPayment(tbPass)
    }

    private fun buildPaymentParams(): Map<String, String> {
        // The id is re-read from the arguments rather than taken from passId, but both come from
        // the same "start_params" entry.
        val x = LinkedHashMap<String, String>()
        x["_for"] = "testbookPass"
        x["itemType"] = "deeplink"
        val itemId = (
                requireArguments().getParcelable<DeeplinkPaymentDialogParams>("start_params")?.id ?: ""
                )
        x["itemId"] = itemId
        return x
    }

    private fun showPaymentFailedState() {
        // Show payment failed state
        binding.loadingStateLayout.visibility = View.GONE
        binding.contentLayout.visibility = View.VISIBLE
        // The failure view reuses contentLayout, so it hides the loading layout that showLoading
        // made visible. The animation plays once, unlike the looping loading animation.
        binding.paymentFailedAnimation.imageAssetsFolder = "images/"
        binding.paymentFailedAnimation.setAnimation("payment_failed.json")
        binding.paymentFailedAnimation.loop(false)
        binding.paymentFailedAnimation.playAnimation()
    }

    override fun onStart() {
        super.onStart()
        // Registers the host activity, not this fragment, with the default EventBus. The
        // isRegistered check avoids registering it twice when onStart runs again.
        if (!EventBus.getDefault().isRegistered(activity)) {
            EventBus.getDefault().register(activity)
        }
    }

    override fun onDestroy() {
        if (EventBus.getDefault().isRegistered(activity)) {
            EventBus.getDefault().unregister(activity)
        }
        super.onDestroy()
    }

    /**
     * Follows EventBus's onEventMainThread naming, which delivers the event on the main thread.
     * This and the next handler both finish on payment completion.
     */
    fun onEventMainThread(basePaymentEvent: PaymentKey) {
        if (basePaymentEvent.key == PaymentKey.getPaymentCompleteKey()) {
            onPaymentSuccess()
        }
    }


    fun onEventMainThread(event: EventSuccess) {
        if (event.type == EventSuccess.TYPE.PAYMENT_COMPLETED) {
            onPaymentSuccess()
        }
    }

    /**
     * Tags other than "payment_success" and "payment_fail" are ignored.
     */
    fun onEventMainThread(eventBusPaymentByDeeplink: EventBusPaymentByDeeplink) {
        if (eventBusPaymentByDeeplink.tag == "payment_success") {
            onPaymentSuccess()
        } else if (eventBusPaymentByDeeplink.tag == "payment_fail") {
            onPaymentFail()
        }
    }

    /**
     * Does nothing until a pass is loaded. Retry reruns proceedToPayment, so a coupon is
     * re-applied before paying again.
     */
    fun onPaymentFail() {
        if (pass != null) {
            showPaymentFailedState()
            bindPassDetails(pass!!)
            binding.retryButton.setOnClickListener {
                proceedToPayment(pass!!)
            }
            binding.backButton.setOnClickListener {
                dismiss()
            }
        }
    }

    fun onPaymentSuccess() {
        this.onDestroyView()
    }

    private fun setupCloseButton() {
        binding.backButton.setOnClickListener {
            dismiss()
        }
    }

    /**
     * Loading and content layouts are mutually exclusive. This loop runs until a result switches
     * to the content layout.
     */
    private fun showLoading() {
        binding.loadingStateLayout.visibility = View.VISIBLE
        binding.contentLayout.visibility = View.GONE
        binding.paymentLoadingAnimation.imageAssetsFolder = "images/"
        binding.paymentLoadingAnimation.setAnimation("payment_loading.json")
        binding.paymentLoadingAnimation.loop(true)
        binding.paymentLoadingAnimation.playAnimation()
    }

    /**
     * Written by onPassListResult and onPassResult, and updated in place with coupon data by
     * applyCouponResponse.
     */
    var pass : TBPass? = null

    private fun bindPassDetails(pass: TBPass) {
        binding.itemCard.root.visibility = View.VISIBLE
        // Without an available offer, a non-empty description is still shown, but the offer
        // container stays hidden. An empty one only makes the text INVISIBLE, so its space is
        // kept.
        if (pass.testPassOffersMetadata.isOfferAvailable) {
            binding.itemCard.offerTv.text = pass.testPassOffersMetadata.offerDescription
            binding.itemCard.offerTv.visibility = View.VISIBLE
            binding.itemCard.offerContainer.visibility = View.VISIBLE
        } else {
            if (pass.testPassOffersMetadata.offerDescription.length > 0) {
                binding.itemCard.offerTv.visibility = View.VISIBLE
                binding.itemCard.offerTv.text = pass.testPassOffersMetadata.offerDescription
            } else {
                binding.itemCard.offerTv.visibility = View.INVISIBLE
            }
            binding.itemCard.offerContainer.visibility = View.GONE
        }
        if (pass.isRecommended) {
            binding.itemCard.recommendedTag.visibility = View.VISIBLE
        } else {
            binding.itemCard.recommendedTag.visibility = View.INVISIBLE
        }
        binding.itemCard.selectedIndicator.visibility = View.INVISIBLE
        binding.itemCard.tickIv.visibility = View.VISIBLE
        binding.itemCard.titleTv
            .text = pass.title
        binding.itemCard.validityTv.text = "Valid for " + pass.durationDesc
        // The localized template's "{amount}" placeholder is replaced with the plain integer cost.
        binding.itemCard.priceTv.text =
            binding.itemCard.root.context
                .getString(R.string.rupee_amount_nospace)
                .replace(
                    "{amount}",
                    pass.cost.toString(),
                    false
                )

        // The struck-through old price appears only when the old monthly price is higher than the
        // new one.
        if (pass.oldPricePerMonth <= pass.newPricePerMonth) {
            binding.itemCard.oldPriceTv.visibility = View.GONE
        } else {
            binding.itemCard.oldPriceTv.visibility = View.VISIBLE
            binding.itemCard.oldPriceTv.text = binding.itemCard.root.context
                .getString(R.string.rupee_amount_nospace)
                .replace(
                    "{amount}",
                    pass.oldCost.toString(),
                    false
                )
            binding.itemCard.oldPriceTv.paintFlags = binding.itemCard.oldPriceTv.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        }

        // The saving is oldCost minus cost, for example 999 - 799 shows 200. The offer container
        // is hidden even if an offer exists.
        if (pass.isCouponApplied) {
            binding.itemCard.couponAppliedTv.visibility = View.VISIBLE
            binding.itemCard.offerContainer.visibility = View.GONE
            binding.itemCard.couponAppliedTv.text = binding.itemCard.root.context
                .getString(R.string.coupon_applied_you_save_extra_x)
                .replace(
                    "{amount}",
                    (pass.oldCost - pass.cost).toString(),
                    false
                )
        } else {
            binding.itemCard.couponAppliedTv.visibility = View.GONE
        }

        // The default tick image is kept for paid passes, and only zero-cost passes get the green
        // tick.
        if (pass.cost == 0) {
            binding.itemCard.tickIv.setImageResource(R.drawable.ic_green_tick)
        }

    }
}
