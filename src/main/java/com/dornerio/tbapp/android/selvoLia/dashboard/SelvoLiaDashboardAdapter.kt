/*
 * Shows a course dashboard as one RecyclerView list that mixes many item models, each drawn with
 * its own layout. getItemViewType uses the layout resource ID as the view type. onCreateViewHolder
 * inflates that same ID and builds the matching holder. onBindViewHolder casts the holder back to
 * that class and hands it the item along with the shared view models. The three methods stay
 * correct only while they agree on the item class, the isActive split and the holder class for
 * each layout, so any new item type must be added to all three in step.
 */
package com.dornerio.tbapp.android.selvoLia.dashboard

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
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
import app.course.ui.VideoDownloadViewModel
import app.course.ui.VideoLessonViewHolder2
import com.dornerio.tbapp.R
import com.dornerio.tbapp.android.modulelist.viewholders.LearningPassRibbonViewHolder
import com.dornerio.tbapp.android.selvoLia.dashboard.viewHolders.AnnouncementsViewHolder
import com.dornerio.tbapp.android.selvoLia.dashboard.viewHolders.CourseSubtitleViewHolder
import com.dornerio.tbapp.android.selvoLia.dashboard.viewHolders.SelvoLiaTitleViewHolder
import com.dornerio.tbapp.android.selvoLia.dashboard.viewHolders.SkillCoursesBannerViewHolder
import com.dornerio.tbapp.android.selvoLia.dashboard.viewHolders.SkillCoursesProgressViewHolder
import com.dornerio.tbapp.android.selvoLia.dashboard.viewHolders.SkillCoursesScheduleViewHolder
import com.dornerio.tbapp.android.selvoLia.dashboard.viewHolders.TodayLiveClassesViewHolder
import com.dornerio.tbapp.android.selvoLia.schedule.SelvoLiaScheduleViewModel
import com.dornerio.tbapp.android.selvoLia.schedule.viewholders.SelvoLiaScheduleActiveViewHolder
import com.dornerio.tbapp.models.payment.instalment.InstalmentDetails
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
import com.dornerio.tbapp.models.referral.referralCard.ReferralCardResponse
import com.dornerio.tbapp.models.viewType.LearningPassViewType
import com.dornerio.tbapp.models.viewType.SubtitleItemViewType
import com.dornerio.tbapp.models.viewType.TestItemViewType
import com.dornerio.tbapp.models.viewType.TitleItem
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
import app.dashboard.select.InstalmentViewHolder
import solvavio.EmiAccessViewModel
import app.databinding5.AnnouncementsLayoutBinding
import app.databinding5.ImageBinding
import app.databinding5.LottieImageBinding
import app.databinding5.ProgressGuideBaseBinding
import app.databinding5.SubjectwiseBinding
import app.databinding5.TextViewModelBinding
import app.databinding5.NestedRecyclerBinding
import app.databinding5.LearningPassBinding
import app.databinding5.SelvoLiaSectionBinding2
import referral.ui.ReferralCardViewHolder

/**
 * Items are held as Any, so SelvoLiaDashboardDiffCallback has to handle every item type
 * listed in getItemViewType.
 */
