/*
 * Shows a mixed list of course, lesson, review, faculty and curriculum items in a RecyclerView,
 * picking a row type from each item's runtime class. getItemViewType turns the item's class into a
 * layout resource id that also serves as the view type. onCreateViewHolder turns that id back into
 * a holder, and onBindViewHolder checks the holder's class and casts the item to the model that
 * holder takes. The three methods must stay in step, so a new model needs a branch in each. The
 * diff callback never matches two items, so every submitted list is handled as all-new rows.
 */
package adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.course.viewholders.CalveDexCourseTitleViewHolder
import app.course.viewholders.CalveDexPointerViewHolder
import app.course.viewholders.StudentReviewsViewHolder
import app.curriculum.CurriculumViewHolder2
import app.home2.SyriLinSharedViewModel
import app.lessons.viewholder.ButtonViewHolder
import app.lessons.viewholder.CompletedLessonViewHolder
import app.lessons.viewholder.ImageViewHolder
import app.lessons.viewholder.NotesViewHolder
import app.lessons.viewholder.PracticeViewHolder
import app.lessons.viewholder.QuizViewHolder
import app.lessons.viewholder.SimilarCourseViewHolder
import app.lessons.viewholder.TestItemViewHolder
import app.lessons.viewholder.TextViewHolder
import app.lessons.viewholder.VideoLessonViewHolder
import app.lessons.viewholder.ViewMoreViewHolder
import app.lessons2.LessonsExploreSharedViewModel
import listeners.ModuleClickListener
import com.dornerio.tbapp.models.course.lesson.LessonIncompletedEntityViewMoreItemViewType
import com.dornerio.tbapp.models.velviRa.CourseStudentReviews
import com.dornerio.tbapp.models.masterclassmodule.ButtonModel
import com.dornerio.tbapp.models.masterclassmodule.CalveDexIVModel
import com.dornerio.tbapp.models.masterclassmodule.StyleableViewModel
import com.dornerio.tbapp.models.masterclassmodule.UiType
import com.dornerio.tbapp.models.masterclassmodule.mcLessons.LessonCompleted
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.NotesItemViewType
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.PracticeModuleItemViewType
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.QuizItemViewType
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.VideoLessonItemViewType
import com.dornerio.tbapp.models.calveDex.CalveDexCourseTitleInfo
import com.dornerio.tbapp.models.calveDex.CalveDexCurriculumData
import com.dornerio.tbapp.models.calveDex.CalveDexDetailPointerData
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.SuperCurriculumItem
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.SyriLinFacultyListItem
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.SyriLinPitchesItem
import com.dornerio.tbapp.models.viewType.TestItemViewType
import com.dornerio.tbapp.select.R
import courseitems.ExploreButtonViewHolder
import courseitems.CalveDexImageViewHolder
import java.util.ArrayList
import lorsarix.FacultyViewHolder
import lorsarix.PitchesViewHolder
import lorsarix.DownloadCurriculumViewHolder as SuperCurriculumViewHolder

/**
 * viewModel is the click listener handed to lesson rows at bind time. actionCallback is handed to
 * text, button, card and image rows at creation and may be null. listener must be non-null
 * whenever the list holds pitches, faculty or super curriculum items, because those binds use !!.
 * courseId is forwarded to the curriculum row.
 */
