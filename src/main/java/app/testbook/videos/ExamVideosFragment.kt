/*
 * Shows the video list for one exam, taking the exam id from a DalvoLorParams argument. Once the
 * view exists, init reads the arguments and observes the view model's two LiveData streams. It
 * then sets up the RecyclerView and asks the view model for the exam details and for the videos.
 * Video results switch between the progress, list, no-network and error containers, while the
 * details result only sets the toolbar title. Item taps (through ItemActionListener) and
 * CategoryClickEvent posts on EventBus open other activities with the same exam id, and the bus
 * delivers those events only between onStart and onStop.
 */
package app.testbook.videos

import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.R
import com.dornerio.tbapp.ui.R as UiR
import com.dornerio.tbapp.resource_module.R as ResourceR
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.EventParam
import com.dornerio.tbapp.analytics.analytics_events.attributes.ErrorStateEventAttributes
import com.dornerio.tbapp.android.video.VideoActivity
import com.dornerio.tbapp.android.video_section.ui.VideoListActivity
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.general.Common
import com.dornerio.tbapp.models.exam.examDetailResponse.ExamDetailsResponse
import com.dornerio.tbapp.models.exam.examVideos.models.CategoryClickEvent
import com.dornerio.tbapp.models.exam.examVideos.models.DalvoLorParams
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import de.greenrobot.event.EventBus
import listeners.ItemActionListener
import app.image.AnimationUtils2
import app.dalvolor.ui.DalvoLorAdapter
import retrofit2.HttpException

