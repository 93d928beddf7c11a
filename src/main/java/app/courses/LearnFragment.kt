/*
 * Shows a fragment with a list of mixed course content that it loads through ExamScreenViewModel,
 * and switches between a shimmer, the list, an empty view, a no-network state and a server-error
 * state. After the view is created, init reads the arguments, builds the view model, attaches a
 * MixedContentAdapter, starts the fetch and observes two LiveData streams. List results go through
 * handleResult, and lesson results bind into the adapter. Failures are split by whether the
 * network is available at that moment, and only server failures send an analytics event. EventBus
 * stays registered from onStart until onDestroy, and its events trigger a refetch or extra
 * view-more items.
 */
package app.courses

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.LearnFragmentBinding
import app.examscreen.ExamScreenViewModel
import app.examscreen.ViewModelFactory
import app.goalstate.AppPreferences
import reminders.ReminderToast
import app.masterclass.allseries.ViewMoreEvent
import app.exam.ItemOffsetDecoration
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.attributes.ErrorStateEventAttributes
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.general.Common
import com.dornerio.tbapp.models.exam.examScreen.ClassToReload
import com.dornerio.tbapp.models.exam.examScreen.RefreshFragment
import com.dornerio.tbapp.models.masterclassmodule.mcLessons.Lesson
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.resource_module.R
import com.dornerio.tbapp.ui.R as UiR
import com.dornerio.tbapp.R as AppR
import de.greenrobot.event.EventBus
import java.net.URL
import app.image.AnimationUtils2
import retrofit2.HttpException

class LearnFragment : BaseFragment() {

    /**
     * Assigned only in readArguments, so it needs arguments passed through newInstance; a missing
     * "exam_id" key gives the text "null" through toString().
     */
    lateinit var examId: String
    var supergroupId: String? = null
    var isSkillCourse: Boolean = false

    /**
     * Built in setupRecycler on each init and rebuilt by updateList if a result arrives while it
     * is still null.
     */
    var adapter: MixedContentAdapter? = null
    private var _binding: LearnFragmentBinding? = null
    /**
     * Only valid between onCreateView and onDestroyView; outside that window the non-null
     * assertion throws.
     */
    val binding: LearnFragmentBinding
        get() = _binding!!
    lateinit var examViewModel: ExamScreenViewModel

    /**
     * Keeps the shimmer animation in step with its visibility, so a hidden shimmer is never left
     * animating.
     */
    private fun setShimmerVisible(visible: Boolean) {
        binding.shimmerLoading.apply {
            if (visible) startShimmer() else stopShimmer()
            isVisible = visible
        }
    }

    private fun showNetworkNotFound() {
        Common.showError(requireContext(), getString(R.string.network_not_found))
    }

    private fun showErrorToast(throwable: Throwable) {
        val message = NetworkUtils.buildErrorMessage(requireContext(), throwable)
        Common.showError(requireContext(), message)
    }


