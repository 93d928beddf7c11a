/*
 * Feeds a RecyclerView on a course dashboard with a mixed list of items, picking a layout and a
 * view holder for each item from its runtime class and, for several item classes, its isActive
 * flag. getItemViewType turns the item into a layout resource id. onCreateViewHolder inflates that
 * same layout through data binding and wraps it in the matching holder. onBindViewHolder checks
 * the item class again and casts the holder before calling its bind method. The view models,
 * lifecycle owner, fragment manager and goal values given to the constructor reach holders either
 * once at creation or on every bind.
 */
package courses.dashboard

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import app.binding3.IconTitleBaseBinding

import app.course.binding.AbstractPurchasedModuleBinding
import app.course.binding.AbstractPurchasedModuleBinding2
import app.course.binding.AbstractPurchasedModuleListBinding
import app.course.binding.DoubtClassItemBaseBinding
import app.course.binding.ListenerModuleBaseBinding
import app.course.binding.ModuleItemBaseBinding
import app.course.binding.ModuleItemBaseBinding2
import app.course.binding.PurchasedBaseBinding
import app.course.binding.PurchasedItemBaseBinding
import app.course.binding.PurchasedModuleBaseBinding
import app.course.binding.PurchasedModuleBinding
import app.course.binding.PurchasedModuleItemBaseBinding
import app.course.binding.PurchasedSimpleItemBaseBinding
import app.course.binding.VideoClassItemBaseBinding

import app.course.module.LessonItemViewHolder

import app.course.ui.DoubtClassViewHolder2
import app.course.ui.DoubtClassViewHolder3
import app.course.ui.LiveClassViewHolder3
import app.course.ui.ModuleLiveClassViewHolder
import app.course.ui.ModuleViewHolder
import app.course.ui.NotesViewHolder2
import app.course.ui.PracticeModuleDetailViewHolder
import app.course.ui.PracticeModuleViewHolder2
import app.course.ui.QuizItemViewHolder
import app.course.ui.QuizViewHolder
import app.course.ui.TestItemDetailViewHolder
import app.course.ui.TestItemViewHolder
import app.course.ui.TitleViewHolder
import app.course.ui.VideoDownloadViewModel
import app.course.ui.VideoLessonViewHolder2

import app.databinding5.AnnouncementsLayoutBinding
import app.databinding5.ImageBinding
import app.databinding5.LearningPassBinding
import app.databinding5.NestedRecyclerBinding
import app.databinding5.ProgressGuideBaseBinding
import app.databinding5.SectionCardBinding
import app.databinding5.SubjectwiseBinding

import com.dornerio.tbapp.android.modulelist.viewholders.LearningPassRibbonViewHolder
import com.dornerio.tbapp.android.selvoLia.dashboard.SelvoLiaDashboardDiffCallback
import com.dornerio.tbapp.android.selvoLia.dashboard.SelvoLiaDashboardViewModel
import com.dornerio.tbapp.android.selvoLia.dashboard.viewHolders.AnnouncementsViewHolder
import com.dornerio.tbapp.android.selvoLia.dashboard.viewHolders.SkillCoursesBannerViewHolder
import com.dornerio.tbapp.android.selvoLia.dashboard.viewHolders.SkillCoursesProgressViewHolder
import com.dornerio.tbapp.android.selvoLia.dashboard.viewHolders.SkillCoursesScheduleViewHolder
import com.dornerio.tbapp.android.selvoLia.dashboard.viewHolders.TodayLiveClassesViewHolder
import com.dornerio.tbapp.android.selvoLia.schedule.SelvoLiaScheduleViewModel
import com.dornerio.tbapp.base_course.R
import com.dornerio.tbapp.models.selvoLia.PurchasedTodayLiveClasses
import com.dornerio.tbapp.models.selvoLia.announcements.AnnouncementsList
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.DoubtClassItemViewType
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.LessonItemViewType
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.LiveClassItemViewType
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.NotesItemViewType
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.PracticeModuleItemViewType
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.QuizItemViewType
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.SectionItemViewType
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.VideoLessonItemViewType
import com.dornerio.tbapp.models.selvoLia.schedule.SelvoLiaScheduleItem
import com.dornerio.tbapp.models.selvoLia.schedule.SelvoLiaScheduleItemViewType
import com.dornerio.tbapp.models.selvoLia.skillCourses.SkillCoursesBanner
import com.dornerio.tbapp.models.selvoLia.skillCourses.SkillCoursesProgressItem
import com.dornerio.tbapp.models.viewType.LearningPassViewType
import com.dornerio.tbapp.models.viewType.TestItemViewType
import com.dornerio.tbapp.models.viewType.TitleItem

