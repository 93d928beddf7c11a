/*
 * Shows a vertical, paged list of suggested courses: skill courses or general ones, chosen by a
 * boolean argument that getInstance stores. A view model, built with a repo given the same flag,
 * publishes RequestResult values through resultLiveData. handleResult sends each one to a loading,
 * success or error branch, and each branch sets which of the progress, no-network, error and list
 * views is visible. Scrolling asks the view model for more items, and the retry buttons in both
 * empty-state containers call its retry. While the fragment is resumed the Intercom launcher is
 * shown, and it is hidden on pause, but only when Intercom is enabled in AnalyticsSetup.
 */
package app.groups.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.attributes.ErrorStateEventAttributes
import com.dornerio.tbapp.analytics.AnalyticsSetup
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.SuggestedCoursesRepo
import com.dornerio.tbapp.resource_module.R as ResourceR
import com.dornerio.tbapp.select.R as SelectR
import com.dornerio.tbapp.ui.R
import app.toast.PaginationScrollListener
import app.image.AnimationUtils2
import app.select.adapter.ProgramCourseAdapter
import app.select.adapter.UniqueFeatureItemDecoration
import select.viewmodels.AllSuggestedCoursesViewModel as SuggestedCoursesViewModel
import app.viewmodel2.SimpleViewModelFactory
import app.goalstate.AppPreferences
import messages.MessageHelper
import io.intercom.android.sdk.Intercom
import retrofit2.HttpException

class SuggestedCoursesFragment : BaseFragment() {

    /**
     * Read once, when the fragment object is created, so this instance does not see later changes
     * to AnalyticsSetup.
     */
    private val intercomEnabled = AnalyticsSetup.intercomEnabled
    private lateinit var adapter: ProgramCourseAdapter
    /**
     * The factory lambda runs only when no view model is stored for this fragment yet, so after a
     * configuration change the existing instance and repo are reused. The first access is in
     * initViewModelObservers, after the arguments are available.
     */
    private val viewModel: SuggestedCoursesViewModel by viewModels {
        SimpleViewModelFactory(SuggestedCoursesViewModel::class) {
            SuggestedCoursesViewModel(
                SuggestedCoursesRepo(
                    resources,
                    isSkillCourse
                )
            )
        }
    }

    /**
     * Falls back to false when there are no arguments or the key is missing. The key must match
     * the one getInstance writes.
     */
    private val isSkillCourse: Boolean
        get() = arguments?.getBoolean("is_skill_course") ?: false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The value returned by super is discarded; the inflated layout is what gets returned.
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(SelectR.layout.all_suggested_coursed_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        enableIntercom()
    }

    override fun onPause() {
        super.onPause()
        disableIntercom()
    }

    /**
     * initAdapter must run before initViewModelObservers, because handleSuccess reads the lateinit
     * adapter. enableIntercom runs here and again in onResume, so on first display it runs twice.
     */
    private fun init() {

        setTitle()
        initRV()
        initAdapter()
        initViewModelObservers()
        initNetworkContainer()
        registerListeners()
        enableIntercom()

    }

    private fun initAdapter() {

        adapter = ProgramCourseAdapter(
            requireContext(), parentFragmentManager,
            "Suggested Course", isSkillCourse
        )

        // The list view is looked up again in each method rather than cached.
        requireView().findViewById<RecyclerView>(SelectR.id.suggested_courses_rv).adapter = adapter
        // onViewCreated calls this once per created view, so each new view gets exactly one
        // decoration.
        requireView().findViewById<RecyclerView>(SelectR.id.suggested_courses_rv)
            .addItemDecoration(UniqueFeatureItemDecoration(requireContext()))

    }

    private fun initNetworkContainer() {

        // Both empty-state containers hold a view with the same retry id, so each lookup is scoped
        // to its container first. If any view in a chain is missing, that listener is silently not
        // set.
        view?.findViewById<View?>(R.id.empty_state_no_network_container)
            ?.findViewById<TextView?>(com.dornerio.tbapp.base_question.R.id.retry)
            ?.setOnClickListener {
                retry()
            }

        view?.findViewById<View?>(R.id.empty_state_error_container)
            ?.findViewById<TextView?>(com.dornerio.tbapp.base_question.R.id.retry)
            ?.setOnClickListener {
                retry()
            }

    }

