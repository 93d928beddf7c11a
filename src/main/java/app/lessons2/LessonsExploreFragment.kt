package app.lessons2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.course.ui.VideoDownloadViewModel
import app.viewmodel.AppViewModelFactory
import app.viewmodel2.SimpleViewModelFactory
import com.dornerio.tbapp.R
import com.dornerio.tbapp.TBApplication
import com.dornerio.tbapp.android.home.dashboard.ModuleNavigator
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.models.course.lesson.LessonResponse
import com.dornerio.tbapp.network.RequestResult
import dashboard2.DashboardItemAdapter

/**
 * The lesson screen's content, which the lessons explore screen hosts with the extras it was
 * started with as arguments: the lesson of a course (course_id, module_id), or one opened from a
 * masterclass or study section (is_from_masterclass, parent_id, parent_type), with its modules as
 * rows, whose taps the module navigator opens. It keeps the lesson's selling data (the promotion
 * details) and the sheets it opens.
 */
class LessonsExploreFragment : BaseFragment() {

    private val viewModel: LessonsExploreViewModel by viewModels {
        SimpleViewModelFactory(LessonsExploreViewModel::class) {
            LessonsExploreViewModel(resources)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_lessons_explore, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val courseId = arguments?.getString("course_id")
        val videoDownloadViewModel = ViewModelProvider(this, AppViewModelFactory(TBApplication.getInstance())).get(VideoDownloadViewModel::class.java)
        viewModel.lessonResponseLiveData.observe(viewLifecycleOwner) { result ->
            val lesson = (result as? RequestResult.Success<*>)?.data as? LessonResponse ?: return@observe
            view.findViewById<TextView>(R.id.lesson_heading_tv).text = lesson.lessonUiComponents?.headingText
            view.findViewById<RecyclerView>(R.id.explore_lessons_rv).apply {
                layoutManager = LinearLayoutManager(context)
                adapter = DashboardItemAdapter(requireContext(), viewModel, childFragmentManager, videoDownloadViewModel, viewLifecycleOwner, false, courseId, null, null, null)
                    .also { it.submitList(lesson.items) }
            }
        }
        viewModel.clickTag.observe(viewLifecycleOwner) { ModuleNavigator.openModule(requireContext(), it, viewModel.selvoLiaLiveData) }
        val moduleId = arguments?.getString("module_id") ?: ""
        if (arguments?.getBoolean("is_from_masterclass") == true) viewModel.fetchNonCourseLessonDetails(moduleId, null, false, false, arguments?.getString("parent_type") ?: "", arguments?.getString("parent_id") ?: "")
        else viewModel.fetchLessonDetails(courseId ?: "", moduleId, "", null, false, false, false)
    }

    /** Closes the sheets this screen has open (after a completed payment, say). */
    fun dismissSheets() {
        childFragmentManager.fragments.filterIsInstance<DialogFragment>().forEach { it.dismissAllowingStateLoss() }
    }

    /** Loads the lesson's selling data again (a coupon taken off changes the price). */
    fun refreshVelviRa() {
        viewModel.loadPromotionDetails()
    }

    companion object {
        /** The screen's content, with the extras of the lessons explore screen as arguments */
        fun create(arguments: Bundle): LessonsExploreFragment = LessonsExploreFragment().apply {
            this.arguments = arguments
        }
    }
}
