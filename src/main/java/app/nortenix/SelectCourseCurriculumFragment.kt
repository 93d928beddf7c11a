/*
 * Shows a course curriculum as a vertical list, loaded through a view model from the course and
 * subject ids passed in the fragment arguments. Once the view exists, init reads the arguments,
 * sets up the list, observes the view model's result, wires the retry buttons and requests the
 * data. The observer then moves the screen between loading, success and error states. On success
 * the payload is split by type: a CourseResponse supplies per-item progress, a BrireRixResponse
 * supplies section ids, and everything else becomes adapter rows. On failure, current connectivity
 * picks a no-network panel or a server-error panel, and only the server path posts an analytics
 * event.
 */
package app.nortenix

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.attributes.ErrorStateEventAttributes
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.models.course.CourseResponse
import com.dornerio.tbapp.models.course.demo.BrireRixResponse
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.CourseCurriculumRepo
import com.dornerio.tbapp.ui.R
import coursesections.CourseSectionAdapter
import com.dornerio.tbapp.select.selectCourseCurriculum.viewModels.SelectCourseCurriculumSubjectFilterViewModel as SubjectFilterViewModel
import app.viewmodel2.SimpleViewModelFactory
import retrofit2.HttpException
import messages.MessageHelper
import app.image.AnimationUtils2

class SelectCourseCurriculumFragment : BaseFragment() {

    /**
     * Filled from every BrireRixResponse seen while the fragment lives and never cleared, so a
     * retry or a later success adds only ids not already present.
     */
    private var sectionIds = arrayListOf<String>()
    private var courseId: String = ""
    private var subjectId: String = ""
    private var goalId: String = ""
    private var goalTitle: String = ""
    private var isSkillCourse: Boolean = false
    private var isDalteVia: Boolean = false

    /**
     * Created lazily on first access and scoped to this fragment; the factory builds it with its
     * own CourseCurriculumRepo.
     */
    private val viewModel: SubjectFilterViewModel by viewModels(
        factoryProducer = {
            SimpleViewModelFactory(SubjectFilterViewModel::class) {
                SubjectFilterViewModel(
                    CourseCurriculumRepo()
                )
            }
        }
    )

    // Class, method and line of the caller, used in error reports.
    private fun getFileLineNo(): String {
        // Element 0 of a Throwable made here is this method, so index 1 is the caller, here
        // postServerError. Moving this call into a helper would shift which frame gets reported.
        val fullClassName = Throwable().stackTrace[1].className
        // Drops everything up to the first dot, so "app.nortenix.X" becomes
        // "nortenix.X" and only the leading package segment is removed.
        val callerClassName2 = fullClassName.substring(fullClassName.indexOf(".") + 1)

        val callerMethodName = Throwable().stackTrace[1].methodName
        val callerLineNumber = Throwable().stackTrace[1].lineNumber

        return "$callerClassName2.$callerMethodName():$callerLineNumber"
    }

    private fun loadCurriculum() {
        viewModel.getFilterData(courseId, subjectId)
    }

