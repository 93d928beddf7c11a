/*
 * Shows the practice course list with loading, no-network and error states. onViewCreated runs
 * init, which builds the view model, subscribes to its result LiveData and requests the courses.
 * Each Loading, Success or Error value then goes through dispatchResult, which switches visibility
 * between the progress bar, the two empty-state containers and the RecyclerView. Retry buttons in
 * both empty states request the courses again. Course taps arrive as EventBus events while the
 * fragment is started and open PracticeActivity, and server errors are also reported to analytics.
 */
package practice

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.image.AnimationUtils2
import com.dornerio.tbapp.R
import com.dornerio.tbapp.ui.R as UiR
import com.dornerio.tbapp.resource_module.R as ResourceR
import analytics.attributes.KeyValue
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.CustomScreenVisitEvent
import com.dornerio.tbapp.analytics.analytics_events.attributes.ErrorStateEventAttributes
import com.dornerio.tbapp.android.HomeScreenView
import com.dornerio.tbapp.android.ui.activities.practice.PracticeActivity
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import com.dornerio.tbapp.general.Common
import com.dornerio.tbapp.models.dashboard.PracticeCoursesResponse
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import cytano.info.CourseInfoWrapper
import de.greenrobot.event.EventBus
import retrofit2.HttpException

class PracticeFragment : BaseFragment() {

    /**
     * Assigned in initViewModel, which init runs before any step that reads it.
     */
    lateinit var viewModel: PracticeViewModel

    companion object {
        fun create(): PracticeFragment {
            return PracticeFragment()
        }
    }


    /**
     * Element 0 of a Throwable made here is this method, so index 1 names the caller. Text up to
     * the first dot is dropped, e.g. "practice.PracticeFragment" becomes "PracticeFragment".
     */
    private fun getFileLineNo(): String {
        val fullClassName = Throwable().stackTrace[1]
            .className
        val className: String =
            fullClassName.substring(fullClassName.indexOf(".") + 1)
        val methodName: String =
            Throwable()
                .stackTrace[1]
                .methodName
        val lineNumber: Int =
            Throwable()
                .stackTrace[1]
                .lineNumber
        return "$className.$methodName():$lineNumber"
    }


    private fun loadCourses() {
        // Each call makes the view model emit Loading and then Success or Error, so a retry first
        // returns the screen to the spinner.
        viewModel.fetchPracticeCourses()
    }




    /**
     * The order matters. The view model must exist before observers attach and before loadCourses
     * runs, and the grid layout manager is set before any result can attach an adapter.
     */
    private fun init() {
        setupToolbar()
        initViewModel()
        initViewModelObservers()
        initRV()
        initNetworkContainer()
        loadCourses()
        logScreenView()

    }


    /**
     * Runs on every success and builds a fresh adapter. It is attached only when the data is a
     * PracticeCoursesResponse; otherwise the RecyclerView keeps its previous adapter, and
     * hideLoading still makes it visible.
     */
    private fun initAdapter(responseData: Any?) {
        adapter = PracticeAdapter(requireContext())

        if (responseData is PracticeCoursesResponse) {
             adapter.submitList(responseData.items)
            requireView().findViewById<RecyclerView>(R.id.practice_courses_rv).adapter = adapter
        }
    }


    private fun initNetworkContainer() {

        // Both empty-state layouts contain a view with the same retry id, so each lookup is
        // limited to its own container first.
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.findViewById<TextView>(com.dornerio.tbapp.R.id.retry)
            ?.setOnClickListener { v ->
                onNoNetworkRetry(
                    v
                )
            }

        view?.findViewById<View>(UiR.id.empty_state_error_container)?.findViewById<TextView>(
            com.dornerio.tbapp.R.id.retry
        )
            ?.setOnClickListener { v -> onErrorRetry(v) }
    }


    private fun initRV() {
        // Two columns. HeaderSpanLookup makes the item at position 0 fill the whole row.
        val gridLayoutManager = GridLayoutManager(
            requireContext(),
            2
        )
        gridLayoutManager.spanSizeLookup = HeaderSpanLookup()
        requireView().findViewById<RecyclerView>(R.id.practice_courses_rv).addItemDecoration(
            PracticeItemDecoration()
        )

        requireView().findViewById<RecyclerView>(R.id.practice_courses_rv).layoutManager =
          gridLayoutManager
    }


    internal class HeaderSpanLookup : GridLayoutManager.SpanSizeLookup() {
        override fun getSpanSize(position: Int): Int {
            // Position 0 spans both columns and every other position spans one, so the header must
            // be the first item. For example, items 1 and 2 then share the first row below it.
            return if (position == 0) {
                2
            } else {
                1
            }
        }
    }



    private fun initViewModel() {
        val practiceViewModelFactory = PracticeViewModelFactory(requireContext())
        // A ViewModelProvider scoped to this fragment returns the existing instance after a
        // configuration change, so the factory runs only when no instance exists yet.
        viewModel = ViewModelProvider(this, practiceViewModelFactory).get(
            PracticeViewModel::class.java
        )
    }


    private fun setupToolbar() {
        // The title is set only when the host is a HomeScreenView, and the activity is then cast
        // to BaseActivity.
        if (super.getActivity() is HomeScreenView) {
            (activity as BaseActivity).setToolBarTitle(
                getString(ResourceR.string.practice),
                ""
            )
        }
    }


