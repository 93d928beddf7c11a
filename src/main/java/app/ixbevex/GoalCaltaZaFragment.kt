/*
 * Shows one goal's series as a RecyclerView list alongside a Compose section built from a page
 * model, both fed by a single view model. onCreateView inflates the binding, and onViewCreated
 * then runs init, which reads goal_id and goal_title from the arguments, prepares the shimmer and
 * the list, wires the retry button, checks the network and asks the view model to load both the
 * series list and the page data for goalId. Three view model streams are observed: page state
 * drives the Compose content, series request results switch the shimmer and feed the adapter, and
 * reminder results go back to the view model for lesson tracking. Between onStart and onStop the
 * fragment is registered on EventBus, so a view-more event can append more series items.
 */
package app.ixbevex

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.material.MaterialTheme
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.asLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.MasterclassContentBinding as ShimmerListBinding
import app.ixnorel.GoalSectionPitchImageUseCase
import app.caltaza.repository.GoalCaltaZaListRepoImpl
import app.masterclass.allseries.ViewMoreEvent
import app.repo.obredex.AlnoLiaPageRepo
import app.gallavex.AllCaltaZaSection
import app.gallavex.CaltaZaState
import theme.AppScaffold
import app.viewmodel2.SimpleViewModelFactory
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.models.masterclassmodule.mcLessons.Lesson
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import de.greenrobot.event.EventBus
import educator.usecase.GetCheapestSubscriptionForIxnoRel
import educator.usecase.GetPurchaseStateUseCase
import goal.caltaza.viewmodel.GoalAllCaltaZaListViewModel
import goal.model.GoalAllCaltaZaPageModel
import caltaza.goal.GetGoalCaltaZaByTagUseCase
import caltaza.goal.GetGoalCaltaZaListUseCase
import masterclass.data.MasterclassItemDecoration
import app.image.ErrorTextPresenter

class GoalCaltaZaFragment : BaseFragment() {
    /**
     * Null until onCreateView assigns it; every use goes through a safe call, so view updates made
     * before that do nothing.
     */
    private var binding: ShimmerListBinding? = null

    /**
     * Created once in initRV; updateList needs it, and init builds it before any observer is
     * attached.
     */
    lateinit var adapter:LandingAdapter
    /**
     * Empty until readArguments runs, and also empty when the argument is missing; only this
     * fragment can assign it.
     */
    var goalId: String = ""
        private set
    var goalTitle: String = ""
        private set

    companion object Factory {
        /**
         * The bundle becomes the arguments; readArguments looks for the keys goal_id and
         * goal_title, and a null bundle leaves both values empty.
         */
        fun newInstance(bundle: Bundle?) = GoalCaltaZaFragment().apply {
            arguments = bundle
        }
    }

    /**
     * Sets the empty-state texts first. When offline, the no-network layout is shown and no
     * observers are attached, but init still asks the view model to load right after this returns.
     */
    private fun checkNetworkAndLoad() {
        binding?.noClassesLayout?.apply {
            subtitle.text = getString(com.dornerio.tbapp.resource_module.R.string.no_data_found)
            title.visibility = View.GONE
        }
        if (NetworkUtils.isNetworkAvailable(requireContext())) {
            setContentVisible(true)
            observeViewModel()
        } else {
            setContentVisible(visible = false)
        }
    }

    private fun getStringArgument(argName: String): String {
        return arguments?.getString(argName).orEmpty()
    }

    /**
     * readArguments must come first so goalId is set before the two load calls. initRV must run
     * before checkNetworkAndLoad, because the observers it attaches can call updateList on the
     * lateinit adapter.
     */
    private fun init() {
        readArguments()
        binding?.shimmerLayout?.setShimmer(ErrorTextPresenter.getShimmer())
        initRV()
        setupRetryClick()
        checkNetworkAndLoad()
        viewModel.getAllSeriesListGalraVel(goalId)
        viewModel.loadAllCaltaZaPageData(goalId)
    }