    /**
     * With true, only emptyView shows and the shimmer, spacer, recycler and three state containers
     * are hidden; with false, each of these is set to the opposite value.
     */
    private fun showEmptyState(isEmpty: Boolean) {
        binding.emptyView.isVisible = isEmpty
        setShimmerVisible(!isEmpty)
        binding.space2.isVisible = !isEmpty
        binding.recycler.isVisible = !isEmpty
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.isVisible = !isEmpty
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.isVisible = !isEmpty
        view?.findViewById<View>(UiR.id.progress_bar_container)?.isVisible = !isEmpty
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fragment instance and its fields are kept across configuration changes, while the
        // view is destroyed and rebuilt.
        retainInstance = true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The binding is cleared in onDestroyView, so each new view is inflated with the current
        // activity and configuration.
        if (_binding?.root == null) {
            _binding = DataBindingUtil.inflate(inflater, AppR.layout.learn_fragment, container, false)
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onDestroy() {
        super.onDestroy()
        // EventBus is unregistered here rather than in onStop, so events still arrive while the
        // fragment is stopped; with a retained instance this runs only when the fragment is really
        // destroyed.
        EventBus.getDefault().unregister(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    /**
     * The order matters: the fetch needs examId from the arguments, the adapter needs the view
     * model, and the recycler must exist before results are observed.
     */
    private fun init() {
        readArguments()
        initViewModel()
        setupRecycler()
        observeViewModel()
        initNetworkContainer()
    }

    private fun initNetworkContainer() {

        // Both containers use the same retry id, so the lookup is scoped to each container to
        // reach the right button.
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)
            ?.findViewById<TextView>(AppR.id.retry)
            ?.setOnClickListener {
                onNoNetworkRetry(it)
            }

        view?.findViewById<View>(UiR.id.empty_state_error_container)
            ?.findViewById<TextView>(AppR.id.retry)
            ?.setOnClickListener {
                onErrorRetry(it)
            }
    }

    private fun onNoNetworkRetry(view: View) {
        retry()
    }

    private fun onErrorRetry(view: View) {
        retry()
    }

    private fun observeViewModel() {
        // The fetch is started before the observers are attached; LiveData gives a new observer
        // its latest value, so a result set in between is still delivered.
        examViewModel.fetchSelectTabList(
            examId = examId,
            topics = isPaidUser(),
            urlSlug = supergroupId,
            isIniTab = isSkillCourse
        )
        // Both observers are tied to the view lifecycle, so they are dropped when the view is
        // destroyed and attached again on the next init.
        examViewModel.selectTabListResponse.observe(viewLifecycleOwner, this::handleResult)
        examViewModel.reminderResponse.observe(viewLifecycleOwner, this::handleLessonResult)
    }

    private fun retry() {
        // The view model is only set up once the fragment has been initialised
        if (!::examViewModel.isInitialized) {
            // init also issues a fetch in observeViewModel before the call below runs.
            init()
        }
        examViewModel.fetchSelectTabList(
            examId = examId,
            topics = isPaidUser(),
            urlSlug = supergroupId,
            isIniTab = isSkillCourse
        )
    }

    /**
     * The paid status is read fresh from preferences on every fetch and passed as the topics flag.
     */
    private fun isPaidUser() = AppPreferences.isPaidUser()

    private fun initViewModel() {
        val factory = ViewModelFactory(resources)
        // The provider is scoped to this fragment, so each init on the retained instance gets back
        // the same view model and its LiveData.
        examViewModel =
            ViewModelProvider(this, factory)[ExamScreenViewModel::class.java]
    }

    private fun readArguments() {
        arguments?.apply {
            examId = getString("exam_id").toString()
            // supergroupId stays a Kotlin null when the key is absent.
            supergroupId = getString("supergroup_id")
            isSkillCourse = getBoolean("is_skill_course", false)
        }
    }

    private fun setupRecycler() {
        binding.recycler.apply {
            layoutManager = LinearLayoutManager(requireContext())
            addItemDecoration(ItemOffsetDecoration(requireContext()))
            // A null animator turns off change animations when the list is updated.
            itemAnimator = null
            this@LearnFragment.adapter = MixedContentAdapter(
                requireContext(),
                examViewModel,
                lifecycle,
                requireFragmentManager(),
                requireActivity(),
                isSkillCourse
            )
            adapter = this@LearnFragment.adapter
        }
    }

    /**
     * The lesson is always bound and tracked, but the reminder toast appears only when
     * reminderFlag is set.
     */
    private fun onLessonLoaded(lesson: Lesson) {
        adapter?.bindLesson(lesson)
        if (lesson.reminderFlag) {
            ReminderToast().showCustomToast(
                requireContext(),
                requireContext().getString(R.string.masterclass_join_toast_msg),
                null
            )
        }
        examViewModel.trackReminderEvent(requireContext(), lesson)
    }

    private fun handleResult(result: RequestResult<List<Any>?>) {
        when (result) {
            is RequestResult.Loading -> showLoading()
            is RequestResult.Success -> {
                // hideLoading runs after updateList, so its settings win: the shimmer is off, the
                // recycler is visible and the three containers are hidden, and of showEmptyState's
                // changes only emptyView is left.
                updateList(result.data)
                hideLoading()
            }
            is RequestResult.Error -> {
                handleError(result)
            }
        }
    }

    private fun showLoading() {
        view?.findViewById<View>(UiR.id.progress_bar_container)?.isVisible = false
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.isVisible = false
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.isVisible = false
        binding.recycler.isVisible = false
        binding.loadingView.isVisible = true
        setShimmerVisible(true)
    }

    private fun hideLoading() {
        view?.findViewById<View>(UiR.id.progress_bar_container)?.isVisible = false
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.isVisible = false
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.isVisible = false
        binding.recycler.isVisible = true
        binding.loadingView.isVisible = false
        setShimmerVisible(false)
    }

    private fun updateList(data: List<Any>?) {
        if (adapter == null) {
            setupRecycler()
        }
        // The count is taken before the new list is submitted. For example, 3 old items and 5 new
        // ones notify a change of 5 items starting at position 3.
        val itemCount = adapter?.itemCount
        adapter?.submitList(data)
        adapter?.notifyItemRangeChanged(
            itemCount ?: 0,
            data?.size ?: 0
        )
        // With this policy the RecyclerView holds back saved scroll state until the adapter has
        // items.
        adapter?.stateRestorationPolicy =
            RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
        if (adapter?.itemCount == 0) {
            showEmptyState(true)
        } else {
            showEmptyState(false)
        }
    }

    /**
     * Loading does nothing, and a Success with null data is ignored; every other result shows a
     * generic server-error toast.
     */
    private fun handleLessonResult(result: RequestResult<Lesson?>) {
        when (result) {
            is RequestResult.Loading -> {}
            is RequestResult.Success -> {
                // The type check also smart-casts the data to Lesson for the call below.
                if (result.data is Lesson) {
                    onLessonLoaded(result.data)
                }
            }
            else -> Toast.makeText(
                requireContext(),
                requireContext().getString(R.string.server_error),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    private fun handleError(errorResult: RequestResult.Error<*>) {
        val error = errorResult.throwable

        // The network check at the time of failure decides the state shown, not the kind of
        // throwable.
        if (NetworkUtils.isNetworkAvailable(requireContext()).not()) {
            onNetworkError(error)
        } else {
            onServerError(error)
        }
    }

    /**
     * The loading view is hidden and the shimmer stopped, so only the no-network state shows.
     */
    private fun onNetworkError(throwable: Throwable) {
        throwable.printStackTrace()
        view?.findViewById<View>(UiR.id.progress_bar_container)?.isVisible = false
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.isVisible = true
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.isVisible = false
        binding.loadingView.isVisible = false
        setShimmerVisible(false)
        AnimationUtils2.fadeInDefault(
            view?.findViewById<View>(UiR.id.empty_state_no_network_container)
        )
        // The no-network state is also shown as a toast on top of the container.
        showNetworkNotFound()
    }

    /**
     * Shows the error container with a fade, shows the error message as a toast and then records
     * the failure in analytics.
     */
    private fun onServerError(throwable: Throwable) {
        throwable.printStackTrace()
        view?.findViewById<View>(UiR.id.progress_bar_container)?.isVisible = false
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.isVisible = false
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.isVisible = true
        setShimmerVisible(false)
        AnimationUtils2.fadeInDefault(
            view?.findViewById<View>(UiR.id.empty_state_error_container)
        )
        showErrorToast(throwable)
        postServerError(throwable)
    }

    private fun postServerError(throwable: Throwable) {
        val errorEventAttributes = ErrorStateEventAttributes()
        errorEventAttributes.screen = Analytics.getCurrentScreenName()
        errorEventAttributes.errorMsg = NetworkUtils.buildErrorMessage(context, throwable)
        errorEventAttributes.fileLineNo = getFileLineNo()
        errorEventAttributes.setConstantAttributes(requireContext())

        if (throwable is HttpException) {
            // Get error code (eg: 404)
            errorEventAttributes.errorCode = throwable.response()?.raw()?.code() ?: -1

            // Get the API which caused the error
            val apiUrl: URL? = throwable.response()?.raw()?.request()?.url()?.url()
            // String templating turns a null URL into the text "null".
            errorEventAttributes.setApi("$apiUrl")
        }
        postErrorEvent(errorEventAttributes, throwable)
    }

    private fun getFileLineNo(): String {
        val sfc = Throwable().stackTrace
        // Element 0 of a Throwable made here is this method, so index 1 is the caller of
        // getFileLineNo, here postServerError.
        val actualClassName = sfc[1].className
        // Skips past the first dot so the first package segment is cut off. For example,
        // "app.courses.LearnFragment.postServerError():N" becomes
        // "courses.LearnFragment.postServerError():N"; with no dot, indexOf gives -1, so
        // beginIndex is 0 and the whole text is kept.
        val beginIndex = actualClassName.indexOf(".", 0) + 1
        val methodName = sfc[1].methodName
        val lineNumber: Int = sfc[1].lineNumber
        return "$actualClassName.$methodName():$lineNumber"
            .substring(beginIndex)
    }

    override fun onStart() {
        super.onStart()
        val eventBus = EventBus.getDefault()
        // The check stops a second register call when onStart runs again on the same instance.
        if (!eventBus.isRegistered(this)) {
            eventBus.register(this)
        }
    }

    /**
     * EventBus delivers to methods named onEventMainThread on the main thread; only
     * SELECT_FRAGMENT reload events start a refetch.
     */
    fun onEventMainThread(refreshFragment: RefreshFragment) {
        if (refreshFragment.enum === ClassToReload.SELECT_FRAGMENT) {
            retry()
        }
    }

    fun onEventMainThread(viewMoreFlag: ViewMoreEvent) {
        if (viewMoreFlag.isViewMore()) {
            // Events whose flag is false are ignored.
            examViewModel.insertViewMoreItems()
        }
    }

    companion object {

        /**
         * The bundle should carry the "exam_id", "supergroup_id" and "is_skill_course" keys that
         * readArguments reads.
         */
        fun newInstance(args: Bundle) = LearnFragment().apply { arguments = args }
    }
}
