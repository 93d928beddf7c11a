/*
 * Renders a mixed dashboard list, choosing each row's layout from the item's runtime type and, for
 * practice, quiz and test items, from isAttempted. getItemViewType returns a view holder's layout
 * resource id as the view type. onCreateViewHolder maps that id back to the matching holder's
 * create call. onBindViewHolder then dispatches on the holder class, casts the item and binds it.
 * The three methods must stay in step, so a new item type needs a branch in each.
 * DashboardDiffCallback decides list diffs, and the constructor values are only passed on to
 * create and bind calls.
 */
package dashboard2

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.course.ui.NotesViewHolder
import app.course.ui.PracticeModuleViewHolder
import app.course.ui.VideoDownloadViewModel
import app.coursemodule.viewholder.CodingLessonViewHolder
import app.coursemodule.viewholder.PracticeLessonViewHolder
import app.coursemodule.viewholder.TestAttemptedViewHolder
import app.coursemodule.viewholder.TestItemViewHolder
import app.lessons2.LessonCompletedViewHolder
import app.lessons2.LessonRatingViewHolder
import app.lessons2.LessonsExploreViewModel
import com.dornerio.tbapp.models.course.lesson.LessonCompletedItem
import com.dornerio.tbapp.models.course.lesson.LessonRatingItem
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.CodingDataItemViewType
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.NotesItemViewType
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.PracticeModuleItemViewType
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.QuizItemViewType
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.VideoLessonItemViewType
import com.dornerio.tbapp.models.viewType.TestItemViewType
import unnamed.QuizAttemptedViewHolder
import unnamed.QuizAutoStartViewHolder
import unnamed.VideoLessonViewHolder