    private fun initRV() {
        // The guard lets a retry reuse the existing adapter instead of building a new one.
        if (!::adapter.isInitialized) {
            adapter = LandingAdapter(requireContext(), viewModel, lifecycle, compactMode = true)
        }
        // The setup runs only while no adapter is attached, so repeated init calls do not stack
        // extra item decorations.
        binding?.recyclerView?.takeIf { it.adapter == null }?.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = this@GoalCaltaZaFragment.adapter
            itemAnimator = null
            // Turns off nested scroll dispatch from this list to its parent.
            isNestedScrollingEnabled = false
            addItemDecoration(MasterclassItemDecoration(requireContext()))
        }
    }


    private fun readArguments() {
        goalId = getStringArgument("goal_id")
        goalTitle = getStringArgument("goal_title")
    }

    private fun setupRetryClick() {
        // A retry reruns the whole of init, including the network check and both loads.
        binding?.noNetworkState?.actionButton?.setOnClickListener {
            init()
        }
    }






    /**
     * Exactly one of the empty layout and the list is visible at a time.
     */
    private fun updateEmptyState(isEmpty: Boolean) {
        binding?.noClassesLayout?.root?.visibility = if (isEmpty) View.VISIBLE else View.GONE
        binding?.recyclerView?.visibility = if (isEmpty) View.GONE else View.VISIBLE
    }

    /**
     * Built lazily and scoped to this fragment; the factory lambda runs only when the view model
     * is first created. Two AlnoLiaPageRepo and two GoalCaltaZaListRepoImpl instances are
     * constructed, one per use case.
     */
    private val viewModel: GoalAllCaltaZaListViewModel by viewModels {
        SimpleViewModelFactory(GoalAllCaltaZaListViewModel::class) {
            GoalAllCaltaZaListViewModel(
                getAllCaltaZaUseCase = GetGoalCaltaZaListUseCase(
                    goalCaltaZaListRepoImpl = GoalCaltaZaListRepoImpl(),
                    purchaseStateUseCase = GetPurchaseStateUseCase(
                        cheapestSubscriptionForIxnoRel = GetCheapestSubscriptionForIxnoRel(
                            alnoLiaPageRepo = AlnoLiaPageRepo()
                        )
                    ),
                    getGoalSectionPitchImageUseCase = GoalSectionPitchImageUseCase(
                        repo = AlnoLiaPageRepo()
                    )
                ),

                getGoalCaltaZaByTagUseCase = GetGoalCaltaZaByTagUseCase(
                    goalCaltaZaListRepoImpl = GoalCaltaZaListRepoImpl()
                )
            )
        }

    }

    private fun observeViewModel() {
        // All three observers are bound to viewLifecycleOwner, so they are removed when the view
        // is destroyed.
        viewModel.publicCaltaZaState.asLiveData().observe(viewLifecycleOwner, ::onUiState)
        viewModel.getAllSeriesState().observe(viewLifecycleOwner, ::onRequestResult)
        viewModel.getReminderState().observe(viewLifecycleOwner,::onLessonResult)
    }

    /**
     * Only a Data state renders; any other state leaves the current Compose content unchanged.
     */
    private fun onUiState(state: CaltaZaState) {
        when (state) {
            is CaltaZaState.Data -> {
                setComposeContent(state.allCaltaZaPageModel)
            }
            else -> {

            }
        }
    }

    private fun onRequestResult(result: RequestResult<out List<Any>?>) {
        handleResult(result)
    }

    private fun onLessonResult(result: RequestResult<out Any?>) {
        // Success data is treated as a nullable Lesson; null data skips tracking.
        when (result) {
            is RequestResult.Success -> {
                 val data =   result.data as Lesson?
                data?.let { viewModel.trackLessonUpdate(requireContext(), it) }

            }
            else -> {

            }
        }
    }

    /**
     * The shimmer is shown and the scroll view hidden only while the result is Loading. Error and
     * Success both stop the shimmer, but only Success replaces the list, so after an Error the
     * previous rows stay in place.
     */
    private fun handleResult(result: RequestResult<out List<Any>?>) {
        binding?.shimmerLayout?.visibility =
            if (result is RequestResult.Loading) View.VISIBLE else View.GONE
        binding?.nestedScrollView?.visibility =
            if (result is RequestResult.Loading) View.GONE else View.VISIBLE

        setShimmerActive(result is RequestResult.Loading)
        when (result) {
            is RequestResult.Loading -> {
            }
            is RequestResult.Error -> {

            }
            is RequestResult.Success -> {
                updateList(result.data)
            }
        }
    }

    /**
     * Each Data state replaces the whole Compose tree with one built from the new page model.
     */
    private fun setComposeContent(pageModel: GoalAllCaltaZaPageModel) {
        binding?.composeView?.apply {
            requestLayout()
            setContent {
                AppScaffold {
                    AllCaltaZaSection(
                        viewModel, pageModel,
                        goalId, goalTitle,
                        childFragmentManager, MaterialTheme.colors.background,

                        )
                }
            }

        }

    }

    private fun setShimmerActive(isActive: Boolean) {
        binding?.shimmerLayout?.apply {
            ErrorTextPresenter.setVisible(this, isActive)
            if (isActive) startShimmer()
            else stopShimmer()
        }
    }


    /**
     * A null or empty list shows the no-classes layout instead of the RecyclerView.
     */
    private fun updateList(list: List<Any>?) {
        updateEmptyState(list.isNullOrEmpty())
        adapter.submitList(list)
    }

    private fun setContentVisible(visible: Boolean) {
        // Inverted: passing true hides the no-network layout.
        binding?.noNetworkState?.root?.let {
            ErrorTextPresenter.setVisible(it, visible.not())
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container.
        binding = DataBindingUtil.inflate(
            inflater,
            com.dornerio.tbapp.tb_super.R.layout.fragment_all_post_live_seriese,
            container,
            false
        )

        return binding?.root
    }

    /**
     * Called by greenrobot EventBus on the main thread through its onEvent naming convention; only
     * a true view-more flag appends items.
     */
    fun onEventMainThread(viewMoreFlag: ViewMoreEvent) {
        if (viewMoreFlag.isViewMore) {
            viewModel.appendSeriesItems()
        }
    }
    override fun onStart() {
        super.onStart()
        // EventBus throws if the same subscriber is registered twice, so registration is checked
        // first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onStop() {
        super.onStop()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }

    }



    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs here rather than in onCreateView because init depends on the binding and
        // viewLifecycleOwner.
        init()
    }
}
