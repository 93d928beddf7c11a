/*
 * Shows a chapter's notes in a RecyclerView and lets the user jump to a topic from a bottom sheet.
 * onViewCreated reads the "pageBundle" argument, gets the activity-scoped ChapterTabViewModel,
 * observes it and requests the sections, then builds the list, topics button, adapter and retry
 * buttons. Loading, Success and Error results from the view model switch between the shimmer, the
 * list and the no-network or server-error containers. Server errors also post an analytics error
 * event. A retry comes from either retry button or from a RefreshFragment EventBus event with
 * NOTES_RELOAD; it reloads the sections and then asks retryHandler to retry.
 */
package app.galvevan.adapter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.study.CarouselLayoutManager
import app.galvevan.chapter.ChapterRepository
import app.viewmodel2.SimpleViewModelFactory
import com.dornerio.study_module.R
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.attributes.ErrorStateEventAttributes
import com.dornerio.tbapp.analytics.analytics_events.attributes.ZaltetiaSubjectNotesVisitedEventAttributes
import com.dornerio.tbapp.analytics.analytics_events.ZaltetiaSubjectNotesVisitedEvent
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.models.exam.examScreen.ClassToReload
import com.dornerio.tbapp.models.exam.examScreen.RefreshFragment
import com.dornerio.tbapp.models.galveVan.bundle.ChapterLessonsBundle
import com.dornerio.tbapp.models.galveVan.bundle.TopicBundle
import com.dornerio.tbapp.models.galveVan.request.SectionRequest
import com.dornerio.tbapp.models.galveVan.response.Topic
import com.dornerio.tbapp.models.tb_super.SuperDetailsBundle
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import de.greenrobot.event.EventBus
import retrofit2.HttpException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import messages.MessageHelper
import topics.TopicListBottomSheet
import app.image.AnimationUtils2
import app.image.setThrottledClickListener as onDebouncedClick
import unnamed.NotesBaseBinding

/**
 * Create through newInstance so retryHandler is set; an instance made by the default constructor,
 * as on recreation, has a null retryHandler, and retry then only reloads the sections.
 */
class ChapterDrariRoFragment : BaseFragment() {
    private lateinit var binding: NotesBaseBinding
    lateinit var viewModel: ChapterTabViewModel
    lateinit var rvLayoutManager: LinearLayoutManager
    lateinit var smoothScroller: RecyclerView.SmoothScroller
    private var adapter: GalveVanAdapter? = null
    private var topicListSheet: TopicListBottomSheet? = null
    /**
     * retryHandler is asked to retry right after this fragment re-requests its own sections, on
     * every retry path.
     */
    var retryHandler: ChapterFragment? = null
    /**
     * isSuper is copied from the bundle into superDetails, and only when it is true is the
     * notes-visited analytics event sent.
     */
    private var isSuper = false

    companion object {
        /**
         * The bundle becomes the arguments unchanged; readArguments expects a ChapterLessonsBundle
         * under the key "pageBundle".
         */
        fun newInstance(inputBundle: Bundle?, chapterFragment: ChapterFragment): ChapterDrariRoFragment {
            val fragment = ChapterDrariRoFragment()
            fragment.arguments = inputBundle
            fragment.retryHandler = chapterFragment
            return fragment
        }
    }

    /**
     * subjectId and chapterId stay null when the bundle is missing, and either null stops
     * loadChapterSections before it sends a request.
     */
    var subjectId: String? = ""
    var chapterId: String? = ""
    var type: String? = ""
    /**
     * chapterName starts as the bundle's examName. A successful chapter-data result replaces it,
     * even with null, and it titles the topic sheet.
     */
    var chapterName: String? = ""
    var examName = ""
    var screen = ""
    /**
     * topics only grows: each Success appends the view model's landing topics, and a non-empty
     * list enables the topics button and its scroll hiding.
     */
    val topics = ArrayList<Topic>()
    var goalId = ""
    var goalTitle = ""