/**
 * Dashboard list for a purchased course that mixes many item classes in one list. Each item class
 * maps to a layout id, and that id doubles as the view type. getItemViewType, onCreateViewHolder
 * and onBindViewHolder must agree on that mapping, or the holder casts in onBindViewHolder fail at
 * runtime. List changes go through submitList, and SelvoLiaDashboardDiffCallback decides
 * which rows are rebound.
 */
class SelvoLiaDashboardAdapter constructor(
    private val context: Context,
    private val viewModel: SelvoLiaDashboardViewModel,
    private val videoDownloadViewModel: VideoDownloadViewModel,
    private val selvoLiaScheduleViewModel: SelvoLiaScheduleViewModel,
    private val lifecycleOwner: LifecycleOwner,
    private val childFragmentManager: FragmentManager,
    private val isGoalSet: Boolean,
    private val goalId: String,
    private val goalTitle: String
) : ListAdapter<Any, RecyclerView.ViewHolder>(SelvoLiaDashboardDiffCallback()) {

    /**
     * Overrides ListAdapter's protected getItem as public so code holding the adapter can read the
     * item at a position. It returns the element of the currently submitted list unchanged, and an
     * out-of-range position fails inside the superclass lookup.
     */
    public override fun getItem(position: Int): Any {
        return super.getItem(position)
    }

    /**
     * Branches are tested top to bottom and the first type check that matches wins, so an item
     * that is an instance of more than one listed type gets the earlier layout. onBindViewHolder
     * tests the types in the same order, which keeps the two methods in step. Each branch calls
     * getItem again instead of reading the item once.
     */
    override fun getItemViewType(position: Int): Int {
        super.getItemViewType(position)
        return when {
            getItem(position) is TitleItem -> {
                R.layout.item_title_super_course_dashboard
            }
            getItem(position) is NotesItemViewType -> {
                R.layout.purchased_course_item_notes
            }
            getItem(position) is QuizItemViewType -> {
                // For items with an isActive flag, the flag picks one of two layouts, and each
                // layout later gets its own holder class. An active quiz yields
                // purchased_course_item_quiz_active and so QuizViewHolder. An inactive quiz yields
                // purchased_course_item_quiz_inactive and QuizItemViewHolder.
                if ((getItem(position) as QuizItemViewType).isActive) {
                    R.layout.purchased_course_item_quiz_active
                } else {
                    R.layout.purchased_course_item_quiz_inactive
                }
            }
            getItem(position) is TestItemViewType -> {
                if ((getItem(position) as TestItemViewType).isActive) {
                    R.layout.purchased_course_item_test_active
                } else {
                    // This id comes from the com.dornerio.tbapp R class rather than the imported
                    // base_course R, and onCreateViewHolder matches on that same constant to build
                    // the inactive test holder.
                    com.dornerio.tbapp.R.layout.purchased_course_item_test_inactive
                }
            }
            getItem(position) is LiveClassItemViewType -> {
                if ((getItem(position) as LiveClassItemViewType).isActive) {
                    R.layout.purchased_course_item_live_course_active
                } else {
                    R.layout.purchased_course_item_live_course_inactive
                }
            }
            getItem(position) is DoubtClassItemViewType -> {
                if ((getItem(position) as DoubtClassItemViewType).isActive) {
                    R.layout.purchased_course_item_doubt_class_active
                } else {
                    R.layout.purchased_course_item_doubt_class_inactive
                }
            }
            getItem(position) is VideoLessonItemViewType -> {
                if ((getItem(position) as VideoLessonItemViewType).isActive) {
                    R.layout.purchased_course_item_video_lesson_active
                } else {
                    R.layout.purchased_course_item_video_lesson_inactive
                }
            }
            // Section items and learning pass items each use a single layout from the
            // com.dornerio.tbapp R class, with no active/inactive split.
            getItem(position) is SectionItemViewType -> {
                com.dornerio.tbapp.R.layout.purchased_course_active_item
            }
            getItem(position) is LearningPassViewType -> {
                com.dornerio.tbapp.R.layout.purchased_course_item_learning_pass
            }
            getItem(position) is PracticeModuleItemViewType -> {
                if ((getItem(position) as PracticeModuleItemViewType).isActive) {
                    R.layout.purchased_course_item_practice_module_active
                } else {
                    R.layout.purchased_course_item_practice_module_inactive
                }
            }
            getItem(position) is LessonItemViewType -> {
                R.layout.purchased_course_lessons_item
            }
            // The remaining branches are dashboard widgets (announcements, today's live classes,
            // schedule, skill course banner and progress), and each maps to exactly one layout.
            getItem(position) is AnnouncementsList -> {
                com.dornerio.tbapp.R.layout.course_announcements
            }
            getItem(position) is PurchasedTodayLiveClasses -> {
                com.dornerio.tbapp.R.layout.item_today_live_classes_rv
            }
            getItem(position) is SelvoLiaScheduleItemViewType -> {
                com.dornerio.tbapp.R.layout.course_dashboard_schedule_item
            }
            getItem(position) is SkillCoursesBanner -> {
                com.dornerio.tbapp.R.layout.skill_course_banner_item
            }
            getItem(position) is SkillCoursesProgressItem -> {
                com.dornerio.tbapp.R.layout.skill_courses_progress_item
            }
            else -> {
                // Any other item class gets view type 0, which matches no branch in
                // onCreateViewHolder. There the holder is null and the non-null assertion throws,
                // so every class placed in the list needs a branch here.
                0
            }
        }
    }

    /**
     * Binds by checking the item's class in the same order as getItemViewType and casting the
     * holder to the class onCreateViewHolder built for that layout. The casts hold only while all
     * three methods keep the same item-to-layout-to-holder mapping; a holder of another class
     * makes the cast throw ClassCastException. The when has no else, so an item that matches none
     * of the checks leaves the holder as it was.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        when {
            // Each is check smart-casts the local item, so bind receives the concrete item type
            // without an explicit cast.
            item is TitleItem -> {
                (holder as TitleViewHolder).bind(item)
            }
            item is NotesItemViewType -> {
                (holder as NotesViewHolder2).bind(viewModel, item)
            }
            item is QuizItemViewType -> {
                // isActive is read again here to pick the holder class. It has to agree with the
                // value getItemViewType saw for this position, since that value decided which
                // holder was created.
                if (item.isActive) {
                    (holder as QuizViewHolder).bind(viewModel, item)
                } else {
                    (holder as QuizItemViewHolder).bind(
                        viewModel,
                        item
                    )
                }
            }
            item is TestItemViewType -> {
                if (item.isActive) {
                    (holder as TestItemDetailViewHolder).bind(
                        viewModel,
                        item
                    )
                } else {
                    (holder as TestItemViewHolder).bind(viewModel, item)
                }
            }
            item is LiveClassItemViewType -> {
                // Only the active live class, active doubt class and active video lesson holders
                // receive videoDownloadViewModel. The inactive holders of these three classes are
                // bound with viewModel and the item alone.
                if (item.isActive) {
                    (holder as ModuleLiveClassViewHolder).bind(
                        viewModel,
                        item,
                        videoDownloadViewModel
                    )
                } else {
                    (holder as LiveClassViewHolder3).bind(
                        viewModel,
                        item
                    )
                }
            }
            item is DoubtClassItemViewType -> {
                if (item.isActive) {
                    (holder as DoubtClassViewHolder3).bind(
                        viewModel,
                        item,
                        videoDownloadViewModel
                    )
                } else {
                    (holder as DoubtClassViewHolder2).bind(
                        viewModel,
                        item
                    )
                }
            }
            item is VideoLessonItemViewType -> {
                if (item.isActive) {
                    (holder as ModuleViewHolder).bind(viewModel, item, videoDownloadViewModel)
                } else {
                    (holder as VideoLessonViewHolder2).bind(viewModel, item)
                }
            }
            // The item is cast to SelvoLiaScheduleItem and bound with an empty string as
            // the second argument. The goal values come from the adapter's constructor, not from
            // the item.
            item is SectionItemViewType -> {
                (holder as ScheduleItemViewHolder).bindItem(
                    item as SelvoLiaScheduleItem,
                    "",
                    isGoalSet,
                    goalId,
                    goalTitle
                )
            }
            // bind takes no arguments, so this holder never reads the item and works only from the
            // viewModel it was given in onCreateViewHolder.
            item is LearningPassViewType -> {
                (holder as LearningPassRibbonViewHolder).bind()
            }
            // In the test pair the Detail holder serves the active layout. Here it is the other
            // way round: PracticeModuleDetailViewHolder serves the inactive layout and
            // PracticeModuleViewHolder2 the active one.
            item is PracticeModuleItemViewType -> {
                if (item.isActive) {
                    (holder as PracticeModuleViewHolder2).bind(viewModel, item)
                } else {
                    (holder as PracticeModuleDetailViewHolder).bind(viewModel, item)
                }
            }
            // viewModel is passed for both the first and the third parameter of bind.
            item is LessonItemViewType -> {
                (holder as LessonItemViewHolder).bind(
                    viewModel,
                    item,
                    viewModel
                )
            }
            // AnnouncementsViewHolder already got viewModel at creation, so bind needs only the
            // announcements list.
            item is AnnouncementsList -> {
                (holder as AnnouncementsViewHolder).bind(item)
            }
            // The today-live-classes holder was created from the binding alone, so viewModel is
            // handed to it on every bind.
            item is PurchasedTodayLiveClasses -> {
                (holder as TodayLiveClassesViewHolder).bind(
                    item,
                    viewModel
                )
            }
            // Schedule widget holders already hold context, both view models and lifecycleOwner
            // from onCreateViewHolder, so binding passes only the item.
            item is SelvoLiaScheduleItemViewType -> {
                (holder as SkillCoursesScheduleViewHolder).bind(
                    item
                )
            }
            // The banner receives childFragmentManager at bind time, alongside the context it got
            // at creation.
            item is SkillCoursesBanner -> {
                (holder as SkillCoursesBannerViewHolder).bind(
                    item,
                    childFragmentManager
                )
            }
            // Progress items are bound from the item alone; the holder's context came from
            // onCreateViewHolder.
            item is SkillCoursesProgressItem -> {
                (holder as SkillCoursesProgressViewHolder).bind(
                    item
                )
            }
        }
    }

    /**
     * Works from a view type produced by getItemViewType. That view type is the layout id: the
     * layout is inflated through DataBindingUtil into its generated binding class, and the binding
     * is wrapped in the holder class that onBindViewHolder later casts to. Some holders also take
     * view models, context or the lifecycle owner here, which fixes those dependencies for the
     * holder's whole life across rebinds.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The inflater comes from the parent's context, so rows are inflated with the parent's
        // theme rather than the adapter's stored context.
        val inflater: LayoutInflater = LayoutInflater.from(parent.context)
        val viewHolder: RecyclerView.ViewHolder? = when (viewType) {
            R.layout.item_title_super_course_dashboard -> {
                // attachToRoot is false because RecyclerView attaches the row itself. Passing
                // parent still lets the root view get layout params suited to that parent.
                val binding: IconTitleBaseBinding =
                    DataBindingUtil.inflate(
                        inflater,
                        R.layout.item_title_super_course_dashboard,
                        parent,
                        false
                    )
                TitleViewHolder(binding)
            }
            R.layout.purchased_course_item_notes -> {
                // The declared binding type must be the class generated for the inflated layout.
                // DataBindingUtil.inflate is generic, so a mismatched declaration fails with
                // ClassCastException at this assignment.
                val binding: AbstractPurchasedModuleBinding =
                    DataBindingUtil.inflate(
                        inflater,
                        R.layout.purchased_course_item_notes,
                        parent,
                        false
                    )
                NotesViewHolder2(binding)
            }
            R.layout.purchased_course_item_quiz_active -> {
                val binding: PurchasedModuleBaseBinding =
                    DataBindingUtil.inflate(
                        inflater,
                        R.layout.purchased_course_item_quiz_active,
                        parent,
                        false
                    )
                QuizViewHolder(binding)
            }
            R.layout.purchased_course_item_quiz_inactive -> {
                val binding: PurchasedBaseBinding =
                    DataBindingUtil.inflate(
                        inflater,
                        R.layout.purchased_course_item_quiz_inactive,
                        parent,
                        false
                    )
                QuizItemViewHolder(binding)
            }
            R.layout.purchased_course_item_test_active -> {
                val binding: PurchasedItemBaseBinding =
                    DataBindingUtil.inflate(
                        inflater,
                        R.layout.purchased_course_item_test_active,
                        parent,
                        false
                    )
                TestItemDetailViewHolder(binding)
            }
            // Matches the com.dornerio.tbapp R constant that getItemViewType returns for inactive
            // tests.
            com.dornerio.tbapp.R.layout.purchased_course_item_test_inactive -> {
                val binding: PurchasedSimpleItemBaseBinding =
                    DataBindingUtil.inflate(
                        inflater,
                        R.layout.purchased_course_item_test_inactive,
                        parent,
                        false
                    )
                TestItemViewHolder(binding)
            }
            R.layout.purchased_course_item_live_course_active -> {
                val binding: ModuleItemBaseBinding2 =
                    DataBindingUtil.inflate(
                        inflater,
                        R.layout.purchased_course_item_live_course_active,
                        parent,
                        false
                    )
                ModuleLiveClassViewHolder(binding)
            }
            R.layout.purchased_course_item_live_course_inactive -> {
                val binding: PurchasedModuleBinding =
                    DataBindingUtil.inflate(
                        inflater,
                        R.layout.purchased_course_item_live_course_inactive,
                        parent,
                        false
                    )
                LiveClassViewHolder3(binding)
            }
            R.layout.purchased_course_item_doubt_class_active -> {
                val binding: DoubtClassItemBaseBinding =
                    DataBindingUtil.inflate(
                        inflater,
                        R.layout.purchased_course_item_doubt_class_active,
                        parent,
                        false
                    )
                DoubtClassViewHolder3(binding)
            }
            R.layout.purchased_course_item_doubt_class_inactive -> {
                val binding: PurchasedModuleItemBaseBinding =
                    DataBindingUtil.inflate(
                        inflater,
                        R.layout.purchased_course_item_doubt_class_inactive,
                        parent,
                        false
                    )
                DoubtClassViewHolder2(binding)
            }
            R.layout.purchased_course_item_video_lesson_active -> {
                val binding: ListenerModuleBaseBinding =
                    DataBindingUtil.inflate(
                        inflater,
                        R.layout.purchased_course_item_video_lesson_active,
                        parent,
                        false
                    )
                ModuleViewHolder(binding)
            }
            R.layout.purchased_course_item_video_lesson_inactive -> {
                val binding: VideoClassItemBaseBinding =
                    DataBindingUtil.inflate(
                        inflater,
                        R.layout.purchased_course_item_video_lesson_inactive,
                        parent,
                        false
                    )
                VideoLessonViewHolder2(binding)
            }
            com.dornerio.tbapp.R.layout.purchased_course_active_item -> {
                val binding: SectionCardBinding =
                    DataBindingUtil.inflate(
                        inflater,
                        com.dornerio.tbapp.R.layout.purchased_course_active_item,
                        parent,
                        false
                    )
                // The section holder gets viewModel here, while the item and the goal values reach
                // it later through bindItem.
                ScheduleItemViewHolder(binding, viewModel)
            }
            com.dornerio.tbapp.R.layout.purchased_course_item_learning_pass -> {
                val binding: LearningPassBinding =
                    DataBindingUtil.inflate(
                        inflater,
                        com.dornerio.tbapp.R.layout.purchased_course_item_learning_pass,
                        parent,
                        false
                    )
                // The learning pass holder keeps this viewModel for good, because its bind passes
                // nothing further.
                LearningPassRibbonViewHolder(binding, viewModel)
            }
            R.layout.purchased_course_item_practice_module_active -> {
                val binding: AbstractPurchasedModuleListBinding =
                    DataBindingUtil.inflate(
                        inflater,
                        R.layout.purchased_course_item_practice_module_active,
                        parent,
                        false
                    )
                PracticeModuleViewHolder2(binding)
            }
            R.layout.purchased_course_item_practice_module_inactive -> {
                val binding: AbstractPurchasedModuleBinding2 =
                    DataBindingUtil.inflate(
                        inflater,
                        R.layout.purchased_course_item_practice_module_inactive,
                        parent,
                        false
                    )
                PracticeModuleDetailViewHolder(binding)
            }
            R.layout.purchased_course_lessons_item -> {
                val binding: ModuleItemBaseBinding =
                    DataBindingUtil.inflate(
                        inflater,
                        R.layout.purchased_course_lessons_item,
                        parent,
                        false
                    )
                LessonItemViewHolder(binding)
            }
            com.dornerio.tbapp.R.layout.course_announcements -> {
                val binding: AnnouncementsLayoutBinding =
                    DataBindingUtil.inflate(inflater, com.dornerio.tbapp.R.layout.course_announcements, parent, false)
                // Built with viewModel, unlike TodayLiveClassesViewHolder below, which receives it
                // on each bind instead.
                AnnouncementsViewHolder(binding, viewModel)
            }
            com.dornerio.tbapp.R.layout.item_today_live_classes_rv -> {
                val binding: NestedRecyclerBinding =
                    DataBindingUtil.inflate(
                        inflater,
                        com.dornerio.tbapp.R.layout.item_today_live_classes_rv,
                        parent,
                        false
                    )
                TodayLiveClassesViewHolder(binding)
            }
            com.dornerio.tbapp.R.layout.course_dashboard_schedule_item -> {
                val binding: SubjectwiseBinding =
                    DataBindingUtil.inflate(
                        inflater,
                        com.dornerio.tbapp.R.layout.course_dashboard_schedule_item,
                        parent,
                        false
                    )
                // This is the only holder that receives lifecycleOwner and
                // selvoLiaScheduleViewModel. Both are passed once here and kept for every later
                // bind.
                SkillCoursesScheduleViewHolder(
                    context,
                    selvoLiaScheduleViewModel,
                    viewModel,
                    binding,
                    lifecycleOwner
                )
            }
            com.dornerio.tbapp.R.layout.skill_course_banner_item -> {
                val binding: ImageBinding =
                    DataBindingUtil.inflate(
                        inflater,
                        com.dornerio.tbapp.R.layout.skill_course_banner_item,
                        parent,
                        false
                    )
                // context here is the adapter's constructor context, not parent.context.
                SkillCoursesBannerViewHolder(context, binding)
            }
            com.dornerio.tbapp.R.layout.skill_courses_progress_item -> {
                val binding: ProgressGuideBaseBinding =
                    DataBindingUtil.inflate(
                        inflater,
                        com.dornerio.tbapp.R.layout.skill_courses_progress_item,
                        parent,
                        false
                    )
                SkillCoursesProgressViewHolder(context, binding)
            }
            else -> {
                // Unknown view types, including 0 from getItemViewType, end up here as null.
                null
            }
        }
        // RecyclerView needs a holder from onCreateViewHolder, so the non-null assertion turns a
        // null holder into an immediate NullPointerException.
        return viewHolder!!
    }
}
