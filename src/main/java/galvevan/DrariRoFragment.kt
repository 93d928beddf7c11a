/*
 * Shows a subject's lessons in a RecyclerView, fed by a SubjectTabViewModel that this fragment
 * builds over a SubjectRepository. onViewCreated reads the "pageBundle" arguments, creates the
 * view model, starts the request and then wires the list and the observers. Each RequestResult on
 * drariRoResult goes through handleResult, which switches among the shimmer and progress state, a
 * no-network or server-error state, and the filled list. Server errors are also sent as an
 * ErrorStateEventAttributes event. Between onStart and onStop the fragment listens on the EventBus
 * and reloads when an EventLessonExplore.OnClose arrives.
 */
package galvevan

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.image.AnimationUtils2
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.attributes.ErrorStateEventAttributes
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.models.events.EventLessonExplore
import com.dornerio.tbapp.models.galveVan.bundle.SubjectLessonsBundle
import com.dornerio.tbapp.models.galveVan.request.ChapterRequest
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.ui.R
import de.greenrobot.event.EventBus
import app.galvevan.ItemSpacingDecoration
import app.galvevan.LandingAdapter
import messages.MessageHelper
import app.drariro.onboarding.NotesDialogHelper
import retrofit2.HttpException
import app.galvevan.chapter.SubjectRepository
import unnamed.SubjectsBaseBinding
import app.viewmodel2.SimpleViewModelFactory

class DrariRoFragment : BaseFragment() {
    private lateinit var binding: SubjectsBaseBinding
    lateinit var viewModel: SubjectTabViewModel
    private var adapter: LandingAdapter? = null
    var subjectId: String? = ""
    var examName: String = ""
    /**
     * Passed unchanged into the ChapterRequest; null when the bundle or its value is missing.
     */
    var singleScreen: Int? = null
    private fun readArguments() {
        val b = arguments?.getParcelable<SubjectLessonsBundle>("pageBundle")
        // A missing bundle or subjectId leaves subjectId null, so fetchNotes skips the request.
        subjectId = b?.subjectId
        // Kotlin's toString on a null receiver gives the text "null", so a missing bundle or
        // examName leaves this non-null.
        examName = b?.examName.toString()
        singleScreen = b?.singleScreen
    }

    // Describes the caller's stack frame as "SimpleClassName.method():line".
    private fun getFileLineNo(): String {
        // Element 0 of a Throwable made here is this method, so index 1 is the frame calling it,
        // postServerError.
        val fullClassName = Throwable().stackTrace[1].className
        // Keeps only the simple class name, for example "a.b.DrariRoFragment" becomes
        // "DrariRoFragment".
        val fileName = fullClassName.substring(fullClassName.lastIndexOf(".") + 1)
        // Each Throwable is created at the same call depth, so index 1 names the same frame in all
        // three, giving text such as "DrariRoFragment.postServerError():N".
        val lineNo =
            fileName + "." + Throwable().stackTrace[1].methodName + "():" + Throwable().stackTrace[1].lineNumber
        return lineNo
    }

