package course.modulelist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.course.ui.VideoDownloadViewModel
import app.courseresource.ui.CourseResourceViewModel
import app.lesson.navigation.LessonSubModuleRouter
import app.valtara.AppContextProvider
import app.viewmodel.AppViewModelFactory
import app.viewmodel2.SimpleViewModelFactory
import com.dornerio.tbapp.android.home.dashboard.ModuleNavigator
import com.dornerio.tbapp.android.modulelist.ModuleListAdapter
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.network.RequestResult
import courseresource.CourseResourceRepo

/**
 * One tab of a course's resources: the modules of the course under the tab's filter, listed as
 * the course's module list shows them; a tapped module opens through the module navigator, a
 * lesson's module through the lesson sub-module router.
 */
class ModuleListFragment : BaseFragment() {

    private val viewModel: CourseResourceViewModel by viewModels {
        SimpleViewModelFactory(CourseResourceViewModel::class) {
            CourseResourceViewModel(CourseResourceRepo(resources))
        }
    }

    private var adapter: ModuleListAdapter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        RecyclerView(inflater.context).apply {
            layoutManager = LinearLayoutManager(inflater.context, RecyclerView.VERTICAL, false)
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val videoDownloadViewModel = ViewModelProvider(this, AppViewModelFactory(AppContextProvider.getInstance()))
            .get(VideoDownloadViewModel::class.java)
        adapter = ModuleListAdapter(requireContext(), viewModel, videoDownloadViewModel, viewModel)
        (view as RecyclerView).adapter = adapter
        viewModel.result.observe(viewLifecycleOwner) { result ->
            if (result is RequestResult.Success<*>) {
                adapter?.submitList(viewModel.getModuleList2())
            }
        }
        viewModel.clickTag.observe(viewLifecycleOwner) { ModuleNavigator.openModule(requireContext(), it, viewModel.selvoLiaLiveData) }
        viewModel.lessonSubModuleClickedMLD.observe(viewLifecycleOwner) { LessonSubModuleRouter.openModule(it, requireContext()) }
        val args = requireArguments()
        // As CourseResourceFragment names them, CATEGORY_ID holds the course and COURSE_ID the
        // resource type (module type); no subject is chosen here.
        viewModel.getSections(
            args.getString(CATEGORY_ID).orEmpty(),
            args.getString(FILTER_ID).orEmpty(),
            "",
            args.getString(COURSE_ID).orEmpty()
        )
    }

    companion object {
        private const val COURSE_CATEGORY = "course_category"
        private const val COURSE_ID = "course_id"
        private const val CATEGORY_ID = "category_id"
        private const val SUBJECT_NAME = "subject_name"
        private const val FILTER_ID = "filter_id"

        /**
         * The tab of the filter [id] named [courseCategory]: [courseId] carries the resource type
         * and [categoryId] the course, as CourseResourceFragment names them.
         */
        fun newInstance(
            courseCategory: String,
            courseId: String,
            categoryId: String,
            subjectName: String,
            id: String
        ): ModuleListFragment = ModuleListFragment().apply {
            arguments = Bundle().apply {
                putString(COURSE_CATEGORY, courseCategory)
                putString(COURSE_ID, courseId)
                putString(CATEGORY_ID, categoryId)
                putString(SUBJECT_NAME, subjectName)
                putString(FILTER_ID, id)
            }
        }
    }
}
