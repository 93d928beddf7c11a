/*
 * Loads a list through UnEnrolledCourseViewModel and switches the screen between a progress
 * indicator, the list, a no-network panel, a server-error panel and an empty panel. Every onResume
 * asks the view model to load. Results arrive through coursesResult and dispatchResult routes them
 * to the loading, success or error handlers, while each emptyState emission hides loading and
 * shows the empty panel. Errors are split by whether the device has a network at handling time,
 * and only server errors post an analytics event. Both retry buttons repeat the same load request.
 */
package unenrolled.course

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.unenrolled.EdgeSpacingDecoration
import app.unenrolled.UnenrolledClassesAdapter
import app.viewmodel2.SimpleViewModelFactory
import com.dornerio.tbapp.R
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.attributes.ErrorStateEventAttributes
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.general.Common
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.resource_module.R.string
import com.dornerio.tbapp.ui.R.id as Id
import addDoubt.model.fadeInDefault
import app.image.setThrottledClickListener as setOnDebounceClick
import unenroll.UnEnrolledCourseViewModel
import java.net.URL

class UnenrolledCourseFragment : BaseFragment() {

    /**
     * The view model is owned by this fragment (ownerProducer returns this), so it lives as long
     * as the fragment and survives configuration changes. The factory builds it with a no-argument
     * constructor.
     */
    private val viewModel by viewModels<UnEnrolledCourseViewModel>(
        ownerProducer = { this },
        factoryProducer = {
            SimpleViewModelFactory(UnEnrolledCourseViewModel::class) { UnEnrolledCourseViewModel() }
        }
    )

