/*
 * Screen that lists exams from ExploreExamsViewModel. onViewCreated builds the view model,
 * observes its results, sets up the toolbar and retry buttons, then asks for covered exams. Each
 * examsResult value switches the screen between a progress bar, the list (its adapter built on the
 * first success) and a no-network or server-error container; server errors are also sent to
 * analytics. Between onStart and onDestroy the fragment is subscribed to EventBus: page events
 * reload the list, and add or remove events go to the view model. onStop posts an
 * EXPLORE_EXAM_PAGE event when the view model reports a target was added.
 */
package explore

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.LegacyModule
import com.dornerio.tbapp.R
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.CustomScreenVisitEvent
import com.dornerio.tbapp.analytics.analytics_events.ExamScreenEvent
import com.dornerio.tbapp.analytics.analytics_events.attributes.ErrorStateEventAttributes
import com.dornerio.tbapp.analytics.analytics_events.attributes.ExamScreenEventAttributes
import analytics.attributes.KeyValue
import com.dornerio.tbapp.android.HomeScreenView
import app.examscreen.SpacingItemDecoration
import app.listing.MixedListAdapter
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.general.Common
import com.dornerio.tbapp.models.common.Target
import com.dornerio.tbapp.models.events.EventSuccess
import com.dornerio.tbapp.models.exam.examScreen.EventBusTargetModel
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import app.image.AnimationUtils2
import de.greenrobot.event.EventBus
import retrofit2.HttpException
import com.dornerio.tbapp.ui.R as UiR

class ExploreExamsFragment : BaseFragment() {

    private var linearLayoutManager: LinearLayoutManager? = null
    /**
     * A null adapter means the list is not set up for the current view; handleSuccess tests this
     * and onDestroyView resets it.
     */
    private var adapter: MixedListAdapter? = null
    /**
     * Assigned in init(); onStop and the EventBus handlers read it, so it must be set before they
     * run.
     */
    lateinit var viewModel: ExploreExamsViewModel

    // Caller's class, method and line, reported with server errors
    private val fileLineNo: String
        get() {
            // Index 3 skips the VM frame, getStackTrace and this getter, so the frame is the one
            // that read fileLineNo. Read from postServerError, it names that method.
            val fileName = Thread.currentThread().stackTrace[3].className
            // Keeps the simple class name, e.g. "explore.ExploreExamsFragment" becomes
            // "ExploreExamsFragment".
            val value = fileName.substring(fileName.lastIndexOf(".") + 1)
            val methodName: String = Thread.currentThread().stackTrace[3].methodName
            val lineNo: Int = Thread.currentThread().stackTrace[3].lineNumber
            // Gives a string shaped like "ExploreExamsFragment.postServerError():" followed by the
            // caller's line number.
            return "$value.$methodName():$lineNo"
        }