class SelvoLiaDashboardAdapter(
    private val isPremiumCourse: Boolean,
    private val childFragmentManager: FragmentManager,
    private val context: Context,
    private val viewModel: SelvoLiaDashboardViewModel,
    private val videoDownloadViewModel: VideoDownloadViewModel,
    private val selvoLiaScheduleViewModel: SelvoLiaScheduleViewModel,
    private val lifecycleOwner: LifecycleOwner,
    private val emiAccessSharedViewModel: EmiAccessViewModel
) : ListAdapter<Any, RecyclerView.ViewHolder>(SelvoLiaDashboardDiffCallback()) {

    private var firedOnce = false

    /**
     * Returns a layout resource ID as the view type, so onCreateViewHolder can pass viewType
     * straight to the inflater without a second lookup table. Branches are checked top to bottom
     * and the first matching type wins, so an item that implements two of these types gets the
     * earlier layout. onBindViewHolder's when uses the same order, which keeps both methods on the
     * same branch for such an item. For example, a QuizItemViewType with isActive = true maps to
     * purchased_course_item_quiz_active; onCreateViewHolder pairs that layout with QuizViewHolder,
     * and the bind step casts to QuizViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        super.getItemViewType(position)
        // getItem reads from the list last submitted to the ListAdapter, so the view type is taken
        // from the same list the bind step later reads at this position.
        return when (val item = getItem(position)) {
            is TitleItem -> {
                R.layout.purchased_courses_title_item
            }
            is SubtitleItemViewType -> {
                R.layout.courses_subtitle_item
            }
            is NotesItemViewType -> {
                com.dornerio.tbapp.base_course.R.layout.purchased_course_item_notes
            }
            is QuizItemViewType -> {
                // The isActive split here must match the one at the bind step for the same class.
                // One model class therefore yields two view types and two holder classes, and
                // RecyclerView never reuses an active holder for an inactive item.
                if (item.isActive)
                    com.dornerio.tbapp.base_course.R.layout.purchased_course_item_quiz_active
                else
                    com.dornerio.tbapp.base_course.R.layout.purchased_course_item_quiz_inactive
            }
            is TestItemViewType -> {
                if (item.isActive)
                    com.dornerio.tbapp.base_course.R.layout.purchased_course_item_test_active
                else
                    com.dornerio.tbapp.base_course.R.layout.purchased_course_item_test_inactive
            }
            is LiveClassItemViewType -> {
                if (item.isActive)
                    com.dornerio.tbapp.base_course.R.layout.purchased_course_item_live_course_active
                else
                    com.dornerio.tbapp.base_course.R.layout.purchased_course_item_live_course_inactive
            }
            is DoubtClassItemViewType -> {
                if (item.isActive)
                    com.dornerio.tbapp.base_course.R.layout.purchased_course_item_doubt_class_active
                else
                    com.dornerio.tbapp.base_course.R.layout.purchased_course_item_doubt_class_inactive
            }
            is VideoLessonItemViewType -> {
                if (item.isActive)
                    com.dornerio.tbapp.base_course.R.layout.purchased_course_item_video_lesson_active
                else
                    com.dornerio.tbapp.base_course.R.layout.purchased_course_item_video_lesson_inactive
            }
            is SectionItemViewType -> {
                // SectionItemViewType is bound by casting the item to SelvoLiaScheduleItem,
                // so each section item in the list must also be that type.
                R.layout.purchased_course_schedule_active_item
            }
            is LearningPassViewType -> {
                // LearningPassViewType is matched by type alone; nothing on the item is read, here
                // or when binding.
                R.layout.purchased_course_item_learning_pass
            }
            is PracticeModuleItemViewType -> {
                if (item.isActive)
                    com.dornerio.tbapp.base_course.R.layout.purchased_course_item_practice_module_active
                else
                    com.dornerio.tbapp.base_course.R.layout.purchased_course_item_practice_module_inactive
            }
            is LessonItemViewType -> {
                com.dornerio.tbapp.base_course.R.layout.purchased_course_lessons_item
            }
            is AnnouncementsList -> {
                R.layout.course_announcements
            }
            is PurchasedTodayLiveClasses -> {
                R.layout.item_today_live_classes_rv
            }
            is ReferralCardResponse -> {
                com.dornerio.tbapp.referral.R.layout.referral_card_layout
            }
            is SelvoLiaScheduleItemViewType -> {
                R.layout.course_dashboard_schedule_item
            }
            is SkillCoursesBanner -> {
                R.layout.skill_course_banner_item
            }
            is SkillCoursesProgressItem -> {
                R.layout.skill_courses_progress_item
            }
            is InstalmentDetails -> {
                // InstalmentDetails is the last branch here but has no branch in
                // onBindViewHolder's when; it is bound by the holder-type check at the top of
                // onBindViewHolder.
                com.dornerio.tbapp.select.R.layout.select_emi_pending_item
            }
            else -> 0
        }
    }

    /**
     * Binds by casting the holder to the class that onCreateViewHolder built for this item's
     * layout. Each cast is sound only because getItemViewType chose that layout from the same
     * item. Most holders receive the dashboard viewModel at bind time, while a few got it at
     * construction instead. The active video, live-class and doubt-class holders also receive
     * videoDownloadViewModel here.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        // InstalmentDetails is handled before the when rather than inside it. The holder is an
        // InstalmentViewHolder only when the view type was select_emi_pending_item, which
        // getItemViewType returns only for InstalmentDetails, so the cast on the item holds. It is
        // the only binding that passes emiAccessSharedViewModel. The when below then finds no
        // branch for such an item and does nothing more.
        if (holder is InstalmentViewHolder) {
            holder.bind(item as InstalmentDetails, viewModel, emiAccessSharedViewModel)
        }
        // Used as a statement with no else branch, so an item whose class matches none of the
        // branches gets no bind call.
        when (item) {
            is TitleItem -> {
                (holder as SelvoLiaTitleViewHolder).bind(item)
            }
            is SubtitleItemViewType -> {
                (holder as CourseSubtitleViewHolder).bind(viewModel, item)
            }
            is NotesItemViewType -> {
                (holder as NotesViewHolder2).bind(viewModel, item)
            }
            is QuizItemViewType -> {
                // Reads the same isActive value that getItemViewType read for this position, so an
                // active quiz reaches the holder built from the active layout. If the flag changes
                // between two list submissions, the view type changes too and RecyclerView
                // supplies a holder of the other class.
                if (item.isActive) {
                    (holder as QuizViewHolder).bind(viewModel, item)
                } else {
                    (holder as QuizItemViewHolder).bind(viewModel, item)
                }
            }
            is TestItemViewType -> {
                // Active tests bind to TestItemDetailViewHolder and inactive ones to
                // TestItemViewHolder, matching the layouts chosen for each flag value.
                if (item.isActive) {
                    (holder as TestItemDetailViewHolder).bind(viewModel, item)
                } else {
                    (holder as TestItemViewHolder).bind(viewModel, item)
                }
            }
            is LiveClassItemViewType -> {
                // Only the active branch gets videoDownloadViewModel; the inactive
                // LiveClassViewHolder3 is bound with viewModel alone.
                if (item.isActive) {
                    (holder as ModuleLiveClassViewHolder).bind(viewModel, item, videoDownloadViewModel)
                } else {
                    (holder as LiveClassViewHolder3).bind(viewModel, item)
                }
            }
            is DoubtClassItemViewType -> {
                // Same active/inactive split as live classes: DoubtClassViewHolder3 also receives
                // videoDownloadViewModel, while DoubtClassViewHolder2 does not.
                if (item.isActive) {
                    (holder as DoubtClassViewHolder3).bind(viewModel, item, videoDownloadViewModel)
                } else {
                    (holder as DoubtClassViewHolder2).bind(viewModel, item)
                }
            }
            is VideoLessonItemViewType -> {
                // Active video lessons bind to ModuleViewHolder with videoDownloadViewModel;
                // inactive ones bind to VideoLessonViewHolder2 without it.
                if (item.isActive) {
                    (holder as ModuleViewHolder).bind(viewModel, item, videoDownloadViewModel)
                } else {
                    (holder as VideoLessonViewHolder2).bind(viewModel, item)
                }
            }
            is SectionItemViewType -> {
                (holder as SelvoLiaScheduleActiveViewHolder).bind(item as SelvoLiaScheduleItem, "")
            }
            is LearningPassViewType -> {
                (holder as LearningPassRibbonViewHolder).bind()
            }
            is PracticeModuleItemViewType -> {
                // Active practice modules go to PracticeModuleViewHolder2 and inactive ones to
                // PracticeModuleDetailViewHolder, matching the binding classes inflated for each
                // layout.
                if (item.isActive) {
                    (holder as PracticeModuleViewHolder2).bind(viewModel, item)
                } else {
                    (holder as PracticeModuleDetailViewHolder).bind(viewModel, item)
                }
            }
            is LessonItemViewType -> {
                (holder as LessonItemViewHolder).bind(viewModel, item, viewModel)
            }
            is AnnouncementsList -> {
                (holder as AnnouncementsViewHolder).bind(item)
            }
            is PurchasedTodayLiveClasses -> {
                (holder as TodayLiveClassesViewHolder).bind(item, viewModel)
            }
            is ReferralCardResponse -> {
                (holder as ReferralCardViewHolder).bind(item)
            }
            is SelvoLiaScheduleItemViewType -> {
                (holder as SkillCoursesScheduleViewHolder).bind(item)
            }
            is SkillCoursesBanner -> {
                (holder as SkillCoursesBannerViewHolder).bind(item, childFragmentManager)
            }
            is SkillCoursesProgressItem -> {
                (holder as SkillCoursesProgressViewHolder).bind(item)
            }
        }
    }

    /**
     * Treats viewType as a layout resource ID, inflates it through DataBindingUtil and wraps the
     * binding in the holder class paired with that layout. attachToRoot is false because
     * RecyclerView attaches the item view itself. The binding type declared on each branch must be
     * the class generated for that layout, since DataBindingUtil.inflate infers its return type
     * from the declaration.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        val inflater = LayoutInflater.from(parent.context)
        // Starts as null and is assigned by exactly one branch below. Each layout ID that
        // getItemViewType can return for a known item type has a branch here.
        var viewHolder: RecyclerView.ViewHolder? = null
        when {
            viewType == R.layout.purchased_courses_title_item -> {
                // The title layout inflates as a LottieImageBinding, and its holder is given the
                // adapter's constructor context rather than parent.context.
                val binding: LottieImageBinding =
                    DataBindingUtil.inflate(inflater, viewType, parent, false)
                viewHolder = SelvoLiaTitleViewHolder(binding, context)
            }
            viewType == R.layout.courses_subtitle_item -> {
                val binding: TextViewModelBinding =
                    DataBindingUtil.inflate(inflater, viewType, parent, false)
                viewHolder = CourseSubtitleViewHolder(binding)
            }
            viewType == com.dornerio.tbapp.base_course.R.layout.purchased_course_item_notes -> {
                val binding: AbstractPurchasedModuleBinding =
                    DataBindingUtil.inflate(inflater, viewType, parent, false)
                viewHolder = NotesViewHolder2(binding)
            }
            // The active and inactive quiz layouts inflate to different binding classes,
            // PurchasedModuleBaseBinding and PurchasedBaseBinding, so the two holders cannot be
            // swapped.
            viewType == com.dornerio.tbapp.base_course.R.layout.purchased_course_item_quiz_active -> {
                val binding: PurchasedModuleBaseBinding =
                    DataBindingUtil.inflate(inflater, viewType, parent, false)
                viewHolder = QuizViewHolder(binding)
            }
            viewType == com.dornerio.tbapp.base_course.R.layout.purchased_course_item_quiz_inactive -> {
                val binding: PurchasedBaseBinding =
                    DataBindingUtil.inflate(inflater, viewType, parent, false)
                viewHolder = QuizItemViewHolder(binding)
            }
            viewType == com.dornerio.tbapp.base_course.R.layout.purchased_course_item_test_active -> {
                val binding: PurchasedItemBaseBinding =
                    DataBindingUtil.inflate(inflater, viewType, parent, false)
                viewHolder = TestItemDetailViewHolder(binding)
            }
            viewType == com.dornerio.tbapp.base_course.R.layout.purchased_course_item_test_inactive -> {
                val binding: PurchasedSimpleItemBaseBinding =
                    DataBindingUtil.inflate(inflater, viewType, parent, false)
                viewHolder = TestItemViewHolder(binding)
            }
            viewType == com.dornerio.tbapp.base_course.R.layout.purchased_course_item_live_course_active -> {
                val binding: ModuleItemBaseBinding2 =
                    DataBindingUtil.inflate(inflater, viewType, parent, false)
                viewHolder = ModuleLiveClassViewHolder(binding)
            }
            viewType == com.dornerio.tbapp.base_course.R.layout.purchased_course_item_live_course_inactive -> {
                val binding: PurchasedModuleBinding =
                    DataBindingUtil.inflate(inflater, viewType, parent, false)
                viewHolder = LiveClassViewHolder3(binding)
            }
            viewType == com.dornerio.tbapp.base_course.R.layout.purchased_course_item_doubt_class_active -> {
                val binding: DoubtClassItemBaseBinding =
                    DataBindingUtil.inflate(inflater, viewType, parent, false)
                viewHolder = DoubtClassViewHolder3(binding)
            }
            viewType == com.dornerio.tbapp.base_course.R.layout.purchased_course_item_doubt_class_inactive -> {
                val binding: PurchasedModuleItemBaseBinding =
                    DataBindingUtil.inflate(inflater, viewType, parent, false)
                viewHolder = DoubtClassViewHolder2(binding)
            }
            viewType == com.dornerio.tbapp.base_course.R.layout.purchased_course_item_video_lesson_active -> {
                val binding: ListenerModuleBaseBinding =
                    DataBindingUtil.inflate(inflater, viewType, parent, false)
                viewHolder = ModuleViewHolder(binding)
            }
            viewType == com.dornerio.tbapp.base_course.R.layout.purchased_course_item_video_lesson_inactive -> {
                val binding: VideoClassItemBaseBinding =
                    DataBindingUtil.inflate(inflater, viewType, parent, false)
                viewHolder = VideoLessonViewHolder2(binding)
            }
            // The schedule holder is given viewModel at construction. At bind time it receives
            // only the item cast to SelvoLiaScheduleItem and a string.
            viewType == R.layout.purchased_course_schedule_active_item -> {
                val binding: SelvoLiaSectionBinding2 =
                    DataBindingUtil.inflate(inflater, viewType, parent, false)
                viewHolder = SelvoLiaScheduleActiveViewHolder(binding, viewModel)
            }
            // LearningPassRibbonViewHolder gets viewModel here because its bind call takes no
            // arguments, so construction is the only point where it receives the dashboard state.
            viewType == R.layout.purchased_course_item_learning_pass -> {
                val binding: LearningPassBinding =
                    DataBindingUtil.inflate(inflater, viewType, parent, false)
                viewHolder = LearningPassRibbonViewHolder(binding, viewModel)
            }
            viewType == com.dornerio.tbapp.base_course.R.layout.purchased_course_item_practice_module_active -> {
                val binding: AbstractPurchasedModuleListBinding =
                    DataBindingUtil.inflate(inflater, viewType, parent, false)
                viewHolder = PracticeModuleViewHolder2(binding)
            }
            viewType == com.dornerio.tbapp.base_course.R.layout.purchased_course_item_practice_module_inactive -> {
                val binding: AbstractPurchasedModuleBinding2 =
                    DataBindingUtil.inflate(inflater, viewType, parent, false)
                viewHolder = PracticeModuleDetailViewHolder(binding)
            }
            viewType == com.dornerio.tbapp.base_course.R.layout.purchased_course_lessons_item -> {
                val binding: ModuleItemBaseBinding =
                    DataBindingUtil.inflate(inflater, viewType, parent, false)
                viewHolder = LessonItemViewHolder(binding)
            }
            viewType == R.layout.course_announcements -> {
                val binding: AnnouncementsLayoutBinding =
                    DataBindingUtil.inflate(inflater, viewType, parent, false)
                // AnnouncementsViewHolder gets viewModel at construction, and its bind call passes
                // only the AnnouncementsList item.
                viewHolder = AnnouncementsViewHolder(binding, viewModel)
            }
            // Today's live classes use a nested-recycler binding; the holder gets viewModel later,
            // together with the PurchasedTodayLiveClasses item, when it is bound.
            viewType == R.layout.item_today_live_classes_rv -> {
                val binding: NestedRecyclerBinding =
                    DataBindingUtil.inflate(inflater, viewType, parent, false)
                viewHolder = TodayLiveClassesViewHolder(binding)
            }
            viewType == com.dornerio.tbapp.referral.R.layout.referral_card_layout -> {
                // The referral holder builds its own view through its create factory instead of
                // DataBindingUtil here. The string it receives depends only on isPremiumCourse,
                // which is fixed for the adapter's lifetime, so every referral card in one list
                // gets the same value.
                viewHolder = ReferralCardViewHolder.create(
                    inflater,
                    parent,
                    if (isPremiumCourse) "selectInfo" else "courseInfo"
                )
            }
            // The skill-course schedule holder is the only one given selvoLiaScheduleViewModel and
            // lifecycleOwner, alongside the context, viewModel and the SubjectwiseBinding. Its
            // bind call then passes only the SelvoLiaScheduleItemViewType item.
            viewType == R.layout.course_dashboard_schedule_item -> {
                val binding: SubjectwiseBinding =
                    DataBindingUtil.inflate(inflater, viewType, parent, false)
                viewHolder = SkillCoursesScheduleViewHolder(
                    context,
                    selvoLiaScheduleViewModel,
                    viewModel,
                    binding,
                    lifecycleOwner
                )
            }
            // The banner holder gets context here, while childFragmentManager is passed on each
            // bind together with the SkillCoursesBanner item.
            viewType == R.layout.skill_course_banner_item -> {
                val binding: ImageBinding =
                    DataBindingUtil.inflate(inflater, viewType, parent, false)
                viewHolder = SkillCoursesBannerViewHolder(context, binding)
            }
            // The progress holder is built with the adapter context and a
            // ProgressGuideBaseBinding; its bind call passes only the SkillCoursesProgressItem.
            viewType == R.layout.skill_courses_progress_item -> {
                val binding: ProgressGuideBaseBinding =
                    DataBindingUtil.inflate(inflater, viewType, parent, false)
                viewHolder = SkillCoursesProgressViewHolder(context, binding)
            }
            // InstalmentViewHolder also inflates through its own create factory. Its data and both
            // view models arrive later through the holder-type check at the start of
            // onBindViewHolder.
            viewType == com.dornerio.tbapp.select.R.layout.select_emi_pending_item -> {
                viewHolder = InstalmentViewHolder.create(inflater, parent)
            }
        }
        return viewHolder!!
    }
}
