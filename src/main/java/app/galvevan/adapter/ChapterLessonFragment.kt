/*
 * Shows a chapter's lessons in a vertical list, with a shimmer while loading, error or no-network
 * panels with retry buttons, and a floating button that opens a bottom sheet of topics to jump to.
 * The lesson data comes from a ChapterTabViewModel shared at activity scope. onViewCreated reads
 * the bundle, builds the view model, attaches observers, requests the sections and then sets up
 * the list, the button, the adapter and the retry hooks. Each posted RequestResult passes through
 * handleResult, which switches the screen between loading, list and error states. While the
 * fragment is started, EventBus delivers a lesson-explore close event, which triggers the same
 * retry as the retry buttons.
 */
package app.galvevan.adapter

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.image.AnimationUtils2
import app.image.setDebouncedClickListener
import app.study.CarouselLayoutManager
import app.galvevan.chapter.ChapterRepository
import app.viewmodel2.SimpleViewModelFactory
import com.dornerio.study_module.R
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.attributes.ErrorStateEventAttributes
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.models.events.EventLessonExplore
import com.dornerio.tbapp.models.galveVan.bundle.ChapterLessonsBundle
import com.dornerio.tbapp.models.galveVan.bundle.TopicBundle
import com.dornerio.tbapp.models.galveVan.request.SectionRequest
import com.dornerio.tbapp.models.galveVan.response.Topic
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import de.greenrobot.event.EventBus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import messages.MessageHelper
import retrofit2.HttpException
import topics.TopicListBottomSheet
import unnamed.LessonsBaseBinding