class DashboardItemAdapter(
    private val context: Context,
    private var viewModel: LessonsExploreViewModel,
    private var fragmentManager: FragmentManager,
    private val videoDownloadViewModel: VideoDownloadViewModel,
    private val lifecycleOwner: LifecycleOwner,
    private var flag: Boolean,
    private var mCourseId: String?,
    private var mSubjectId: String?,
    private var mTopicId: String?,
    private var mLessonType: String?
) :
    ListAdapter<Any, RecyclerView.ViewHolder>(DashboardDiffCallback()) {
    /**
     * Made public so callers outside the adapter can read the item at a position; it only
     * delegates to ListAdapter.
     */
    public override fun getItem(position: Int): Any {
        return super.getItem(position)
    }

    override fun getItemViewType(position: Int): Int {
        super.getItemViewType(position)

        // Lists given to the adapter are expected to hold only these types. Any other type gets 0,
        // which no case in onCreateViewHolder matches.
        return when (val dataItem = getItem(position)) {
            is VideoLessonItemViewType -> VideoLessonViewHolder.layoutId

            is PracticeModuleItemViewType -> {
                // An attempted practice module uses PracticeLessonViewHolder's layout, and an
                // unattempted one uses PracticeModuleViewHolder's.
                if (dataItem.isAttempted) {
                    PracticeLessonViewHolder.getLayoutRes()
                } else {
                    PracticeModuleViewHolder.layoutRes
                }
            }

            is QuizItemViewType -> {
                // The same split applies to quizzes: attempted ones show the attempted holder,
                // others the auto-start holder.
                if (dataItem.isAttempted) {
                    QuizAttemptedViewHolder.layoutId
                } else {
                    QuizAutoStartViewHolder.layoutId
                }
            }
            is NotesItemViewType -> {
                NotesViewHolder.layoutRes
            }

            is TestItemViewType -> {
                // Tests follow the same rule, with TestAttemptedViewHolder for attempted items and
                // TestItemViewHolder otherwise.
                if (dataItem.isAttempted) {
                    TestAttemptedViewHolder.getLayoutId()
                } else {
                    TestItemViewHolder.getLayoutId()
                }
            }

            is LessonRatingItem -> {
                LessonRatingViewHolder.LAYOUT_ID
            }
            is LessonCompletedItem -> {
                LessonCompletedViewHolder.LAYOUT_ID
            }

            is CodingDataItemViewType -> {
                CodingLessonViewHolder.getLayoutRes()
            }

            else -> 0
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The branch is chosen by the holder's class, not the item's. Each cast assumes
        // getItemViewType picked this holder for this item's type, so a mismatch between them
        // would throw a ClassCastException.
        val item = getItem(position)

        // Only the video holder receives flag and the course, subject, topic and lesson-type
        // values. The attempted, rating and completed holders get no download view model or
        // lifecycle owner.
        when (holder) {
            is VideoLessonViewHolder ->
                holder.bind(viewModel, item as VideoLessonItemViewType, videoDownloadViewModel, lifecycleOwner, flag, mCourseId, mSubjectId, mTopicId, mLessonType)
            is PracticeModuleViewHolder ->
                holder.bind(viewModel, item as PracticeModuleItemViewType, videoDownloadViewModel, lifecycleOwner)
            is QuizAutoStartViewHolder ->
                holder.bind(viewModel, item as QuizItemViewType, videoDownloadViewModel, lifecycleOwner)
            is NotesViewHolder -> {
                // Notes bind with the same four arguments as the unattempted practice, quiz and
                // test holders.
                holder.bind(viewModel, item as NotesItemViewType, videoDownloadViewModel, lifecycleOwner)
            }
            is TestItemViewHolder -> {
                holder.bind(viewModel, item as TestItemViewType, videoDownloadViewModel, lifecycleOwner)
            }

            is PracticeLessonViewHolder ->
                holder.bind(viewModel, item as PracticeModuleItemViewType, videoDownloadViewModel, lifecycleOwner)

            is QuizAttemptedViewHolder ->
                holder.bind(viewModel, item as QuizItemViewType)

            is TestAttemptedViewHolder ->
                holder.bind(viewModel, item as TestItemViewType)

            is LessonRatingViewHolder ->
                holder.bind(item as LessonRatingItem)
            is LessonCompletedViewHolder ->
                holder.bind(item as LessonCompletedItem)

            is CodingLessonViewHolder ->
                holder.bind(viewModel, item as CodingDataItemViewType, videoDownloadViewModel, lifecycleOwner)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // This is a LayoutInflater, not a view binding; each holder's create call inflates its own
        // layout with it.
        val binding = LayoutInflater.from(parent.context)
        var viewHolder: RecyclerView.ViewHolder? = null

        // Matching on layout ids works only while each holder's id is distinct. The attempted,
        // practice-lesson and completed holders are created without the fragment manager.
        when (viewType) {
            VideoLessonViewHolder.layoutId -> viewHolder =
                VideoLessonViewHolder.create(context, binding, parent, fragmentManager)

            PracticeModuleViewHolder.layoutRes -> viewHolder =
                PracticeModuleViewHolder.create(context, binding, parent, fragmentManager)

            QuizAutoStartViewHolder.layoutId -> viewHolder =
                QuizAutoStartViewHolder.create(context, binding, parent, fragmentManager)

            NotesViewHolder.layoutRes -> viewHolder =
                NotesViewHolder.create(context, binding, parent, fragmentManager)

            TestItemViewHolder.getLayoutId() -> viewHolder =
                TestItemViewHolder.create(context, binding, parent, fragmentManager)

            TestAttemptedViewHolder.getLayoutId() -> viewHolder =
                TestAttemptedViewHolder.create(context, binding, parent)

            PracticeLessonViewHolder.getLayoutRes() -> viewHolder =
                PracticeLessonViewHolder.create(context, binding, parent)

            QuizAttemptedViewHolder.layoutId -> viewHolder =
                QuizAttemptedViewHolder.create(context, binding, parent)

            LessonRatingViewHolder.LAYOUT_ID -> viewHolder =
                LessonRatingViewHolder.create(context, binding, parent, fragmentManager)

            LessonCompletedViewHolder.LAYOUT_ID -> viewHolder =
                LessonCompletedViewHolder.create(context, binding, parent)

            CodingLessonViewHolder.getLayoutRes() -> viewHolder =
                CodingLessonViewHolder.create(context, binding, parent, fragmentManager)
        }

        // This is non-null only when viewType matched a branch above, that is, when it came from a
        // getItemViewType branch other than 0.
        return viewHolder!!
    }
}