    private lateinit var adapter: UnenrolledClassesAdapter
    /**
     * initAdapter runs on every Success, which can follow each onResume and each retry. Without
     * this flag, each call would add another EdgeSpacingDecoration to the same RecyclerView, and
     * the spacing would stack.
     */
    private var decorationAdded = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(R.layout.fragment_unenrolled_course, container, false)
    }

    override fun onResume() {
        super.onResume()
        // Observers are registered in onViewCreated, which runs before onResume, so even the first
        // load's results are observed. Returning to the screen reloads the data.
        loadData()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The layout manager is set before observers can deliver data. The retry listeners use
        // view?, which is non-null at this point.
        init()
        setupBackClick()
    }

    private fun loadData() {
        viewModel.unEnrollCourses()
    }

    /**
     * Frame 0 of a Throwable made here is this method, so frame 1 is the method that
     * called getFileLineNo; moving this call into a helper shifts the reported frame.
     */
    private fun getFileLineNo(): String {
        val stackTraceElement =
            Throwable().stackTrace
        val className =
            stackTraceElement[1].className
        // Drops everything up to and including the first dot: "a.b.Foo" becomes "b.Foo". With no
        // dot, indexOf gives -1, so the substring starts at 0 and the whole name is kept.
        val classNames = className.substring(className.indexOf(".") + 1)
        val methodName =
            stackTraceElement[1].methodName
        val lineNumber =
            stackTraceElement[1].lineNumber
        return "$classNames.$methodName():$lineNumber"
    }

    private fun hideLoading() {
        view?.findViewById<View>(Id.progress_bar_container)?.visibility = View.GONE
        view?.findViewById<View>(Id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(Id.empty_state_error_container)?.visibility = View.GONE
        // Unlike the view? lookups above, requireView throws if the view has already been
        // destroyed.
        requireView().findViewById<RecyclerView>(R.id.unenroll_course_rv).visibility = View.VISIBLE
    }

    private fun setupBackClick() {
        requireView().findViewById<TextView>(R.id.go_to_course_tv).setOnDebounceClick {
            activity?.finish()
        }
    }

    private fun init() {
        initRV()
        initViewModelObservers()
        initNetworkContainer()
    }

    private fun initAdapter(result: Any?) {
        // Each success builds a fresh adapter. The data must be a MutableList: a null or any other
        // type makes the cast throw.
        adapter = UnenrolledClassesAdapter(requireContext())
        adapter?.submitList(result as MutableList<*>)
        requireView().findViewById<RecyclerView>(R.id.unenroll_course_rv).adapter = adapter

        if (!decorationAdded) {
            requireView().findViewById<RecyclerView>(R.id.unenroll_course_rv).addItemDecoration(
                EdgeSpacingDecoration(requireContext())
            )
            decorationAdded = true
        }
    }

    /**
     * Both containers hold a view with the same id, R.id.retry, so each lookup is scoped to its
     * own container to reach the right button.
     */
    private fun initNetworkContainer() {
        // Here we attach click listeners for retrying in case of network
        // or server error.
        view?.findViewById<View>(Id.empty_state_no_network_container)
            ?.findViewById<TextView>(R.id.retry)?.setOnClickListener { onNetworkRetry(it) }

        view?.findViewById<View>(Id.empty_state_error_container)
            ?.findViewById<TextView>(R.id.retry)?.setOnClickListener { onErrorRetry(it) }
    }

    private fun initRV() {
        val layoutManager =
            LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        requireView().findViewById<RecyclerView>(R.id.unenroll_course_rv).layoutManager = layoutManager
    }

    private fun initViewModelObservers() {

        viewModel.coursesResult.observe(viewLifecycleOwner, Observer { onResultChanged(it) })

        viewModel.emptyState.observe(viewLifecycleOwner, Observer {
            onLoadingFinished(it)
        })
    }

    private fun onNetworkRetry(view: View) {
        retry()
    }

    private fun onErrorRetry(view: View) {
        retry()
    }

    private fun onResultChanged(result: RequestResult<Any>) {
        dispatchResult(result)
    }

    /**
     * Order matters: hideLoading makes the list visible, then showEmptyState hides it again. The
     * result is the empty panel shown with the list and progress hidden, whatever value isEmpty
     * carries.
     */
    private fun onLoadingFinished(isEmpty: Boolean) {
        hideLoading()
        showEmptyState()
    }

    private fun dispatchResult(result: RequestResult<Any>) {
        // Each of the three RequestResult cases drives one screen state: progress, list or an
        // error panel.
        when (result) {
            is RequestResult.Loading -> {
                onLoading()
            }

            is RequestResult.Success -> {
                onSuccess(result)
            }

            is RequestResult.Error -> {
                this.handleError(result)
            }
        }
    }

    private fun handleError(result: RequestResult.Error<Any>) {
        val error = result.throwable
        // Connectivity is checked when the error is handled, not when the request failed. An error
        // that arrives while the device is online is therefore treated as a server error.
        if (NetworkUtils.isNetworkAvailable(requireContext())) {
            onServerError(error)
        } else {
            onNetworkError(error)
        }
    }

    /**
     * Shows only the no-network panel and a toast. No analytics event is posted for this case.
     */
    private fun onNetworkError(error: Throwable) {
        error.printStackTrace()
        view?.findViewById<View>(Id.empty_state_no_network_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(Id.empty_state_error_container)?.visibility = View.GONE
        view?.findViewById<View>(Id.progress_bar_container)?.visibility = View.GONE
        view?.findViewById<View>(Id.empty_state_no_network_container).fadeInDefault()
        Common.showError(requireContext(), getString(string.network_not_found))
    }

    private fun onServerError(error: Throwable) {
        error.printStackTrace()
        view?.findViewById<View>(Id.empty_state_error_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(Id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(Id.progress_bar_container)?.visibility = View.GONE
        view?.findViewById<View>(Id.empty_state_error_container).fadeInDefault()

        // The same builder supplies the analytics errorMsg in postServerError.
        val errorMessage = NetworkUtils.buildErrorMessage(requireContext(), error)
        Common.showError(requireContext(), errorMessage)

        postServerError(error)
    }

    private fun onLoading() {
        showLoading()
    }

    private fun postServerError(error: Throwable) {
        val eventAttributes = ErrorStateEventAttributes()
        eventAttributes.screen = Analytics.getCurrentScreenName()
        eventAttributes.errorMsg =
            NetworkUtils.buildErrorMessage(context, error)
        // Called directly from this method, so stack frame 1 is postServerError and the recorded
        // location points here, for example
        // "course.UnenrolledCourseFragment.postServerError():213".
        eventAttributes.fileLineNo = getFileLineNo()
        eventAttributes.setConstantAttributes(requireContext())

        // Only HTTP failures fill errorCode and api; other throwables leave both at their defaults
        // in ErrorStateEventAttributes.
        if (error is retrofit2.HttpException) {
            val retrofitException = error
            // Stays -1 when the exception carries no raw response.
            var errorCode = -1
            if (retrofitException.response()?.raw() != null) {
                errorCode = retrofitException.response()!!.raw().code()
            }
            eventAttributes.errorCode = errorCode

            var url: URL? = null
            if (retrofitException.response()?.raw()?.request()?.url() != null) {
                url = retrofitException.response()!!.raw().request().url().url()
            }
            // With no request URL, url is null and Kotlin's nullable toString yields the string
            // "null".
            eventAttributes.api = url.toString()
        }

        postErrorEvent(eventAttributes, error)
    }

    private fun onSuccess(result: RequestResult.Success<Any>) {

        // Data is bound before hideLoading makes the list visible, so the list never appears
        // without data.
        initAdapter(result.data)
        hideLoading()
    }

    private fun showEmptyState() {
        requireView().findViewById<View>(R.id.purchased_unenrolled_course_empty).visibility = View.VISIBLE
        requireView().findViewById<RecyclerView>(R.id.unenroll_course_rv).visibility = View.GONE
    }

    private fun retry() {
        // Identical to loadData; the view model's coursesResult then re-emits Loading and the
        // outcome through the same observer.
        viewModel.unEnrollCourses()
    }

    private fun showLoading() {
        view?.findViewById<View>(Id.progress_bar_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(Id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(Id.empty_state_error_container)?.visibility = View.GONE
        // Hides the list and both error panels while loading. The empty panel's visibility is left
        // as it was.
        requireView().findViewById<RecyclerView>(R.id.unenroll_course_rv).visibility = View.GONE
    }
}