    /**
     * Clears the progress, no-network and error overlays and the shimmer before the list is shown;
     * showLessons calls it before submitting data.
     */
    private fun hideLoading() {
        binding.networkStates.visibility = View.GONE
        view?.findViewById<View>(R.id.progress_bar_container)?.visibility = View.GONE
        view?.findViewById<View>(R.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(R.id.empty_state_error_container)?.visibility = View.GONE
        setShimmerVisible(false)
        binding.subjectsList.visibility = View.VISIBLE
    }
    /**
     * Visibility and the shimmer animation change together, so a hidden shimmer does not keep
     * animating.
     */
    private fun setShimmerVisible(isVisible: Boolean) {
        if (isVisible) {
            binding.shimmer.visibility = View.VISIBLE
            binding.shimmer.startShimmer()
        } else {
            binding.shimmer.visibility = View.GONE
            binding.shimmer.stopShimmer()
        }
    }
    private fun initViewModel() {
        // The provider is scoped to this fragment, so the factory lambda runs only when its
        // ViewModelStore holds no SubjectTabViewModel yet; a recreated view reuses the existing
        // one.
        viewModel = ViewModelProvider(this, SimpleViewModelFactory(SubjectTabViewModel::class) {
            val repo = SubjectRepository(resources)
            SubjectTabViewModel(repo)
        })[SubjectTabViewModel::class.java]
    }

    private fun initViews() = binding.run {
        subjectsList.layoutManager = LinearLayoutManager(requireActivity(), RecyclerView.VERTICAL, false)
        binding.subjectsList.addItemDecoration(ItemSpacingDecoration(requireContext()))
        // With no item animator, list updates from submitList appear without change animations.
        binding.subjectsList.itemAnimator = null
    }
    private fun setupAdapter() {
        adapter = LandingAdapter(requireContext(), parentFragmentManager, null, requireActivity())
        binding.subjectsList.adapter = adapter
    }
    private fun fetchNotes() {
        // Without a subjectId from the arguments there is nothing to fetch.
        val id = subjectId ?: return
        // singleScreen and examName go along with the id, so a reload through retry sends the same
        // values.
        viewModel.getDrariRoScreenData(
            ChapterRequest(
                id,
                singleScreen = singleScreen
            ),
            examName = examName
        )
    }
    companion object {
        /**
         * The bundle should carry a SubjectLessonsBundle under "pageBundle", which readArguments
         * expects.
         */
        fun newInstance(arguments: Bundle?): DrariRoFragment {
            return DrariRoFragment().apply {
                this.arguments = arguments
            }
        }
    }
    private fun observeViewModel() {
        // Bound to the view lifecycle, so updates stop when the view is destroyed and resume for a
        // new view.
        viewModel.drariRoResult.observe(viewLifecycleOwner) { result ->
            Log.d(TAG, "drariRoScreenData: $result")
            handleResult(result)
        }
        viewModel.loadingFlag.observe(viewLifecycleOwner) { result ->
            showNotesDialog(result)
        }
    }
    /**
     * Only a true flag opens the dialog; false does not close it.
     */
    private fun showNotesDialog(loading: Boolean) {
        if(loading) {
            NotesDialogHelper.showDialog(childFragmentManager)
        }
    }
    /**
     * Shows the no-network panel with a fade-in and a network_not_found message; unlike
     * onServerError it sends no analytics event.
     */
    private fun onNetworkError(error: Throwable) {
        binding.networkStates.visibility = View.VISIBLE
        view?.findViewById<View>(R.id.empty_state_no_network_container)?.visibility =
            View.VISIBLE
        view?.findViewById<View>(R.id.empty_state_error_container)?.visibility =
            View.GONE
        view?.findViewById<View>(R.id.progress_bar_container)?.visibility = View.GONE

        AnimationUtils2.fadeInDefault(view?.findViewById<View>(R.id.empty_state_no_network_container))
        MessageHelper.showError(requireContext(), getString(com.dornerio.tbapp.resource_module.R.string.network_not_found))
    }

    /**
     * Shows the error panel, a message built from the throwable by NetworkUtils, and then reports
     * it through postServerError.
     */
    private fun onServerError(error: Throwable) {
        binding.networkStates.visibility = View.VISIBLE

        view?.findViewById<View>(R.id.empty_state_error_container)?.visibility =
            View.VISIBLE
        view?.findViewById<View>(R.id.empty_state_no_network_container)?.visibility =
            View.GONE
        view?.findViewById<View>(R.id.progress_bar_container)?.visibility = View.GONE

        AnimationUtils2.fadeInDefault(view?.findViewById<View>(R.id.empty_state_error_container))

        val message = NetworkUtils.buildErrorMessage(requireContext(), error)

        MessageHelper.showError(requireContext(), message)

        postServerError(error)
    }
    private fun handleError(error: RequestResult.Error<*>) {
        val e = error.throwable
        setShimmerVisible(false)

        // The branch depends on connectivity at this moment rather than on the throwable's type: a
        // timeout while online counts as a server error.
        if (NetworkUtils.isNetworkAvailable(requireContext())) {
            onServerError(e)
        } else {
            onNetworkError(e)
        }
    }

    /**
     * Builds the analytics attributes from the current screen, the message, the calling frame and
     * the constant attributes.
     */
    private fun postServerError(error: Throwable) {
        val t = ErrorStateEventAttributes()
        t.screen = Analytics.getCurrentScreenName()
        t.errorMsg = NetworkUtils.buildErrorMessage(context, error)
        t.fileLineNo = getFileLineNo()
        t.setConstantAttributes(requireContext())
        // Only an HttpException adds errorCode and api; the code is -1 when no raw response is
        // present.
        if (error is HttpException) {
            t.errorCode = error.response()?.raw()?.code() ?: -1
            t.api = error.response()?.raw()?.request()?.url()?.url().toString()
        }
        postErrorEvent(t, error)
    }
    private fun showLessons(result: List<*>) {
        hideLoading()
        adapter?.submitList(result)
    }
    /**
     * A Success is expected to carry a list; any subtype other than Loading, Error or Success is
     * ignored.
     */
    private fun handleResult(result: RequestResult<*>) {
        when (result) {
            is RequestResult.Loading -> showLoading()
            is RequestResult.Error -> {
                handleError(result)
            }
            is RequestResult.Success -> {
                showLessons(result.data as List<*>)
            }
            else -> {}
        }
    }
    /**
     * The list stays hidden while the shimmer and the progress container show, and both error
     * panels are cleared.
     */
    private fun showLoading() {
        binding.subjectsList.visibility = View.GONE
        binding.networkStates.visibility = View.VISIBLE
        setShimmerVisible(true)
        view?.findViewById<View>(R.id.progress_bar_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(R.id.empty_state_no_network_container)?.visibility =
            View.GONE
        view?.findViewById<View>(R.id.empty_state_error_container)?.visibility =
            View.GONE
    }
    /**
     * Public, so it can reload from outside as well as from the EventBus handler.
     */
    fun retry() {
        fetchNotes()
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, com.dornerio.study_module.R.layout.subject_study_notes_fragment, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Registered in onStart and unregistered in onStop, so OnClose events only arrive while
        // the fragment is started.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    /**
     * EventBus resolves handlers by the onEventMainThread name and delivers them on the main
     * thread.
     */
    fun onEventMainThread(data: EventLessonExplore.OnClose) {
        retry()
    }
    /**
     * Arguments must be read and the view model created before fetchNotes; the layout manager is
     * set before the adapter, and observers attach last to receive the request's results.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        readArguments()
        initViewModel()
        fetchNotes()
        initViews()
        setupAdapter()
        observeViewModel()
    }
}
