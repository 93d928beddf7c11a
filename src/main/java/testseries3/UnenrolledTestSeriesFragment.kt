/*
 * Drives a list screen whose content comes from a fragment-scoped view model: every resume asks
 * the view model to load, and two LiveData streams feed back into the UI. Result emissions are
 * dispatched by type to loading, success or error handlers. These handlers toggle visibility among
 * a progress container, a no-network container, an error container and the RecyclerView. Message
 * emissions switch to an empty-state view instead. Both retry buttons route back to the view
 * model, and the answer arrives through the same observers.
 */
package testseries3

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textview.MaterialTextView
import com.dornerio.tbapp.R.id as ViewIds
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.attributes.ErrorStateEventAttributes
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.general.Common
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.resource_module.R
import com.dornerio.tbapp.ui.R.id as Id
import retrofit2.HttpException
import app.testseries.adapter2.SpacingItemDecoration
import app.testseries.adapter2.TestSeriesAdapter
import app.teltarix.UnEnrolledTestSeriesViewModel as UnenrolledTestSeriesViewModel
import app.image.AnimationUtils2
import app.viewmodel2.SimpleViewModelFactory

class UnenrolledTestSeriesFragment : BaseFragment() {

    /**
     * Guards the spacing decoration so it is added once, even though initAdapter runs on every
     * Success; without it each reload would stack another decoration and widen the gaps.
     */
    private var adapterDecorated: Boolean = false

    /**
     * Built lazily by a factory with a no-argument constructor and scoped to this fragment, so the
     * same instance outlives view recreation.
     */
    private val viewModel by viewModels<UnenrolledTestSeriesViewModel> {
        SimpleViewModelFactory(UnenrolledTestSeriesViewModel::class) {
            UnenrolledTestSeriesViewModel()
        }
    }

