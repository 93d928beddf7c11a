/*
 * Shows a paged list of course and exam items and switches the screen between loading, list,
 * no-network and server-error states. When the view is created, init reads the arguments, sets up
 * the RecyclerView, builds the view model and subscribes to its two result streams. examListResult
 * drives the full-screen states, while deleteResult only shows toasts or posts a success event.
 * The fragment registers with EventBus in onStart and unregisters in onDestroy, and an
 * EXAM_SCREEN_PAGE success event reloads the list. Paging goes through the scroll listener, which
 * asks the view model for the next page.
 */
package passes

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.toast.PaginationScrollListener
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.attributes.ErrorStateEventAttributes
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.general.Common
import com.dornerio.tbapp.models.events.EventSuccess
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.resource_module.R
import de.greenrobot.event.EventBus
import app.image.AnimationUtils2

class CourseExamListFragment : BaseFragment() {
    lateinit var viewModel: CourseExamListViewModel
    var title: String = ""
    /**
     * Keeps the offset decoration from being added more than once per view. onDestroyView resets
     * it so a recreated RecyclerView gets its decoration again.
     */
    private var itemDecorationAdded = false
    /**
     * Tied to the current view, so onDestroyView clears it and the next view builds a fresh one.
     */
    private var adapter: PassesAdapter? = null
    /**
     * Only readArguments sets this, so the view model can be built only after the arguments have
     * been read.
     */
    lateinit var targetId: String


    companion object {
        /**
         * The bundle is expected to carry the "TargetId" and "Title" strings that readArguments
         * reads.
         */
        fun newInstance(bundle: Bundle) = CourseExamListFragment().apply {
            arguments = bundle
        }
    }


    /**
     * Reads fragment.viewModel only when more items are needed, so it works as long as
     * initViewModel runs before the first scroll event, which happens inside the same init call.
     */
    private class CourseListScrollListener(
        layoutManager: LinearLayoutManager,
        private val fragment: CourseExamListFragment
    ) : PaginationScrollListener(layoutManager) {
        override fun onLoadMore(currentPage: Int, totalItemsCount: Int, view: RecyclerView) {
            fragment.viewModel.callNextPage()
        }
    }


    private fun showNetworkNotFoundToast() {
        Common.showError(
            requireContext(),
            requireContext().getString(R.string.network_not_found)
        )
    }

    // Caller's location as "SimpleClassName.method():line"
    private fun getFileLineNo(): String {
        // Element 1 of a fresh stack trace is the method that called this one. When
        // postServerError calls it, the class "passes.CourseExamListFragment" is cut after its
        // last dot, giving "CourseExamListFragment.postServerError():N".
        return Throwable().stackTrace.get(1).className.substring(
            Throwable().stackTrace.get(1).className.lastIndexOf(".") + 1
        ) + "." + Throwable().stackTrace.get(1).methodName + "():" + Throwable()
            .stackTrace.get(
                1
            ).lineNumber

    }

