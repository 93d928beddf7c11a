/*
 * Shows goals in a full-screen bottom sheet, backed by a TellaNiaViewModel that is shared through
 * the hosting activity. onViewCreated calls init, which reads the goal_id argument, gets the view
 * model, passes it the id, observes enrolled-goal results and builds the RecyclerView. A Loading
 * result shows the progress bar. A Success result is cast to a list and sent to the adapter, and
 * an Error result goes to showError. The dialog window is made transparent and titleless while its
 * layout inflater is created, and it is stretched to fill the screen on every start.
 */
package goals.bottomsheet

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
import app.databinding.ProgressListBinding
import app.goalstate.AppPreferences
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.dornerio.tbapp.models.events.tb_super.EventTellaNiaItemClicked
import com.dornerio.tbapp.models.tb_super.goalpage.Goal
import com.dornerio.tbapp.models.tb_super.goalpage.GoalStats
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.resource_module.R
import de.greenrobot.event.EventBus
import tellania.TellaNiaViewModel
import syrilin.adapter.ItemOffsetDecoration
import syrilin.adapter.TellaNiaAdapter

class GoalsBottomSheet : BottomSheetDialogFragment() {
    /**
     * Assigned in onCreateView, so anything that touches it has to run from onViewCreated or
     * later.
     */
    lateinit var binding: ProgressListBinding
    private lateinit var adapter: TellaNiaAdapter
    private lateinit var viewModel: TellaNiaViewModel
    private lateinit var linearLayoutManager: LinearLayoutManager

    /**
     * Assigned only when the arguments contain "goal_id". As a lateinit property, reading it
     * before that throws UninitializedPropertyAccessException.
     */
    lateinit var goalId: String


    companion object

    /**
     * The view model has to exist before the id is bound and before observing starts. The adapter
     * can come after the observer because LiveData delivers nothing until the view lifecycle is
     * started.
     */
    private fun init() {
        readGoalIdFromArguments()
        initViewModel()
        bindGoalIdToViewModel()
        observeViewModel()
        initAdapter()
        setClickListeners()
    }

    private fun initAdapter() {
        // This guard stops a second call from building another adapter and stacking a second
        // ItemOffsetDecoration, since decorations accumulate on the RecyclerView.
        if (!::adapter.isInitialized) {
            linearLayoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
            adapter = context?.let { TellaNiaAdapter(viewModel) }!!
            binding.listView.layoutManager = linearLayoutManager
            binding.listView.adapter = adapter
            // With no item animator, resubmitted lists update without change animations.
            binding.listView.itemAnimator = null
            binding.listView.addItemDecoration(ItemOffsetDecoration())
        }
    }

    private fun initViewModel(){
        // Scoped to the activity, so this sheet shares state with other screens using
        // TellaNiaViewModel.
        viewModel = ViewModelProvider(requireActivity()).get(TellaNiaViewModel::class.java)
    }

    private fun readGoalIdFromArguments() {
        arguments?.let {
            if (it.containsKey("goal_id")) {
                // If the key is present but maps to null, this throws IllegalArgumentException
                // instead of leaving goalId unset.
                goalId = arguments?.getString("goal_id") ?: throw IllegalArgumentException("Goal ID required")
            }
        }
    }

    private fun bindGoalIdToViewModel(){
        viewModel.getGoalsListForBottomSheet()
        viewModel.goalId = goalId
    }

    private fun observeViewModel(){
        viewModel.getEnrolledGoals().observe(viewLifecycleOwner) { result ->
            when (result !is RequestResult.Loading) {
                true -> binding.progressBar.visibility = View.GONE
                false -> {
                    binding.progressBar.visibility = View.VISIBLE
                    showLoading()
                }
            }
            when (result) {
                is RequestResult.Success -> {
                    submitAdapterList(result.data)
                }
                is RequestResult.Error -> {
                    showError(result.throwable)
                }
                else -> {}
            }
        }
    }

    private fun submitAdapterList(data: Any?) {
        // The safe cast passes null when the data is not a List. Element types are not checked at
        // runtime because of erasure.
        adapter.submitList(data as? List<GoalsVisualDataInterface>)
    }

    override fun getTheme(): Int {
        return R.style.BottomSheetInverseColorDialogTheme
    }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val inflater = super.onGetLayoutInflater(savedInstanceState)
        // Runs once the dialog exists but before the view exists; requestFeature must come before
        // the window's content is set or it throws.
        configureDialogWindow()
        return inflater
    }

    private fun configureDialogWindow() {
        dialog?.let { dialog ->
            dialog.window?.let {
                it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                it.requestFeature(Window.FEATURE_NO_TITLE)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, com.dornerio.tbapp.tb_super.R.layout.fragment_goals_bottom_sheet, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Sets MATCH_PARENT for both width and height on each start, so the sheet's window covers
        // the whole screen.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    private fun setClickListeners(){
        binding.iconView.setOnClickListener {
            // Removes the fragment through a transaction rather than dismiss(). commit() only
            // schedules the change, which applies on a later main-thread pass.
            parentFragmentManager.beginTransaction().remove(this).commit()
        }

        binding.titleView.setOnClickListener {
            // Clears the stored selected goal id and closes the sheet. It then posts
            // EventTellaNiaItemClicked with a blank Goal, so EventBus subscribers receive it as
            // they would an item click.
            AppPreferences.setSelectedGoalId("")
            childFragmentManager.let {
                dismiss()
            }
            EventBus.getDefault().post(EventTellaNiaItemClicked(Goal("", GoalStats(), null)))
        }
    }

    /**
     * init runs after super, when the binding from onCreateView and viewLifecycleOwner are both
     * available.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    private fun showLoading() {
    }

    private fun showError(error: Throwable) {
    }

}
