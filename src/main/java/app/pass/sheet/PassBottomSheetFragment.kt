package app.pass.sheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.dornerio.tbapp.base_pass.R
import com.dornerio.tbapp.general.Common
import com.dornerio.tbapp.models.bundles.TBPassBottomSheetBundle
import com.dornerio.tbapp.payment.BasePaymentActivity
import com.dornerio.tbapp.resource_module.R as ResourceR
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import passbinding.ContainerBaseBinding

/**
 * The pass purchase sheet: lists the passes (with their header, coupon and buy rows) that
 * TbPassBottomSheetViewModel loads, in PassBottomSheetAdapter. Its arguments carry the
 * TBPassBottomSheetBundle of the screen that opened it, under bundleKey.
 */
class PassBottomSheetFragment : BottomSheetDialogFragment() {

    private lateinit var binding: ContainerBaseBinding
    private lateinit var viewModel: TbPassBottomSheetViewModel
    private lateinit var adapter: PassBottomSheetAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.tb_pass_bottomsheet, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel = ViewModelProvider(this, PassViewModelFactory(resources))
            .get(TbPassBottomSheetViewModel::class.java)
        adapter = PassBottomSheetAdapter(viewModel, null)
        binding.tbPassContainerRv.layoutManager = LinearLayoutManager(requireContext())
        binding.tbPassContainerRv.adapter = adapter
        binding.backIv.setOnClickListener { dismiss() }
        // The view model posts the rows to show as a plain list: the loaded ones, those after a
        // coupon, and those after it is taken off.
        val showRows = { items: Any? -> (items as? List<*>)?.let { adapter.submitList(it.filterNotNull()) } }
        viewModel.getDisplayItems().observe(viewLifecycleOwner) { showRows(it) }
        viewModel.getFilteredItems().observe(viewLifecycleOwner) { showRows(it) }
        viewModel.getCouponItems().observe(viewLifecycleOwner) { showRows(it) }
        // As the exam page does: the coupon row's apply asks for the code for the opening screen's
        // item, a refused code is told in a toast, and the buy button's pass is paid for that item
        // in the payment flow of the activity.
        val item = arguments?.getParcelable<TBPassBottomSheetBundle>(BUNDLE_KEY)
        viewModel.getLoadingState().observe(viewLifecycleOwner) { loading ->
            if (loading == true) {
                dialog = CouponCodeDialog(requireContext(), viewModel, item?._for ?: "", item?.itemType ?: "", item?.itemId ?: "").also { it.show() }
            } else if (dialog?.isShowing == true) {
                dialog?.dismiss()
            }
        }
        viewModel.getCouponErrorLiveData().observe(viewLifecycleOwner) { message ->
            if (!message.isNullOrEmpty()) Common.showShortToast(context,
                if (message == viewModel.getInvalidCouponCode()) getString(ResourceR.string.invalid_coupon_code) else message)
        }
        viewModel.getSelectedPassLiveData().observe(viewLifecycleOwner) { pass ->
            pass.itemId = item?.itemId ?: ""
            pass.itemType = item?.itemType ?: ""
            (activity as? BasePaymentActivity)?.startPayment(pass)
        }
        viewModel.loadPassList()
    }

    private var dialog: CouponCodeDialog? = null

    companion object {
        /** Argument key of the opening screen's TBPassBottomSheetBundle. */
        const val BUNDLE_KEY = "tb_pass_bottom_sheet_bundle"
        val bundleKey: String = BUNDLE_KEY

        /** Argument key of the flag that the sheet was opened from the test series home. */
        const val IS_FROM_TU_HOME = "is_from_tu_home"

        const val TAG = "PassBottomSheetFragment"
        val tag: String = TAG
        val fragmentTag: String = TAG

        fun newInstance(bundle: Bundle): PassBottomSheetFragment {
            val fragment = PassBottomSheetFragment()
            fragment.arguments = bundle
            return fragment
        }

        /** Argument key of the flag that the sheet was opened from a pass card's coupon link. */
        const val OPEN_DIALOG_KEY = "open_dialog"
        val openDialogKey: String = OPEN_DIALOG_KEY

        const val FROM_PYP_KEY = "from_pyp"
        val fromPypKey: String = FROM_PYP_KEY
    }
}
