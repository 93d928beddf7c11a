/*
 * Shows the courses of one exam, read from the exam_id and course_type arguments, and scrolls to
 * the section whose title matches the course type. A view model loads the data on every resume and
 * on retry. Its result LiveData drives the screen, switching between a progress bar, the list, a
 * no network state and an error state. On success the exam title is set, the highlighted index is
 * computed and the items go to CourseListAdapter, after which the list scrolls there. Server
 * errors are also sent as analytics events with the failing request's code and URL.
 */
package app.pellero

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.R
import com.dornerio.tbapp.ui.R.id as Id
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.attributes.ErrorStateEventAttributes
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.base.SmoothScrollLayoutManager
import com.dornerio.tbapp.general.Common
import com.dornerio.tbapp.models.exam.PelleRoResponse
import com.dornerio.tbapp.models.viewType.TitleItem
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.PelleRoRepo as PelleRoRepository
import kotlinx.android.synthetic.main.exam_courses_fragment.*
import app.image.AnimationUtils2
import retrofit2.HttpException

class PelleRoFragment : BaseFragment() {

    /**
     * Must be set from the arguments before onResume, because refreshData reads it and a lateinit
     * property throws when read unset.
     */
    lateinit var examId: String
    /**
     * Starts as a key from the arguments and is rewritten to a section title by
     * updateHighlightIndex.
     */
    lateinit var courseType: String
    private lateinit var linearLayoutManager: SmoothScrollLayoutManager
    private lateinit var adapter: CourseListAdapter
    private lateinit var examCourseItemDecorator: TitleItemOffsetDecoration

    /**
     * Index in items of the title row to scroll to, and 0 when no title matches.
     */
    private var scrollPosition = 0
    private lateinit var items: List<Any>

