/*
 * Shows the targets held by the activity-scoped EnrollTargetViewModel in a bottom sheet and lets
 * the user answer each one. Views are inflated in onCreateView. onViewCreated then wires the view
 * model, adapter, observers and close button before it sets the title. targetsState feeds the
 * adapter. enrollState closes the sheet once no targets are left, or else refreshes the rows.
 * analyticsData is forwarded to Analytics as a TargetEnrollEvent.
 */
package enrollment

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding5.RecyclerBaseBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.TargetEnrollEvent
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.resource_module.R
import app.image.ToastUtils
import app.image.setThrottledClickListener as setOnClickWithDebounce

class EnrollTargetsSheet : BottomSheetDialogFragment() {

    companion object FragmentFactory {
        fun newInstance(): EnrollTargetsSheet {
            return EnrollTargetsSheet()
        }
    }

    lateinit var binding: RecyclerBaseBinding
    private lateinit var viewModel: EnrollTargetViewModel
    private lateinit var adapter: TargetsAdapter

    /**
     * Order matters: the view model must exist before the adapter, which uses it as click
     * listener, and the adapter must exist before the observers that call it.
     */
    private fun init() {
        initViewModel()
        initRV()
        observeViewModel()
        initCloseButton()
    }

    private fun initRV() {
        binding.recyclerView.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        adapter = TargetsAdapter(viewModel)
        binding.recyclerView.adapter = adapter
    }

    private fun initViewModel() {
        // Scoped to the activity, so this sheet gets the same instance, with its testName and
        // target list, as anything else that asks that activity for it.
        viewModel = ViewModelProvider(requireActivity())[EnrollTargetViewModel::class.java]
    }

    private fun initCloseButton() {
        binding.thumbnail.setOnClickWithDebounce {
            dismiss()
        }
    }

    private fun bindTitle() {
        // The string resource's {testName} placeholder is filled once, when the view is created;
        // later changes to testName do not update the label.
        binding.label.text = getString(R.string.you_attempted_this_test).replace(
            "{testName}",
            viewModel.testName
        )
    }

    private fun observeViewModel() {

        viewModel.enrollState.observe(viewLifecycleOwner) {
            when (it) {
                is RequestResult.Loading -> {
                }
                is RequestResult.Success -> {
                    // A Success here follows a choice, and targetsState already holds the list
                    // with that target removed, so an empty list means nothing is left to answer.
                    if (viewModel.targetsState.value is RequestResult.Success) {
                        val targets =
                            (viewModel.targetsState.value as RequestResult.Success<Any>).data as MutableList<Any>
                        if (targets.size == 0) {
                            dismiss()
                        } else {
                            adapter.notifyDataSetChanged()
                        }
                    }
                }
                is RequestResult.Error -> {
                    ToastUtils.showToast(requireContext(), getString(R.string.error_unable_to_connect))
                }
            }
        }

        viewModel.targetsState.observe(viewLifecycleOwner) {
            when (it) {
                is RequestResult.Success -> {
                    adapter.submitList(it.data as MutableList<Any>)
                }
                else -> {}
            }
        }
        // Each record is sent once per emission; the value already held when observing starts is
        // not sent again.
        var redelivered = viewModel.analyticsData.value
        viewModel.analyticsData.observe(viewLifecycleOwner) {
            // Identity is compared, and redelivered is cleared after the first callback, so only
            // that first replay is dropped; a later record equal to it is still sent.
            val isRedelivery = redelivered != null && it === redelivered
            redelivered = null
            if (isRedelivery) return@observe
            Analytics.trackEvent(
                TargetEnrollEvent(it),
                context

            )
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        // Clears the background of the container that holds this view, so only the layout's own
        // background shows.
        super.onActivityCreated(savedInstanceState)
        (requireView().parent as View).setBackgroundColor(Color.TRANSPARENT)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            com.dornerio.tbapp.R.layout.fragment_enroll_test_targets,
            container,
            false
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
        bindTitle()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
