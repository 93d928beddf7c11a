/*
 * Shows a goal's test series in a RecyclerView backed by a TestViewModel shared with the activity.
 * init runs on view creation and on every retry. It reads the goal_id and goal_title arguments,
 * builds the adapter once per view, starts the fetch and observes the results. Each RequestResult
 * then switches the layout between shimmer loading, the list, a no-network state and a
 * server-error state, and errors choose between the last two by current connectivity. A
 * RefreshFragment event on the EventBus, or either retry button, goes through the same init path.
 */
package testseries.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import analytics.attributes.SubjectEventBuilder
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.attributes.ErrorStateEventAttributes
import com.dornerio.tbapp.analytics.analytics_events.ZaltetiaTestSeriesClickedEvent
import com.dornerio.tbapp.models.exam.examScreen.ClassToReload
import com.dornerio.tbapp.models.exam.examScreen.RefreshFragment
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.libs.AppUtils
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.tb_super.R
import app.databinding.ShimmerRecyclerBaseBinding
import app.testseries.GoalLandingAdapter
import app.viewmodel2.SimpleViewModelFactory
import app.testseries.landing.SuperTestSeriesRepoImpl
import usecase.GetAllListUseCaseImpl as TestSeriesUseCase
import de.greenrobot.event.EventBus
import app.image.AnimationUtils2
import addDoubt.model.ShimmerUtils
import com.dornerio.tbapp.resource_module.R as ResourceR
import com.dornerio.tbapp.ui.R as UiR

class TestSeriesFragment : BaseFragment() {
    private var _binding: ShimmerRecyclerBaseBinding? = null
    /**
     * This is valid only between onCreateView and onDestroyView; any access outside that window
     * throws a NullPointerException, which is why retry checks view first.
     */
    private val binding get() = _binding!!
    private var adapter: GoalLandingAdapter? = null
    /**
     * This stays empty when the argument is missing and is passed both to the fetch and to the
     * adapter.
     */
    private var goalId: String = ""
    private var goalTitle: String = ""
    /**
     * The factory lambda runs only when the activity holds no TestViewModel yet, building
     * repository, then use case, then view model. The instance outlives this fragment's views, so
     * a recreated view observes the same LiveData.
     */
    val viewModel: TestViewModel by activityViewModels {
        SimpleViewModelFactory(TestViewModel::class) {
            val resources = requireContext().resources
            val repository = SuperTestSeriesRepoImpl(resources)
            val useCase = TestSeriesUseCase(repository)
            TestViewModel(useCase)
        }
    }

    // Simple class name, method name and line number of the caller
    private fun getFileLineNo(): String {
        // Index 1 of a Throwable made here skips this method, giving the caller's frame; an extra
        // wrapper call would shift it.
        val fullClassName = Throwable().stackTrace[1].className
        // The text after the last dot is kept, so "a.b.TestSeriesFragment" becomes
        // "TestSeriesFragment". With no dot, lastIndexOf gives -1 and the whole name is kept.
        val className = fullClassName.substring(fullClassName.lastIndexOf(".") + 1)
        val methodName = Throwable().stackTrace[1].methodName
        val lineNo = Throwable().stackTrace[1].lineNumber
        return "$className.$methodName():$lineNo"
    }

    /**
     * This shows the list and hides the shimmer, the progress container and both empty states.
     */
    private fun hideLoading() {
        view?.findViewById<View>(UiR.id.progress_bar_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility = View.GONE

        binding.examFragmentLoader.visibility = View.GONE
        binding.recycler.visibility = View.VISIBLE
        binding.examFragmentLoader.visibility = View.GONE

        binding.shimmer.visibility = View.GONE
        binding.shimmer.stopShimmer()
    }

    private fun updateContentVisibility(notShow: Boolean) {
        binding.recycler.visibility = if (!notShow) View.VISIBLE else View.GONE
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility =
            if (!notShow) View.VISIBLE else View.GONE
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility =
            if (!notShow) View.VISIBLE else View.GONE
        view?.findViewById<View>(UiR.id.progress_bar_container)?.visibility =
            if (notShow) View.GONE else View.VISIBLE
    }

    /**
     * readArguments must come before setupAdapter and observeViewModel, because the adapter
     * captures goalId and goalTitle when it is built and the fetch uses goalId. The retry
     * listeners are set last.
     */
    private fun init() {
        binding.shimmer.setShimmer(ShimmerUtils.defaultShimmer())
        readArguments()
        setupAdapter()
        observeViewModel()
        initNetworkContainer()
    }

    /**
     * setOnClickListener replaces any earlier listener, so repeated init calls leave one listener
     * per button.
     */
    private fun initNetworkContainer() {
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)
            ?.findViewById<TextView>(R.id.retry)?.setOnClickListener {
                retry()
            }
        view?.findViewById<View>(UiR.id.empty_state_error_container)
            ?.findViewById<TextView>(R.id.retry)?.setOnClickListener {
                retry()
            }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        _binding = DataBindingUtil.inflate(
            inflater,
            R.layout.test_series_tab_fragment,
            container,
            false,
        )
        return binding.root
    }

