/*
 * Bottom sheet that inflates pay_in_parts_bottomsheet through data binding. Both the close icon
 * and the understand area dismiss it, using throttled click listeners. The binding is created in
 * onCreateView, and listeners are attached afterwards in onViewCreated. Once the activity is
 * created, the sheet's parent container is made transparent.
 */
package payment.bottomsheet

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.payment.binding.EmiBaseBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.dornerio.tbapp.payment.R
import app.image.setThrottledClickListener as setOnDebouncedClickListener

class PayInPartsBottomSheet : BottomSheetDialogFragment() {

    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: EmiBaseBinding

    companion object {
        fun create(): PayInPartsBottomSheet {
            val payInPartsBottomSheet =
                PayInPartsBottomSheet()
            return payInPartsBottomSheet
        }
    }

    private fun setupListeners(){
        binding.closeIv.setOnDebouncedClickListener {
            dismiss()
        }

        binding.understandCl.setOnDebouncedClickListener {
            dismiss()
        }
    }

    /**
     * Must run only after onCreateView, because setupListeners reads binding.
     */
    fun init(){
        setupListeners()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Clearing the parent container's colour leaves only the inflated layout's own background
        // visible; the cast requires the parent to be a View.
        requireView().parent.run {
            (this as View).setBackgroundColor(Color.TRANSPARENT)
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater, R.layout.pay_in_parts_bottomsheet,
            container, false
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }
}
