/*
 * Shows a mixed list of course items for a user who has not bought the course, choosing a layout
 * and a view holder for each item. getItemViewType maps each item's class, and for most classes
 * its isActive flag, to a layout resource id, and that id is the view type. onCreateViewHolder
 * turns the id back into a data-bound layout and its matching holder, and onBindViewHolder casts
 * the holder to that same class before binding it with the listener and, for inactive items,
 * showLocked. The three when blocks must stay in step: a new item kind needs a branch in each, or
 * creation or the cast fails.
 */
package app.brirerix

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.course.binding.AbstractPostNoteBinding
import app.course.binding.AbstractUnpurchasedModuleBinding
import app.course.binding.AbstractUnpurchasedModuleBinding2
import app.course.binding.AbstractUnpurchasedModuleListBinding
import app.course.binding.BaseUnpurchasedTestModuleBinding
import app.course.binding.TestItemBaseBinding3
import app.course.binding.UnpurchasedBaseBinding
import app.course.binding.UnpurchasedBaseBinding2
import app.course.binding.UnpurchasedItemBaseBinding
import app.course.binding.UnpurchasedLessonBinding
import app.course.binding.UnpurchasedModuleBaseBinding
import app.course.binding.UnpurchasedModuleBaseBinding2
import app.course.binding.UnpurchasedModuleBinding
import app.course.binding.UnpurchasedModuleItemBaseBinding
import app.course.binding.VideoClassBaseBinding
import app.course.module.DoubtClassDownloadViewHolder
import app.course.module.DoubtClassViewHolder
import app.course.module.LessonViewHolder
import app.course.module.LiveClassViewHolder2
import app.course.module.LiveClassViewHolder3
import app.course.module.ModuleClickListener
import app.course.module.NotesViewHolder
import app.course.module.PostNoteViewHolder
import app.course.module.PracticeModuleViewHolder
import app.course.module.PracticeViewHolder
import app.course.module.QuizListViewHolder
import app.course.module.QuizViewHolder
import app.course.module.TestViewHolder
import app.course.module.UnpurchasedTestViewHolder
import app.course.module.UnpurchasedVideoLessonViewHolder
import app.course.module.VideoLessonViewHolder
import app.course.ui.LiveItemDiffCallback
import app.goalstate.AppPreferences
import com.dornerio.tbapp.base_course.R
import com.dornerio.tbapp.models.viewType.BrireRixHeaderItemViewType
import com.dornerio.tbapp.models.viewType.unpurchasedModule.itemViewTypes.UnpurchasedCourseSchedulePostNoteItem
import com.dornerio.tbapp.models.viewType.unpurchasedModule.itemViewTypes.UnpurchasedDoubtClassItemViewType
import com.dornerio.tbapp.models.viewType.unpurchasedModule.itemViewTypes.UnpurchasedLessonItemViewType
import com.dornerio.tbapp.models.viewType.unpurchasedModule.itemViewTypes.UnpurchasedLiveClassItemViewType
import com.dornerio.tbapp.models.viewType.unpurchasedModule.itemViewTypes.UnpurchasedModuleItemViewType
import com.dornerio.tbapp.models.viewType.unpurchasedModule.itemViewTypes.UnpurchasedNotesItemViewType
import com.dornerio.tbapp.models.viewType.unpurchasedModule.itemViewTypes.UnpurchasedPracticeModuleItemViewType
import com.dornerio.tbapp.models.viewType.unpurchasedModule.itemViewTypes.UnpurchasedQuizItemViewType
import com.dornerio.tbapp.models.viewType.unpurchasedModule.itemViewTypes.UnpurchasedTestItemViewType
import com.dornerio.tbapp.models.viewType.unpurchasedModule.itemViewTypes.UnpurchasedVideoLessonItemViewType

/**
 * viewModel receives the click callbacks that every holder is bound with, and showLocked goes only
 * to holders of inactive items; neither is reassigned in this class. Items are typed Any, so the
 * list can mix any of the item classes below, compared by LiveItemDiffCallback when a new list is
 * submitted.
 */