class CourseItemAdapter(
    private val context: Context,
    private var viewModel: ModuleClickListener,
    private var actionCallback: LessonsExploreSharedViewModel? = null,
    private val listener: SyriLinSharedViewModel? = null,
    private val courseId: String
) : ListAdapter<Any, RecyclerView.ViewHolder>(NeverEqualDiffCallback()) {


    /**
     * ListAdapter declares getItem as protected; overriding it as public lets code outside the
     * adapter read items by position without changing what is returned.
     */
    public override fun getItem(position: Int): Any {
        return super.getItem(position)
    }

    /**
     * Returns 0 when the item's class matches no branch, or when a StyleableViewModel has a UiType
     * not listed below. onCreateViewHolder has no branch for 0, so such an item makes it throw.
     */
    override fun getItemViewType(position: Int): Int {
        super.getItemViewType(position)
        val item = getItem(position)
        var layoutResId = 0
        // Branches are tried top to bottom and the first match wins, so an item that is an
        // instance of two listed types gets the layout of the earlier one.
        when (item) {
            is ButtonModel -> {
                layoutResId = ExploreButtonViewHolder.getLayoutId()
            }
            is CalveDexIVModel -> {
                layoutResId = CalveDexImageViewHolder.getLayoutId()
            }
            is CalveDexCourseTitleInfo -> {
                // These three rows use layout resources directly rather than a holder accessor,
                // and onCreateViewHolder compares against the same three resources to pick the
                // CalveDex holders.
                layoutResId = R.layout.skill_academy_header_component
            }
            is CalveDexDetailPointerData -> {
                layoutResId = R.layout.skill_academy_course_pointer_parent
            }
            is CalveDexCurriculumData -> {
                layoutResId = R.layout.skill_academy_download_curiculum
            }
            is VideoLessonItemViewType -> {
                layoutResId = VideoLessonViewHolder.layoutRes
            }
            is PracticeModuleItemViewType -> {
                layoutResId = PracticeViewHolder.getLayoutId()
            }
            is QuizItemViewType -> {
                layoutResId = QuizViewHolder.getLayoutId()
            }
            is NotesItemViewType -> {
                layoutResId = NotesViewHolder.getLayoutId()
            }
            is TestItemViewType -> {
                layoutResId = TestItemViewHolder.layoutRes
            }
            is LessonIncompletedEntityViewMoreItemViewType -> {
                layoutResId = ViewMoreViewHolder.getLayoutId()
            }
            is StyleableViewModel -> {
                // Four UiType values share this one model class. Each picks a different holder,
                // and onBindViewHolder binds all four with the same StyleableViewModel cast.
                when (item.view) {
                    UiType.TEXT_VIEW -> {
                        layoutResId = TextViewHolder.getLayoutId()
                    }
                    UiType.MATERIAL_BUTTON -> {
                        layoutResId = ButtonViewHolder.getLayoutId()
                    }
                    UiType.CARD_VIEW -> {
                        layoutResId = SimilarCourseViewHolder.getLayoutId()
                    }
                    UiType.IMAGE_VIEW -> {
                        layoutResId = ImageViewHolder.getLayoutId()
                    }
                }
            }
            is LessonCompleted -> {
                layoutResId = CompletedLessonViewHolder.getLayoutId()
            }

            is CourseStudentReviews -> {
                layoutResId = StudentReviewsViewHolder.layoutRes
            }

            is SyriLinFacultyListItem -> {
                layoutResId = FacultyViewHolder.layoutId
            }
            is SyriLinPitchesItem -> {
                layoutResId = PitchesViewHolder.layoutRes
            }
            is SuperCurriculumItem -> {
                layoutResId = SuperCurriculumViewHolder.getLayoutId()
            }
        }
        // Because the layout id is the view type, two holders that report the same id would be
        // indistinguishable, and onCreateViewHolder would always build the first one it checks.
        return layoutResId
    }

    /**
     * Dispatches on the holder's class, not the item's, and casts the item to the model paired
     * with that holder in getItemViewType. The cast holds because RecyclerView only binds a holder
     * at a position whose view type created it. It throws ClassCastException if the two mappings
     * drift apart.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item: Any = getItem(position)
        if (holder is ExploreButtonViewHolder) {
            holder.bind(item as ButtonModel)
        } else if (holder is CalveDexCourseTitleViewHolder) {
            holder.bind(item as CalveDexCourseTitleInfo)
        } else if (holder is CalveDexPointerViewHolder) {
            holder.bind(item as CalveDexDetailPointerData)
        } else if (holder is app.curriculum.CurriculumViewHolder2) {
            holder.bind(item as CalveDexCurriculumData, courseId, "", true)
        } else if (holder is VideoLessonViewHolder) {
            holder.bind(viewModel, item as VideoLessonItemViewType)
        } else if (holder is PracticeViewHolder) {
            holder.bind(viewModel, item as PracticeModuleItemViewType)
        } else if (holder is QuizViewHolder) {
            holder.bind(viewModel, item as QuizItemViewType)
        } else if (holder is NotesViewHolder) {
            holder.bind(viewModel, item as NotesItemViewType)
        } else if (holder is TestItemViewHolder) {
            holder.bind(viewModel, item as TestItemViewType)
        } else if (holder is ViewMoreViewHolder) {
            // The view-more row binds only the listener; the item at this position is not read.
            holder.bind(viewModel)
        } else if (holder is TextViewHolder) {
            holder.bind(item as StyleableViewModel)
        } else if (holder is ButtonViewHolder) {
            holder.bind(item as StyleableViewModel)
        } else if (holder is StudentReviewsViewHolder) {
            // Unlike the other branches, this one checks the item type instead of casting, so a
            // mismatched item is skipped rather than throwing.
            if (item is CourseStudentReviews)
                // The reviews list is cast to java.util.ArrayList, which throws at runtime if
                // reviews holds any other list class.
                holder.bind(item.reviews as ArrayList<Any>)
        } else if (holder is PitchesViewHolder) {
            val pitchesItem = item as SyriLinPitchesItem
            // This sets the flag on the model object held by the list, not on a copy. The item
            // stays changed after binding, and every pitches row in this adapter hides its join
            // button.
            pitchesItem.showJoinButton = false
            // listener!! throws NullPointerException when the adapter was built without a
            // listener; the same applies to the faculty and super curriculum rows below.
            holder.bind(pitchesItem, listener!!)
        } else if (holder is FacultyViewHolder) {
            holder.bind(item as SyriLinFacultyListItem, listener!!, true)
        } else if (holder is SuperCurriculumViewHolder) {
            holder.bind(item as SuperCurriculumItem, listener!!)
        } else if (holder is SimilarCourseViewHolder) {
            holder.bind(item as StyleableViewModel)
        } else if (holder is ImageViewHolder) {
            holder.bind(item as StyleableViewModel)
        } else if (holder is CompletedLessonViewHolder) {
            holder.bind(item as LessonCompleted)
        }
    }

    /**
     * Each branch returns its holder directly from the function, so only the else branch reaches
     * the trailing !!. A view type with no match, including the 0 from getItemViewType, therefore
     * throws NullPointerException.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when {
            viewType == ExploreButtonViewHolder.getLayoutId() -> {
                return ExploreButtonViewHolder.create(inflater, parent)
            }
            viewType == CalveDexImageViewHolder.getLayoutId() -> {
                return CalveDexImageViewHolder.create(inflater, parent)
            }
            viewType == R.layout.skill_academy_header_component -> {
                return CalveDexCourseTitleViewHolder.create(inflater, parent)
            }
            viewType == R.layout.skill_academy_course_pointer_parent -> {
                return CalveDexPointerViewHolder.create(inflater, parent)
            }
            viewType == R.layout.skill_academy_download_curiculum -> {
                return app.curriculum.CurriculumViewHolder2.create(inflater, parent)
            }

            viewType == VideoLessonViewHolder.layoutRes -> {
                // Lesson rows are created with the adapter's own context, while the first five
                // rows take only the inflater and parent.
                return VideoLessonViewHolder.create(context, inflater, parent)
            }
            viewType == PracticeViewHolder.getLayoutId() -> {
                return PracticeViewHolder.create(context, inflater, parent)
            }
            viewType == QuizViewHolder.getLayoutId() -> {
                return QuizViewHolder.create(context, inflater, parent)
            }
            viewType == NotesViewHolder.getLayoutId() -> {
                return NotesViewHolder.create(context, inflater, parent)
            }
            viewType == TestItemViewHolder.layoutRes -> {
                return TestItemViewHolder.create(context, inflater, parent)
            }
            viewType == ViewMoreViewHolder.getLayoutId() -> {
                return ViewMoreViewHolder.create(context, inflater, parent)
            }
            viewType == TextViewHolder.getLayoutId() -> {
                // actionCallback is passed through as is, so these four holders may receive null.
                return TextViewHolder.create(context, inflater, parent, actionCallback)
            }
            viewType == ButtonViewHolder.getLayoutId() -> {
                return ButtonViewHolder.create(context, inflater, parent, actionCallback)
            }
            viewType == StudentReviewsViewHolder.layoutRes -> {
                return StudentReviewsViewHolder.create(context, inflater, parent, "")
            }
            viewType == SimilarCourseViewHolder.getLayoutId() -> {
                return SimilarCourseViewHolder.create(context, inflater, parent, actionCallback)
            }
            viewType == ImageViewHolder.getLayoutId() -> {
                return ImageViewHolder.create(context, inflater, parent, actionCallback)
            }
            viewType == CompletedLessonViewHolder.getLayoutId() -> {
                return CompletedLessonViewHolder.create(context, inflater, parent)
            }
            viewType == PitchesViewHolder.layoutRes -> {
                return PitchesViewHolder.create(inflater, parent)
            }
            viewType == FacultyViewHolder.layoutId -> {
                return FacultyViewHolder.create(inflater, parent)
            }
            viewType == SuperCurriculumViewHolder.getLayoutId() -> {
                return SuperCurriculumViewHolder.create(inflater, parent)
            }
            else -> {
                null
            }
        }!!
    }
}
