/*
 * Shows a vertical list of goals supplied by TellaNiaViewModel, with a progress overlay and an
 * error container that has a retry button. After the view is created, init sets up the toolbar and
 * reads the optional "goal_id" argument. It then asks the view model for goals and observes
 * getEnrolledGoals(), whose Loading, Success and Error results drive the progress bar, the
 * adapter's list and the error container. LiveData delivers only once the view lifecycle is
 * started, which is after init has built the adapter. The search menu action opens
 * QualeRixActivity and finishes the host activity.
 */
package goal.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding5.RecyclerBinding3
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.tb_super.elvilia.QualeRixActivity
import com.dornerio.tbapp.ui.R
import tellania.TellaNiaViewModel
import talberen.SyriLinAdapter
import syrilin.adapter.ItemOffsetDecoration
import app.image.UiUtils

class YourGoalsFragment : BaseFragment() {

    /**
     * Inflated in onCreateView from fragment_your_goals; the toolbar setup and the RecyclerView
     * setup in init both need it to be set first.
     */
    lateinit var binding: RecyclerBinding3

    private lateinit var linearLayoutManager: LinearLayoutManager

    private lateinit var adapter: SyriLinAdapter

    /**
     * Taken from the "goal_id" argument; it stays null when that key is absent and is passed to
     * the view model as an empty string.
     */
    private var goalId : String? = null

    /**
     * Scoped to this fragment, so it and its LiveData outlive view recreation, as the adapter
     * does.
     */
    private val viewModel: TellaNiaViewModel by viewModels()

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_test_series, menu)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Without this call onCreateOptionsMenu is not invoked, and the search menu is never
        // inflated.
        setHasOptionsMenu(true)
        binding = DataBindingUtil.inflate(
            inflater,
            com.dornerio.tbapp.tb_super.R.layout.fragment_your_goals,
            container,
            false
        )
        return binding.root
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            com.dornerio.tbapp.tb_super.R.id.action_search -> {
                // Launches the search screen only while the fragment has a context, then finishes
                // the host activity.
                context?.let {
                    QualeRixActivity.launch(requireContext())
                    activity?.finish()
                }
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    /**
     * Order matters here: readGoalIdArgument runs before fetchGoalData, which copies goalId into
     * the view model, and the retry listener is attached last.
     */
    private fun init() {
        setupToolbar()
        readGoalIdArgument()
        fetchGoalData()
        observeResult()
        initAdapter()
        // Shows the error container at start when no network is reported; only a later Success
        // hides it again.
        setErrorVisible(!NetworkUtils.isNetworkAvailable(requireContext()))
        initNetworkContainer()
    }

    /**
     * The no-network container is hidden on every call, so being offline is shown through the
     * generic error container.
     */
    private fun setErrorVisible(visible: Boolean) {
        view?.findViewById<View>(R.id.empty_state_error_container)?.visibility = if (visible) View.VISIBLE else View.GONE
        view?.findViewById<View>(R.id.empty_state_no_network_container)?.visibility = View.GONE
    }

    private fun readGoalIdArgument() {
        arguments?.let {
            if (it.containsKey("goal_id")) {
                goalId = it.getString("goal_id")
            }
        }
    }

    private fun initAdapter() {
        // The adapter is kept when the view is recreated; each new RecyclerView gets its own
        // layout manager and ItemOffsetDecoration.
        if (context != null) {
            linearLayoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
            if (!::adapter.isInitialized) adapter = SyriLinAdapter(requireContext(), viewModel)
            binding.recyclerView.layoutManager = linearLayoutManager
            binding.recyclerView.adapter = adapter
            binding.recyclerView.itemAnimator = null
            binding.recyclerView.addItemDecoration(ItemOffsetDecoration())
        }
    }

    /**
     * Retry only repeats fetchGoalData; new results arrive through the observer already registered
     * in observeResult.
     */
    private fun initNetworkContainer() {
        view?.findViewById<View>(R.id.empty_state_error_container)
            ?.findViewById<TextView>(com.dornerio.tbapp.tb_super.R.id.retry)
            ?.setOnClickListener {
                fetchGoalData()
            }
    }

    private fun fetchGoalData() {
        // Requests the goals first and only then assigns goalId, using an empty string when no
        // argument was given.
        viewModel.getGoalsListForBottomSheet()
        viewModel.goalId = goalId ?: ""
    }

    private fun setupToolbar() {
        val toolbar: Toolbar = binding.root.findViewById(com.dornerio.tbapp.tb_super.R.id.toolbar_actionbar)
        val toolbarNavigationIv : ImageView = binding.root.findViewById(com.dornerio.tbapp.tb_super.R.id.toolbar_navigation_iv)
        val title: String? = context?.getString(com.dornerio.tbapp.tb_super.R.string.tb_super_your_goals)
        // The view returned by setupBackToolbar triggers back navigation on click; the arrow icon
        // is set separately on the navigation ImageView.
        UiUtils.setupBackToolbar(toolbar, title, "").setOnClickListener { activity?.onBackPressed() }
        toolbarNavigationIv.setImageResource(com.dornerio.tbapp.tb_super.R.drawable.ic_back_arrow_white)
        (activity as AppCompatActivity).setSupportActionBar(toolbar)
    }

    private fun observeResult() {
        viewModel.getEnrolledGoals().observe(
            viewLifecycleOwner,
            {
                handleResult(it)
            }
        )
    }

    private fun showProgress(visible: Boolean) {
        view?.findViewById<View>(R.id.progress_bar_container)?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Loading shows the progress bar; any other state hides it. Then Success hides the error
     * container and submits the data, while Error shows the error container.
     */
    private fun handleResult(result: RequestResult<Any>) {
        val isLoading = result is RequestResult.Loading
        showProgress(isLoading)
        if (!isLoading) {
            when (result) {
                is RequestResult.Success -> {
                    setErrorVisible(false)
                    submitListItems(result.data)
                }
                is RequestResult.Error -> {
                    handleError(result.throwable)
                }
            }
        }
    }

    private fun submitListItems(data: Any?) {
        // The safe cast submits null when data is not a List; the element types are not checked.
        adapter.submitList(data as? List<Any>)
    }

    private fun handleError(throwable: Throwable) {
        throwable.printStackTrace()
        // The error container stays visible until a later success; only setErrorVisible(false)
        // hides it.
        setErrorVisible(true)
        showProgress(false)
    }

    companion object {
        /**
         * The bundle becomes the fragment's arguments, so a "goal_id" key in it sets goalId; a
         * null bundle leaves goalId null.
         */
        fun newInstance(bundle: Bundle?) = YourGoalsFragment().apply { arguments = bundle }
    }
}
