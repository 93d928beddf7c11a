/*
 * Shows the learn tab of an exam screen. It reads exam_id, exam_group and exam_name from its
 * arguments, asks ExamScreenViewModel to fetch the list and renders each RequestResult from
 * learnTabListResponse. Loading shows a shimmer, Success submits the list to LearnAdapter, and
 * Error shows either the no-network container or the server-error container depending on
 * connectivity. Both retry buttons and RefreshFragment events posted on EventBus with
 * LEARN_FRAGMENT refetch through the same view model call. The binding and the adapter exist only
 * between onCreateView and onDestroyView, and the view helpers read the binding through
 * learnBinding.
 */
package exam.learn

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.examscreen.ExamScreenViewModel
import app.examscreen.ViewModelFactory

import app.databinding5.ShimmerLoadingBinding

import app.image.AnimationUtils2

import app.exam.ItemOffsetDecoration

import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.attributes.ErrorStateEventAttributes
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.general.Common
import com.dornerio.tbapp.models.exam.examScreen.ClassToReload
import com.dornerio.tbapp.models.exam.examScreen.RefreshFragment
import com.dornerio.tbapp.models.galveVan.response.GroupID
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.resource_module.R
import com.dornerio.tbapp.R as AppR
import com.dornerio.tbapp.ui.R as UiR

import de.greenrobot.event.EventBus

import retrofit2.HttpException

class LearnFragment : BaseFragment() {

    /**
     * Set only by readArguments; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var examId: String
    /**
     * Non-null from onCreateView until onDestroyView; learnBinding unwraps it with !!, so it
     * throws outside that window.
     */
    private var binding: ShimmerLoadingBinding? = null
    var examGroup: GroupID? = null
    lateinit var examName: String
    /**
     * Rebuilt by setupRecycler on each view creation and cleared in onDestroyView; updateList
     * rebuilds it if a result arrives while it is null.
     */
    var adapter: LearnAdapter? = null
    lateinit var layoutManager1: LinearLayoutManager
    lateinit var examViewModel: ExamScreenViewModel

