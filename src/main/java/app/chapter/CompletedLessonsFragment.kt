/*
 * Shows a list of lessons loaded through ChapterTabViewModel.loadAttemptedLessons under the
 * completed-lessons toolbar title, switching between a shimmer placeholder, the list, and two
 * error containers. After the view is created, init builds the view model, requests the lessons,
 * sets up the list and adapter, and observes the state, which handleResult sends to showLessons,
 * showLoading or handleError. Errors split on current connectivity: with no network a no-network
 * panel is shown, otherwise an error panel is shown and an analytics error event is posted. Both
 * retry buttons and an EventBus close event request the lessons again.
 */
package app.chapter

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.image.AnimationUtils2
import app.image.UiUtils
import app.study.CarouselLayoutManager
import app.galvevan.adapter.ChapterFragment
import app.galvevan.adapter.ChapterItemDecoration
import app.galvevan.adapter.ChapterTabViewModel
import app.galvevan.adapter.GalveVanAdapter
import app.galvevan.chapter.ChapterRepository
import app.viewmodel2.SimpleViewModelFactory
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.attributes.ErrorStateEventAttributes
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import com.dornerio.tbapp.models.events.EventLessonExplore
import com.dornerio.tbapp.models.galveVan.bundle.LessonBundle
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.ui.R
import de.greenrobot.event.EventBus
import messages.MessageHelper
import retrofit2.HttpException
import unnamed.LessonsBaseBinding

class CompletedLessonsFragment : BaseFragment() {

    companion object {
        private val TAG = ChapterFragment::class.java.name

        /**
         * Puts the bundle into the fragment arguments under the key "pageBundle", which the
         * framework keeps when it recreates the fragment.
         */
        fun newInstance(
            lessonBundle: LessonBundle,
        ): CompletedLessonsFragment {
            val bundle = Bundle()
            bundle.putParcelable("pageBundle", lessonBundle)
            val fragment = CompletedLessonsFragment()
            fragment.arguments = bundle

            return fragment
        }
    }

    /**
     * Returns the caller's location as "Class.method():line"; called from postServerError it
     * yields something like "chapter.CompletedLessonsFragment.postServerError():176".
     */
    private fun getFileLineNo(): String {
        val stackTraceElement = Throwable().stackTrace
        // Element 0 of a Throwable made here is this method, so index 1 is the caller's frame.
        // Inlining or adding a wrapper shifts it to the wrong frame.
        val fullClassName = stackTraceElement[1].className
        // Drops only the text up to the first dot, so "app.chapter.CompletedLessonsFragment"
        // becomes "chapter.CompletedLessonsFragment", not the bare class name.
        val className = fullClassName.substring(fullClassName.indexOf(".") + 1)
        val methodName = Throwable().stackTrace[1].methodName
        val lineNumber = Throwable().stackTrace[1].lineNumber
        return "$className.$methodName():$lineNumber"
    }

    /**
     * Assigned in initViews; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var lessonsRvLayoutManager: LinearLayoutManager

    /**
     * Null until setupAdapter runs, so showLessons uses a safe call.
     */
    private var adapter: GalveVanAdapter? = null

    /**
     * initViewModel must run before fetchLessons and observeLessons because both read the lateinit
     * viewModel; setupAdapter runs before observeLessons so the adapter exists when the first
     * result arrives.
     */
    private fun init() {
        setShimmerVisible(true)
        initViewModel()
        fetchLessons()
        initViews()
        setupAdapter()
        observeLessons()
        initNetworkContainer()
    }

    /**
     * Both containers hold a child with the same retry id, so each is looked up inside its own
     * container to wire both buttons.
     */
    private fun initNetworkContainer() {
        view?.findViewById<View>(R.id.empty_state_no_network_container)?.apply {
            findViewById<TextView>(R.id.retry)?.setOnClickListener {
                retry()
            }
        }

        view?.findViewById<View>(R.id.empty_state_error_container)?.apply {
            findViewById<TextView>(R.id.retry)?.setOnClickListener {
                retry()
            }
        }
    }