class ChapterLessonFragment : BaseFragment() {
    private var adapter: GalveVanAdapter? = null
    /**
     * Set only by newInstance; retry forwards to it only when it is not null.
     */
    var listener: ChapterFragment? = null
    private lateinit var binding: LessonsBaseBinding
    lateinit var viewModel: ChapterTabViewModel
    lateinit var lessonsRvLayoutManager: LinearLayoutManager
    lateinit var smoothScroller: RecyclerView.SmoothScroller
    var subjectId: String? = ""
    var chapterId: String? = ""
    private var topicSheet: TopicListBottomSheet? = null
    var type: String? = ""
    private var chapterTitle: String?= ""
    /**
     * Sent with the section request in loadSections.
     */
    var examName = ""
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without attaching to the container, because the fragment manager attaches the
        // returned root itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.chapter_lesson_fragment, container, false)
        return binding.root
    }

    companion object {
        fun newInstance(
            bundle: Bundle?,
            chapterFragment: ChapterFragment
        ): ChapterLessonFragment {

            val lessonFragment = ChapterLessonFragment()
            // readArguments expects a ChapterLessonsBundle under the "pageBundle" key of this
            // bundle.
            lessonFragment.arguments = bundle
            lessonFragment.listener = chapterFragment
            return lessonFragment
        }
    }

    /**
     * EventBus finds this handler by its onEventMainThread name and calls it on the main thread,
     * and only between register in onStart and unregister in onStop.
     */
    fun onEventMainThread(event: EventLessonExplore.OnClose) {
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
        setShimmerVisible(true)
        readArguments() // from bundle
        // The view model must exist before observeViewModel and loadSections use it, and
        // readArguments must run first because it supplies the ids and exam name for the request.
        initViewModel()
        // Observers attach before the request, so every state the request posts reaches
        // handleResult.
        observeViewModel()
        loadSections() // -> viewModel.loadLandingScreenData(request)
        initViews()
        setupNavigationButton()
        setupAdapter()
        initNetworkContainer() // retry listeners
    }

    /**
     * Showing the shimmer also starts its animation, and hiding it also stops it, so a hidden
     * shimmer does not keep animating.
     */
    private fun setShimmerVisible(visible: Boolean) {
        if (visible) {
            binding.shimmer.visibility = VISIBLE
            binding.shimmer.startShimmer()
        } else {
            binding.shimmer.visibility = GONE
            binding.shimmer.stopShimmer()
        }
    }

    private fun setupAdapter() {

        // The type read from the bundle is handed to the adapter.
        adapter = GalveVanAdapter(
            requireContext(),
            parentFragmentManager,
            requireActivity(),
            type
        )
        binding.lessonsList.adapter = adapter
    }

    /**
     * Both empty-state panels contain a view with the same retry id, so each one is looked up
     * inside its own container; each lookup is skipped while the fragment has no view.
     */
    private fun initNetworkContainer() {
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_no_network_container)?.findViewById<TextView>(
            com.dornerio.tbapp.ui.R.id.retry
        )?.setOnClickListener { retry() }
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_error_container)?.findViewById<TextView>(
            com.dornerio.tbapp.ui.R.id.retry
        )?.setOnClickListener { retry() }
    }

    private fun readArguments() {
        val bundle = arguments?.getParcelable<ChapterLessonsBundle>("pageBundle")
        subjectId = bundle?.subjectId.toString()
        chapterId = bundle?.chapterId.toString()
        type = bundle?.type.toString()
        examName = bundle?.examName.toString()
    }



    /**
     * Filled from the view model in showLessons; whether it is empty decides if the topics button
     * is shown, reacts to scrolling and opens the sheet.
     */
    val topics = ArrayList<Topic>()



    private fun initViews() {
        lessonsRvLayoutManager = LinearLayoutManager(
            requireActivity(),
            LinearLayoutManager.VERTICAL,
            false
        )

        // The same scroller instance is retargeted and reused for every topic jump in
        // onTopicClicked.
        smoothScroller = CarouselLayoutManager(binding.lessonsList.context)
        binding.lessonsList.layoutManager = lessonsRvLayoutManager
        binding.lessonsList.addItemDecoration(ChapterItemDecoration(requireContext()))

        // With no item animator, list updates from submitList appear at once, without change
        // animations.
        binding.lessonsList.itemAnimator = null

        // On the first view creation no lessons have arrived yet, so the button stays hidden until
        // showLessons finds topics.
        if (topics.isEmpty()){
            binding.topicsNavigationButton.visibility = View.GONE
        }
        binding.lessonsList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                if(topics.isNotEmpty()) {
                    // Scrolling down (positive dy) hides the button, and scrolling up or a zero dy
                    // shows it again; before any topics arrive, scrolling leaves it alone.
                    if (dy > 0)
                        binding.topicsNavigationButton.visibility = View.GONE
                    else {
                        binding.topicsNavigationButton.visibility = View.VISIBLE
                    }
                }

            }
        })
    }

    private fun initViewModel() {
        // Scoped to the activity, so every fragment of that activity asking this provider gets the
        // same instance; the factory lambda runs only when none exists yet.
        viewModel =
            ViewModelProvider(
                requireActivity(),
                SimpleViewModelFactory(ChapterTabViewModel::class) {
                    ChapterTabViewModel(
                        ChapterRepository(resources)
                    )
                }).get(ChapterTabViewModel::class.java)
    }

    /**
     * Observes the lesson data and the chapter data of the view model.
     * @see viewModel
     */
    private fun observeViewModel() {
        // Tied to viewLifecycleOwner, so both observers are removed when the view is destroyed,
        // while the view model keeps its state.
        viewModel.getLandingState().observe(viewLifecycleOwner, {
            Log.d(TAG, "ChapterLessonData: $it")
            handleResult(it)

        })

        viewModel.getChapterDataState().observe(viewLifecycleOwner, {
            Log.d(TAG, "ChapterData: $it")
            if (it is RequestResult.Success) {
                // Kept for the topic sheet's title; on a non-success state the previous title
                // stays.
                chapterTitle = it.data.data?.chapter?.properties?.title
            }
        })
    }

    private fun showTopicSheet() {
        // The sheet is built once and cached, so later taps reuse the topic list and title taken
        // at the first tap; if no chapter title has arrived by then, the topics label string is
        // used.
        if (topicSheet == null) {
           val topicList = viewModel
               .fetchDrariRoTopics()

            val topicBundle = TopicBundle(
                chapterTitle ?: getString(com.dornerio.tbapp.resource_module.R.string.topics_label),
                topicList
            )
            topicSheet = TopicListBottomSheet(
                topicBundle,
                viewModel
            ) { selectedTopic ->
                onTopicClicked(selectedTopic)
            }
        }
        // Showing a fragment that is already added throws, so a second tap while the sheet is open
        // is ignored.
        if (topicSheet?.isAdded == false) {
            topicSheet?.show(
                parentFragmentManager,
                "topicListBottomSheetFragment"
            )
        }
    }

    private fun onTopicClicked(topic: Topic) {
        topicSheet?.dismiss()
        // The topic's position is used as the adapter position that the scroller brings into view.
        smoothScroller.targetPosition = topic.position
        lessonsRvLayoutManager.startSmoothScroll(smoothScroller)

        // after a 2 second delay, make the navigation button visible again
        CoroutineScope(Dispatchers.Main).launch {
            delay(2000)
            if (binding.topicsNavigationButton.visibility == View.GONE) {
                binding.topicsNavigationButton.visibility = View.VISIBLE
            }
        }
    }

    private fun setupNavigationButton() {
        // The debounced listener keeps rapid repeated taps from reaching showTopicSheet.
        setDebouncedClickListener(binding.topicsNavigationButton){
            if(topics.isNotEmpty()) {
                binding.topicsNavigationButton.visibility = View.VISIBLE
                showTopicSheet()
            }
        }
    }

    private fun loadSections() {
        // A request is sent only when both ids are present.
        if(subjectId!= null && chapterId != null) {
            viewModel.loadLandingScreenData(SectionRequest(subjectId!!, chapterId!!), examName)
        }
    }

    private fun retry() {
        // Reloads this fragment's sections first, then asks the listener to retry its own data.
        loadSections()
        listener?.retry()
    }

    /**
     * Method that presents the status of each serviceResponse either with an overlay of loading state, lessons or an error state
     * @param result is a response updated in livedata used to present view state
     */
    private fun handleResult(result: RequestResult<out Any>?) {
        // A Success is expected to carry a list of section items; a null result matches no branch
        // and leaves the screen unchanged.
        if (result is RequestResult.Success) {
            showLessons(result.data as List<Any>) // refresh
        } else if (result is RequestResult.Loading) {
            showLoading()
        } else if (result is RequestResult.Error) {
            handleError(result)
        }
    }


    /**
     * While loading, the list is hidden and the network-states container shows only the shimmer,
     * with both empty-state panels hidden.
     */
    private fun showLoading() {
        binding.lessonsList.visibility = GONE
        binding.networkStates.visibility = View.VISIBLE


        setShimmerVisible(true)
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_no_network_container)?.visibility = GONE
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_error_container)?.visibility = GONE
    }

    private fun hideLoading() {
        binding.networkStates.visibility =  GONE
        setShimmerVisible(false)
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_no_network_container)?.visibility = GONE
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_error_container)?.visibility = GONE
        binding.lessonsList.visibility = VISIBLE
    }

    /**
     * Method used to load a section list
     * @param sections is set in adapter that is used to present recycler items
     *
     * @see GalveVanAdapter
     * @see submitList
     */
    private fun showLessons(sections: List<Any>) {
        hideLoading()
        // submitList needs a MutableList, hence the cast; nothing is submitted if setupAdapter has
        // not run.
        adapter?.submitList(sections as MutableList<Any>)
        // Topics are taken from the view model after the sections are submitted, so the button
        // appears only when the loaded chapter has topics.
        topics.addAll(viewModel.getDrariRoTopics().orEmpty())
        if(topics.isNotEmpty()) {
            binding.topicsNavigationButton.visibility = View.VISIBLE
        }
    }

    private fun handleError(error: RequestResult.Error<out Any>) {
        val throwable = error.throwable
        setShimmerVisible(false)
        // The panel is chosen by connectivity at the time of the error, not by the throwable's
        // type: a failure while offline shows the no-network panel, and any failure while online
        // shows the server-error panel.
        if (NetworkUtils.isNetworkAvailable(requireContext())) {
            onServerError(throwable)
        } else {
            onNetworkError(throwable)
        }
    }

    /**
     * Shows only the no-network panel and a message; unlike onServerError, it sends no analytics
     * event.
     */
    private fun onNetworkError(throwable: Throwable?) {
        binding.networkStates.visibility = View.VISIBLE
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_no_network_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_error_container)?.visibility = GONE
        AnimationUtils2.fadeInDefault(
            view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_no_network_container)
        )
        MessageHelper.showError(
            requireContext(), getString(com.dornerio.tbapp.resource_module.R.string.network_not_found)
        )
    }

    private fun onServerError(throwable: Throwable) {
        binding.networkStates.visibility = View.VISIBLE
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_error_container)?.run {
            visibility = View.VISIBLE
        }
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_no_network_container)?.visibility = GONE

        setShimmerVisible(false)

        AnimationUtils2.fadeInDefault(
            view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_error_container)
        )
        // The user-facing message is derived from the throwable by NetworkUtils, and
        // postServerError builds the same text again for analytics.
        val errorMessage = NetworkUtils.buildErrorMessage(requireContext(), throwable)
        MessageHelper.showError(
            requireContext(), errorMessage
        )
        postServerError(throwable)
    }

    /**
     * Collects screen name, message and source location into an ErrorStateEventAttributes object
     * and posts it through postErrorEvent together with the throwable.
     */
    private fun postServerError(throwable: Throwable) {
        val eventAttributes = ErrorStateEventAttributes()
        eventAttributes.screen = Analytics.getCurrentScreenName()
        eventAttributes.errorMsg =
            NetworkUtils.buildErrorMessage(context, throwable)
        eventAttributes.fileLineNo = getFileLineNo()
        eventAttributes.setConstantAttributes(requireContext())
        // Only an HttpException carries an HTTP response; the code falls back to -1 when that
        // response or its raw response is absent, and other throwables leave code and api unset.
        if (throwable is HttpException) {
            eventAttributes.errorCode = throwable.response()?.raw()?.code() ?: -1
            eventAttributes.api = throwable.response()?.raw()?.request()?.url()?.url().toString()
        }
        postErrorEvent(eventAttributes, throwable)
    }

    private fun getFileLineNo(): String {
        // Index 0 of a Throwable made here is this method on any runtime (a thread's stack trace
        // starts with platform frames on Android), so index 1 is the caller, postServerError, and
        // the line recorded is the call site there.
        val ste = Throwable().stackTrace[1]
        val className = ste.className
        // Drops everything up to the first dot; for "app.galvevan.adapter.ChapterLessonFragment"
        // this gives "galvevan.adapter.ChapterLessonFragment", so only the first package segment
        // is removed.
        val classNameOnly = className.substring(className.indexOf(".").plus(1))
        // Gives the class name without its first package segment, then ".postServerError():" and
        // the line number reported by the stack frame.
        return "$classNameOnly.${ste.methodName}():${ste.lineNumber}"
    }

}