    private fun hideLoading() {
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.progress_bar_container)?.visibility =
            View.GONE
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_no_network_container)?.visibility =
            View.GONE
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_error_container)?.visibility =
            View.GONE
        // Uses requireView here because the RecyclerView must exist whenever a successful result
        // arrives.
        requireView().findViewById<RecyclerView>(com.dornerio.tbapp.R.id.course_list_rv).visibility =
            View.VISIBLE
    }

    /**
     * The adapter is built once per fragment view. Only the first list is handed over through
     * submitList; later calls only ask the existing adapter to rebind.
     */
    private fun submitCourses(getCourseItems: List<Any>) {
        if (adapter == null) {
            adapter = PassesAdapter(requireContext(), viewModel)
            requireView().findViewById<RecyclerView>(com.dornerio.tbapp.R.id.course_list_rv).adapter = adapter

            adapter?.submitList(getCourseItems)
        } else {
            adapter?.notifyDataSetChanged()
        }

        // Without the flag, every page submission would stack another ItemOffsetDecoration and the
        // spacing between rows would keep growing.
        if (!itemDecorationAdded) {
            requireView().findViewById<RecyclerView>(com.dornerio.tbapp.R.id.course_list_rv)
                .addItemDecoration(ItemOffsetDecoration(requireContext()))
            itemDecorationAdded = true
        }
    }


    /**
     * readArguments must come before initViewModel, because the factory takes targetId and title.
     */
    private fun init() {
        readArguments()
        initRV()
        initViewModel()
        initViewModelObservers()
        initNetworkContainer()
    }

    /**
     * The no-network and error containers each hold their own retry view, and both lead to
     * viewModel.refresh().
     */
    private fun initNetworkContainer() {
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_no_network_container)
            ?.findViewById<TextView>(com.dornerio.tbapp.R.id.retry)?.setOnClickListener {
                retry()
            }
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_error_container)
            ?.findViewById<TextView>(com.dornerio.tbapp.R.id.retry)?.setOnClickListener {
                retry()
            }
    }

    private fun initRV() {
        val layoutManager = LinearLayoutManager(
            activity,
            LinearLayoutManager.VERTICAL, false
        )
        requireView().findViewById<RecyclerView>(com.dornerio.tbapp.R.id.course_list_rv).layoutManager = layoutManager
        requireView().findViewById<RecyclerView>(com.dornerio.tbapp.R.id.course_list_rv).addOnScrollListener(
            CourseListScrollListener(
                layoutManager,
                this
            )
        )
    }

    private fun initViewModel() {
        // The view model is scoped to the fragment rather than to its view, so it outlives view
        // recreation. The observers below are bound to viewLifecycleOwner and are added again on
        // each init.
        viewModel = ViewModelProvider(
            this,
            CourseExamListViewModelFactory(resources, targetId,title)
        ).get(
            CourseExamListViewModel::class.java
        )
    }

    private fun initViewModelObservers() {
        viewModel.examListResult
            .observe(viewLifecycleOwner) {
                dispatchState(it)
            }
        // Delete results never change the full-screen state; they only toast or post a success
        // event.
        viewModel.deleteResult.observe(viewLifecycleOwner) {
           dispatchResult(it)
        }
    }

    private fun readArguments() {
        if(arguments != null) {
            // A string template turns a missing key into the text "null", so targetId and title
            // are never Kotlin null once the arguments exist.
            targetId = "${arguments?.getString("TargetId")}"
            title ="${arguments?.getString("Title")}"
        }
    }

    private fun dispatchResult(result: RequestResult<*>) {
        when (result) {
            is RequestResult.Loading<*> -> {
                onLoading(result)
            }
            is RequestResult.Error<*> -> {
                handleErrorResult(result)
            }
            is RequestResult.Success<*> -> {
                onSuccess(result)
            }
        }
    }

    /**
     * Chosen by handleErrorState when the device reports no network. It shows the retry container
     * and a toast.
     */
    private fun onNetworkError(e: Throwable) {
        e.printStackTrace()
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_no_network_container)?.visibility =
            View.VISIBLE
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_error_container)?.visibility =
            View.GONE
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.progress_bar_container)?.visibility =
            View.GONE

        // The container is made visible first and then faded in, so the animation plays on a view
        // that is shown.
        AnimationUtils2.fadeInDefault(
            view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_no_network_container)
        )
        Common.showError(
            requireContext(),
            requireContext().getString(R.string.network_not_found)
        )

    }

    /**
     * Chosen when the network is up but the list request failed. It shows the error container,
     * toasts a message built from the throwable and reports it to analytics.
     */
    private fun onServerError(e: Throwable) {
        e.printStackTrace()
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_error_container)?.visibility =
            View.VISIBLE
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_no_network_container)?.visibility =
            View.GONE
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.progress_bar_container)?.visibility =
            View.GONE
        AnimationUtils2.fadeInDefault(
            view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_error_container)
        )
        val errorMessage = NetworkUtils.buildErrorMessage(requireContext(), e)
        Common.showError(requireContext(), errorMessage)
        postServerError(e)
    }

    private fun handleErrorResult(err: RequestResult.Error<*>) {
        val throwable = err.throwable
        // Same network check as handleErrorState, but for delete failures it only shows a toast
        // and leaves the list on screen.
        if (NetworkUtils.isNetworkAvailable(requireContext())) {
            showErrorMessage(throwable)
        } else {
            showNetworkNotFoundToast()
        }
    }

    private fun postServerError(e: Throwable) {
        val attributes = ErrorStateEventAttributes()
        attributes.screen = Analytics.getCurrentScreenName()
        attributes.errorMsg = NetworkUtils.buildErrorMessage(context,e)
        attributes.fileLineNo = getFileLineNo()
        attributes.setConstantAttributes(requireContext())
        if (e is retrofit2.HttpException) {
            // Set to -1 when the exception carries no raw response. Non-HTTP throwables keep the
            // default code and api values.
            attributes.errorCode = e.response()?.raw()?.code() ?: -1
            attributes.api = e.response()?.raw()?.request()?.url()?.url().toString()
        }
        postErrorEvent(attributes,e)
    }

    private fun onSuccess(success: RequestResult.Success<*>) {
        // Posts COURSE_EXAM_PAGE, which differs from the EXAM_SCREEN_PAGE type this fragment
        // listens for, so it does not trigger its own refresh.
        EventBus.getDefault().post(EventSuccess(EventSuccess.TYPE.COURSE_EXAM_PAGE))
    }

    private fun retry() {
        viewModel.refresh()
    }

    private fun handleErrorState(err: RequestResult.Error<*>) {
        val throwable = err.throwable
        if (NetworkUtils.isNetworkAvailable(requireContext())) {
            onServerError(throwable)
        } else {
            onNetworkError(throwable)
        }
    }

    private fun showLoading() {
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.progress_bar_container)?.visibility =
            View.VISIBLE
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_no_network_container)?.visibility =
            View.GONE
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_error_container)?.visibility =
            View.GONE
        requireView().findViewById<RecyclerView>(com.dornerio.tbapp.R.id.course_list_rv).visibility =
            View.GONE
    }

    private fun showLoadingState() {
        showLoading()
    }

    private fun dispatchState(result: RequestResult<Any>) {
        when (result) {
            is RequestResult.Loading<*> -> {
                showLoadingState()
            }
            is RequestResult.Success<*> -> {
                handleSuccess(result)
            }
            is RequestResult.Error<*> -> {
                handleErrorState(result)
            }
        }
    }

    private fun handleSuccess(success: RequestResult.Success<*>) {
        // Assumes the list stream always carries a list; any other payload would throw
        // ClassCastException here.
        val items = success.data as MutableList<Any>
        submitCourses(items)
        hideLoading()
    }

    private fun showErrorMessage(throwable: Throwable) {
        val errorMessage = NetworkUtils.extractServerMessage(throwable)
        Common.showToast(requireContext(), errorMessage)
    }

    /**
     * Delete loading states leave the screen unchanged.
     */
    private fun onLoading(loading: RequestResult.Loading<*>) {
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // The result of super.onCreateView is discarded; the view always comes from this layout.
        return inflater.inflate(com.dornerio.tbapp.R.layout.course_exam_list_rv_adapter, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Registration lasts from the first onStart until onDestroy, so events also arrive while
        // the fragment is stopped.
        EventBus.getDefault().unregister(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the adapter, which belongs to the old RecyclerView, so that submitCourses
        // builds and attaches a new one to the next view.
        adapter = null
        itemDecorationAdded = false
    }

    /**
     * EventBus calls methods named onEventMainThread on the main thread, so the refresh can touch
     * the UI directly.
     */
    fun onEventMainThread(type: EventSuccess) {
        if (type.type == EventSuccess.TYPE.EXAM_SCREEN_PAGE) {
            retry()
        }
    }

    override fun onStart() {
        super.onStart()
        // onStart runs on every return to the foreground, so the check prevents registering twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

}
