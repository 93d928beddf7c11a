/*
 * Shows a non-cancelable bottom sheet about a pass that arrives through the arguments: the pass's
 * rules in a list, an optional prize image, and a buy button labelled with the pass title.
 * newInstance puts the pass in the bundle. onViewCreated then gets the view model it shares with
 * the parent fragment and runs setupUi, which reads the pass before anything uses it. Pressing the
 * buy button asks that shared view model to refresh the coupon for the pass's id, reports the
 * click, and then closes the sheet.
 */
package app.payment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.payment.binding.ContestPassBaseBinding
import app.payment.partner.RulesAdapter
import app.pass.sheet.TbPassBottomSheetViewModel
import app.toast.loadImageUrl
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.dornerio.tbapp.models.passes.TBPass
import com.dornerio.tbapp.resource_module.R
import decoration.SpacingItemDecoration

class PassKnowMoreSheet : BottomSheetDialogFragment() {

    companion object Factory {
        fun newInstance(pass: TBPass): PassKnowMoreSheet {
            val args = Bundle().apply {
                // The key must match the one readPassFromArguments reads. A sheet created without
                // it leaves passInfo unset, and the first read of it in submitRules throws.
                putParcelable("tb_pass", pass)
            }

            return PassKnowMoreSheet().apply {
                arguments = args
            }
        }
    }

    lateinit var binding: ContestPassBaseBinding
    lateinit var viewModel: TbPassBottomSheetViewModel
    lateinit var adapter: RulesAdapter
    lateinit var passInfo: TBPass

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
            com.dornerio.tbapp.payment.R.layout.pass_promotion_know_more_fragment,
            container,
            false
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViewModel()
        setupUi()
    }

    private fun initViewModel() {
        // The view model is scoped to the parent fragment so both use one instance.
        // requireParentFragment throws if this sheet is not shown as a child fragment.
        viewModel = ViewModelProvider(requireParentFragment()).get(TbPassBottomSheetViewModel::class.java)
    }

    private fun setupUi() {
        // Order matters because passInfo and adapter are lateinit: the pass is read and the
        // adapter built before the recycler attaches the adapter and the rules are submitted.
        readPassFromArguments()
        initAdapter()
        setupRecycler()
        submitRules()
        bindPrizeAndButtons()
    }

    private fun readPassFromArguments() {
        arguments?.let { bundle ->
            if (bundle.get("tb_pass") != null) {
                passInfo = bundle.getParcelable("tb_pass")!!
            }
        }
    }

    private fun initAdapter() {
        adapter = RulesAdapter()
    }

    private fun submitRules() {
        adapter.submitList(passInfo.testPassOffersMetadata.rules)
    }

    private fun bindPrizeAndButtons() {
        // The prize image is loaded only when both the prize icon and its max value are non-null;
        // otherwise the view keeps its layout default.
        passInfo.testPassOffersMetadata.prizeIcon?.max?.let {
            binding.prizeMax.loadImageUrl(it)
        }

        // Replaces every case-sensitive {pass_name} placeholder, so "Buy {pass_name}" with title
        // "Gold" becomes "Buy Gold".
        binding.passButton.text = getString(R.string.buy_pass_cta).replace("{pass_name}", passInfo.title, false)

        binding.passButton.setOnClickListener {
            viewModel.refreshCouponForPass(passInfo._id)
            viewModel.onKnowMoreClicked()
            dismiss()
        }

        binding.closeCard.setOnClickListener {
            dismiss()
        }
    }

    private fun setupRecycler() {
        binding.rulesRecyclerView.layoutManager = LinearLayoutManager(context)
        binding.rulesRecyclerView.adapter = adapter

        // The spacing decoration is added only while the fragment has a context.
        context?.let { context ->
            binding.rulesRecyclerView.addItemDecoration(SpacingItemDecoration(context))
        }
    }
}