    /**
     * The factory lambda runs only when this fragment's ViewModelStore has no ChapterTabViewModel
     * yet, so after recreation the existing view model and its repository are reused.
     */
    private fun initViewModel() {
        viewModel = ViewModelProvider(
                this,
                SimpleViewModelFactory(ChapterTabViewModel::class) {
                    val resources = resources
                    val chapterRepository = ChapterRepository(resources = resources)
                    ChapterTabViewModel(chapterRepository)
                }
        ).get(ChapterTabViewModel::class.java)
    }

    private fun initViews() {
        setupToolbar()
        // Vertical and not reversed, so the first item is at the top.
        lessonsRvLayoutManager = LinearLayoutManager(requireActivity(), RecyclerView.VERTICAL, false)
        setLessonsAdapter(CarouselLayoutManager(binding.lessonsList.getContext()))
        binding.lessonsList.layoutManager = lessonsRvLayoutManager
        binding.lessonsList.addItemDecoration(ChapterItemDecoration(requireContext()))
    }

    private fun setShimmerVisible(isVisible: Boolean) {
        if (isVisible) {
            binding.shimmer.visibility = View.VISIBLE
            binding.shimmer.startShimmer()
        } else {
            binding.shimmer.visibility = View.GONE
            binding.shimmer.stopShimmer()
        }
    }


    private fun setupAdapter() {
        adapter = GalveVanAdapter(requireContext(), parentFragmentManager, requireActivity())
        binding.lessonsList.adapter = adapter
    }

    /**
     * Uses the toolbar from the activity's layout, not the fragment's; the activity must be a
     * BaseActivity or the cast throws ClassCastException.
     */
    private fun setupToolbar() {
        val toolbar = requireActivity().findViewById<View>(com.dornerio.study_module.R.id.toolbar_actionbar) as Toolbar
        UiUtils.setupBackToolbar(
            toolbar,
            this.getString(com.dornerio.tbapp.resource_module.R.string.completed_lessons_title),
            "",
        ).setOnClickListener {
            requireActivity().onBackPressed()
        }
        val appCompat = requireActivity() as BaseActivity
        appCompat.setSupportActionBar(toolbar)
    }

