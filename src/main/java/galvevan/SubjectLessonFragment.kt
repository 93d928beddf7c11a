/*
 * Shows a subject's lessons in a vertical list inside the fragment_practice_lessons layout. The
 * page bundle in the arguments (set by newInstance) supplies the subject id and exam name.
 * onViewCreated builds the SubjectTabViewModel, sets up the list and its LandingAdapter, starts
 * observing landingResult and only then requests the data. While a request runs, the list is
 * hidden and the progress container shown; a Success result swaps them back and submits its rows,
 * and any other result changes nothing on screen.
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
import app.galvevan.ItemSpacingDecoration
import app.galvevan.LandingAdapter
import app.galvevan.chapter.SubjectRepository
import app.viewmodel2.SimpleViewModelFactory
import com.dornerio.tbapp.models.galveVan.bundle.SubjectLessonsBundle
import com.dornerio.tbapp.models.galveVan.request.ChapterRequest
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.ui.R
import unnamed.RecyclerBinding

/**
 * The lessons tab of a subject page: the subject's lesson rows, laid out like its practice tab.
 */
class SubjectLessonFragment : Fragment() {
    private lateinit var binding: RecyclerBinding
    lateinit var viewModel: SubjectTabViewModel
    private var adapter: LandingAdapter? = null
    private var subjectId: String? = null
    private var examName: String = ""

    companion object {
        fun newInstance(arguments: Bundle?): SubjectLessonFragment {
            return SubjectLessonFragment().apply {
                this.arguments = arguments
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, com.dornerio.study_module.R.layout.fragment_practice_lessons, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The bundle is read from under "pageBundle". Without one, subjectId stays null and
        // fetchLessons returns before showing the spinner or requesting anything.
        val pageBundle = arguments?.getParcelable<SubjectLessonsBundle>("pageBundle")
        subjectId = pageBundle?.subjectId
        examName = pageBundle?.examName ?: ""
        // The factory lambda runs only when this fragment has no SubjectTabViewModel yet, so one
        // made earlier for the fragment is reused.
        viewModel = ViewModelProvider(this, SimpleViewModelFactory(SubjectTabViewModel::class) {
            SubjectTabViewModel(SubjectRepository(resources))
        })[SubjectTabViewModel::class.java]
        binding.recyclerView.layoutManager = LinearLayoutManager(requireActivity(), RecyclerView.VERTICAL, false)
        // With no item animator, row changes are drawn at once rather than animated.
        binding.recyclerView.itemAnimator = null
        binding.recyclerView.addItemDecoration(ItemSpacingDecoration(requireContext()))
        adapter = LandingAdapter(requireContext(), parentFragmentManager, null, requireActivity(), viewLifecycleOwner.lifecycle)
        binding.recyclerView.adapter = adapter
        // The observer is registered before fetchLessons so the request's result reaches
        // showLessons. Failed or loading results leave the spinner visible.
        viewModel.landingResult.observe(viewLifecycleOwner) { result ->
            if (result is RequestResult.Success) {
                // Success data is expected to be a list; the cast throws if it holds anything
                // else.
                showLessons(result.data as List<*>)
            }
        }
        fetchLessons()
    }

    private fun fetchLessons() {
        val id = subjectId ?: return
        showLoading()
        viewModel.getLandingScreenData(ChapterRequest(id), examName)
    }

    private fun showLessons(lessons: List<*>) {
        // The container is looked up by id in the fragment's view. If the layout lacks it, the
        // safe calls do nothing and only the list is shown.
        view?.findViewById<View>(R.id.progress_bar_container)?.visibility = View.GONE
        binding.recyclerView.visibility = View.VISIBLE
        adapter?.submitList(lessons)
    }

    private fun showLoading() {
        binding.recyclerView.visibility = View.GONE
        view?.findViewById<View>(R.id.progress_bar_container)?.visibility = View.VISIBLE
    }
}