class ExamVideosFragment : BaseFragment(),
    ItemActionListener,
    View.OnClickListener {

    /**
     * Created lazily on first access with the factory from provideViewModelFactory and scoped to
     * this fragment, so it outlives a recreated view.
     */
    private val viewModel by viewModels<ExamVideosListViewModel> { provideViewModelFactory(this) }

    /**
     * Both stay null unless the arguments hold a parcelable under "exam_video_params"; with a null
     * examId, loadVideos and fetchExamDetails do nothing.
     */
    private var dalvoLorParams: DalvoLorParams? = null
    private var examId: String? = null

    private lateinit var linearLayoutManager: LinearLayoutManager

    private lateinit var adapter: DalvoLorAdapter
    private lateinit var itemDecorator: VideoItemDecoration
    /**
     * Holds the last successful video list; as a lateinit it throws if read before the first
     * success arrives.
     */
    lateinit var data: ArrayList<*>
    /**
     * Set only by handleExamDetails; onEventMainThread and retry check isInitialized to tell
     * whether the details have loaded.
     */
    private lateinit var title: String


    companion object {
         /**
          * The bundle is expected to carry the DalvoLorParams that loadArguments reads under
          * "exam_video_params".
          */
         fun newInstance(bundle: Bundle): ExamVideosFragment {
            val fragment = ExamVideosFragment()
            fragment.setArguments(bundle)
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.exam_videos_list_fragment, container, false)
    }

    /**
     * Layout manager state captured in onLinkClicked just before a video opens.
     */
    private var savedLayoutState: Parcelable? = null

    /**
     * EventBus calls this on the main thread for each posted CategoryClickEvent, but only while
     * registered between onStart and onStop; examId must already be set here.
     */
    fun onEventMainThread(categoryClickEvent: CategoryClickEvent) {
        VideoListActivity.startVideosList(
            requireContext(), categoryClickEvent.id, examId!!,
            categoryClickEvent.name,
            if (::title.isInitialized) title else null
        )
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back from a video or list screen logs the screen again.
        Analytics.trackScreenChange(EventParam("Specific Exam Videos", "", false), requireContext())
    }

    override fun onStart() {
        super.onStart()
        // Paired with the unregister in onStop so that events are not delivered to a stopped
        // fragment.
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

    override fun onPositionChanged(position: Int) {}

    override fun onCategoryChanged(categoryId: String) {}

    override fun onLinkClicked(
        entityId: String, videoId: String,
        position: Int,
        videoCategory: CharSequence
    ) {
        // Captures the list's scroll state before another activity takes over.
        val manager = requireView().findViewById<RecyclerView>(R.id.exam_video_list_rv).getLayoutManager()
        savedLayoutState = manager?.onSaveInstanceState()

       VideoActivity.startWithExamId(requireContext(),entityId,examId!!)
    }

    override fun onClick(view: View?) {
    }

    /**
     * loadArguments must run first because both fetches read examId, and initRV must run before a
     * video Success arrives because handleVideosSuccess uses adapter.
     */
    private fun init() {
        loadArguments()
        initViewModelObservers()
        initRV()
        initNetworkContainer()
        fetchExamDetails()
        loadVideos()
        initNavigation()
    }

    private fun initNavigation() {
        requireView().findViewById<ImageView>(R.id.toolbar_navigation_iv).setOnClickListener {
            activity?.onBackPressed()
        }
    }

    private fun initNetworkContainer() {
        // Both containers hold a view with the id R.id.retry, so each is looked up inside its own
        // container; a missing container is skipped by the safe calls.
        view?.findViewById<View?>(UiR.id.empty_state_no_network_container)
            ?.findViewById<TextView?>(R.id.retry)?.setOnClickListener { retry() }
        view?.findViewById<View?>(UiR.id.empty_state_error_container)
            ?.findViewById<TextView?>(R.id.retry)?.setOnClickListener { retry() }
    }

    /**
     * Details are fetched again only if they never succeeded (title unset); the video list is
     * always reloaded.
     */
    private fun retry() {
        if (!::title.isInitialized) fetchExamDetails()
        loadVideos()
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

    private fun initViewModelObservers() {
        // Each result is cast to RequestResult<Any> so that one handler per stream can match
        // Loading, Success and Error.
        viewModel.videosLiveData.observe(viewLifecycleOwner) { result -> handleVideosResult(result as RequestResult<Any>) }
        viewModel.detailsLiveData.observe(viewLifecycleOwner) { result -> handleDetailsResult(result as RequestResult<Any>) }
    }

    private fun provideViewModelFactory(fragment: Fragment): ExamVideosListViewModelFactory {
        return ExamVideosListViewModelFactory(resources)
    }

    private fun loadArguments() {
        arguments?.getParcelable<DalvoLorParams>("exam_video_params")?.let {
            dalvoLorParams = it
            examId = it.examId
        }
    }

    private fun loadVideos() {
        examId?.let {
            viewModel.fetchVideosList(it)
        }
    }

    private fun fetchExamDetails() {
        examId?.let {
            viewModel.fetchTargetDetails(it)
        }
    }

    private fun initRV() {
        itemDecorator = VideoItemDecoration(
            requireContext()
        )
        linearLayoutManager = LinearLayoutManager(
            activity, RecyclerView.VERTICAL, false
        )
        adapter = DalvoLorAdapter(
            getContext()!!,
            this@ExamVideosFragment
        )
        requireView().findViewById<RecyclerView>(R.id.exam_video_list_rv).setAdapter(adapter)

        requireView().findViewById<RecyclerView>(R.id.exam_video_list_rv).setLayoutManager(linearLayoutManager)
        requireView().findViewById<RecyclerView>(R.id.exam_video_list_rv).addItemDecoration(itemDecorator)

    }

    /**
     * Loading shows the spinner and hides the list; Success and Error each hide the spinner first
     * inside their handlers.
     */
    private fun handleVideosResult(result: RequestResult<Any>) {
        when (result) {
            is RequestResult.Loading -> showLoading()
            is RequestResult.Success -> {
                handleVideosSuccess(result)
                Log.d("succc", "succc")
            }
            is RequestResult.Error -> handleError(result)
        }
    }

    /**
     * A details load shows no progress, and a details error only shows a message, leaving the
     * containers as the video stream set them.
     */
    private fun handleDetailsResult(result: RequestResult<Any>) {
        when (result) {
            is RequestResult.Loading -> ""
            is RequestResult.Success -> {
                handleExamDetails(result)
                Log.d("succc", "succc")
            }
            is RequestResult.Error -> {
                Common.showError(context, " Error")
            }
        }
    }

    private fun handleVideosSuccess(result: RequestResult.Success<Any>) {
        hideLoading()
        data = result.data as ArrayList<*>


        // An empty list shows the include_no_videos view and submits nothing to the adapter.
        if (data.size > 0) {
            adapter.submitList(data)
        } else {
            requireView().findViewById<View>(R.id.include_no_videos).setVisibility(View.VISIBLE)
        }

    }

    /**
     * title is lateinit; a category click before this runs opens the list without the exam name.
     */
    private fun handleExamDetails(result: RequestResult.Success<Any>) {
        val details = result.data as ExamDetailsResponse
        val displayTitle: String = details.examData.details.title
        title = displayTitle
        setToolbarTitle(displayTitle)
    }

    /**
     * Runs before both success and error handling; on error, the handler then shows one of the
     * empty-state containers again.
     */
    private fun hideLoading() {
        view?.findViewById<View?>(UiR.id.progress_bar_container)?.visibility = View.GONE
        view?.findViewById<View?>(UiR.id.empty_state_no_network_container)?.visibility =
            View.GONE
        view?.findViewById<View?>(UiR.id.empty_state_error_container)?.visibility = View.GONE
        requireView().findViewById<RecyclerView>(R.id.exam_video_list_rv).visibility = View.VISIBLE

    }

    /**
     * Hides both empty states as well, so a retry replaces an earlier error screen with the
     * spinner.
     */
    private fun showLoading() {
        view?.findViewById<View?>(UiR.id.progress_bar_container)?.visibility = View.VISIBLE
        view?.findViewById<View?>(UiR.id.empty_state_no_network_container)?.visibility =
            View.GONE
        view?.findViewById<View?>(UiR.id.empty_state_error_container)?.visibility =
            View.GONE
        requireView().findViewById<RecyclerView>(R.id.exam_video_list_rv).visibility = View.GONE

    }

    private fun setToolbarTitle(displayTitle: String) {
        // The exam title is followed by a space and the videos string resource, so a title "SSC"
        // gives "SSC " plus that string.
        requireView().findViewById<TextView>(R.id.toolbar_title_tv).text =
            "$displayTitle ${getString(ResourceR.string.videos)}"
    }

    private fun handleError(result: RequestResult.Error<Any>) {
        hideLoading()
        // A failure while the device reports a connection, such as a timeout or a 500 response, is
        // treated as a server error; without a connection it is shown as a network error.
        if (NetworkUtils.isNetworkAvailable(requireContext())) {
            onServerError(result.throwable)
        } else {
            onNetworkError(result.throwable)
        }
    }

    private fun onNetworkError(throwable: Throwable) {
        throwable.printStackTrace()
        view?.findViewById<View?>(UiR.id.empty_state_no_network_container)?.visibility =
            View.VISIBLE
        view?.findViewById<View?>(UiR.id.empty_state_error_container)?.visibility = View.GONE
        view?.findViewById<View?>(UiR.id.progress_bar_container)?.visibility = View.GONE
        // The container is looked up again here and may be null once the view is gone.
        AnimationUtils2.fadeInDefault(view?.findViewById(UiR.id.empty_state_no_network_container))
        Common.showError(requireContext(), getString(ResourceR.string.network_not_found))
    }

    private fun onServerError(throwable: Throwable) {
        throwable.printStackTrace()
        view?.findViewById<View?>(UiR.id.empty_state_error_container)?.visibility = View.VISIBLE
        view?.findViewById<View?>(UiR.id.empty_state_no_network_container)?.visibility =
            View.GONE
        view?.findViewById<View?>(UiR.id.progress_bar_container)?.visibility = View.GONE
        AnimationUtils2.fadeInDefault(view?.findViewById(UiR.id.empty_state_error_container))
        // The message shown to the user is built from the throwable by NetworkUtils.
        val message = NetworkUtils.buildErrorMessage(requireContext(), throwable)
        Common.showError(requireContext(), message)
        // Only server errors are reported to analytics; network errors are only shown on screen.
        postServerError(throwable)
    }

    private fun postServerError(throwable: Throwable) {
        val params = ErrorStateEventAttributes()
        params.screen = Analytics.getCurrentScreenName()
        params.errorMsg = NetworkUtils.buildErrorMessage(context, throwable)
        // Read here so that frame 1 of its stack trace is postServerError, as the getter's comment
        // describes.
        params.fileLineNo = fileLineNo
        params.setConstantAttributes(requireContext())
        // For HTTP failures the status code and request URL come from the raw response; other
        // throwables keep the attribute defaults.
        if (throwable is HttpException) {
            val httpException = throwable
            // Falls back to -1 when the response or its raw form is null.
            params.errorCode = httpException.response()?.raw()?.code() ?: -1
            // If any link in this chain is null, toString() on the null result gives the text
            // "null".
            params.api = httpException.response()?.raw()?.request()?.url()?.url().toString()
        }
        postErrorEvent(params, throwable)
    }

    /**
     * Frame 1 of a Throwable made here is the caller of this getter (frame 0 is the getter); adding
     * or removing a call layer changes which method is reported. Example output:
     * "ExamVideosFragment.postServerError():411".
     */
    private val fileLineNo: String
        get() {
            // Each of the three Throwables is created inside this getter, so frame 1 of each is
            // the same caller.
            val fullClassName = Throwable().stackTrace
                .get(1).className
            // Drops the package, so "app.testbook.videos.ExamVideosFragment" becomes
            // "ExamVideosFragment"; a name without dots is kept whole because lastIndexOf gives
            // -1.
            val simpleClassName = fullClassName.substring(fullClassName.lastIndexOf(".") + 1)
            val methodName = Throwable().stackTrace
                .get(1).methodName
            val lineNumber = Throwable().stackTrace
                .get(1).lineNumber
            return "$simpleClassName.$methodName():$lineNumber"
        }

}
