/*
 * Shows a bottom sheet that lists attempt-status filters from the activity-scoped
 * ReAttemptQuestionsSharedViewModel. Its navDrawerList feeds the adapter and its hasBookmarks
 * drives the switch. Setup in onViewCreated runs in a fixed order: view model, adapter, observers,
 * then the load calls, so loaded data reaches an adapter that already exists. Row toggles go
 * straight to the view model through each holder, while the switch value is only held here until
 * apply. The apply and clear taps each call the view model and then close the sheet, and the cross
 * icon closes it with no call.
 */
package app.rallarel

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding4.OvertimeFiltersBinding
import app.zentano.ReAttemptQuestionsSharedViewModel
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.dornerio.tbapp.test.R

class AttemptStatusFilterDialogFragment : BottomSheetDialogFragment() {
    companion object {
        fun newInstance(): AttemptStatusFilterDialogFragment {
            val fragment = AttemptStatusFilterDialogFragment()
            val args = Bundle()
            fragment.arguments = args
            return fragment
        }
    }
    lateinit var binding: OvertimeFiltersBinding
    lateinit var reAttemptQuestionsSharedViewModel: ReAttemptQuestionsSharedViewModel
    /**
     * Holds the switch state, set by the user or by onSwitchStateChanged. It starts false and is
     * sent to the view model only on apply.
     */
    private var switchChecked = false
    private lateinit var linearLayoutManager: LinearLayoutManager
    private lateinit var adapter: AttemptStatusFilterAdapter

    private fun init() {
        initViewModel()
        initAdapter()
        observeLiveData()
        setupInitialState()
        setupClickListeners()
    }

    private fun initAdapter() {
        linearLayoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        // The adapter hands this view model to every row it binds.
        adapter = context?.let { AttemptStatusFilterAdapter(reAttemptQuestionsSharedViewModel) }!!
        binding.filtersList?.adapter = adapter
        binding.filtersList?.layoutManager = linearLayoutManager
    }

    private fun setupClickListeners() {
        with(binding) {
            crossIcon.setOnClickListener(::dismissDialog)
            overtimeFilter.divider.setOnClickListener(::applyFilters)
            overtimeFilter.checkBox.setOnClickListener(::clearFilters)
            bottomNav.switchCompat.setOnCheckedChangeListener(::onSwitchChecked)
        }
    }

    private fun dismissDialog(view: View) {
        dismiss()
    }

    /**
     * The switch value is passed first, then the filters are applied.
     */
    private fun applyFilters(view: View) {
        reAttemptQuestionsSharedViewModel.setShowSolutionsPref(switchChecked)
        reAttemptQuestionsSharedViewModel.applyFilters()
        dismiss()
    }

    /**
     * Clearing does not pass the switch value.
     */
    private fun clearFilters(view: View) {
        reAttemptQuestionsSharedViewModel.clearFilters()
        dismiss()
    }

    private fun onSwitchChecked(v: CompoundButton, isChecked :Boolean) {
        switchChecked = isChecked
    }

    private fun setupInitialState() {
        reAttemptQuestionsSharedViewModel.loadFilterOptions()
        reAttemptQuestionsSharedViewModel.updateHasBookmarks()
        // updateHasBookmarks runs before this check. When isBookmarkAvailable returns true, the
        // bottom bar holding the switch is hidden.
        if (reAttemptQuestionsSharedViewModel.isBookmarkAvailable()) binding.bottomNav.root.visibility = View.GONE
    }

    private fun initViewModel() {
        // Scoped to the activity, so this sheet shares the instance with the activity and its
        // other fragments.
        reAttemptQuestionsSharedViewModel = ViewModelProvider(
            requireActivity()
        )[ReAttemptQuestionsSharedViewModel::class.java]
    }

    private fun observeLiveData() {
        reAttemptQuestionsSharedViewModel.navDrawerList.observe(viewLifecycleOwner, ::onItemsChanged)
        reAttemptQuestionsSharedViewModel.hasBookmarks.observe(viewLifecycleOwner, ::onSwitchStateChanged)
    }

    private fun onItemsChanged(items : List<Any>?) {
        // A null or empty list is ignored, so the rows already shown stay.
        if (!items.isNullOrEmpty()) adapter.submitList(items)
    }

    private fun onSwitchStateChanged(switchState : Boolean) {
        binding.bottomNav.switchCompat.isChecked = switchState
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        (requireView().parent as View).setBackgroundColor(Color.TRANSPARENT)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // binding must be set here, before init in onViewCreated reads it.
        binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_solution_attempt_status_filters, container, false
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }
}