    private fun onNoNetworkRetry(view: View) {
        // The clicked view is not used; both retry buttons do the same reload.
        retry()
    }


    private fun onErrorRetry(view: View) {
        retry()
    }


    private fun showLoading() {
        view?.findViewById<View>(UiR.id.progress_bar_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility = View.GONE
        // The list stays hidden while loading, and hideLoading shows it again.
        requireView().findViewById<RecyclerView>(R.id.practice_courses_rv).visibility = View.GONE
    }


    private fun initViewModelObservers() {
        // With viewLifecycleOwner, delivery stops when the view is destroyed, and a newly created
        // view receives the latest stored result again.
        viewModel.result.observe(viewLifecycleOwner) { result ->
            onResultChanged(result)
        }

    }


    private fun onResultChanged(result: RequestResult<Any?>?) {
        // The LiveData holds null until a value is first set; null is ignored.
        if (result != null) {
            dispatchResult(result)
        }
    }


    private fun handleError(err: RequestResult.Error<*>) {
        val error = err.throwable
        // Connectivity is checked when the error is handled, not taken from the exception type.
        // With no network the no-network state is shown; otherwise any failure, including non-HTTP
        // ones, is handled as a server error.
        if (!NetworkUtils.isNetworkAvailable(requireContext())) {
            onNetworkError(error)
        } else {
            onServerError(error)
        }
    }


    private fun onLoading() {
      showLoading()
    }


    private fun hideLoading() {
        view?.findViewById<View>(UiR.id.progress_bar_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility = View.GONE
        requireView().findViewById<RecyclerView>(R.id.practice_courses_rv).visibility = View.VISIBLE
    }


    private fun dispatchResult(result: RequestResult<Any?>) {
        // Any RequestResult subtype other than these three is ignored.
        if (result is RequestResult.Loading<*>) {
            onLoading()
        } else if (result is RequestResult.Success<*>) {
            onSuccess(result)
        } else if (result is RequestResult.Error<*>) {
            handleError(result)
        }
    }



    private fun onSuccess(result: RequestResult.Success<*>) {
        // The adapter is attached before the list is made visible.
        initAdapter(result.data)
        hideLoading()

    }


    private fun onNetworkError(throwable: Throwable) {
        throwable.printStackTrace()

        // Shows only the no-network container and fades it in. The RecyclerView keeps whatever
        // visibility loading gave it.
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.progress_bar_container)?.visibility = View.GONE
        AnimationUtils2.fadeInDefault(view?.findViewById(UiR.id.empty_state_no_network_container))
        Common.showError(
            requireContext(),
            getString(ResourceR.string.network_not_found)
        )
    }


    private fun onServerError(throwable: Throwable) {
        throwable.printStackTrace()

        // Works like onNetworkError but uses the error container, builds the message from the
        // throwable and also sends an analytics error event.
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.progress_bar_container)?.visibility = View.GONE
        AnimationUtils2.fadeInDefault(view?.findViewById(UiR.id.empty_state_error_container))
        val clean_msg = NetworkUtils.buildErrorMessage(requireContext(), throwable)
        Common.showError(requireContext(),          clean_msg)
        postServerError(throwable)
    }


    private fun logScreenView() {
        val keyValue = KeyValue()
        // The key and the value are both the screen name.
        keyValue.key = "Practice"
        keyValue.value = "Practice"
        Analytics.trackEvent(CustomScreenVisitEvent(keyValue), context)
    }


    private fun postServerError(e: Throwable) {
        val attrs = ErrorStateEventAttributes()
        attrs.screen = Analytics.getCurrentScreenName()
        attrs.errorMsg = NetworkUtils.buildErrorMessage(context, e)
        // getFileLineNo is called from here, so the recorded location is this method and this call
        // line, not where the throwable was raised.
        attrs.fileLineNo = getFileLineNo()
        attrs.setConstantAttributes(requireContext())
        if (e is HttpException) {
            // For an HttpException this is the HTTP status, or -1 when no raw response is
            // available.
            attrs.errorCode = e.response()?.raw()?.code() ?: -1
            // If any link in the chain is null, calling toString on null stores the text "null".
            attrs.api = e.response()?.raw()?.request()?.url()?.url().toString()
        }
        postErrorEvent(attrs, e)
    }


    private fun retry() {
        loadCourses()
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(R.layout.practice_fragment, container, false)
    }


    /**
     * EventBus calls this on the main thread for each CourseInfoWrapper posted while the fragment
     * is registered, that is between onStart and onStop.
     */
    fun onEventMainThread(practiceCourseClicked: CourseInfoWrapper) {
        val info = practiceCourseClicked.courseInfo
        PracticeActivity.start(requireContext(), info)
    }

    override fun onResume() {
        super.onResume()

    }


    override fun onStart() {
        super.onStart()
        // Paired with the unregister in onStop, so a stopped fragment receives no events.
        EventBus.getDefault().register(this)
    }


    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }


    override fun onDestroyView() {
        // Setting the adapter to null unregisters the RecyclerView from it, so the adapter field
        // no longer reaches the destroyed view hierarchy.
        view?.findViewById<RecyclerView>(R.id.practice_courses_rv)?.adapter = null
        super.onDestroyView()
    }
    /**
     * Replaced by initAdapter on every successful result.
     */
    private lateinit var adapter: PracticeAdapter
}
