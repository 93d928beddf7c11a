/*
 * Shows the goal list for a screen whose TellaNiaViewModel is shared with the host activity. After
 * the view exists, init reads the optional goalIds and categoryIds arguments, asks the view model
 * for goals, and feeds each successful result into SyriLinAdapter with a CantFindGoal row
 * appended. It also tracks analytics, opens QualeRixActivity from the search field or a
 * SearchFragNumEvent, and shows or hides a prompt header as the list scrolls. EventBus
 * registration is tied to onStart and onStop.
 */
package talberen

import android.animation.AnimatorInflater
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import analytics.attributes.KeyValue
import analytics.attributes.ToggleState
import app.databinding.ElviLiaBaseBinding
import app.goalstate.AppPreferences
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.CustomScreenVisitEvent
import com.dornerio.tbapp.analytics.analytics_events.EventParam
import com.dornerio.tbapp.analytics.analytics_events.SuperGoalSelectionScreenVisitedEvent
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import com.dornerio.tbapp.models.dashboard.SearchFragNumEvent
import com.dornerio.tbapp.models.tb_super.search.CantFindGoal
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.tb_super.R
import com.dornerio.tbapp.tb_super.elvilia.QualeRixActivity
import de.greenrobot.event.EventBus
import tellania.TellaNiaViewModel
import syrilin.adapter.ItemOffsetDecoration

class TellaNiaFragment: BaseFragment() {

    companion object

    private lateinit var linearLayoutManager: LinearLayoutManager
    private lateinit var adapter: SyriLinAdapter

    private var goalIds: String? = null
    private var categoryIds: String? = null
    lateinit var binding: ElviLiaBaseBinding

    private lateinit var viewModel: TellaNiaViewModel
    /**
     * The early return skips work when the prompt is already in the requested state. Hiding the
     * prompt attaches the elevation animator once, and showing it again never removes the
     * animator.
     */
    private fun setPromptVisible(visible: Boolean) {
        val isVisible = binding.promptTv.visibility == View.VISIBLE
        if (isVisible == visible) return

        binding.promptTv.visibility = if (visible) View.VISIBLE else View.GONE
        binding.goalTv.visibility = if (visible) View.VISIBLE else View.GONE

        if (!visible){

            if (binding.staticContent.stateListAnimator == null) {
                binding.staticContent.stateListAnimator = AnimatorInflater.loadStateListAnimator(requireContext(), R.animator.bg_elevation_12dp)
            }
        }
    }

    private fun init() {
        // initViewModel must come first because every later step reads viewModel. The observer is
        // attached before initAdapter, but LiveData only delivers once the view lifecycle is
        // started, so the adapter is set by the time submitGoals runs.
        initViewModel()
        readArguments()
        searchGoals()
        observeResult()
        initAdapter()
        updateToolbarTitle()
        sendGoalSelectionAnalytics()
        sendGlobalAnalytics()
        setListeners()
    }

    private fun initAdapter() {
        // The setup runs only the first time the adapter field is assigned; later calls leave the
        // RecyclerView as it is.
        if (!::adapter.isInitialized) {
            linearLayoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
            adapter = context?.let { SyriLinAdapter(it, viewModel) }!!
            binding.recyclerView.layoutManager = linearLayoutManager
            binding.recyclerView.adapter = adapter
            binding.recyclerView.addItemDecoration(ItemOffsetDecoration())
        }
    }

    private fun initViewModel() {
        // Scoping to requireActivity() hands this fragment the same view model instance as the
        // activity and any sibling fragments.
        viewModel = ViewModelProvider(requireActivity())[TellaNiaViewModel::class.java]
    }

    private fun readArguments() {
        // Without an arguments bundle, or without a key, both fields stay null.
        goalIds = arguments?.getString("goalIds")
        categoryIds = arguments?.getString("categoryIds")
    }

    private fun searchGoals() {
        // Both values must be null or empty to use the argument-free call. For example, goalIds
        // "7" with categoryIds null calls getGoals("7", "").
        if (goalIds.isNullOrEmpty() && categoryIds.isNullOrEmpty()) {
            viewModel.getGoals()
        } else {
            viewModel.getGoals(goalIds ?: "", categoryIds ?: "")
        }
    }

    private fun updateToolbarTitle() {
        (activity as BaseActivity).setToolBarTitle(
            context?.getString(R.string.app_name_tb),
            ""
        )
    }

