/*
 * Shows a non-cancelable bottom sheet offering a coupon after a failed payment, filled from two
 * caches and the shared purchase model. The header image, title and HTML description come from the
 * promotion component "txnFailPopup", and the discount comes from CouponCache. The course name and
 * prices come from the activity-scoped view model's purchase live data. If no coupon is cached,
 * nothing is bound and the layout shows its defaults. Both buttons close the sheet, and the cross
 * tells the activity first.
 */
package app.payment

import android.graphics.Paint
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.goalstate.CouponCache
import app.goalstate.PromotionStateCache
import app.payment.binding.AdCardBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.dornerio.tbapp.allPayments.activity.AllPaymentsActivity
import com.dornerio.tbapp.models.payment.ToPurchaseModel
import com.dornerio.tbapp.resource_module.R
import app.image.ImageUtils
import addDoubt.model.KeyboardUtils
import app.image.setThrottledClickListener as setOnDebouncedClickListener
import allpayments.viewmodel.AllPaymentsViewModel
import allpayments.viewmodel.AllPaymentsViewModelFactory

class PaymentRetryCouponSheet: BottomSheetDialogFragment() {

    companion object Factory {
        fun newInstance(goalId: String, productId: String): PaymentRetryCouponSheet {
            return PaymentRetryCouponSheet()
        }
    }

    lateinit var binding: AdCardBinding
    /**
     * Built on first use with the activity as owner. The cast throws ClassCastException unless the
     * host activity is an AllPaymentsActivity.
     */
    private val viewModel: AllPaymentsViewModel by lazy {
        ViewModelProvider(
            requireActivity(),
            AllPaymentsViewModelFactory(
                requireActivity() as AllPaymentsActivity
            )
        ).get(AllPaymentsViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.AllPaymentSheetDialog)
        isCancelable = false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            com.dornerio.tbapp.payment.R.layout.payment_retry_with_coupon_bottomsheet,
            container,
            false
        )
        return binding.rootLayout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    private fun init() {
        bindCloseAndJoin()
        bindCouponDetails()
    }

    private fun bindCloseAndJoin() {
        KeyboardUtils.hideKeyboard(this)

        binding.crossIv.setOnDebouncedClickListener {
            // The activity callback runs only for an AllPaymentsActivity host; the sheet closes
            // either way.
            if (activity is AllPaymentsActivity) {
                (activity as AllPaymentsActivity).onRetryCouponSheetClosed()
            }
            dismiss()
        }

        binding.joinCoachingBtn.setOnDebouncedClickListener {
            dismiss()
        }
    }

    private fun bindCouponDetails() {
        CouponCache.cachedCoupon?.let { coupon ->
            val component = PromotionStateCache.findComponentItem("txnFailPopup")
            // Each field falls back to an empty string when the component or that field is null.
            val image = component?.image ?: ""
            val title = component?.title ?: ""
            val description = component?.description ?: ""

            ImageUtils.loadImage(requireContext(), binding.adLogoIv, image)
            binding.subtitleText.text = title
            binding.richTextView.text = Html.fromHtml(description)
            binding.includedCouponLayout.apply {
                // Only the exact type "percent" gets a percent label, so a value of 20 gives "20%
                // OFF". Any other type is shown as a rupee amount, "₹20 OFF".
                if (coupon.discountType == "percent") {
                    discountText.text = "${coupon.discountValue}% OFF"
                } else {
                    discountText.text = "₹${coupon.discountValue} OFF"
                }
                // The title and both prices read the purchase model's value once, at bind time.
                // Later changes to the live data do not update these views.
                titleText.text = "Get ${(viewModel.getPurchaseModelLiveData().value as ToPurchaseModel?)?.title} ZalteTia"
                oldCostText.text = "₹${(viewModel.getPurchaseModelLiveData().value as ToPurchaseModel?)?.oldCost}"
                // The OR keeps the view's existing paint flags while adding strike-through to the
                // old price.
                oldCostText.paintFlags = oldCostText.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                costText.text = "₹${(viewModel.getPurchaseModelLiveData().value as ToPurchaseModel?)?.cost}"
            }
        }
    }
}
