/*
 * Shows a chapter's practice sections in a vertical list, loading them through an activity-scoped
 * ChapterTabViewModel and switching between loading, list, no-network and server-error views as
 * its LiveData reports results. onViewCreated reads the arguments, builds the list and adapter,
 * subscribes to the view model and requests the sections; each result goes through handleResult to
 * showTopics, showLoading or handleError. A topics list refreshed on every successful load
 * controls a navigation button that opens a bottom sheet, and picking a topic there smooth-scrolls
 * the list to it. EventBus events, received only between onStart and onStop, store a card
 * position, forward tab selection and trigger a reload when practice closes.
 */
package app.galvevan.adapter

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import app.image.fadeOutDefault
import app.image.setDebouncedClickListener
import app.goalstate.AppPreferences
import messages.MessageHelper.showError
import app.galvevan.chapter.ChapterRepository
import app.study.CarouselLayoutManager
import topics.TopicListBottomSheet
import app.viewmodel2.SimpleViewModelFactory
import com.dornerio.study_module.R
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.attributes.ErrorStateEventAttributes
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.models.events.EventStudyPractice
import com.dornerio.tbapp.models.galveVan.bundle.ChapterLessonsBundle
import com.dornerio.tbapp.models.galveVan.bundle.TopicBundle
import com.dornerio.tbapp.models.galveVan.request.SectionRequest
import com.dornerio.tbapp.models.galveVan.response.BaseResponse
import com.dornerio.tbapp.models.galveVan.response.ChapterResponse
import com.dornerio.tbapp.models.galveVan.response.Topic
import com.dornerio.tbapp.models.tb_super.SuperDetailsBundle
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import de.greenrobot.event.EventBus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.PracticeBaseBinding
import retrofit2.HttpException

class ChapterPracticeFragment : BaseFragment() {

    /**
     * Set by the OnClose event; the next showTopics then also assigns the list to adapter.items
     * before submitList, and clears the flag.
     */
    private var needsRefresh = false

    /**
     * Uses topic.position as the list position to scroll to; after two seconds the button is shown
     * again, since the scroll listener hides it whenever the list moves down.
     */
    private fun topicOnClickCallBack(topic: Topic) {
        topicSheet?.dismiss()
        smoothScroller.targetPosition = topic.position
        practiceRvLayoutManager.startSmoothScroll(smoothScroller)
        CoroutineScope(Dispatchers.Main).launch {
            delay(2000)
            if (binding.topicsNavigationButton.visibility == View.GONE) {
                binding.topicsNavigationButton.visibility = View.VISIBLE
            }
        }
    }

    private lateinit var binding: PracticeBaseBinding
    /**
     * Replaced on each successful load from getPracticeTopicList; while it is empty the navigation
     * button stays hidden and ignores scrolls and clicks.
     */
    val topics = ArrayList<Topic>()
    private var adapter: GalveVanAdapter? = null
    private var topicSheet: TopicListBottomSheet? = null
    lateinit var viewModel: ChapterTabViewModel
    lateinit var practiceRvLayoutManager: LinearLayoutManager
    lateinit var smoothScroller: RecyclerView.SmoothScroller

    lateinit var subjectId: String
    lateinit var chapterId: String
    private var chapterTitle: String? = null
    private var isSuper = false
    private var goalId = ""
    private var goalTitle = ""

    /**
     * The parent ChapterFragment, asked to retry as well whenever retry() reloads the sections.
     */
    private var retryHandler: ChapterFragment? = null
    /**
     * The same instance goes to the adapter in setupAdapter, but its fields are only filled by
     * applySuperDetails at the end of onViewCreated.
     */
    private val superDetailsBundle: SuperDetailsBundle = SuperDetailsBundle()

    private var items: ArrayList<Any> = arrayListOf()

    fun setRetryHandler(retryHandler: ChapterFragment?) {
        this.retryHandler = retryHandler
    }

    private fun getFileLineNo(): String {
        // frame 1 of a Throwable made here is the method that called getFileLineNo() (a thread's
        // stack trace starts with platform frames on Android)
        val element = Throwable().stackTrace[1]
        // Drops everything up to the first dot, so "app.galvevan.adapter.ChapterPracticeFragment"
        // becomes "galvevan.adapter.ChapterPracticeFragment"; with no dot, indexOf gives -1 and
        // the whole name is kept.
        val className = element.className.substring(element.className.indexOf(".") + 1)
        return "$className.${element.methodName}():${element.lineNumber}"
    }

    /**
     * Reports a failed load to analytics; getFileLineNo here yields this method, e.g.
     * "...ChapterPracticeFragment.postServerError():97".
     */
    private fun postServerError(e: Throwable) {
        val info = ErrorStateEventAttributes()
        info.screen = Analytics.getCurrentScreenName()
        info.errorMsg = NetworkUtils.buildErrorMessage(context, e)
        info.fileLineNo = this.getFileLineNo()
        info.setConstantAttributes(requireContext())

        if (e is HttpException) {
            val ex = e
            // Without an HTTP response the code is -1, and the api field becomes the text "null",
            // because toString() on a null value returns that word.
            info.errorCode = ex.response()?.raw()?.code() ?: -1
            info.api = ex.response()?.raw()?.request()?.url()?.url().toString()
        }
        postErrorEvent(info, e)
    }