    /**
     * Unlike onServerError, this path posts no analytics event; the shimmer was already hidden by
     * handleError.
     */
    private fun onNetworkError(throwable : Throwable) {
        binding.networkStates.visibility = View.VISIBLE
        view?.findViewById<View>(R.id.empty_state_no_network_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(R.id.empty_state_error_container)?.visibility = View.GONE
        view?.findViewById<View>(R.id.progress_bar_container)?.visibility = View.GONE
        AnimationUtils2.fadeInDefault(view?.findViewById(R.id.empty_state_no_network_container))
        MessageHelper.showError(
            requireContext(),
            getString(com.dornerio.tbapp.resource_module.R.string.network_not_found)
        )
    }

    /**
     * Shows the error panel and a message built from the throwable, then records the failure
     * through postServerError.
     */
    private fun onServerError(throwable : Throwable) {
        binding.networkStates.visibility = View.VISIBLE
        view?.findViewById<View>(R.id.empty_state_error_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(R.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(R.id.progress_bar_container)?.visibility = View.GONE
        setShimmerVisible(false)
        AnimationUtils2.fadeInDefault(view?.findViewById(R.id.empty_state_error_container))
        MessageHelper.showError(
            requireContext(),
            NetworkUtils.buildErrorMessage(requireContext(), throwable)
        )
        postServerError(throwable)
    }

    private fun fetchLessons() {
        viewModel.loadAttemptedLessons()
    }

    /**
     * For an HttpException the event gets the raw HTTP code, for example 404, or -1 when there is
     * no raw response, plus the request URL; other throwables leave both fields unset.
     */
    private fun postServerError(throwable : Throwable) {
        val errorStateEventAttributes = ErrorStateEventAttributes()
        errorStateEventAttributes.screen = Analytics.getCurrentScreenName()
        errorStateEventAttributes.errorMsg = NetworkUtils.buildErrorMessage(context, throwable)
        errorStateEventAttributes.fileLineNo = getFileLineNo()
        errorStateEventAttributes.setConstantAttributes(requireContext())
        if (throwable is HttpException) {
            // apply returns its receiver, so the run block executes only when the response or raw
            // response is null.
            throwable.response()?.raw()?.apply {
                errorStateEventAttributes.errorCode = this.code()
            } ?: run {
                errorStateEventAttributes.errorCode = -1
            }

            // If any link in the chain is null, calling toString on null gives the text "null",
            // which is stored as the api.
            errorStateEventAttributes.api = throwable.response()?.raw()?.request()?.url()?.url().toString()
        }
        postErrorEvent(
            errorStateEventAttributes,
            throwable
        )
    }

    /**
     * Observed with the view lifecycle, so updates stop when the view is destroyed and each
     * emitted state goes to handleResult.
     */
    private fun observeLessons() {
        viewModel.getAttemptedLessonsState().observe(viewLifecycleOwner) {
            Log.d(TAG, "lessonListMLD: $it")
            handleResult(it)
        }
    }


    /**
     * Connectivity is checked when the error arrives, not when the request was made, so a server
     * failure seen after losing the network is shown as a network error.
     */
    private fun handleError(result: RequestResult.Error<*>) {
        val throwable = result.throwable
        setShimmerVisible(false)
        if (NetworkUtils.isNetworkAvailable(requireContext())) {
            onServerError(throwable)
        } else {
            onNetworkError(throwable)
        }
    }
    fun setLessonsAdapter(layoutManager: RecyclerView.SmoothScroller) {
        // The value is not stored.
    }
    /**
     * The shimmer inside networkStates is the loading indicator; the progress bar container stays
     * hidden and both error panels are cleared.
     */
    private fun showLoading() {
        binding.lessonsList.visibility = View.GONE
        binding.networkStates.visibility = View.VISIBLE
        view?.findViewById<View>(R.id.progress_bar_container)?.visibility = View.GONE
        setShimmerVisible(true)
        view?.findViewById<View>(R.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(R.id.empty_state_error_container)?.visibility = View.GONE
    }
    private fun hideLoading() {
        binding.networkStates.visibility = View.GONE
        setShimmerVisible(false)
        view?.findViewById<View>(R.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(R.id.empty_state_error_container)?.visibility = View.GONE
        binding.lessonsList.visibility = View.VISIBLE
    }
    /**
     * The list is cast to MutableList for submitList, and the topics navigation button is hidden
     * every time lessons are shown.
     */
    private fun showLessons(data: List<Any>) {
        hideLoading()
        adapter?.submitList(data as MutableList<Any>)
        binding.topicsNavigationButton.visibility = View.GONE
    }

    private fun handleResult(result: RequestResult<*>) {
        when (result) {
            is RequestResult.Success -> {
                showLessons(result.data as List<Any>)
            }
            is RequestResult.Loading -> {
                showLoading()
            }
            is RequestResult.Error -> {
                handleError(result)
            }
        }
    }

    lateinit var viewModel: ChapterTabViewModel
    lateinit var binding: LessonsBaseBinding
    /**
     * Inflated with attachToParent false because the fragment framework adds the returned root to
     * the container.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, com.dornerio.study_module.R.layout.chapter_lesson_fragment, container, false)
        return binding.root
    }

    /**
     * EventBus calls this on the main thread when an EventLessonExplore.OnClose is posted, but
     * only between onStart and onStop while registered.
     */
    fun onEventMainThread(onCloseEvent: EventLessonExplore.OnClose) {
        retry()
    }

    override fun onStart() {
        super.onStart()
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

    /**
     * Only re-requests the data; the Loading, Success or Error state it produces updates the
     * screen through the observer.
     */
    fun retry() {
        fetchLessons()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
