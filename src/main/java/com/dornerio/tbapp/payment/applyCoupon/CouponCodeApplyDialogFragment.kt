/*
 * Shows a dialog that takes a coupon code, typed or pre-filled by the caller, and sends it with
 * the item id and type from the fragment arguments to an activity-scoped view model. The view
 * model's couponResult stream is observed and routed through handleRequestResult. Success stores
 * the response in an activity-wide shared view model and closes the dialog, while an error shows a
 * long toast. onViewCreated sets up the view models first, then the views (which may submit a
 * pre-filled code), and then the observer.
 */
package com.dornerio.tbapp.payment.applyCoupon

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.annotation.Keep
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import app.payment.binding.CouponCodeDialogBinding
import app.toast.asLiveData
import app.viewmodel2.SimpleViewModelFactory
import com.dornerio.tbapp.models.coupon.CouponCodeResponse
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.CouponRepo
import messages.MessageHelper
import app.image.UiUtils
import app.coupon.CouponCodeApplyViewModel
import app.coupon.CouponSharedViewModel

class CouponCodeApplyDialogFragment : DialogFragment() {

    private lateinit var couponSharedViewModel: CouponSharedViewModel
    private lateinit var couponCodeApplyViewModel: CouponCodeApplyViewModel
    private val lazyCouponCodeApplyViewModel by viewModels<CouponCodeApplyViewModel> {
        SimpleViewModelFactory(CouponCodeApplyViewModel::class) {
            CouponCodeApplyViewModel(CouponRepo())
        }
    }

    lateinit var binding: CouponCodeDialogBinding

    companion object {
        /**
         * Extras reach the dialog only through its arguments, stored under the same key that
         * getCouponCodeExtras reads, so the two keys must stay equal.
         */
        fun newInstance(couponCodeExtras: CouponCodeExtras): CouponCodeApplyDialogFragment {
            val bundle = Bundle()
            val fragment = CouponCodeApplyDialogFragment()
            bundle.putParcelable("COUPON_EXTRAS", couponCodeExtras)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Does nothing when no extras were passed. Otherwise the outcome arrives later through
     * couponResult rather than as a return value.
     */
    private fun applyCoupon(couponCode: String) {
        val extras = getCouponCodeExtras()
        extras?.let {
            couponCodeApplyViewModel.applyCoupon(couponCode, extras.itemId, extras.itemType)
        }
    }

    /**
     * Lets a caller-supplied code be submitted without a tap. The default empty string skips this.
     */
    private fun applyPreFilledCouponCode() {
        getCouponCodeExtras()?.let {
            val preFilledCouponCode = it.preFilledCouponCode
            if (preFilledCouponCode.isNotEmpty()) {
                setProgressVisible(true)
                binding.couponEditText.setText(preFilledCouponCode)
                applyCoupon(preFilledCouponCode)
            }
        }
    }

    fun setProgressVisible(isProgressVisible: Boolean) {

    }

    private fun showLoading() {

    }

    /**
     * Maps each result state to a UI action. Success data is cast to CouponCodeResponse before
     * being passed on.
     */
    private fun handleRequestResult(requestResult: RequestResult<Any>) {
        when (requestResult) {
            is RequestResult.Loading -> {
                showLoading()
            }
            is RequestResult.Success -> {
                onCouponApplied(requestResult.data as CouponCodeResponse)
            }
            is RequestResult.Error -> {
                showError(requestResult.throwable)
            }
        }
    }

    /**
     * Both view models are scoped to the hosting activity, so the shared one is the same instance
     * other screens of that activity obtain, and the apply view model lives beyond this dialog.
     */
    private fun initViewModel() {
        couponSharedViewModel = ViewModelProvider(requireActivity())[CouponSharedViewModel::class.java]
        couponCodeApplyViewModel =
            ViewModelProvider(
                requireActivity(),
                SimpleViewModelFactory(CouponCodeApplyViewModel::class) {
                    CouponCodeApplyViewModel(CouponRepo())
                }
            )[CouponCodeApplyViewModel::class.java]
    }

    private fun initViewModelObservers() {
        // Tying the observer to viewLifecycleOwner stops delivery once the dialog's view is
        // destroyed.
        couponCodeApplyViewModel.couponResult.asLiveData().observe(viewLifecycleOwner) {
            handleRequestResult(it)
        }
    }

    private fun initViews() {
        registerListeners()
        applyPreFilledCouponCode()
    }

    private fun showError(throwable: Throwable) {
        MessageHelper.showLongToast(requireContext(), throwable.localizedMessage)
    }

    /**
     * The dialog returns nothing directly, so the response is handed over through the shared view
     * model before dismissing.
     */
    private fun onCouponApplied(couponCodeResponse: CouponCodeResponse) {
        couponSharedViewModel.setCouponResponse(couponCodeResponse)
        dismiss()
    }

    private fun registerListeners() {
        with(UiUtils) {
            // Spaces are stripped before sending, e.g. "SAVE 10" becomes "SAVE10". The emptiness
            // check runs on the unstripped text.
            binding.couponCodeButton.setDebouncedClickListener {
                if (binding.couponEditText.text.toString().isNotEmpty())
                    applyCoupon(binding.couponEditText.text.toString().replace(" ", ""))
                else
                    Toast.makeText(requireActivity(), "Enter coupon code!", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Returns null when no arguments were set, for example when the dialog was not built through
     * newInstance.
     */
    fun getCouponCodeExtras(): CouponCodeExtras? {
        val args = arguments
        return args?.getParcelable("COUPON_EXTRAS")
    }

    /**
     * The fields are written in the order itemId, itemType, preFilledCouponCode, and
     * createFromParcel reads them back in that same order. Any new field must take the same
     * position in both.
     */
    @Keep
    data class CouponCodeExtras(
        val itemId: String,
        val itemType: String,
        val preFilledCouponCode: String = ""
    ) : Parcelable {
        override fun describeContents(): Int { return 0 }
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(itemId)
            dest.writeString(itemType)
            dest.writeString(preFilledCouponCode)
        }

        companion object CREATOR : Parcelable.Creator<CouponCodeExtras> {
            override fun createFromParcel(parcel: Parcel): CouponCodeExtras {
                return CouponCodeExtras(parcel.readString()!!, parcel.readString()!!, parcel.readString()!!) }

            override fun newArray(size: Int): Array<CouponCodeExtras?> {
                return arrayOfNulls(size) }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // binding is assigned here and read by the later setup calls, so those must run after
        // onCreateView.
        binding = CouponCodeDialogBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view models must exist before initViews, because a pre-filled code calls applyCoupon
        // on couponCodeApplyViewModel straight away.
        initViewModel()
        initViews()
        initViewModelObservers()
    }
}