    /**
     * Assigned only in initAdapter and replaced by a new instance on each Success.
     */
    private lateinit var adapter: TestSeriesAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // attachToRoot is false because the fragment framework attaches the returned view itself.
        return inflater.inflate(com.dornerio.tbapp.R.layout.fragment_unenrolled_test_series, container, false)
    }

    override fun onResume() {
        super.onResume()
        // Loads on every resume, so returning to the screen refreshes the list; observers
        // registered in onViewCreated are already active by then.
        viewModel.loadUnEnrolledTestSeries()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initRV sets the layout manager before any adapter can arrive, and observers use
        // viewLifecycleOwner so they detach when the view is destroyed.
        init()
        setupGoToTestSeriesButton()
    }

    // Button listeners
    private fun setupGoToTestSeriesButton() {
        // Finishes the host activity rather than navigating within it.
        requireView().findViewById<MaterialTextView>(ViewIds.go_to_test_series_tv).setOnClickListener { finishActivityOnClick(it) }
    }

    private fun init() {
        initRV()
        initViewModelObservers()
        initNetworkContainer()
    }

    // Network hidden Layout
    private fun initNetworkContainer() {
        // Both containers hold a button with the same retry id, so each lookup is scoped to its
        // container first to bind the right listener.
        view?.findViewById<View>(Id.empty_state_no_network_container)?.findViewById<TextView>(ViewIds.retry)
            ?.setOnClickListener { retryNoNetworkOnClick(it) }
        view?.findViewById<View>(Id.empty_state_error_container)?.findViewById<TextView>(ViewIds.retry)
            ?.setOnClickListener { retryErrorOnClick(it) }
    }

    private fun initRV() {
        val linearLayoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        requireView().findViewById<RecyclerView>(ViewIds.unenroll_test_series_rv).layoutManager = linearLayoutManager
    }

    private fun initViewModelObservers() {
        viewModel.resultLiveData.observe(viewLifecycleOwner) { onResultChanged(it) }
        viewModel.messageLiveData.observe(viewLifecycleOwner) { onEmptyStateChanged(it) }
    }

    // On Operation Listener
    private fun finishActivityOnClick(view: View) {
        activity?.finish()
    }

    private fun retryNoNetworkOnClick(view: View) {
        retry()
    }

    private fun retryErrorOnClick(view: View) {
        retry()
    }

    // On ViewModel Result change listeners
    private fun onResultChanged(result: RequestResult<*>) = handleResult(result)

    /**
     * The string is ignored, so any emission, null included, shows the empty state; hideLoading
     * runs first and makes the list visible, then showEmptyState hides it again.
     */
    private fun onEmptyStateChanged(empty: String?) {
        hideLoading()
        showEmptyState()
    }

    // UI Handlers
    private fun handleResult(result: RequestResult<*>) {
        when (result) {
            is RequestResult.Loading -> handleLoading()
            is RequestResult.Success -> handleSuccess(result)
            is RequestResult.Error<*> -> handleError(result)
        }
    }

    private fun onNetworkError(throwable: Throwable) {
        throwable.printStackTrace()

        // Exactly one error container ends up visible, and the progress container is hidden.
        view?.findViewById<View>(Id.empty_state_no_network_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(Id.empty_state_error_container)?.visibility = View.GONE
        view?.findViewById<View>(Id.progress_bar_container)?.visibility = View.GONE
        AnimationUtils2.fadeInDefault(view?.findViewById(Id.empty_state_no_network_container))
        Common.showError(requireContext(), getString(R.string.network_not_found))
    }

    private fun onServerError(throwable: Throwable) {
        throwable.printStackTrace()

        view?.findViewById<View>(Id.empty_state_error_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(Id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(Id.progress_bar_container)?.visibility = View.GONE
        AnimationUtils2.fadeInDefault(view?.findViewById(Id.empty_state_error_container))
        Common.showError(requireContext(), NetworkUtils.buildErrorMessage(requireContext(), throwable))
        // Only the server-error path reports to analytics; the no-network path only shows a
        // message.
        postServerError(throwable)
    }

    private fun handleError(error: RequestResult.Error<*>) {
        val throwable = error.throwable
        // The branch is chosen by current connectivity, not by the throwable, so an HttpException
        // raised while offline still takes the no-network path.
        if (NetworkUtils.isNetworkAvailable(requireContext())) {
            onServerError(throwable)
        } else {
            onNetworkError(throwable)
        }
    }

    private fun postServerError(throwable: Throwable) {
        val errorStateEventAttributes = ErrorStateEventAttributes()
        errorStateEventAttributes.setScreen(Analytics.getCurrentScreenName())
        errorStateEventAttributes.setErrorMsg(NetworkUtils.buildErrorMessage(context, throwable))
        // getFileLineNo reads stack frame 1, which is this method, so the value has the form
        // "UnenrolledTestSeriesFragment.postServerError():<line>".
        errorStateEventAttributes.fileLineNo = this.getFileLineNo()
        errorStateEventAttributes.setConstantAttributes(requireContext())
        if (throwable is HttpException) {
            // Falls back to -1 when the response or its raw form is absent.
            errorStateEventAttributes.setErrorCode(throwable.response()?.raw()?.code() ?: -1)
            // If any link in the chain is null, toString yields the text "null" rather than
            // throwing.
            errorStateEventAttributes.setApi(throwable.response()?.raw()?.request()?.url()?.url().toString())
        }
        this.postErrorEvent(errorStateEventAttributes, throwable)
    }

    // Frame 1 of a Throwable made here is the function that called this one (0 is this one)
    private fun getFileLineNo() = Throwable().stackTrace[1].className.substring(Throwable().stackTrace[1].className.lastIndexOf('.') + 1) + "." + Throwable().stackTrace[1].methodName + "()" + ":" + Throwable().stackTrace[1].lineNumber

    private fun handleLoading() {
        showLoading()
    }

    private fun handleSuccess(success: RequestResult.Success<*>) {
        // The adapter is installed before the loading state is cleared, so the list has content by
        // the time it becomes visible.
        initAdapter(success.data)
        hideLoading()
    }

    private fun initAdapter(data: Any?) {
        adapter = TestSeriesAdapter(requireContext())
        // The success payload must be a list; the cast is unchecked, so its element type is not
        // verified here.
        adapter.submitList(data as MutableList<Any>)
        requireView().findViewById<RecyclerView>(ViewIds.unenroll_test_series_rv).adapter = adapter
        if (!adapterDecorated) {
            requireView().findViewById<RecyclerView>(ViewIds.unenroll_test_series_rv).addItemDecoration(SpacingItemDecoration(requireContext()))
            adapterDecorated = true
        }
    }

    /**
     * Besides hiding every overlay, this reveals the list, which is why the empty-state handler
     * must hide the list after calling it.
     */
    private fun hideLoading() {
        view?.findViewById<View>(Id.progress_bar_container)?.visibility = View.GONE
        view?.findViewById<View>(Id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(Id.empty_state_error_container)?.visibility = View.GONE
        requireView().findViewById<RecyclerView>(ViewIds.unenroll_test_series_rv).visibility = View.VISIBLE
    }

    /**
     * Mirror of hideLoading: only the progress container stays visible.
     */
    private fun showLoading() {
        view?.findViewById<View>(Id.progress_bar_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(Id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(Id.empty_state_error_container)?.visibility = View.GONE
        requireView().findViewById<RecyclerView>(ViewIds.unenroll_test_series_rv).visibility = View.GONE
    }

    private fun retry() {
        // The reload outcome is delivered through resultLiveData, so no UI is updated here
        // directly.
        viewModel.retry()
    }

    private fun showEmptyState() {
        // The empty view is shown here, and the RecyclerView is hidden alongside it.
        requireView().findViewById<View>(ViewIds.purchased_test_series_unenrolled_empty).visibility = View.VISIBLE
        requireView().findViewById<RecyclerView>(ViewIds.unenroll_test_series_rv).visibility = View.GONE
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