    private fun observeResult() {
        // Only Success changes the list; Loading and Error go to handlers with empty bodies.
        viewModel.getGoalsLiveData().observe(viewLifecycleOwner) {
            when (it) {
                is RequestResult.Loading -> {
                    showLoading()
                }
                is RequestResult.Success -> {
                    submitGoals(it.data)
                }
                is RequestResult.Error -> {
                    showError(it.throwable)
                }
            }
        }
    }

    private fun showLoading() {

    }

    private fun showError(throwable: Throwable) {

    }

    private fun submitGoals(goals: Any) {
        // If the data is not a MutableList, null reaches submitList, which clears the adapter.
        // Otherwise a CantFindGoal is appended in place as the last row, where SyriLinAdapter
        // gives it CANT_FIND_TYPE.
        val updatedGoals = goals as? MutableList<Any>
        updatedGoals?.add(CantFindGoal())
        adapter.submitList(updatedGoals)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = DataBindingUtil.inflate<ElviLiaBaseBinding>(inflater, R.layout.fragment_pre_super_landing, container, false)
        binding = view
        // Declares that the fragment takes part in the options menu.
        setHasOptionsMenu(true)
        return view.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so returning from the search screen logs the screen again.
        Analytics.trackScreenChange(EventParam("SuperGoalSelectionExplore"), activity)
    }

    override fun onStart() {
        super.onStart()
        // The isRegistered check prevents a second register call, which EventBus rejects for a
        // subscriber that is already registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onStop() {
        super.onStop()
        // Unregistering in onStop means events arrive only while the fragment is started.
        EventBus.getDefault().unregister(this)
    }


    /**
     * greenrobot EventBus delivers methods named onEventMainThread on the main thread. Only
     * fragment number 4 opens the search screen.
     */
    fun onEventMainThread(event: SearchFragNumEvent) {
        if (event.getFragNum() == 4) {
            openSearchScreen()
        }
    }

    private fun openSearchScreen() {
        if (context != null) {
            QualeRixActivity.launch(requireContext())
            // The fade transition applies only when the fragment's context is an
            // AppCompatActivity. overridePendingTransition is called right after launching so that
            // it affects that launch.
            val activity: AppCompatActivity? = if (context is AppCompatActivity) {
                context as AppCompatActivity
            } else {
                null
            }
            activity?.overridePendingTransition(
                com.dornerio.tbapp.resource_module.R.anim.fade_in,
                com.dornerio.tbapp.resource_module.R.anim.fade_out
            )
        }
    }

    private fun sendGlobalAnalytics(){
        val ky = KeyValue()
        // The key and the value carry the same string.
        ky.key = "ZalteTiaGlobal"
        ky.value = "ZalteTiaGlobal"
        Analytics.trackEvent(CustomScreenVisitEvent(ky), context)

    }

    private fun sendGoalSelectionAnalytics() {
        val toggle = ToggleState()
        // The flag is true only when the stored goal subscriptions are neither null nor empty.
        toggle.enabled = !AppPreferences.getGoalSubs().isNullOrEmpty()
        toggle.screenName = "zaltetiaGoalSelectionScreen"
        Analytics.trackEvent(SuperGoalSelectionScreenVisitedEvent(toggle), context)
    }

    private fun setListeners() {
        // Unlike openSearchScreen, this path launches without overriding the transition.
        binding.searchEt.setOnClickListener {
            if (context != null) {
                QualeRixActivity.launch(requireContext())
            }
        }

        binding.recyclerView.viewTreeObserver.addOnGlobalLayoutListener {
            binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                private var lastDy = 0

                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // canScrollVertically(-1) is false only when the list is at its very top, so
                    // reaching the top and settling brings the prompt back.
                    if (!recyclerView.canScrollVertically(-1) && binding.promptTv.visibility != View.VISIBLE) {
                        setPromptVisible(true)
                    }
                }

                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // dyDiff compares this scroll step with the previous one. With lastDy 4 and dy
                    // 18, dyDiff is 14, which passes the threshold below.
                    val dyDiff = dy - lastDy
                    lastDy = dy

                    // findFirstCompletelyVisibleItemPosition returns 0 only when the first row is
                    // fully on screen, and NO_POSITION when no row is fully visible.
                    val isAtTop = (recyclerView.layoutManager as? LinearLayoutManager)?.findFirstCompletelyVisibleItemPosition() == 0

                    // Hide the prompt on a fast drag once the list has left the top
                    if (recyclerView.scrollState == RecyclerView.SCROLL_STATE_DRAGGING && dyDiff > 10 && !isAtTop && binding.promptTv.visibility == View.VISIBLE) {
                        setPromptVisible(false)
                    }
                }
            })
        }
    }
}