class UnpurchasedCourseAdapter(
    context: Context,
    private var viewModel: ModuleClickListener,
    private var showLocked: Boolean
) : ListAdapter<Any, RecyclerView.ViewHolder>(LiveItemDiffCallback()) {

    /**
     * Using the layout id as the view type lets one value both pick the layout here and select the
     * inflation branch in onCreateViewHolder, with no separate constant table. For example, a quiz
     * item with isActive false returns R.layout.unpurchased_course_item_quiz_inactive, which
     * onCreateViewHolder inflates as UnpurchasedBaseBinding2 inside a QuizViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        super.getItemViewType(position)
        // The first matching branch wins, so order matters only for an item that is an instance of
        // more than one of these classes.
        return when (val element = getItem(position)) {
            is UnpurchasedNotesItemViewType -> R.layout.unpurchased_course_item_notes_active
            is UnpurchasedQuizItemViewType -> {
                // isActive picks between two layouts, and onBindViewHolder reads the same flag to
                // choose the holder class, so the flag must not change between layout choice and
                // binding or the cast there throws ClassCastException.
                if (element.isActive)
                    R.layout.unpurchased_course_item_quiz_active
                else
                    R.layout.unpurchased_course_item_quiz_inactive
            }
            is UnpurchasedTestItemViewType -> {
                if (element.isActive)
                    R.layout.unpurchased_course_item_test_active
                else
                    R.layout.unpurchased_course_item_test_inactive
            }
            is UnpurchasedLiveClassItemViewType -> {
                if (element.isActive)
                    R.layout.unpurchased_course_item_live_course_active
                else
                    R.layout.unpurchased_course_item_live_course_inactive
            }
            is UnpurchasedDoubtClassItemViewType -> {
                if (element.isActive)
                    R.layout.unpurchased_course_item_doubt_class_active
                else R.layout.unpurchased_course_item_doubt_class_inactive
            }
            is UnpurchasedVideoLessonItemViewType -> {
                if (element.isActive)
                    R.layout.unpurchased_course_item_video_lesson_active
                else R.layout.unpurchased_course_item_video_lesson_inactive
            }
            is UnpurchasedCourseSchedulePostNoteItem -> {
                // Post-note, notes, header and lesson items each have one layout whatever their
                // state.
                R.layout.unpurchased_course_schedule_postnote_item
            }
            is BrireRixHeaderItemViewType -> R.layout.item_demo_introduction_header
            is UnpurchasedPracticeModuleItemViewType -> {
                if (element.isActive)
                    R.layout.unpurchased_course_item_practice_module_active
                else
                    R.layout.unpurchased_course_item_practice_module_inactive
            }
            is UnpurchasedLessonItemViewType -> R.layout.unpurchased_course_lesson_item
            else -> {
                // Any other item gives 0, which matches no branch in onCreateViewHolder, so the
                // not-null assertion there throws NullPointerException once such an item is shown.
                0
            }
        }
    }

    /**
     * Binding repeats the class and isActive dispatch of getItemViewType and casts the holder to
     * the class onCreateViewHolder built for that layout. Active items are bound with the listener
     * only; inactive ones also get showLocked.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        // Record the seen state of the first module shown while no demo has been viewed yet
        if (item is UnpurchasedModuleItemViewType && !AppPreferences.getHasViewedDemo()) {
            // The check runs on every bind, rebinds during scrolling included, and the value
            // written is the isSeen of whichever module item is being bound at that moment.
            AppPreferences.setHasViewedDemo(item.isSeen)
        }
        // Items with no branch here, such as BrireRixHeaderItemViewType, are left as inflated,
        // with nothing bound.
        when (item) {
            is UnpurchasedNotesItemViewType -> (holder as NotesViewHolder).bind(viewModel, item)
            is UnpurchasedQuizItemViewType -> {
                // For example, an active quiz was created on the quiz_active layout, so its holder
                // is a QuizListViewHolder bound without lock state, while an inactive quiz holds a
                // QuizViewHolder bound with showLocked.
                if (item.isActive)
                    (holder as QuizListViewHolder).bind(viewModel, item)
                else (holder as QuizViewHolder).bind(viewModel, item, showLocked)
            }
            is UnpurchasedTestItemViewType -> {
                if (item.isActive)
                    (holder as UnpurchasedTestViewHolder).bind(viewModel, item)
                else (holder as TestViewHolder).bind(viewModel, item, showLocked)
            }
            is UnpurchasedLiveClassItemViewType -> {
                if (item.isActive)
                    (holder as LiveClassViewHolder3).bind(viewModel, item)
                else (holder as LiveClassViewHolder2).bindLiveClass(viewModel, item, showLocked)
            }
            is UnpurchasedDoubtClassItemViewType -> {
                // Doubt class and live class holders use their own method names, bindDoubtClass
                // and bindLiveClass, but keep the same active and inactive split and the same
                // showLocked rule.
                if (item.isActive)
                    (holder as DoubtClassDownloadViewHolder).bindDoubtClass(viewModel, item)
                else (holder as DoubtClassViewHolder).bindDoubtClass(viewModel, item, showLocked)
            }
            is UnpurchasedVideoLessonItemViewType -> {
                if (item.isActive)
                    (holder as VideoLessonViewHolder).bind(viewModel, item)
                else (holder as UnpurchasedVideoLessonViewHolder).bind(viewModel, item, showLocked)
            }
            is UnpurchasedCourseSchedulePostNoteItem -> (holder as PostNoteViewHolder).bindPostNote(
                item
            )
            is UnpurchasedPracticeModuleItemViewType -> {
                if (item.isActive)
                    (holder as PracticeViewHolder).bind(viewModel, item)
                else (holder as PracticeModuleViewHolder).bind(viewModel, item, showLocked)
            }
            is UnpurchasedLessonItemViewType -> (holder as LessonViewHolder).bindLesson(
                viewModel,
                item
            )
        }
    }

    /**
     * Each branch inflates the layout whose id came from getItemViewType, with attachToParent
     * false because RecyclerView attaches item views itself, and wraps the binding in the holder
     * class that onBindViewHolder later casts to. The declared binding type must be the class
     * generated for that layout, since the generic result of DataBindingUtil.inflate is cast to
     * it.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // The when yields null for an unknown view type, such as the 0 from getItemViewType, and
        // the trailing not-null assertion turns that into a NullPointerException instead of
        // returning a null holder.
        return when (viewType) {
            R.layout.unpurchased_course_item_notes_active -> {
                val binding: UnpurchasedModuleBaseBinding = DataBindingUtil.inflate(
                    inflater,
                    R.layout.unpurchased_course_item_notes_active,
                    parent,
                    false
                )
                NotesViewHolder(binding)
            }
            // Active and inactive variants of one item kind use different binding classes and
            // different holders, so each variant needs its own branch.
            R.layout.unpurchased_course_item_quiz_active -> {
                val binding: UnpurchasedModuleBaseBinding2 = DataBindingUtil.inflate(
                    inflater,
                    R.layout.unpurchased_course_item_quiz_active,
                    parent,
                    false
                )
                QuizListViewHolder(binding)
            }
            R.layout.unpurchased_course_item_quiz_inactive -> {
                val binding: UnpurchasedBaseBinding2 = DataBindingUtil.inflate(
                    inflater,
                    R.layout.unpurchased_course_item_quiz_inactive,
                    parent,
                    false
                )
                QuizViewHolder(binding)
            }
            R.layout.unpurchased_course_item_test_active -> {
                val binding: BaseUnpurchasedTestModuleBinding = DataBindingUtil.inflate(
                    inflater,
                    R.layout.unpurchased_course_item_test_active,
                    parent,
                    false
                )
                UnpurchasedTestViewHolder(binding)
            }
            // An inactive test item arrives here as
            // R.layout.unpurchased_course_item_test_inactive, is inflated as TestItemBaseBinding3
            // and wrapped in a TestViewHolder, which onBindViewHolder then binds with showLocked.
            R.layout.unpurchased_course_item_test_inactive -> {
                val binding: TestItemBaseBinding3 = DataBindingUtil.inflate(
                    inflater,
                    R.layout.unpurchased_course_item_test_inactive,
                    parent,
                    false
                )
                TestViewHolder(binding)
            }
            R.layout.unpurchased_course_item_live_course_active -> {
                val binding: AbstractUnpurchasedModuleListBinding = DataBindingUtil.inflate(
                    inflater,
                    R.layout.unpurchased_course_item_live_course_active,
                    parent,
                    false
                )
                LiveClassViewHolder3(binding)
            }
            R.layout.unpurchased_course_item_live_course_inactive -> {
                val binding: AbstractUnpurchasedModuleBinding2 = DataBindingUtil.inflate(
                    inflater,
                    R.layout.unpurchased_course_item_live_course_inactive,
                    parent,
                    false
                )
                LiveClassViewHolder2(binding)
            }
            R.layout.unpurchased_course_item_doubt_class_active -> {
                val binding: UnpurchasedModuleBinding = DataBindingUtil.inflate(
                    inflater,
                    R.layout.unpurchased_course_item_doubt_class_active,
                    parent,
                    false
                )
                DoubtClassDownloadViewHolder(binding)
            }
            R.layout.unpurchased_course_item_doubt_class_inactive -> {
                val binding: AbstractUnpurchasedModuleBinding = DataBindingUtil.inflate(
                    inflater,
                    R.layout.unpurchased_course_item_doubt_class_inactive,
                    parent,
                    false
                )
                DoubtClassViewHolder(binding)
            }
            R.layout.unpurchased_course_item_video_lesson_active -> {
                val binding: UnpurchasedModuleItemBaseBinding = DataBindingUtil.inflate(
                    inflater,
                    R.layout.unpurchased_course_item_video_lesson_active,
                    parent,
                    false
                )
                VideoLessonViewHolder(binding)
            }
            R.layout.unpurchased_course_item_video_lesson_inactive -> {
                val binding: VideoClassBaseBinding = DataBindingUtil.inflate(
                    inflater,
                    R.layout.unpurchased_course_item_video_lesson_inactive,
                    parent,
                    false
                )
                UnpurchasedVideoLessonViewHolder(binding)
            }
            R.layout.unpurchased_course_item_practice_module_active -> {
                val binding: UnpurchasedBaseBinding = DataBindingUtil.inflate(
                    inflater,
                    R.layout.unpurchased_course_item_practice_module_active,
                    parent,
                    false
                )
                PracticeViewHolder(binding)
            }
            R.layout.unpurchased_course_item_practice_module_inactive -> {
                val binding: UnpurchasedItemBaseBinding = DataBindingUtil.inflate(
                    inflater,
                    R.layout.unpurchased_course_item_practice_module_inactive,
                    parent,
                    false
                )
                PracticeModuleViewHolder(binding)
            }
            R.layout.unpurchased_course_schedule_postnote_item -> {
                val binding: AbstractPostNoteBinding = DataBindingUtil.inflate(
                    inflater,
                    R.layout.unpurchased_course_schedule_postnote_item,
                    parent,
                    false
                )
                PostNoteViewHolder(binding)
            }
            R.layout.item_demo_introduction_header -> {
                // The header alone is inflated as a plain view rather than through
                // DataBindingUtil, and is wrapped in ItemViewHolder.
                val view = inflater.inflate(R.layout.item_demo_introduction_header, parent, false)
                ItemViewHolder(view)
            }
            R.layout.unpurchased_course_lesson_item -> {
                val binding: UnpurchasedLessonBinding = DataBindingUtil.inflate(
                    inflater,
                    R.layout.unpurchased_course_lesson_item,
                    parent,
                    false
                )
                LessonViewHolder(binding)
            }

            else -> null
        }!!
    }

}