    /**
     * Clears the progress bar and both empty-state containers and shows the list; the containers
     * are null-safe, but requireView() throws when there is no view.
     */
    private fun hideLoading() {
        view?.findViewById<View>(UiR.id.progress_bar_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility = View.GONE
        requireView().findViewById<RecyclerView>(R.id.explore_exams_rv).visibility = View.VISIBLE
    }

    /**
     * Has no effect once the fragment has no context; otherwise it emits the onboarding action
     * with an empty string as its second value.
     */
    private fun createOnboardingClickListener() = View.OnClickListener {
        context?.apply {
            LegacyModule.emitAction(Triple(this, "", LegacyModule.ACTIONS.START_ONBOARDING_ACTIVITY))
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Reports a screen visit each time a view is created, including after the view is
        // recreated.
        trackScreenView()
        return inflater.inflate(R.layout.explore_exams_fragment, container, false)
    }

    /**
     * The view model comes first because the observers, the toolbar check and fetchExams all use
     * it. ViewModelProvider(this) scopes it to the fragment, so a recreated view reuses it but
     * still fetches again.
     */
    private fun init() {
        val factory = ExploreExamsViewModelFactory(resources)
        viewModel = ViewModelProvider(this, factory).get(ExploreExamsViewModel::class.java)
        initViewModelObservers()
        setupToolbar()
        initNetworkContainer()
        fetchExams()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    /**
     * Both containers hold a view with id retry, and each one reloads through retry().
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

    private fun initRV() {
        linearLayoutManager =
            LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        // Needs an attached context; without one the !! throws.
        adapter = context?.let { MixedListAdapter(it, viewModel) }!!

        requireView().findViewById<RecyclerView>(R.id.explore_exams_rv).apply {
            addItemDecoration(SpacingItemDecoration())
            itemAnimator = null
            setAdapter(this@ExploreExamsFragment.adapter)
            layoutManager = linearLayoutManager
            itemAnimator = DefaultItemAnimator()
        }
    }

    private fun initViewModelObservers() {
        // Every emitted state, including the value LiveData replays to a new view, goes through
        // handleResult.
        viewModel.examsResult.observe(viewLifecycleOwner, Observer {
            handleResult(it)
        })

        viewModel.deleteResult.observe(viewLifecycleOwner, Observer {
            // Only failed deletes are shown, as a toast; loading and success states of a delete
            // are ignored here.
            if (it is RequestResult.Error) {
                Common.showToast(requireContext(), NetworkUtils.getErrorMessage(requireContext(), it.throwable))
            }
        })
    }

    private fun setupToolbar() {
        // The toolbar is hidden when the host activity implements HomeScreenView and shown in any
        // other host.
        requireView().findViewById<View>(R.id.toolbar_actionbar).visibility =
            if (requireActivity() is HomeScreenView) View.GONE else View.VISIBLE

        requireView().findViewById<ImageView>(R.id.toolbar_navigation_iv).setOnClickListener {
            activity?.onBackPressed()
        }

        requireView().findViewById<TextView>(R.id.toolbar_title_tv).text =
            getString(com.dornerio.tbapp.resource_module.R.string.explore_exams)
    }

    private fun fetchExams() {
        // Each call builds a fresh onboarding listener; retry and the EventBus page events reuse
        // this path.
        viewModel.loadCoveredExams(createOnboardingClickListener())
    }

    /**
     * Shows the no-network container and a network-not-found message; unlike onServerError,
     * nothing is sent to analytics.
     */
    private fun onNetworkError(it: Throwable) {
        it.printStackTrace()
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.progress_bar_container)?.visibility = View.GONE
        AnimationUtils2.fadeInDefault(view?.findViewById<View>(UiR.id.empty_state_no_network_container))
        Common.showError(
            requireContext(),
            getString(com.dornerio.tbapp.resource_module.R.string.network_not_found)
        )
    }

    private fun onServerError(it: Throwable) {
        it.printStackTrace()
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.progress_bar_container)?.visibility = View.GONE
        AnimationUtils2.fadeInDefault(view?.findViewById<View>(UiR.id.empty_state_error_container))
        val message: String = NetworkUtils.buildErrorMessage(requireContext(), it)
        Common.showError(requireContext(), message)

        // Runs after the UI is updated, so the analytics event is posted once the error is on
        // screen.
        postServerError(it)
    }

    private fun postServerError(it: Throwable) {
        val errorStateEventAttributes = ErrorStateEventAttributes()
        errorStateEventAttributes.screen = Analytics.getFirebaseCurrentScreen()
        errorStateEventAttributes.errorMsg = NetworkUtils.buildErrorMessage(context, it)
        errorStateEventAttributes.fileLineNo = fileLineNo
        errorStateEventAttributes.setConstantAttributes(requireContext())

        // Only HTTP failures add a status code, -1 when the raw response is missing, and the API
        // URL. If any part of that URL chain is null, toString() yields the text "null".
        if (it is HttpException) {
            errorStateEventAttributes.errorCode = it.response()?.raw()?.code() ?: -1
            errorStateEventAttributes.setApi(it.response()?.raw()?.request()?.url()?.url().toString())
        }

        postErrorEvent(errorStateEventAttributes, it)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the adapter makes the next view's first successful result call initRV again.
        adapter = null
        linearLayoutManager = null
    }

    private fun retry() {
        fetchExams()
    }

    private fun showLoading() {
        view?.findViewById<View>(UiR.id.progress_bar_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility = View.GONE
        requireView().findViewById<RecyclerView>(R.id.explore_exams_rv).visibility = View.GONE
    }

    private fun handleLoading() {
        showLoading()
    }

    /**
     * Loading, Success and Error are the three cases handled, and each one delegates to its own
     * handler.
     */
    private fun handleResult(result: RequestResult<List<Any>?>) {
        when (result) {
            is RequestResult.Loading -> {
                handleLoading()
            }

            is RequestResult.Success -> {
                handleSuccess(result)
            }

            is RequestResult.Error -> {
                handleError(result)
            }
        }
    }

    private fun handleError(result: RequestResult.Error<List<Any>?>) {
        // hideLoading resets the screen first; the chosen handler then reveals the one matching
        // container.
        hideLoading()
        val networkUtils = NetworkUtils

        // Connectivity at the time of the error decides the container: with a network the failure
        // is treated as a server error.
        if (networkUtils.isNetworkAvailable(requireContext()))
            onServerError(result.throwable)
        else
            onNetworkError(result.throwable)
    }

    private fun handleSuccess(result: RequestResult.Success<List<Any>?>) {
        // The first success for a view sets up the list. Later results submit their data to the
        // adapter that is already attached, then redraw every row, as the view model marks targets
        // enrolled in place, which the differ sees as unchanged.
        if (adapter == null) {
            initRV()
            // A fresh adapter has nothing to diff against, so no redraw callback is needed here.
            adapter?.submitList(result.data)
        } else
            adapter?.submitList(result.data) { adapter?.notifyDataSetChanged() }
        hideLoading()
    }

    private fun trackScreenView() {
        val keyValue = KeyValue()
        keyValue.key = "ExamScreenGlobal"
        keyValue.value = "ExamScreenGlobal"
        Analytics.trackEvent(CustomScreenVisitEvent(keyValue), context)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering here rather than in onStop keeps the fragment subscribed while it is
        // stopped.
        EventBus.getDefault().unregister(this)
    }

    /**
     * greenrobot EventBus delivers methods named onEventMainThread on the main thread. Four page
     * types reload the list, and every other type is ignored.
     */
    fun onEventMainThread(action: EventSuccess) {
        when (action.type) {
            EventSuccess.TYPE.EXAM_SCREEN_PAGE, EventSuccess.TYPE.COURSE_EXAM_PAGE, EventSuccess.TYPE.EXPLORE_EXAM_PAGE, EventSuccess.TYPE.ONBOARDING_PAGE -> {
                retry()
            }

            else -> {
            }
        }
    }

    override fun onStart() {
        super.onStart()

        // onStart runs each time the fragment starts, but registration lasts until onDestroy, and
        // EventBus rejects registering the same subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onStop() {
        if (viewModel.targetAdded) {
            // Posted before super.onStop(); the fragment is still registered, so its own
            // EXPLORE_EXAM_PAGE handler also runs retry().
            EventBus.getDefault().post(EventSuccess(EventSuccess.TYPE.EXPLORE_EXAM_PAGE))
        }
        super.onStop()
    }

    fun onEventMainThread(action: EventBusTargetModel) {
        // ADD_TO_EXAM adds the target and logs the click. Any other value is passed to onSelected
        // with -1 as its second argument.
        if (action.addOrRemoveExam == EventBusTargetModel.ADD_TO_EXAM) {
            viewModel.addTarget(action.targetId)

            // The label reads "Suggested Exams" when the tapped item is a Target, otherwise
            // "Popular Exams".
            trackAddToExams(action.anyTarget is Target)
        } else {
            viewModel.onSelected(action.targetId, -1)
        }
    }

    private fun trackAddToExams(isSuggested: Boolean) {
        trackExamEvent("Clicked On Add to Exams from ${if (isSuggested) "Suggested Exams" else "Popular Exams"}")
    }

    private fun trackExamEvent(eventName: String?) {
        Analytics.trackEvent(
            ExamScreenEvent(
                ExamScreenEventAttributes(
                    "Exam Screen Global ",
                    eventName ?: "",
                    EventChannel = "global_exam_screen_explored"
                )
            ), context
        )
    }

    companion object {
        /**
         * Creates the fragment with no arguments bundle; nothing in it reads arguments.
         */
        fun newInstance(): ExploreExamsFragment {
            return ExploreExamsFragment()
        }
    }
}