    val learnBinding: ShimmerLoadingBinding
        get() = binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps this instance across configuration changes.
        retainInstance = true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflates the binding when there is none. It is cleared when the fragment's view is
        // destroyed.
        if (binding?.root == null)
            binding =
                DataBindingUtil.inflate(
                    inflater,
                    AppR.layout.learn_fragment,
                    container,
                    false,
                )
        return learnBinding.root

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Both are released so this retained instance does not keep the destroyed view hierarchy;
        // the next onCreateView and init build fresh ones.
        binding = null
        adapter = null
    }

    override fun onDestroy() {
        super.onDestroy()
        // Paired with the register in onStart. Because unregistering happens only here, refresh
        // events still arrive while the fragment is stopped but not destroyed.
        EventBus.getDefault().unregister(this)
    }

    /**
     * EventBus calls methods with this name on the main thread for each posted RefreshFragment;
     * events with any other target are ignored.
     */
    fun onEventMainThread(refreshFragment: RefreshFragment) {
        if (refreshFragment.enum == ClassToReload.LEARN_FRAGMENT)
            retry()
    }

    override fun onStart() {
        super.onStart()
        // Registration lasts until onDestroy, so the isRegistered check stops a second register
        // when onStart runs again after onStop.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // init runs each time the view is created, so the new view gets its adapter and observer.
        init()
    }

    /**
     * Order matters. The arguments must be read before observeViewModel starts the fetch, and the
     * view model must exist before setupRecycler passes it to the adapter.
     */
    private fun init() {
        readArguments()
        initViewModel()
        setupRecycler()
        observeViewModel()
        initNetworkContainer()
    }

    /**
     * Called on Success. A null list does not count as empty, so emptyView stays hidden, and
     * submitting null clears the adapter.
     */
    private fun updateList(list: List<Any>?) {
        if (adapter == null)
            setupRecycler()
        setEmptyState(list != null && list.isEmpty())
        adapter?.submitList(list)
        // PREVENT_WHEN_EMPTY holds back restoring the saved scroll position until the adapter has
        // items, so it is not applied to an empty list.
        adapter?.stateRestorationPolicy =
            RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
    }

    private fun initNetworkContainer() {
        // Each retry button is looked up inside its own container because both share the id
        // AppR.id.retry. A missing container or button leaves that retry without a listener.
        val networkContainer = view?.findViewById<View>(UiR.id.empty_state_no_network_container)
        if (networkContainer != null) {
            val retry = networkContainer.findViewById<TextView>(AppR.id.retry)
            if (retry != null) {
                retry.setOnClickListener {
                    onRetryNetworkClick(this, it)
                }
            }
        }

        val errorContainer = view?.findViewById<View>(UiR.id.empty_state_error_container)
        if (errorContainer != null) {
            val retry = errorContainer.findViewById<TextView>(AppR.id.retry)
            if (retry != null) {
                retry.setOnClickListener {
                    onRetryErrorClick(this, it)
                }
            }
        }
    }

    private fun initViewModel() {
        // Scoped to this fragment, so ViewModelProvider returns the existing instance if one was
        // already created.
        examViewModel =
            ViewModelProvider(this, ViewModelFactory(resources)).get(ExamScreenViewModel::class.java)
    }


    private fun readArguments() {
        // Without arguments nothing is set, and examId and examName then throw on first use. A
        // missing string key becomes the text "null" through toString, not a null value.
        arguments?.let {
            examId = it.getString("exam_id").toString()
            examGroup = it.getParcelable("exam_group")
            examName = it.getString("exam_name").toString()
        }
    }

    private fun setupRecycler() {
        val recycler = learnBinding.recycler
        layoutManager1 = LinearLayoutManager(requireContext())
        recycler.layoutManager = layoutManager1
        recycler.addItemDecoration(ItemOffsetDecoration(requireContext()))
        // With no item animator, list changes from submitList are applied without change
        // animations.
        recycler.itemAnimator = null

        adapter =
            LearnAdapter(
                requireContext(),
                examViewModel,
                lifecycle,
                requireFragmentManager(),
                requireActivity(),
                "learn_exam_screen",
            )

        recycler.adapter = adapter

    }


    private fun observeViewModel() {
        // Each view creation starts a new fetch before observing. Observing with
        // viewLifecycleOwner stops delivery when the view is destroyed, so the result handlers run
        // only while learnBinding is set.
        examViewModel.fetchLearnTabList(
            examId, examGroup, examName
        )
        examViewModel.learnTabListResponse.observe(viewLifecycleOwner) { result ->
            onResultChanged(this, result)
        }
    }


    private fun onRetryNetworkClick(fragment: LearnFragment, view: View?) = fragment.retry()

    private fun onRetryErrorClick(fragment: LearnFragment, view: View?) = fragment.retry()


    /**
     * Shows only the no-network container, hides the error container, the progress container and
     * the shimmer, then fades the container in and shows a network-not-found message.
     */
    private fun onNetworkError(throwable: Throwable) {
        throwable.printStackTrace()
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility =
            View.VISIBLE
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.progress_bar_container)?.visibility = View.GONE
        setShimmerVisible(false)
        AnimationUtils2.fadeInDefault(
            view?.findViewById<View>(UiR.id.empty_state_no_network_container)
        )
        showNetworkNotFound()
    }

    private fun showNetworkNotFound() =
        Common.showError(requireContext(), getString(R.string.network_not_found))

    private fun showErrorToast(throwable: Throwable) {
        val error = NetworkUtils.buildErrorMessage(requireContext(), throwable)
        Common.showError(requireContext(), error)
    }


    /**
     * The counterpart of onNetworkError for when the device is online: the error container is
     * shown, the message comes from NetworkUtils.buildErrorMessage, and an analytics event is
     * posted.
     */
    private fun onServerError(throwable: Throwable) {
        throwable.printStackTrace()

        view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.progress_bar_container)?.visibility = View.GONE
        setShimmerVisible(false)

        AnimationUtils2.fadeInDefault(
            view?.findViewById<View>(UiR.id.empty_state_error_container)
        )
        showErrorToast(throwable)
        postServerError(throwable)
    }

    private fun postServerError(throwable: Throwable) {
        val errorStateEventAttributes = ErrorStateEventAttributes()
        errorStateEventAttributes.screen = Analytics.getCurrentScreenName()
        errorStateEventAttributes.errorMsg =
            NetworkUtils.buildErrorMessage(context, throwable)
        errorStateEventAttributes.fileLineNo = getFileLineNo()
        errorStateEventAttributes.setConstantAttributes(requireContext())
        // Only an HttpException carries a response. If that response is absent, errorCode falls
        // back to -1 and api becomes the text "null".
        if (throwable is HttpException) {
            errorStateEventAttributes.errorCode = throwable.response()?.raw()?.code() ?: -1
            errorStateEventAttributes.api = throwable.response()?.raw()?.request()?.url()?.url().toString()
        }
        postErrorEvent(errorStateEventAttributes, throwable)

    }

    private fun getFileLineNo(): String {
        // Element 0 of a Throwable made here is this method, so index 1 identifies the caller,
        // normally postServerError. Inlining or moving this code shifts that index.
        val className = Throwable().stackTrace[1].className
        val trimmedClassName = className.substring(className.lastIndexOf(".") + 1)
        val methodName = Throwable().stackTrace[1].methodName
        val lineNumber = Throwable().stackTrace[1].lineNumber
        return "$trimmedClassName.$methodName():$lineNumber"
    }

    /**
     * Refetches with the values read by readArguments; the result returns through the observer set
     * up in observeViewModel.
     */
    private fun retry() {
        examViewModel.fetchLearnTabList(examId, examGroup, examName)
    }

    private fun showLoading() {
        // While loading, the vertical shimmer replaces the recycler, and all overlay containers,
        // including the progress container, are hidden.
        view?.findViewById<View>(UiR.id.progress_bar_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility =
            View.GONE
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility = View.GONE
        learnBinding.recycler.visibility = View.GONE
        learnBinding.verticalShimmer.visibility = View.VISIBLE
        learnBinding.emptyView.visibility = View.GONE
        setShimmerVisible(true)
    }

    private fun hideLoading() {
        view?.findViewById<View>(UiR.id.progress_bar_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility =
            View.GONE
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility = View.GONE
        learnBinding.recycler.visibility = View.VISIBLE
        learnBinding.verticalShimmer.visibility = View.GONE
        learnBinding.emptyView.visibility = View.GONE
        setShimmerVisible(false)
    }

    /**
     * The shimmer animation is started or stopped together with the visibility change, so it does
     * not run while hidden.
     */
    private fun setShimmerVisible(visible: Boolean) {
        val shimmer = learnBinding.shimmerViewContainer
        if (visible)
            shimmer.startShimmer()
        else
            shimmer.stopShimmer()
        shimmer.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Each listed view is set from isEmpty alone, so every call also resets the shimmer and the
     * overlay containers. Callers that need other overlay states set them afterwards, as
     * handleResult does with hideLoading.
     */
    private fun setEmptyState(isEmpty: Boolean) {
        learnBinding.emptyView.isVisible = isEmpty
        setShimmerVisible(!isEmpty)

        learnBinding.recycler.isVisible = !isEmpty
        learnBinding.space2.isVisible = !isEmpty

        view?.findViewById<View>(UiR.id.empty_state_error_container)?.isVisible = !isEmpty
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.isVisible = !isEmpty
        view?.findViewById<View>(UiR.id.progress_bar_container)?.isVisible = !isEmpty

    }

    private fun onResultChanged(
        fragment: LearnFragment,
        result: RequestResult<List<Any>?>,
    ) = fragment.handleResult(result)

    /**
     * when is used as an expression, so the else Unit keeps the if in the Success branch a
     * complete expression.
     */
    private fun handleResult(result: RequestResult<List<Any>?>) = when (result) {
        is RequestResult.Loading -> showLoading()
        is RequestResult.Success -> {
            updateList(result.data)
            // Must come after updateList so that its hiding of the overlays wins. This also
            // reshows the recycler and hides emptyView, so an empty list sets its empty state
            // again afterwards.
            hideLoading()
            if (result.data?.isEmpty() == true)
                setEmptyState(true)
            else Unit
        }
        is RequestResult.Error -> handleError(result)
    }

    private fun handleError(error: RequestResult.Error<List<Any>?>) {
        val throwable = error.throwable
        // Connectivity is checked when the error is handled, not when the request failed; if the
        // device is online, the failure is treated as a server error.
        if (NetworkUtils.isNetworkAvailable(requireContext()))
            onServerError(throwable)
        else
            onNetworkError(throwable)
    }

    companion object {
        /**
         * readArguments expects the bundle to carry exam_id, exam_group and exam_name.
         */
        fun newInstance(bundle: Bundle): LearnFragment {
            return LearnFragment().apply {
                arguments = bundle
            }
        }
    }

}