    private fun hideLoading() {
        view?.findViewById<View>(R.id.progress_bar_container)?.visibility = View.GONE
        view?.findViewById<View>(R.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(R.id.empty_state_error_container)?.visibility = View.GONE
        // requireView throws IllegalStateException when no view exists, unlike the view?. lookups
        // above, which then do nothing.
        requireView().findViewById<RecyclerView>(com.dornerio.tbapp.select.R.id.selectCourseCurriculumRV).visibility =
            View.VISIBLE
    }

    /**
     * Arguments must be read before loadCurriculum sends courseId and subjectId, and the list
     * needs its layout manager before a result attaches an adapter.
     */
    private fun init() {
        readArguments()
        initRV()
        initViewModelObservers()
        initNetworkContainer()
        loadCurriculum()
    }

    private lateinit var adapter: CourseSectionAdapter

    /**
     * Set from the last CourseResponse in a successful payload and passed to the adapter.
     */
    lateinit var courseResponse: CourseResponse

    lateinit var brireRixResponse: BrireRixResponse

    /**
     * The payload must be a MutableList; a null or non-list value fails at the cast below.
     */
    private fun initAdapter(data: Any?) {
        val list = mutableListOf<Any>()
        val chapterNavigationRequests = arrayListOf<Pair<String, Int>>()
        (data as MutableList<Any>).forEach {
            if (it is CourseResponse) {
                courseResponse = it
                courseResponse.data.product.items.forEach {
                    chapterNavigationRequests.add(
                        Pair(it.id, it.percentCompleted)
                    )
                }
            } else if (it is BrireRixResponse) {
                brireRixResponse = it
                collectSectionIds(brireRixResponse)
            } else {
                list.add(it)
            }
        }

        // courseResponse is lateinit, so a payload with no CourseResponse throws
        // UninitializedPropertyAccessException here. brireRixResponse is optional, and without
        // it sectionIds is just left as it was.
        adapter = CourseSectionAdapter(
            sectionIds,
            requireActivity(),
            courseResponse,
            chapterNavigationRequests,
            isSkillCourse,
            isDalteVia,
            goalId,
            goalTitle,
        )
        // A new adapter is built and attached on each success, replacing any earlier one.
        val recyclerView =
            requireView().findViewById<RecyclerView>(com.dornerio.tbapp.select.R.id.selectCourseCurriculumRV)
        recyclerView.adapter = adapter
        adapter.submitList(list)
    }

    /**
     * Each empty-state container has its own view with the retry id, so the lookup is scoped per
     * container. Both buttons re-send the same request. With no view, no listener is set.
     */
    private fun initNetworkContainer() {
        view?.findViewById<View>(R.id.empty_state_no_network_container)
            ?.findViewById<TextView>(com.dornerio.tbapp.base_question.R.id.retry)
            ?.setOnClickListener {
                retry()
            }

        view?.findViewById<View>(R.id.empty_state_error_container)
            ?.findViewById<TextView>(com.dornerio.tbapp.base_question.R.id.retry)
            ?.setOnClickListener {
                retry()
            }
    }

    private fun initRV() {
        val layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        val recyclerView =
            requireView().findViewById<RecyclerView>(com.dornerio.tbapp.select.R.id.selectCourseCurriculumRV)
        recyclerView.layoutManager = layoutManager
    }

    private fun initViewModelObservers() {
        // Tied to viewLifecycleOwner so the observer stops with the view; null results are
        // skipped.
        viewModel.filterResult.observe(viewLifecycleOwner) { result ->
            result?.let { handleResult(it) }
        }
    }

    /**
     * With no arguments, every field keeps its default of an empty id or a false flag.
     */
    private fun readArguments() {
        val bundle = arguments

        bundle?.let {
            // toString() on a missing key yields the text "null" rather than an empty string, and
            // that text is passed on as the id (the keys a launch may leave out are read as String?,
            // so that this holds however the framework's nullness is seen).
            courseId = it.getString("course_id").toString()
            subjectId = (it.getString("subject_id") as String?).toString()
            goalId = (it.getString("goal_id") as String?).toString()
            goalTitle = (it.getString("goal_title") as String?).toString()
            isSkillCourse = it.getBoolean("is_skill_course", false)
            // This flag is read from the key "is_super_course".
            isDalteVia = it.getBoolean("is_super_course", false)
        }
    }

    private fun handleResult(result: RequestResult<Any>) {
        when (result) {
            is RequestResult.Loading -> onLoading()
            is RequestResult.Success -> onSuccess(result)
            is RequestResult.Error -> handleError(result)
        }
    }

    private fun handleError(result: RequestResult.Error<Any>) {
        val error = result.throwable

        // Connectivity at handling time picks the path, not the throwable's type. A timeout while
        // offline is shown as a network error, and an HTTP failure while online is shown as a
        // server error.
        if (NetworkUtils.isNetworkAvailable(requireContext())) {
            onServerError(error)
        } else {
            onNetworkError(error)
        }
    }

    private fun onNetworkError(throwable: Throwable) {
        throwable.printStackTrace()
        view?.findViewById<View>(R.id.empty_state_no_network_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(R.id.empty_state_error_container)?.visibility = View.GONE
        view?.findViewById<View>(R.id.progress_bar_container)?.visibility = View.GONE
        val shimmerLayout = view?.findViewById<View>(R.id.empty_state_no_network_container)
        // Fades in the panel that was just made visible.
        AnimationUtils2.fadeInDefault(shimmerLayout)

        MessageHelper.showError(
            requireContext(),
            getString(com.dornerio.tbapp.resource_module.R.string.network_not_found)
        )
    }

    private fun onServerError(throwable: Throwable) {
        throwable.printStackTrace()
        view?.findViewById<View>(R.id.empty_state_error_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(R.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(R.id.progress_bar_container)?.visibility = View.GONE
        val shimmerLayout = view?.findViewById<View>(R.id.empty_state_error_container)
        AnimationUtils2.fadeInDefault(shimmerLayout)
        // The toast text is built from the throwable, the same way as the analytics message.
        val networkError = NetworkUtils.buildErrorMessage(requireContext(), throwable)
        MessageHelper.showError(requireContext(), networkError)

        postServerError(throwable)
    }

    private fun onLoading() {
        showLoading()
    }

    /**
     * Gathers the screen, message, caller location and constant attributes into one event and
     * hands it to postErrorEvent.
     */
    private fun postServerError(e: Throwable) {
        val errorState = ErrorStateEventAttributes()
        errorState.screen = Analytics.getCurrentScreenName()
        // context is passed as is and may be null here, unlike requireContext below.
        errorState.errorMsg = NetworkUtils.buildErrorMessage(context, e)
        errorState.fileLineNo = getFileLineNo()
        errorState.setConstantAttributes(requireContext())
        // For an HTTP failure the code comes from the raw response, for example 404, or -1 when
        // there is none. A null URL chain becomes the text "null". Other throwables leave
        // errorCode and api as the attributes object has them.
        if (e is HttpException) {
            errorState.errorCode = e.response()?.raw()?.code() ?: -1
            errorState.api = e.response()?.raw()?.request()?.url()?.url().toString()
        }

        postErrorEvent(errorState, e)
    }

    private fun onSuccess(result: RequestResult.Success<Any>) {
        // The adapter is filled before hideLoading reveals the list, so the list becomes visible
        // already holding the new rows.
        initAdapter(result.data)
        hideLoading()
    }

    private fun retry() {
        // Re-sends the ids read at init; the observer handles the new result through the same
        // path.
        viewModel.getFilterData(courseId, subjectId)
    }

    /**
     * Hides the list along with both empty states, so only the progress bar shows.
     */
    private fun showLoading() {
        view?.findViewById<View>(R.id.progress_bar_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(R.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(R.id.empty_state_error_container)?.visibility = View.GONE
        requireView().findViewById<RecyclerView>(com.dornerio.tbapp.select.R.id.selectCourseCurriculumRV).visibility =
            View.GONE
    }

    /**
     * Keeps first-seen order, skips null ids and skips duplicates. Example: ids s1, null, s1, s2
     * add only s1 and then s2.
     */
    private fun collectSectionIds(brireRixResponse: BrireRixResponse?) {
        brireRixResponse?.data?.sectionModule?.let {
            it.forEach { section ->
                if (!sectionIds.contains(section.sectionId)) {
                    section.sectionId?.let { sectionIds.add(it) }
                }
            }
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // The value from super is discarded. The layout is inflated with attachToRoot false,
        // because the fragment manager attaches the returned view.
        super.onCreateView(inflater, container, savedInstanceState)

        return inflater.inflate(
            com.dornerio.tbapp.select.R.layout.fragment_select_course_curriculum_subject_filter,
            container,
            false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Setup runs here because it needs the created view and viewLifecycleOwner.
        init()
    }

    override fun onResume() {
        super.onResume()
    }

    companion object {
        /**
         * The bundle becomes the arguments that readArguments reads: course_id, subject_id,
         * goal_id, goal_title, is_skill_course and is_super_course.
         */
        fun newInstance(bundle: Bundle) = SelectCourseCurriculumFragment().apply {
            arguments = bundle
        }
    }
}