    private val viewModel: PelleRoViewModel by viewModels { buildViewModel(this) }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        init()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return inflater.inflate(R.layout.exam_courses_fragment, container, false)
    }

    override fun onResume() {
        super.onResume()
        // Requests fresh data every time the fragment resumes, including the first time, so the
        // first load starts here.
        refreshData()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // init runs from both onActivityCreated and onViewCreated. It replaces the observer,
        // adapter, click listeners and item decoration each time, so a second run leaves one of
        // each rather than two.
        init()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun setExamTitle(pelleRoResponse: PelleRoResponse) {
        val title = pelleRoResponse.examDetailsResponse.examData.details.title
        view?.findViewById<TextView>(Id.title_tv)?.text = title
    }

    private fun handleExamDetails(pelleRoResponse: PelleRoResponse) {
        setExamTitle(pelleRoResponse)
    }

    private fun submitItems(items: ArrayList<Any>) {
        this.items = items
        // The highlight index is set before the list is handed over, so the posted scroll uses the
        // new value.
        updateHighlightIndex()
        adapter.submitList(this.items)
        // Posted to the RecyclerView's queue so the scroll runs after this call returns instead of
        // during submission.
        exams_courses_rv.post { scrollToHighlightedItem() }
    }

    private fun scrollToHighlightedItem() {

        val layoutManager = exams_courses_rv.layoutManager as SmoothScrollLayoutManager
        layoutManager.smoothScrollToPosition(exams_courses_rv, null, scrollPosition)
    }

    // Location of the caller, used when reporting errors.
    private fun getFileLineNo(): String {
        // Element 0 of a Throwable made here is this method, so index 1 is the direct caller, here
        // postServerError. The class name keeps everything after its first dot, so
        // "app.pellero.PelleRoFragment" becomes "pellero.PelleRoFragment".
        val thisClassName = Throwable().stackTrace[1].className
        // A name without any dot gives indexOf -1, so the substring starts at 0 and the whole name
        // is kept.
        val className = thisClassName.substring(thisClassName.indexOf(".") + 1)
        return className + "." +
            Throwable().stackTrace[1].methodName + "():" +
            Throwable().stackTrace[1].lineNumber.toString()
    }

    private fun hideLoading() {
        exams_courses_rv.visibility = View.VISIBLE

        view?.let {
            it.findViewById<View>(Id.progress_bar_container).visibility = View.GONE
            it.findViewById<View>(Id.empty_state_no_network_container).visibility = View.GONE
            it.findViewById<View>(Id.empty_state_error_container).visibility = View.GONE
        }
    }

    // Turns the course type key into its section title and remembers where that title sits.
    private fun updateHighlightIndex() {
        // The key is replaced by its display text so it can be compared with title strings. On
        // later calls the value is already a title and passes through unchanged, and unknown keys
        // are compared as they are.
        if (this.courseType.equals("fullLengthCourses")) this.courseType = "Full Length Courses"
        else if (this.courseType.equals("enrolledCourses")) this.courseType = "Enrolled Courses"
        else if (this.courseType.equals("subjectMasteryCourse")) this.courseType =
            "Subject Mastery Courses"

        scrollPosition = 0
        var itemPos = 0
        // Every title is checked, and the last one whose text matches wins. Example: items [title
        // Enrolled Courses, course, course, title Full Length Courses, course] with key
        // fullLengthCourses give scrollPosition 3.
        for (item in items) {
            if (item is TitleItem) {
                if (item.getTitleString(requireContext())
                    .equals(this.courseType)
                ) scrollPosition = itemPos
            }
            itemPos++
        }
    }

    /**
     * observeResult uses viewLifecycleOwner and initRV uses the synthetic view references, so this
     * must run once a view exists.
     */
    private fun init() {
        readArguments()

        observeResult()

        initRV()

        initBackButton()

        initNetworkContainer()
    }

    private fun initNetworkContainer() {
        view?.findViewById<View>(Id.empty_state_no_network_container)?.findViewById<TextView>(R.id.retry)
            ?.setOnClickListener {
                onNoNetworkRetry(it)
            }

        view?.findViewById<View>(Id.empty_state_error_container)?.findViewById<TextView>(R.id.retry)
            ?.setOnClickListener {
                onErrorRetry(it)
            }
    }

    private fun initRV() {
        linearLayoutManager = SmoothScrollLayoutManager(
            activity,
            RecyclerView.VERTICAL,
            false
        )

        adapter = CourseListAdapter(requireContext(), "Exam Courses")
        // Removes the decoration added by an earlier init so its offsets are not applied twice.
        if (::examCourseItemDecorator.isInitialized) {
            exams_courses_rv.removeItemDecoration(examCourseItemDecorator)
        }
        examCourseItemDecorator = TitleItemOffsetDecoration(requireContext())
        exams_courses_rv.apply {
            layoutManager = linearLayoutManager
            addItemDecoration(examCourseItemDecorator)
            adapter = this@PelleRoFragment.adapter
        }
    }

    private fun refreshData() {
        // The outcome arrives through viewModel.result, observed in observeResult, not as a return
        // value.
        viewModel.getPelleRoResponse(examId)
    }

    /**
     * The factory gets a new repository and this fragment. viewModels keeps one view model per
     * fragment, so the factory is used only when none exists yet.
     */
    private fun buildViewModel(fragment: Fragment): PelleRoViewModelFactory {
        return PelleRoViewModelFactory(
            PelleRoRepository(),
            fragment
        )
    }

    private fun initBackButton() {
        view?.findViewById<ImageView>(Id.back_arrow_iv)
            ?.setOnClickListener {
                onBackClicked(it)
            }
    }

    /**
     * Only the no network state stays visible, and unlike onServerError nothing is sent to
     * analytics.
     */
    private fun onNetworkError(throwable: Throwable) {
        throwable.printStackTrace()
        view?.findViewById<View>(Id.empty_state_no_network_container)?.visibility =
            View.VISIBLE

        view?.findViewById<View>(Id.empty_state_error_container)?.visibility = View.GONE

        view?.findViewById<View>(Id.progress_bar_container)?.visibility = View.GONE

        AnimationUtils2.fadeInDefault(
            view?.findViewById<View>(Id.empty_state_no_network_container)
        )

        Common.showError(
            requireContext(),
            getString(com.dornerio.tbapp.resource_module.R.string.network_not_found)
        )
    }

    private fun onServerError(throwable: Throwable) {
        throwable.printStackTrace()
        view?.findViewById<View>(Id.empty_state_error_container)?.visibility = View.VISIBLE

        view?.findViewById<View>(Id.empty_state_no_network_container)?.visibility = View.GONE

        view?.findViewById<View>(Id.progress_bar_container)?.visibility = View.GONE

        AnimationUtils2.fadeInDefault(
            view?.findViewById<View>(Id.empty_state_error_container)
        )

        Common.showError(
            requireContext(),
            NetworkUtils.buildErrorMessage(requireContext(), throwable)
        )

        postServerError(throwable)
    }

    private fun onBackClicked(view: View) {
        activity?.onBackPressed()
    }

    private fun postServerError(throwable: Throwable) {
        val eventAttributesPayload = ErrorStateEventAttributes()
        eventAttributesPayload.screen = Analytics.getCurrentScreenName()
        eventAttributesPayload.errorMsg = NetworkUtils.buildErrorMessage(
            context,
            throwable
        )
        eventAttributesPayload.fileLineNo = getFileLineNo()
        eventAttributesPayload.setConstantAttributes(requireContext())

        // Only HTTP errors carry a response. errorCode falls back to -1 when the raw response is
        // missing, and if any step of the URL chain is null, toString stores the text null.
        if (throwable is HttpException) {
            eventAttributesPayload.errorCode = throwable.response()?.raw()?.code() ?: -1
            eventAttributesPayload.api = throwable.response()?.raw()?.request()?.url()?.url().toString()
        }

        postErrorEvent(eventAttributesPayload, throwable)
    }

    private fun readArguments() {
        arguments?.let {
            // getString gives null for a missing key and toString turns that into the text null,
            // so a missing key leaves these set to that word rather than unset.
            examId = it.getString("exam_id").toString()
            courseType = it.getString("course_type").toString()
        }
    }

    private fun onNoNetworkRetry(view: View) {
        retry()
    }

    private fun retry() {
        refreshData()
    }

    private fun onErrorRetry(view: View) {
        retry()
    }

    private fun showLoading() {
        exams_courses_rv.visibility = View.GONE

        view?.let {
            it.findViewById<View>(Id.progress_bar_container).visibility = View.VISIBLE
            it.findViewById<View>(Id.empty_state_no_network_container).visibility = View.GONE
            it.findViewById<View>(Id.empty_state_error_container).visibility = View.GONE
        }
    }

    private fun observeResult() {
        // Tied to the view lifecycle so updates stop once the view is destroyed; each call to init
        // replaces the previous observer.
        viewModel.result.removeObservers(viewLifecycleOwner)
        viewModel.result.observe(viewLifecycleOwner) {
            onResultChanged(it)
        }
    }

    private fun onResultChanged(result: RequestResult<out Any>) {
        dispatchResult(result)
    }

    private fun dispatchResult(result: RequestResult<out Any>) {
        // Loading shows the progress bar and hides the list, Success fills the list, and Error
        // picks a state based on connectivity.
        when (result) {
            is RequestResult.Loading -> handleLoading()
            is RequestResult.Success -> handleSuccess(result)
            is RequestResult.Error -> handleError(result)
        }
    }

    private fun handleError(result: RequestResult.Error<out Any>) {
        val throwable = result.throwable
        // With a connection the failure counts as a server error and is reported. Without one, the
        // no network state is shown.
        if (NetworkUtils.isNetworkAvailable(requireContext())) onServerError(throwable)
        else onNetworkError(throwable)
    }

    private fun handleLoading() {
        showLoading()
    }

    private fun handleSuccess(result: RequestResult.Success<out Any>) {
        val data = result.data
        // Data of any other type is ignored and the screen stays as it was, including a visible
        // progress bar.
        if (data is PelleRoResponse) {
            handleExamDetails(data)
            hideLoading()
            submitItems(data.items)
        }
    }

    companion object Factory {
        /**
         * The bundle should hold exam_id and course_type, which readArguments reads.
         */
        fun newInstance(arguments: Bundle): PelleRoFragment {
            val fragment = PelleRoFragment()
            fragment.arguments = arguments
            return fragment
        }
    }
}