    /**
     * The page bundle becomes the fragment's arguments, so it must hold a ChapterLessonsBundle
     * under the key "pageBundle" for readArguments to find it.
     */
    companion object Factory {
        fun create(pageBundle: Bundle?, chapterFragment: ChapterFragment): ChapterPracticeFragment {
            val fragment = ChapterPracticeFragment()
            fragment.arguments = pageBundle
            fragment.setRetryHandler(chapterFragment)
            return fragment
        }
    }

    /**
     * Lookups go through view?, so they are skipped once the fragment has no view.
     */
    private fun hideLoading() {
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.progress_bar_container)?.visibility = View.GONE
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_error_container)?.visibility = View.GONE
        binding.practiceList.visibility = View.VISIBLE
    }

    /**
     * The sheet is built once and cached; its title is chapterTitle if chapter data had arrived by
     * then, otherwise the generic topics label, and later title changes do not reach the cached
     * sheet.
     */
    private fun openTopicSheet() {
        if (topicSheet == null) {
            val sections = viewModel.getPracticeTopics()
            val topicBundle = TopicBundle(
                title = chapterTitle
                    ?: getString(com.dornerio.tbapp.resource_module.R.string.topics_label),
                list = sections
            )
            topicSheet = TopicListBottomSheet(
                topicBundle = topicBundle,
                sharedViewModel = viewModel,
                callback = this::topicOnClickCallBack
            )
        }

        topicSheet?.let { bottomSheet ->
            if (bottomSheet.isAdded.not()) {
                bottomSheet.show(parentFragmentManager, "topicListBottomSheetFragment")
            }
        }
    }

    /**
     * Must run before fetchSections, which reads the lateinit ids; with no bundle both ids become
     * the text "null" and the other fields keep their defaults.
     */
    private fun readArguments() {
        arguments?.getParcelable<ChapterLessonsBundle>("pageBundle").let {
            subjectId = it?.subjectId.toString()
            chapterId = it?.chapterId.toString()
            if (it != null) {
                isSuper = it.isSuper
            }
            if (it != null) {
                goalId = it.goalId.orEmpty()
            }
            if (it != null) {
                goalTitle = it.goalTitle.orEmpty()
            }
        }
    }

    /**
     * Scoped to the activity, so the same instance is shared with other users of it, such as the
     * topic sheet; the factory lambda only runs when no instance exists yet.
     */
    private fun initViewModel() {
        viewModel = ViewModelProvider(
            requireActivity(),
            SimpleViewModelFactory(ChapterTabViewModel::class) {
                ChapterTabViewModel(ChapterRepository(resources))
            }
        )[ChapterTabViewModel::class.java]
    }

    private fun initViews() {
        practiceRvLayoutManager = LinearLayoutManager(requireActivity(), RecyclerView.VERTICAL, false)
        smoothScroller = CarouselLayoutManager(binding.practiceList.context)
        (binding.practiceList.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        binding.practiceList.layoutManager = practiceRvLayoutManager
        binding.practiceList.addItemDecoration(ChapterItemDecoration(requireContext()))

        // On first setup no load has finished, so the button normally starts hidden until
        // showTopics finds topics.
        if (topics.isEmpty())
            binding.topicsNavigationButton.visibility = View.GONE

        binding.practiceList.addOnScrollListener(object : RecyclerView.OnScrollListener(){
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                if (topics.isNotEmpty()) {
                    // Scrolling down (dy > 0) hides the button; scrolling up, or a zero dy, shows
                    // it again.
                    if (dy > 0) {
                        binding.topicsNavigationButton.visibility = View.GONE
                    } else {
                        binding.topicsNavigationButton.visibility = View.VISIBLE
                    }
                }
            }
        })
    }

    private fun applySuperDetails() {
        superDetailsBundle.isSuper = isSuper
        superDetailsBundle.goalTitle = goalTitle
        superDetailsBundle.goalId = goalId
    }

    /**
     * Shows the no-network container, then calls fadeOutDefault on it, and shows the
     * network_not_found message.
     */
    private fun onNetworkError(it: Throwable) {
        it.printStackTrace()
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_no_network_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_error_container)?.visibility = View.GONE
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.progress_bar_container)?.visibility = View.GONE

        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_no_network_container).fadeOutDefault()

        showError(requireContext(), getString(com.dornerio.tbapp.resource_module.R.string.network_not_found))
    }

    /**
     * Same as onNetworkError but for the error container, with a message built from the exception,
     * and the failure is also sent to analytics.
     */
    private fun onServerError(it: Throwable) {
        it.printStackTrace()
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_error_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.progress_bar_container)?.visibility = View.GONE

        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_error_container).fadeOutDefault()

        showError(requireContext(), NetworkUtils.buildErrorMessage(requireContext(), it))

        postServerError(it)
    }

    private fun setupAdapter() {
        adapter = GalveVanAdapter(
            requireContext(),
            parentFragmentManager,
            requireActivity(),
            superBundle = superDetailsBundle
        )
        binding.practiceList.adapter = adapter
    }

    private fun fetchSections() {
        viewModel.loadPracticeLandingScreenData(SectionRequest(subjectId, chapterId))
    }

    private fun setupNavigationButton() {
        binding.topicsNavigationButton.setDebouncedClickListener {
            if (topics.isNotEmpty()) {
                binding.topicsNavigationButton.visibility = View.VISIBLE
                openTopicSheet()
            }
        }
    }

    /**
     * Reloads this fragment's sections and asks the parent ChapterFragment to retry too.
     */
    private fun retry() {
        fetchSections()
        retryHandler?.retry()
    }

    private fun observeViewModel() {
        // Observers are bound to viewLifecycleOwner, so they stop when the view is destroyed and
        // are added again for a new view.
        viewModel.getPracticeLandingState().observe(viewLifecycleOwner) { resource ->
            Log.d(TAG, "ChapterLessonData: $resource")
            handleResult(resource)
        }
        viewModel.getChapterDataState().observe(viewLifecycleOwner) { resource ->
            Log.d(TAG, "ChapterData: $resource")
            // Only a success updates the title; the casts expect the data to be a BaseResponse
            // whose data is a ChapterResponse or null.
            if (resource is RequestResult.Success<*>) {
                val response = resource.data as BaseResponse<*>
                val data = (response.data as ChapterResponse?)
                chapterTitle =
                    data?.chapter?.properties?.title
            }
        }
    }

    private fun handleResult(resource: RequestResult<*>) {
        when (resource) {
            is RequestResult.Success<*> -> {
                // The success data is expected to be the list of section items; showTopics further
                // expects an ArrayList.
                showTopics(resource.data as List<Any>)
            }

            is RequestResult.Loading<*> -> {
                showLoading()
            }

            is RequestResult.Error<*> -> {
                handleError(resource)
            }
        }
    }

    private fun showLoading() {
        binding.practiceList.visibility = View.GONE
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.progress_bar_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_error_container)?.visibility = View.GONE
    }

    private fun handleError(it: RequestResult.Error<*>) {
        val exception = it.throwable

        // The branch is chosen by the connectivity at this moment, not by the exception type, so a
        // timeout while online goes to the server-error path.
        if (NetworkUtils.isNetworkAvailable(requireContext())) {
            onServerError(exception)
        } else {
            onNetworkError(exception)
        }
    }

    /**
     * Order: show the list, hand over the items, schedule the saved scroll, then refresh topics
     * and show the button if there are any.
     */
    private fun showTopics(sections: List<Any>) {
        hideLoading()

        items = sections as ArrayList<Any>
        if (needsRefresh) {
            adapter?.items = items
            needsRefresh = false
        }
        adapter?.submitList(items)
        scrollToPosition()
        topics.clear()
        topics.addAll(viewModel.getPracticeTopicList().orEmpty())
        if (topics.isNotEmpty()) {
            binding.topicsNavigationButton.visibility = View.VISIBLE
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_chapter_practice,
            container,
            false
        )
        return binding.root
    }

    /**
     * Order matters: arguments before fetchSections, views before the adapter is attached to the
     * list, and the view model before observing or fetching.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        readArguments()
        initViews()
        initViewModel()
        setupAdapter()
        observeViewModel()
        fetchSections()
        setupNavigationButton()
        applySuperDetails()
    }

    override fun onStart() {
        super.onStart()
        // Events posted while the fragment is stopped are not delivered here, because it is
        // unregistered in onStop.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    private var scrollJob: Job? = null

    /**
     * Waits 800 ms for the list to be laid out, scrolls to the saved position, then resets it to 0
     * so the next load starts at the top unless a new index is stored.
     */
    fun scrollToPosition() {
        // Each call replaces the job reference; onDestroyView cancels only the latest one.
        scrollJob = CoroutineScope(Dispatchers.Main).launch {
            delay(800)
            binding.practiceList.scrollToPosition(AppPreferences.getPracticePosition())
            AppPreferences.setPracticePosition(0)
        }
    }

    /**
     * The EventBus here calls onEventMainThread methods on the main thread, choosing by the
     * event's parameter type.
     */
    fun onEventMainThread(event: EventStudyPractice.OnClickPracticeCard) {
        viewModel.onTabSelected(event.chapterPracticeData.topicIndex)
    }

    fun onEventMainThread(event: EventStudyPractice.OnClickPracticeCardForItemIndex) {
        // Saved for the next scrollToPosition, which runs after the next successful load.
        AppPreferences.setPracticePosition(event.index)
    }

    /**
     * Reloads the sections and marks the next result to be assigned to adapter.items as well.
     */
    fun onEventMainThread(event: EventStudyPractice.OnClose) {
        retry()
        needsRefresh = true
    }

    override fun onDestroyView() {
        scrollJob?.cancel()
        super.onDestroyView()
    }
}
