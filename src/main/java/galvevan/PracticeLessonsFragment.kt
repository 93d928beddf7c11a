/*
 * Lists a subject's practice chapters in a RecyclerView, fed by its own SubjectTabViewModel over a
 * SubjectRepository. onViewCreated reads the subject id from the "pageBundle" arguments, creates
 * the view model, calls getPracticeData and then wires the list and the practiceResult observer.
 * handleResult shows the progress state for Loading and the list for Success; any other result
 * shows a single error panel. While started, the fragment listens on the EventBus and reloads when
 * an EventStudyPractice.OnClose arrives.
 */
package galvevan

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.models.events.EventStudyPractice
import com.dornerio.tbapp.models.galveVan.bundle.SubjectLessonsBundle
import com.dornerio.tbapp.models.galveVan.request.ChapterRequest
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.ui.R
import de.greenrobot.event.EventBus
import app.galvevan.ItemSpacingDecoration
import app.galvevan.LandingAdapter
import app.galvevan.chapter.SubjectRepository
import unnamed.RecyclerBinding
import app.viewmodel2.SimpleViewModelFactory

class PracticeLessonsFragment : Fragment() {
    private lateinit var binding: RecyclerBinding
    lateinit var viewModel: SubjectTabViewModel
    private var adapter: LandingAdapter? = null
    /**
     * Defaults to an empty string; readArguments replaces it, with null when the bundle or its id
     * is missing.
     */
    var subjectId: String? = ""
    private fun readArguments() {
        val b = arguments?.getParcelable<SubjectLessonsBundle>("pageBundle")
        // A missing bundle or subjectId leaves the field null, so fetchChapters skips the request.
        subjectId = b?.subjectId
     }

    private fun setupAdapter() {
        adapter = LandingAdapter(requireContext(), parentFragmentManager, null, requireActivity())
        binding.recyclerView.adapter = adapter
    }

    private fun fetchChapters() {
        // Without a subjectId from the arguments there is nothing to fetch.
        val id = subjectId ?: return
        // Only the id goes into the ChapterRequest; unlike the lesson screen, no examName or
        // singleScreen is sent.
        viewModel.getPracticeData(

            ChapterRequest(
                id
            )
        )
    }
    private fun observeViewModel() {
        // Bound to the view lifecycle, so results stop arriving once the view is destroyed.
        viewModel.practiceResult.observe(viewLifecycleOwner) { result ->
            handleResult(result)
        }

    }
    companion object {
        /**
         * The bundle should carry a SubjectLessonsBundle under "pageBundle" for readArguments.
         */
        fun newInstance(arguments: Bundle?): PracticeLessonsFragment {
            return PracticeLessonsFragment().apply {
                this.arguments = arguments
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, com.dornerio.study_module.R.layout.fragment_practice_lessons, container, false)
        return binding.root
    }
    private fun initViewModel() {
        // Scoped to this fragment's ViewModelStore, so this instance is not shared with other
        // fragments even though they use the same view model class.
        viewModel = ViewModelProvider(this, SimpleViewModelFactory(SubjectTabViewModel::class) {
            val repo = SubjectRepository(resources)
            SubjectTabViewModel(repo)
        })[SubjectTabViewModel::class.java]
    }

    private fun initViews() = binding.run {
        recyclerView.layoutManager = LinearLayoutManager(requireActivity(), RecyclerView.VERTICAL, false)
        // With no item animator, list updates from submitList appear without change animations.
        binding.recyclerView.itemAnimator = null
        binding.recyclerView.addItemDecoration(ItemSpacingDecoration(requireContext()))
    }
    private fun showLessons(result: List<*>) {
        hideLoading()
        adapter?.submitList(result)
    }
    /**
     * Reloads with the current subjectId; only the OnClose event handler calls it.
     */
    private fun retry() {
        fetchChapters()
    }
    /**
     * Unlike the lesson screen, there is no shimmer or networkStates container here, only the
     * progress container.
     */
    private fun showLoading() {
        binding.recyclerView.visibility = View.GONE

        view?.findViewById<View>(R.id.progress_bar_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(R.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(R.id.empty_state_error_container)?.visibility = View.GONE
    }
    private fun hideLoading() {
        view?.findViewById<View>(R.id.progress_bar_container)?.visibility = View.GONE
        view?.findViewById<View>(R.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(R.id.empty_state_error_container)?.visibility = View.GONE
        binding.recyclerView.visibility = View.VISIBLE
    }
    /**
     * Connectivity and server failures both end here, with no message and no analytics event.
     */
    private fun showError() {
        binding.recyclerView.visibility = View.GONE
        view?.findViewById<View>(R.id.progress_bar_container)?.visibility = View.GONE
        view?.findViewById<View>(R.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(R.id.empty_state_error_container)?.visibility = View.VISIBLE
    }
    /**
     * Loading and Success have their own views; any other result shows the error state.
     */
    private fun handleResult(result: RequestResult<*>) {
        when (result) {
            is RequestResult.Loading -> showLoading()
            is RequestResult.Success -> {
                showLessons(result.data as List<*>)
            }
            else -> showError()
        }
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
     * EventBus finds this handler by its onEventMainThread name and calls it on the main thread.
     */
    fun onEventMainThread(data: EventStudyPractice.OnClose) {
        retry()
    }
    /**
     * The id and view model must exist before fetchChapters; the adapter is attached after the
     * layout manager, and the observer is added last.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        readArguments()
        initViewModel()
        fetchChapters()
        initViews()
        setupAdapter()
        observeViewModel()
    }
    /**
     * Only defers to the superclass; the binding is not cleared here.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