    /**
     * The adapter keeps this same instance, and syncSuperDetails fills it in place.
     */
    private var superDetails: SuperDetailsBundle = SuperDetailsBundle()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.chapter_study_notes_fragment, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Registering only between onStart and onStop means RefreshFragment events reach
        // onEventMainThread only while the fragment is started.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The shimmer shows before any result arrives; it stays on if loadChapterSections returns
        // early for a null id.
        setShimmerVisible(true)
        readArguments()
        initViewModel()
        observeViewModel()
        loadChapterSections()
        initViews()
        setupTopicsNavigationButton()
        // GalveVanAdapter gets the same superDetails instance that syncSuperDetails fills after
        // this call, so the adapter sees those values only if it reads them later.
        setupAdapter()
        initNetworkContainer()
        syncSuperDetails()
        sendNotesVisitedEvent()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun sendNotesVisitedEvent() {
        if (isSuper) {
            var eventList = ZaltetiaSubjectNotesVisitedEventAttributes().apply {
                productId = goalId
                productName = goalTitle
                screen = this@ChapterDrariRoFragment.screen
                isPaid = true
            }
            Analytics.trackEvent(
                ZaltetiaSubjectNotesVisitedEvent(eventList, "global_zaltetia_notes_visited"),
                context
            )
        }
    }

    private fun syncSuperDetails() {
        superDetails.isSuper = isSuper
        superDetails.goalTitle = goalTitle
        superDetails.goalId = goalId
    }