    private fun initRV() {

        val layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        val rv = requireView().findViewById<RecyclerView>(SelectR.id.suggested_courses_rv)

        rv.layoutManager = layoutManager

        // The page and totalItemsCount passed in are ignored; only the skill flag is forwarded, so
        // the view model decides which page comes next.
        rv.addOnScrollListener(object : PaginationScrollListener(layoutManager) {
            override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView) {
                viewModel.fetchForType(isSkillCourse)
            }

        })

    }

    private fun registerListeners() {

        view?.findViewById<ImageView?>(R.id.back_arrow_iv)?.setOnClickListener {
            // This finishes the whole host activity instead of popping only this fragment.
            activity?.finish()
        }

    }

    private fun setTitle() {
        view?.findViewById<TextView?>(R.id.title_tv)?.text =
            if (isSkillCourse)
                requireActivity().getString(SelectR.string.tb_select_upcoming_skill_courses)
            else
                requireActivity().getString(ResourceR.string.suggested_courses)
    }

    private fun enableIntercom() {
        if (intercomEnabled) {
            Intercom.client().setLauncherVisibility(Intercom.Visibility.VISIBLE)
            Intercom.client().setBottomPadding(80)
            // Mirrors the launcher state in preferences: true here, false in disableIntercom.
            AppPreferences.setIntercomChatOpened(true)
        }
    }

    private fun disableIntercom() {
        if (intercomEnabled) {
            Intercom.client().setLauncherVisibility(Intercom.Visibility.GONE)
            AppPreferences.setIntercomChatOpened(false)
        }
    }

    private fun initViewModelObservers() {

        // Because the observer is bound to viewLifecycleOwner, it is removed when the view is
        // destroyed, so a recreated view registers a single fresh observer. Null values are
        // ignored.
        viewModel.resultLiveData.observe(viewLifecycleOwner, {
            it?.let { result ->
                handleResult(result)
            }
        })

    }

    private fun handleResult(result: RequestResult<*>) {

        when (result) {
            is RequestResult.Error -> handleError(result)
            is RequestResult.Loading -> handleLoading()
            is RequestResult.Success -> {
                handleSuccess(result)
            }
        }

    }

    private fun handleError(result: RequestResult.Error<*>) {

        val error = result.throwable
        // Connectivity is checked when the result is handled, not when the request failed. Any
        // error that arrives while a network is available is therefore treated as a server error.
        if (NetworkUtils.isNetworkAvailable(requireContext())) {
            onServerError(error)
        } else {
            onNetworkError(error)
        }

    }

    private fun onServerError(exception: Throwable) {

        exception.printStackTrace()

        view?.findViewById<View?>(R.id.empty_state_error_container)
            ?.visibility = View.VISIBLE
        view?.findViewById<View?>(R.id.empty_state_no_network_container)
            ?.visibility = View.GONE
        view?.findViewById<View?>(R.id.progress_bar_container)
            ?.visibility = View.GONE

        // The container is made visible before it fades in.
        AnimationUtils2.fadeInDefault(view?.findViewById(R.id.empty_state_error_container))
        val message = NetworkUtils.buildErrorMessage(requireContext(), exception)

        // The same message is built again inside postServerError for the analytics event.
        MessageHelper.showError(requireContext(), message)
        postServerError(exception)

    }

    private fun postServerError(
        exception: Throwable
    ) {

        val errorStateEventAttributes = ErrorStateEventAttributes()
        errorStateEventAttributes.screen = Analytics.getCurrentScreenName()
        errorStateEventAttributes.errorMsg = NetworkUtils.buildErrorMessage(context, exception)
        errorStateEventAttributes.fileLineNo = getFileLineNo()

        errorStateEventAttributes.setConstantAttributes(requireContext())

        if (exception is HttpException) {
            // Set to -1 when the HttpException carries no response or no raw response.
            errorStateEventAttributes.errorCode = exception.response()?.raw()?.code() ?: -1
            // If any step in the chain is null, Kotlin's toString on null records the text "null"
            // as the api.
            errorStateEventAttributes.api = exception.response()?.raw()?.request()?.url()?.url().toString()
        }

        // Only the server-error path posts an analytics event; onNetworkError shows a message and
        // logs nothing.
        postErrorEvent(errorStateEventAttributes, exception)
    }

    private fun getFileLineNo(): String {
        // Frame 1 of a Throwable made here is taken as the frame that called this method (frame 0
        // is this method, on Android as on the JVM), giving a string like
        // "SuggestedCoursesFragment.postServerError():227". This holds only while getFileLineNo is
        // called directly from the method being reported; wrapping or inlining the call shifts
        // which frame index 1 names.
        return Throwable().stackTrace[1].className.substring(Throwable().stackTrace[1].className.lastIndexOf(".") + 1) + "." + Throwable().stackTrace[1].methodName + "():" + Throwable().stackTrace[1].lineNumber
    }

    private fun onNetworkError(exception: Throwable) {

        exception.printStackTrace()

        view?.findViewById<View?>(R.id.empty_state_no_network_container)
            ?.visibility = View.VISIBLE
        view?.findViewById<View?>(R.id.empty_state_error_container)
            ?.visibility = View.GONE
        view?.findViewById<View?>(R.id.progress_bar_container)
            ?.visibility = View.GONE

        AnimationUtils2.fadeInDefault(view?.findViewById(R.id.empty_state_no_network_container))
        // A fixed string is shown here instead of one built from the exception, unlike
        // onServerError.
        val message = getString(ResourceR.string.network_not_found)
        MessageHelper.showError(requireContext(), message)

    }

    private fun handleLoading() {
        showLoading()
    }

    private fun handleSuccess(result: RequestResult.Success<*>) {
        hideLoading()
        // The payload is cast to a list without checking the element type. An empty result skips
        // submitList, so courses already in the adapter stay on screen.
        val shortCourses = result.data as List<Any>
        if (shortCourses.isNotEmpty())
            adapter.submitList(shortCourses)
    }

    private fun hideLoading() {

        view?.findViewById<View?>(R.id.progress_bar_container)
            ?.visibility = View.GONE
        view?.findViewById<View?>(R.id.empty_state_no_network_container)
            ?.visibility = View.GONE
        view?.findViewById<View?>(R.id.empty_state_error_container)
            ?.visibility = View.GONE

        // The list becomes visible again on every success, even when submitList was skipped.
        requireView().findViewById<RecyclerView>(SelectR.id.suggested_courses_rv).visibility = View.VISIBLE

    }

    private fun showLoading() {

        view?.findViewById<View?>(R.id.progress_bar_container)
            ?.visibility = View.VISIBLE
        view?.findViewById<View?>(R.id.empty_state_no_network_container)
            ?.visibility = View.GONE
        view?.findViewById<View?>(R.id.empty_state_error_container)
            ?.visibility = View.GONE

        // If the view model posts Loading for each later page, the list is hidden while that page
        // loads.
        requireView().findViewById<RecyclerView>(SelectR.id.suggested_courses_rv).visibility = View.GONE

    }

    private fun retry() {
        // Delegates entirely to the view model. The result comes back through resultLiveData like
        // any other request.
        viewModel.retry()
    }

    companion object {

        /**
         * The key written here is the one isSkillCourse reads. Using arguments instead of a
         * constructor parameter keeps the flag when the system recreates the fragment.
         */
        fun getInstance(isSkillCourse: Boolean): SuggestedCoursesFragment {

            val suggestedCoursesFragment = SuggestedCoursesFragment()
            val bundle = Bundle()
            bundle.putBoolean("is_skill_course", isSkillCourse)
            suggestedCoursesFragment.arguments = bundle

            return suggestedCoursesFragment

        }
    }

}
