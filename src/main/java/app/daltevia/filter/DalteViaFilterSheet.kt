/*
 * Bottom sheet that lists the tags for one goal and closes itself once a filter is chosen. It
 * reads goal_id from its arguments and asks the GalraVelCourseViewModel to fetch the tags.
 * Successful results go into a GoalFilterAdapter. The view model is scoped to the host activity
 * and is also handed to every row, so a row tap sets progressShown to true. The sheet observes
 * that value and removes itself. All setup waits for onViewCreated, because the observers use
 * viewLifecycleOwner and the adapter needs the inflated binding.
 */
package app.daltevia.filter

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.tb_super.R
import app.databinding.PromptRecyclerBaseBinding
import app.spacing.GalraVelCourseViewModel

class DalteViaFilterSheet : BottomSheetDialogFragment() {
    lateinit var binding: PromptRecyclerBaseBinding
    /**
     * Stays empty when no "goal_id" argument is given, and is passed as is to
     * fetchTagsForBottomSheet.
     */
    var goalId = ""
    private lateinit var linearLayoutManager: LinearLayoutManager
    private lateinit var adapter: GoalFilterAdapter
    private lateinit var viewModel: GalraVelCourseViewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    /**
     * Makes the dialog window transparent and title-less. It is called from onCreateView before
     * the layout is inflated, because a window accepts requestFeature only before its content is
     * set.
     */
    private fun setupDialogWindow() {
        dialog?.let {
            dialog?.window?.let { window ->
                window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                window.requestFeature(Window.FEATURE_NO_TITLE)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        setupDialogWindow()
        binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_super_course_filter_bottom_sheet, container,
            false
        )
        return binding.root
    }


    override fun onStart() {
        super.onStart()
        // The dialog exists by onStart, so its window can be stretched to fill the screen each
        // time the sheet starts.
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
    }

    /**
     * The order matters: goalId must be read before the fetch, and viewModel must exist before it
     * is used for fetching, observing or building the adapter. progressShown is reset to false
     * before the observer is attached, because the sheet removes itself whenever it sees true.
     */
    private fun init() {
        readArguments()
        initViewModel()
        applyInitialState()
        observeViewModel()
        initAdapter()
        setupClickListeners()
    }

    private fun initAdapter() {
        // The adapter is built only once per fragment instance, so a recreated view reuses it with
        // the new RecyclerView.
        if (!::adapter.isInitialized) {
            linearLayoutManager =
                LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
            adapter = context?.let { GoalFilterAdapter(viewModel) }!!
            binding.recyclerView.layoutManager = linearLayoutManager
            binding.recyclerView.adapter = adapter
        }
    }

    private fun initViewModel() {
        // Scoping to requireActivity() gives the sheet the same view model instance as other
        // screens of that activity.
        viewModel = ViewModelProvider(requireActivity()).get(GalraVelCourseViewModel::class.java)
    }

    private fun readArguments() {
        arguments?.let { bundle ->
            goalId = bundle.getString("goal_id") ?: ""
        }
    }

    private fun applyInitialState() {
        viewModel.fetchTagsForBottomSheet(goalId)
        viewModel.setProgressShown(false)
    }

    private fun observeViewModel() {

        viewModel.bottomSheetTagsResult.observe(viewLifecycleOwner) {
            handleRequestResult(it)
        }

        viewModel.progressShown.observe(viewLifecycleOwner) {
            // A true value means a row was tapped and a filter saved, so the sheet removes itself
            // from the parent fragment manager.
            if (it) {
                parentFragmentManager.beginTransaction().remove(this).commit()
            }
        }
    }

    private fun handleRequestResult(it: RequestResult<Any>) {
        when (it) {

            is RequestResult.Error -> {
                handleError(it)
            }

            is RequestResult.Loading -> {
                showLoading()
            }

            is RequestResult.Success -> {
                // Success data is treated as a list of items; null data leaves the adapter's
                // current list unchanged.
                val data =
                    it.data?.let { it1 -> it1 as MutableList<Any> }
                data?.let { it1 -> submitAdapterList(it1) }
            }
        }
    }

    private fun handleError(error: Any?) {

    }

    private fun showLoading() {

    }

    private fun setupClickListeners() {
        // The close button removes the sheet the same way a filter selection does.
        binding.closeIv.setOnClickListener {
            parentFragmentManager.beginTransaction().remove(this).commit()
        }
    }

    private fun submitAdapterList(list: List<Any>) {
        adapter.submitList(list)
    }


    companion object Factory {
        /**
         * The bundle is expected to carry the goal id under "goal_id"; without it, tags are
         * fetched with an empty id.
         */
        fun newInstance(bundle: Bundle): DalteViaFilterSheet {
            val fragment = DalteViaFilterSheet()
            fragment.arguments = bundle
            return fragment
        }
    }
}