    /**
     * With no arguments bundle the previous values stay. A missing key gives an empty string.
     */
    private fun readArguments() {
        arguments?.let {
            goalId = it.getString("goal_id") ?: ""
            goalTitle = it.getString("goal_title") ?: ""
        }
    }

    /**
     * This shows the no-network container with a fade-in, keeps the loader container visible while
     * stopping the shimmer, and shows a toast.
     */
    private fun onNetworkError(throwable: Throwable) {
        throwable.printStackTrace()
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.progress_bar_container)?.visibility = View.GONE

        binding.examFragmentLoader.visibility = View.VISIBLE
        binding.shimmer.visibility = View.GONE
        binding.shimmer.stopShimmer()

        AnimationUtils2.fadeInDefault(
            view?.findViewById<View>(UiR.id.empty_state_no_network_container),
        )
        showNetworkErrorToast()
    }

    /**
     * This follows the same pattern as onNetworkError but with the error container. It also shows
     * a toast built from the throwable and logs an error analytics event.
     */
    private fun onServerError(throwable: Throwable) {
        throwable.printStackTrace()

        view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.progress_bar_container)?.visibility = View.GONE

        binding.examFragmentLoader.visibility = View.VISIBLE
        binding.shimmer.visibility = View.GONE
        binding.shimmer.stopShimmer()

        AnimationUtils2.fadeInDefault(
            view?.findViewById<View>(UiR.id.empty_state_error_container),
        )
        showErrorToast(throwable)
        postServerError(throwable)
    }

    private fun setupAdapter() {
        // The adapter is built once per view; without this guard each retry would stack another
        // spacing decoration on the list.
        adapter ?: run {
            binding.recycler.layoutManager = LinearLayoutManager(requireContext())
            binding.recycler.addItemDecoration(SpacingItemDecoration(requireContext()))
            // With no item animator, the range changes posted in submitItems apply without change
            // animations.
            binding.recycler.itemAnimator = null
            // The click lambda receives the tapped test series id and name and pairs them with the
            // goal id and title captured when the adapter was built.
            adapter =
                GoalLandingAdapter(
                    requireContext(),
                    goalId,
                    goalTitle,
                    Analytics.getCurrentScreenName(),
                ) { tId, tName ->
                    sendAnalyticsEvent(goalId, goalTitle, tId, tName)
                }
            binding.recycler.adapter = adapter
        }
    }

    private fun postServerError(throwable: Throwable) {
        val errorAttributes = ErrorStateEventAttributes().apply {
            screen = Analytics.getCurrentScreenName()
            errorMsg = NetworkUtils.buildErrorMessage(context, throwable)
            // This records the class, method and line of the frame that makes this call.
            fileLineNo = this@TestSeriesFragment.getFileLineNo()
            this.setConstantAttributes(requireContext())

            if (throwable is retrofit2.HttpException) {
                // This falls back to -1 when the response or its raw response is null.
                this.errorCode = throwable.response()?.raw()?.code() ?: -1
                // When any link in the chain is null, toString on the null result stores the text
                // "null".
                this.api = throwable.response()?.raw()?.request()?.url()?.url().toString()
            }
        }
        postErrorEvent(errorAttributes, throwable)
    }

    private fun observeViewModel() {
        // The view model is shared with the activity, so the fetch and observer are tied to this
        // view's lifecycle; observers this view added earlier are removed before observing again.
        viewModel.fetchTestSeries(goalId)
        viewModel.getTestSeriesLiveData().removeObservers(viewLifecycleOwner)
        viewModel.getTestSeriesLiveData().observe(viewLifecycleOwner) { result ->
            handleResult(result)
        }
    }

    /**
     * EventBus delivers RefreshFragment posts here on the main thread while this fragment is
     * registered; other ClassToReload values are ignored.
     */
    fun onEventMainThread(refreshFragment: RefreshFragment) {
        if (refreshFragment.enum == ClassToReload.TEST_SERIES_FRAGMENT) {
            retry()
        }
    }

    /**
     * An event or click can arrive after onDestroyView; init touches binding, so it runs only
     * while a view exists.
     */
    private fun retry() {
        view ?: return
        init()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // This clears the adapter so that the guard in setupAdapter builds a fresh one for the
        // next view.
        adapter = null
        _binding = null
    }

    override fun onDestroy() {
        super.onDestroy()
        // Registration lasts from the first onStart until onDestroy, so events still arrive while
        // stopped or with no view.
        EventBus.getDefault().unregister(this)
    }

    override fun onStart() {
        super.onStart()
        // The check keeps repeated onStart calls from registering the same subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    private fun handleErrorResult(
        result:
        RequestResult.Error<List<Any>>,
    ) {
        val throwable = result.throwable
        // Connectivity is checked when the result arrives; a failure while online is treated as a
        // server error.
        if (NetworkUtils.isNetworkAvailable(requireContext())) {
            onServerError(throwable)
        } else {
            onNetworkError(throwable)
        }
    }

    /**
     * This shows the shimmer inside the loader container and hides the list and all three overlay
     * containers.
     */
    private fun showLoading() {
        binding.examFragmentLoader.visibility = View.VISIBLE
        binding.shimmer.visibility = View.VISIBLE
        binding.shimmer.startShimmer()
        view?.findViewById<View>(UiR.id.progress_bar_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility = View.GONE
        binding.recycler.visibility = View.GONE
        binding.examFragmentLoader.visibility = View.VISIBLE
    }

    private fun handleResult(
        result:
        RequestResult<List<Any>>,
    ) {
        when (result) {
            is RequestResult.Error -> {
                handleErrorResult(result)
            }

            is RequestResult.Loading -> {
                showLoading()
            }

            is RequestResult.Success -> {
                submitItems(result.data)
                // This runs after submitItems, so its settings for the list and both empty-state
                // containers replace those made by updateContentVisibility.
                hideLoading()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    /**
     * The goal id and name go into the subject and category fields, and the tapped test series id
     * and name go into the super goal fields under a fixed parent category.
     */
    private fun sendAnalyticsEvent(
        goalId: String,
        goalName: String,
        testSeriesId: String,
        testSeriesName: String,
    ) {
        val clickedEvent = SubjectEventBuilder().apply {
            subject(goalId)
            category(goalName)
            isZaltetia(true)
            parentCategory("ZalteTia All Test Series")
            superGoalId(testSeriesId)
            superGoalCategory(testSeriesName)
        }

        Analytics.trackEvent(ZaltetiaTestSeriesClickedEvent(clickedEvent), context)
    }

    private fun submitItems(list: List<Any>?) {
        if (adapter == null) {
            // This rebuilds the adapter if onDestroyView cleared it, so there is a non-null
            // adapter to receive the list.
            setupAdapter()
        }
        adapter?.submitList(list)
        // This range covers the items the adapter currently holds.
        adapter?.notifyItemRangeChanged(0, adapter?.itemCount ?: 0)
        // With PREVENT_WHEN_EMPTY, RecyclerView restores a saved scroll position only once the
        // adapter holds items.
        adapter?.stateRestorationPolicy =
            RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
        updateContentVisibility(adapter?.itemCount == 0)
    }

    private fun showNetworkErrorToast() {
        AppUtils.showToast(requireContext(), getString(ResourceR.string.network_not_found))
    }

    private fun showErrorToast(throwable: Throwable) {
        AppUtils.showToast(
            requireContext(),
            NetworkUtils.buildErrorMessage(requireContext(), throwable),
        )
    }

    /**
     * A non-null adapter set from outside makes setupAdapter skip its building step, so this class
     * does not attach that adapter to the list.
     */
    fun getAdapter(): GoalLandingAdapter? = adapter

    fun setAdapter(adapter: GoalLandingAdapter?) {
        this.adapter = adapter
    }

    companion object {
        /**
         * The args bundle is expected to carry goal_id and goal_title, which readArguments reads
         * in init.
         */
        fun newInstance(args: Bundle) = TestSeriesFragment().apply {
            arguments = args
        }
    }
}