    private fun initViews() {
        // rvLayoutManager is kept in a field because onTopicClicked starts the smooth scroll
        // through it.
        rvLayoutManager = LinearLayoutManager(requireActivity(), LinearLayoutManager.VERTICAL, false)
        // smoothScroller is the scroller whose target position onTopicClicked sets for each chosen
        // topic.
        smoothScroller = CarouselLayoutManager(binding.notesList.context)
        binding.notesList.layoutManager = rvLayoutManager
        binding.notesList.addItemDecoration(ChapterItemDecoration(requireContext()))
        // With no item animator, list updates from submitList appear without item animations.
        binding.notesList.itemAnimator = null

        // A fresh fragment has no topics yet, so the button stays hidden until showTopics finds
        // some.
        if (topics.isEmpty()) {
            binding.topicsNavigationButton.visibility = View.GONE
        }

        binding.notesList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Scrolling down hides the button and any other move shows it; for example dy = 12
                // hides it and dy = -5 shows it. Nothing changes while topics is empty.
                if (topics.isNotEmpty()) {
                    if (dy > 0) {
                        binding.topicsNavigationButton.visibility = View.GONE
                    } else {
                        binding.topicsNavigationButton.visibility = View.VISIBLE
                    }
                }
            }
        })
    }

    private fun initNetworkContainer() {
        // Both containers hold a view with the id retry; the safe calls leave a retry button
        // without a listener if its container or button is not found.
        view?.findViewById<View?>(com.dornerio.tbapp.ui.R.id.empty_state_no_network_container)
            ?.findViewById<TextView?>(com.dornerio.tbapp.ui.R.id.retry)?.setOnClickListener { onNetworkRetryClicked(it) }

        view?.findViewById<View?>(com.dornerio.tbapp.ui.R.id.empty_state_error_container)
            ?.findViewById<TextView?>(com.dornerio.tbapp.ui.R.id.retry)?.setOnClickListener { onErrorRetryClicked(it) }
    }

    private fun initViewModel() {
        // The factory lambda runs only when the activity has no ChapterTabViewModel yet, so a
        // later fragment reuses the first repository and view model.
        val factory = SimpleViewModelFactory(ChapterTabViewModel::class) {
            val repo = ChapterRepository(this.resources)
            ChapterTabViewModel(repo)
        }
        // Scoping to the activity lets the view model and its LiveData outlive this fragment's
        // view.
        viewModel = ViewModelProvider(requireActivity(), factory)
            .get(ChapterTabViewModel::class.java)
    }

    private fun setupAdapter() {
        adapter = GalveVanAdapter(requireContext(), parentFragmentManager, requireActivity(), type, superDetails)
        binding.notesList.adapter = adapter
    }

    private fun setupTopicsNavigationButton() {
        // The click is debounced and does nothing until topics holds at least one entry.
        binding.topicsNavigationButton.onDebouncedClick {
            if (topics.isNotEmpty()) {
               binding.topicsNavigationButton.visibility = View.VISIBLE
               showTopicListBottomSheet()
            }
        }
    }

    private fun readArguments() {
        val pageBundle = arguments?.getParcelable<ChapterLessonsBundle>("pageBundle")
        // A missing bundle or id leaves these fields null, so the null-returns in
        // loadChapterSections skip the request.
        subjectId = pageBundle?.subjectId
        chapterId = pageBundle?.chapterId
        type = pageBundle?.type
        // With no bundle, the null becomes the four-letter text "null" rather than staying empty.
        examName = pageBundle?.examName.toString()
        pageBundle?.let { isSuper = it.isSuper }
        pageBundle?.let { goalId = it.goalId.orEmpty() }
        pageBundle?.let { goalTitle = it.goalTitle.orEmpty() }
        pageBundle?.let { chapterName = it.examName }
        pageBundle?.let { screen = it.defaultScreen }
    }

    private fun observeViewModel() {
        // LiveData delivers only while viewLifecycleOwner is at least started, so the first result
        // reaches handleRequestResult after onStart, when setupAdapter has already run.
        viewModel.getDrariRoState().observe(viewLifecycleOwner) {
            handleRequestResult(it)
        }

        viewModel.getChapterDataState().observe(viewLifecycleOwner) {
            if (it is RequestResult.Success) {
                val payload = it.data.data
                chapterName = payload?.chapter?.properties?.title
            }
        }
    }

    private fun loadChapterSections() {
        // Either id being null ends the method with no request, leaving the shimmer on.
        val sId = subjectId ?: return
        val cId = chapterId ?: return
        val request = SectionRequest(
            subjectId = sId,
            chapterId = cId,
        )
        viewModel.loadDrariRoScreenData(request, examName)
    }

    private fun handleRequestResult(it: RequestResult<*>?) {
        // Success data is cast to List<Any> without a check. A null result, or any other subtype,
        // falls into the empty branch and changes nothing.
        when (it) {
            is RequestResult.Success -> showTopics(it.data as List<Any>)
            is RequestResult.Loading -> showLoading()
            is RequestResult.Error<*> -> handleError(it)
            else -> {}
        }
    }

    private fun onNetworkRetryClicked(it: View) {
        retry()
    }

    private fun retry() {
        loadChapterSections()
        retryHandler?.retry()
    }

    private fun onErrorRetryClicked(it: View) {
        retry()
    }

    private fun handleError(it: RequestResult.Error<*>) {
        val throwable = it.throwable
        setShimmerVisible(false)
        // The connection state picks the path: online leads to the server-error container and an
        // analytics event, offline to the no-network container only.
        if (NetworkUtils.isNetworkAvailable(requireContext())) onServerError(throwable)
        else onNetworkError(throwable)
    }

    /**
     * Greenrobot's EventBus calls a public method with this exact name on the main thread for
     * every posted RefreshFragment; only NOTES_RELOAD triggers a retry.
     */
    fun onEventMainThread(refreshFragment: RefreshFragment) {
        if (refreshFragment.enum == ClassToReload.NOTES_RELOAD) {
            retry()
        }
    }

    private fun showTopics(list: List<Any>) {
        hideLoading()
        // The same list object is handed to the adapter through a cast to MutableList, not copied
        // here.
        adapter?.submitList(list as MutableList<Any>)
        // Landing topics are read from the view model after each success and appended to topics.
        var landingTopics = viewModel.getLandingTopics()
        topics.addAll(landingTopics.orEmpty())
        if (topics.isNotEmpty()) binding.topicsNavigationButton.visibility = View.VISIBLE
    }

    private fun showLoading() {
        binding.notesList.visibility = View.GONE
        binding.networkStates.visibility = View.VISIBLE
        setShimmerVisible(true)
        // Both empty-state containers are hidden while loading, so a previous error view does not
        // stay over the shimmer.
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_error_container)?.visibility = View.GONE
    }

    private fun hideLoading() {
        binding.networkStates.visibility = View.GONE
        setShimmerVisible(false)
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_error_container)?.visibility = View.GONE
        // The list is shown only after the state area and both containers are hidden.
        binding.notesList.visibility = View.VISIBLE
    }

    /**
     * Visibility and the shimmer animation change together, so a hidden shimmer is also stopped.
     */
    private fun setShimmerVisible(visible: Boolean) {
        if (visible) {
            binding.shimmer.visibility = View.VISIBLE
            binding.shimmer.startShimmer()
        } else {
           binding.shimmer.visibility = View.GONE
           binding.shimmer.stopShimmer()
        }
    }

    private fun onNetworkError(it: Throwable) {
        binding.networkStates.visibility = View.VISIBLE
        view?.findViewById<View?>(com.dornerio.tbapp.ui.R.id.empty_state_no_network_container)?.visibility = View.VISIBLE
        view?.findViewById<View?>(com.dornerio.tbapp.ui.R.id.empty_state_error_container)?.visibility = View.GONE
        // Only the no-network container fades in; the error container was just hidden.
        AnimationUtils2.fadeInDefault(view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_no_network_container))
        MessageHelper.showError(requireContext(), getString(com.dornerio.tbapp.resource_module.R.string.network_not_found))
    }

    private fun onServerError(it: Throwable) {
        binding.networkStates.visibility = View.VISIBLE
        view?.findViewById<View?>(com.dornerio.tbapp.ui.R.id.empty_state_error_container)?.visibility = View.VISIBLE
        view?.findViewById<View?>(com.dornerio.tbapp.ui.R.id.empty_state_no_network_container)?.visibility = View.GONE
        setShimmerVisible(false)
        AnimationUtils2.fadeInDefault(view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_error_container))
        // The text is built from the throwable by NetworkUtils and shown as an error message.
        var errorMessage = NetworkUtils.buildErrorMessage(requireContext(), it)
        MessageHelper.showError(requireContext(), errorMessage)
        // Only server errors reach analytics; the network-error path sends no event.
        postServerError(it)
    }

    private fun postServerError(throwable: Throwable) {
        postErrorEvent(ErrorStateEventAttributes().apply {
            setScreen(Analytics.getCurrentScreenName())
            setErrorMsg(NetworkUtils.buildErrorMessage(context, throwable))
            setFileLineNo(getFileLineNo())
            setConstantAttributes(requireContext())
            if (throwable is HttpException) {
                // The code is -1 when the HTTP exception has no raw response code.
                setErrorCode(throwable.response()?.raw()?.code() ?: -1)
                // When any link in the chain is null, toString turns it into the text "null".
                setApi(throwable.response()?.raw()?.request()?.url()?.url().toString())
            }
        }, throwable)
    }

    // Builds "Class.method():line" for the caller's stack frame
    private fun getFileLineNo(): String {
        // Index 1 of a Throwable made here is the frame of whoever called this method: 0 is this
        // method itself (a thread's stack trace starts with platform frames on Android). Calling
        // it through another helper shifts the frame it reports.
        val className = Throwable().stackTrace[1].className
        // Drops everything up to and including the first dot, so "app.galvevan.X" becomes
        // "galvevan.X", not just the simple class name.
        val clsName = className.substring(className.indexOf(".") + 1)
        val method = Throwable().stackTrace[1].methodName
        val line = Throwable().stackTrace[1].lineNumber
        return "$clsName.$method():$line"
    }

    private fun showTopicListBottomSheet() {
        // The sheet is built once and cached, so it keeps the topics and title from its first
        // opening. It uses fetchLandingTopics, unlike showTopics, which calls getLandingTopics.
        if (topicListSheet == null) {
            val landingTopics = viewModel.fetchLandingTopics()
            val topicData = TopicBundle(
                chapterName ?: getString(com.dornerio.tbapp.resource_module.R.string.topics_label),
                landingTopics
            )
            topicListSheet = TopicListBottomSheet(
                topicData,
                viewModel,
                callback = { topic -> onTopicClicked(topic) }
            )
        }
        // takeIf skips show while the cached sheet is still added, so the same fragment is not
        // added twice.
        topicListSheet?.takeIf { !it.isAdded }?.show(parentFragmentManager, "topicListBottomSheetFragment")
    }

    private fun onTopicClicked(topic: Topic) {
        // The sheet is dismissed before scrolling so the list is uncovered while it moves.
        topicListSheet?.dismiss()
        // topic.position is used as the adapter position to scroll to.
        smoothScroller.targetPosition = topic.position
        rvLayoutManager.startSmoothScroll(smoothScroller)

        // Bring the topics button back once the scroll has settled
        CoroutineScope(Dispatchers.Main).launch {
            // After 2000 ms the button is shown again only if a downward scroll hid it; a visible
            // button is left as it is.
            delay(2000)
            if (binding.topicsNavigationButton.visibility == View.GONE) {
                binding.topicsNavigationButton.visibility = View.VISIBLE
            }
        }
    }
}
