/*
 * Renders a mixed list of course items (notes, quizzes, tests, live and doubt classes, video
 * lessons, schedule entries, practice modules, lessons, titles and coding assessments) in a
 * RecyclerView. getItemViewType turns each item's class and its isActive and isCurrentEntity flags
 * into a layout resource ID. onCreateViewHolder inflates that layout into the matching holder.
 * onBindViewHolder repeats the same decision to cast the holder and bind the item with the
 * adapter's listeners. The three decision trees must stay in step: a layout chosen in one method
 * needs a branch in the next, or creation throws or the cast fails.
 */
package com.dornerio.tbapp.android.modulelist

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.course.binding.AbstractPurchasedModuleBinding
import app.course.binding.AbstractPurchasedModuleBinding2
import app.course.binding.AbstractPurchasedModuleItemBinding
import app.course.binding.AbstractPurchasedModuleListBinding
import app.course.binding.BasePurchasedLiveModuleBinding
import app.course.binding.BasePurchasedVideoModuleBinding
import app.course.binding.DoubtClassItemBaseBinding
import app.course.binding.ListenerModuleBaseBinding
import app.course.binding.ModuleItemBaseBinding
import app.course.binding.ModuleItemBaseBinding2
import app.course.binding.PurchasedBaseBinding
import app.course.binding.PurchasedItemBaseBinding
import app.course.binding.PurchasedModuleBaseBinding
import app.course.binding.PurchasedModuleBaseBinding2
import app.course.binding.PurchasedModuleBinding
import app.course.binding.PurchasedModuleItemBaseBinding
import app.course.binding.PurchasedSimpleItemBaseBinding
import app.course.binding.VideoClassItemBaseBinding
import app.course.module.CodingDataViewHolder
import app.course.module.LessonItemViewHolder
import app.course.ui.DoubtClassViewHolder
import app.course.ui.DoubtClassViewHolder2
import app.course.ui.DoubtClassViewHolder3
import app.course.ui.DownloadStateListener
import app.course.ui.LessonModuleClickListener
import app.course.ui.LiveClassViewHolder2
import app.course.ui.LiveClassViewHolder3
import app.course.ui.LiveItemDiffCallback
import app.course.ui.ModuleLiveClassViewHolder
import app.course.ui.ModuleViewHolder
import app.course.ui.NotesViewHolder2
import app.course.ui.PracticeModuleDetailViewHolder
import app.course.ui.PracticeModuleViewHolder2
import app.course.ui.QuizItemViewHolder
import app.course.ui.QuizViewHolder
import app.course.ui.TestItemDetailViewHolder
import app.course.ui.TestItemViewHolder
import app.course.ui.VideoLessonViewHolder
import app.course.ui.VideoLessonViewHolder2
import app.databinding5.SingleTextBinding5
import com.dornerio.tbapp.android.selvoLia.schedule.viewholders.SelvoLiaScheduleActiveViewHolder
import com.dornerio.tbapp.android.selvoLia.schedule.viewholders.SelvoLiaSchedulePostNoteViewHolder
import com.dornerio.tbapp.base_course.R
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.CodingDataItemViewType
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.DoubtClassItemViewType
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.LessonItemViewType
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.LiveClassItemViewType
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.NotesItemViewType
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.PracticeModuleItemViewType
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.QuizItemViewType
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.SectionItemViewType
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.VideoLessonItemViewType
import com.dornerio.tbapp.models.selvoLia.schedule.SelvoLiaScheduleItem
import com.dornerio.tbapp.models.selvoLia.schedule.SelvoLiaSchedulePostNoteItem
import com.dornerio.tbapp.models.galveVan.components.LandingScreenTitle
import com.dornerio.tbapp.models.viewType.TestItemViewType
import galvevan.landing.LandingScreenTitleHolder
import listeners.ModuleClickListener

/**
 * Items are held as Any, so is-checks on the item's class decide everything. viewModel goes to
 * nearly every holder. videoDownloadListener goes only to some live class, doubt class and video
 * lesson holders. lessonSubModuleListClickListener goes only to lesson items.
 */
class ModuleListAdapter(
    var context: Context,
    var viewModel: ModuleClickListener,
    var videoDownloadListener: DownloadStateListener?,
    var lessonSubModuleListClickListener: LessonModuleClickListener
) : ListAdapter<Any, RecyclerView.ViewHolder>(LiveItemDiffCallback()) {

    /**
     * Widens ListAdapter's protected getItem to public, so code holding the adapter can read an
     * item by position; the lookup itself is unchanged.
     */
    public override fun getItem(position: Int): Any {
        return super.getItem(position)
    }

    /**
     * The view type is the layout resource ID itself, so onCreateViewHolder can pass it straight
     * to the inflater. Items whose class matches no branch get 0.
     */
    override fun getItemViewType(position: Int): Int {
        super.getItemViewType(position)
        // Guards getItem for an empty list or a negative position by returning 0 instead of
        // throwing; a position past the end is not caught here.
        if (currentList.size == 0 || position < 0)
            return 0
        val itemObj = getItem(position)
        // The first matching is-check wins, so branch order matters for any object that matches
        // more than one type.
        return when (itemObj) {
            is NotesItemViewType -> {
                R.layout.purchased_course_item_notes
            }
            is QuizItemViewType -> {
                // Quizzes split on isActive alone; they have no current-entity layout.
                if (itemObj.isActive)
                    R.layout.purchased_course_item_quiz_active
                else
                    R.layout.purchased_course_item_quiz_inactive
            }
            is TestItemViewType -> {
                // Tests follow the same isActive-only split as quizzes.
                if (itemObj.isActive)
                    R.layout.purchased_course_item_test_active
                else
                    R.layout.purchased_course_item_test_inactive
            }
            is LiveClassItemViewType -> {
                // For live classes isCurrentEntity wins over isActive: a current item gets the
                // currently-active layout whether or not it is active, and only non-current items
                // split on isActive. Example: isActive=false and isCurrentEntity=true gives
                // purchased_course_currently_active_live_class.
                if (itemObj.isActive) {
                    if (itemObj.isCurrentEntity) {
                        R.layout.purchased_course_currently_active_live_class
                    } else {
                        R.layout.purchased_course_item_live_course_active //moduleLiveClass
                    }
                } else {
                    if (itemObj.isCurrentEntity) {
                        R.layout.purchased_course_currently_active_live_class
                    } else {
                        R.layout.purchased_course_item_live_course_inactive //liveClassInactive
                    }
                }
            }
            is DoubtClassItemViewType -> {
                // Same rule as live classes: a current doubt class gets one shared layout
                // regardless of isActive.
                if (itemObj.isActive) {
                    if (itemObj.isCurrentEntity)
                        R.layout.purchased_course_currently_active_dobt_class
                    else
                        R.layout.purchased_course_item_doubt_class_active
                } else {
                    if (itemObj.isCurrentEntity)
                        R.layout.purchased_course_currently_active_dobt_class
                    else
                        R.layout.purchased_course_item_doubt_class_inactive
                }
            }
            is VideoLessonItemViewType -> {
                // Same rule again. The currently-active video layout is later bound with
                // videoDownloadListener forced non-null.
                if (itemObj.isActive) {
                    if (itemObj.isCurrentEntity)
                        R.layout.purchased_course_item_video_lesson_currently_active // currentVideoLesson
                    else
                        R.layout.purchased_course_item_video_lesson_active // module
                } else {
                    if (itemObj.isCurrentEntity)
                        R.layout.purchased_course_item_video_lesson_currently_active // currentVideoLesson
                    else
                        R.layout.purchased_course_item_video_lesson_inactive
                }
            }
            is SectionItemViewType -> {
                // Schedule items use layouts from the app module's R class rather than the
                // base_course R imported above.
                com.dornerio.tbapp.R.layout.purchased_course_schedule_active_item
            }
            is SelvoLiaSchedulePostNoteItem -> {
                com.dornerio.tbapp.R.layout.purchased_course_schedule_postnote_item
            }
            is PracticeModuleItemViewType -> {
                // Practice modules split on isActive only.
                if (itemObj.isActive) {
                    R.layout.purchased_course_item_practice_module_active
                } else {
                    R.layout.purchased_course_item_practice_module_inactive
                }
            }
            is LessonItemViewType ->
                R.layout.purchased_course_lessons_item
            is LandingScreenTitle ->
                LandingScreenTitleHolder.layoutRes
            is CodingDataItemViewType ->
                R.layout.coding_assessment
            else -> 0
        }
    }

    /**
     * Repeats getItemViewType's decision tree to know which holder class was created for this
     * position, then casts and binds. A holder of another class makes the cast throw
     * ClassCastException. An item matching no branch leaves the holder unbound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        val itemObj = getItem(position)
        when (itemObj) {
            is NotesItemViewType -> {
                // Notes have a single layout, so the holder is always NotesViewHolder2.
                val holderNew = holder as NotesViewHolder2
                holderNew.bind(viewModel, itemObj)
            }
            is QuizItemViewType -> {
                // Holder class follows isActive exactly as in getItemViewType: QuizViewHolder for
                // the active quiz layout, QuizItemViewHolder for the inactive one.
                if (itemObj.isActive) {
                    val holderNew = holder as QuizViewHolder
                    holderNew.bind(viewModel, itemObj)
                } else {
                    val holderNew = holder as QuizItemViewHolder
                    holderNew.bind(viewModel, itemObj)
                }
            }
            is TestItemViewType -> {
                // Tests mirror quizzes: TestItemDetailViewHolder when active, TestItemViewHolder
                // otherwise.
                if (itemObj.isActive) {
                    val holderNew = holder as TestItemDetailViewHolder
                    holderNew.bind(viewModel, itemObj)
                } else {
                    val holderNew = holder as TestItemViewHolder
                    holderNew.bind(viewModel, itemObj)
                }
            }
            is LiveClassItemViewType -> {
                if (itemObj.isActive) {
                    if (itemObj.isCurrentEntity) {
                        val holderNew = holder as LiveClassViewHolder2
                        // Forces videoDownloadListener non-null. An adapter built with a null
                        // listener throws NullPointerException as soon as a current live class is
                        // bound.
                        holderNew.bind(viewModel, itemObj, videoDownloadListener!!)
                    } else {
                        val holderNew = holder as ModuleLiveClassViewHolder
                        // Non-current active live classes accept the listener as nullable, so null
                        // is allowed on this path.
                        holderNew.bind(viewModel, itemObj, videoDownloadListener, true)
                    }
                } else {
                    if (itemObj.isCurrentEntity) {
                        val holderNew = holder as LiveClassViewHolder2
                        holderNew.bind(viewModel, itemObj, videoDownloadListener!!)
                    } else {
                        val holderNew = holder as LiveClassViewHolder3
                        // Inactive, non-current live classes get no download listener at all.
                        holderNew.bind(viewModel, itemObj, true)
                    }
                }
            }
            is DoubtClassItemViewType -> {
                if (itemObj.isActive) {
                    if (itemObj.isCurrentEntity) {
                        val holderNew = holder as DoubtClassViewHolder
                        // Current doubt classes, unlike current live classes and video lessons,
                        // take the nullable listener without forcing it non-null.
                        holderNew.bind(viewModel, itemObj, videoDownloadListener)
                    } else {
                        val holderNew = holder as DoubtClassViewHolder3
                        holderNew.bind(viewModel, itemObj, videoDownloadListener, true)
                    }
                } else {
                    if (itemObj.isCurrentEntity) {
                        val holderNew = holder as DoubtClassViewHolder
                        holderNew.bind(viewModel, itemObj, videoDownloadListener)
                    } else {
                        val holderNew = holder as DoubtClassViewHolder2
                        // Inactive, non-current doubt classes get no download listener.
                        holderNew.bind(viewModel, itemObj, true)
                    }
                }
            }
            is VideoLessonItemViewType -> {
                if (itemObj.isActive) {
                    if (itemObj.isCurrentEntity) {
                        val holderNew = holder as VideoLessonViewHolder
                        // Forces videoDownloadListener non-null, as for current live classes, so a
                        // null listener throws here.
                        holderNew.bind(viewModel, itemObj, videoDownloadListener!!)
                    } else {
                        val holderNew = holder as ModuleViewHolder
                        // Active, non-current video lessons take the listener as nullable.
                        holderNew.bind(viewModel, itemObj, videoDownloadListener)
                    }
                } else {
                    if (itemObj.isCurrentEntity) {
                        val holderNew = holder as VideoLessonViewHolder
                        holderNew.bind(viewModel, itemObj, videoDownloadListener!!)
                    } else {
                        val holderNew = holder as VideoLessonViewHolder2
                        // Inactive, non-current video lessons bind without any download listener.
                        holderNew.bind(viewModel, itemObj)
                    }
                }
            }
            is SectionItemViewType -> {
                // Relies on a SectionItemViewType here also being a SelvoLiaScheduleItem;
                // otherwise the cast throws.
                val holderNew = holder as SelvoLiaScheduleActiveViewHolder
                holderNew.bind(itemObj as SelvoLiaScheduleItem, "")
            }
            is SelvoLiaSchedulePostNoteItem -> {
                val holderNew = holder as SelvoLiaSchedulePostNoteViewHolder
                holderNew.bind(itemObj)
            }
            is PracticeModuleItemViewType -> {
                if (itemObj.isActive) {
                    // Active practice modules bind to PracticeModuleViewHolder2 and inactive ones
                    // to PracticeModuleDetailViewHolder, matching the layouts chosen in
                    // getItemViewType.
                    val holderNew = holder as PracticeModuleViewHolder2
                    holderNew.bind(viewModel, itemObj)
                } else {
                    val holderNew = holder as PracticeModuleDetailViewHolder
                    holderNew.bind(viewModel, itemObj)
                }
            }
            is LessonItemViewType -> {
                (holder as LessonItemViewHolder).bind(viewModel, itemObj, lessonSubModuleListClickListener, true)
            }
            is LandingScreenTitle -> (holder as LandingScreenTitleHolder).bind(itemObj)
            is CodingDataItemViewType -> {
                (holder as CodingDataViewHolder).bind(viewModel, itemObj)
            }
        }
    }

    /**
     * Maps each layout ID from getItemViewType back to a binding and holder.
     * DataBindingUtil.inflate is called with attachToParent false because RecyclerView adds the
     * view to the parent itself. Each declared binding type must be the class generated for that
     * layout, or the assignment fails with ClassCastException.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        // Inflating from parent.context rather than the adapter's context property gives the views
        // the parent's theme.
        val layoutInflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            R.layout.purchased_course_item_notes -> {
                val binding: AbstractPurchasedModuleBinding = DataBindingUtil.inflate(layoutInflater, viewType, parent, false)
                NotesViewHolder2(binding)
            }
            R.layout.purchased_course_item_quiz_active -> {
                val binding: PurchasedModuleBaseBinding = DataBindingUtil.inflate(layoutInflater, viewType, parent, false)
                QuizViewHolder(binding)
            }
            R.layout.purchased_course_item_quiz_inactive -> {
                val binding: PurchasedBaseBinding = DataBindingUtil.inflate(layoutInflater, viewType, parent, false)
                QuizItemViewHolder(binding)
            }
            R.layout.purchased_course_item_test_active -> {
                val binding: PurchasedItemBaseBinding = DataBindingUtil.inflate(layoutInflater, viewType, parent, false)
                TestItemDetailViewHolder(binding)
            }
            R.layout.purchased_course_item_test_inactive -> {
                val binding: PurchasedSimpleItemBaseBinding = DataBindingUtil.inflate(layoutInflater, viewType, parent, false)
                TestItemViewHolder(binding)
            }
            // Only the active, non-current live class layout lands here; current ones use
            // purchased_course_currently_active_live_class below.
            R.layout.purchased_course_item_live_course_active -> {
                val binding: ModuleItemBaseBinding2 = DataBindingUtil.inflate(layoutInflater, viewType, parent, false)
                ModuleLiveClassViewHolder(binding)
            }
            R.layout.purchased_course_item_live_course_inactive -> {
                val binding: PurchasedModuleBinding = DataBindingUtil.inflate(layoutInflater, viewType, parent, false)
                LiveClassViewHolder3(binding)
            }
            R.layout.purchased_course_item_doubt_class_active -> {
                val binding: DoubtClassItemBaseBinding = DataBindingUtil.inflate(layoutInflater, viewType, parent, false)
                DoubtClassViewHolder3(binding)
            }
            R.layout.purchased_course_item_doubt_class_inactive -> {
                val binding: PurchasedModuleItemBaseBinding = DataBindingUtil.inflate(layoutInflater, viewType, parent, false)
                DoubtClassViewHolder2(binding)
            }
            R.layout.purchased_course_item_video_lesson_active -> {
                val binding: ListenerModuleBaseBinding = DataBindingUtil.inflate(layoutInflater, viewType, parent, false)
                ModuleViewHolder(binding)
            }
            R.layout.purchased_course_item_video_lesson_inactive -> {
                val binding: VideoClassItemBaseBinding = DataBindingUtil.inflate(layoutInflater, viewType, parent, false)
                VideoLessonViewHolder2(binding)
            }
            // The post-note layout comes from the app module's R, matching the ID returned by
            // getItemViewType.
            com.dornerio.tbapp.R.layout.purchased_course_schedule_postnote_item -> {
                val binding: SingleTextBinding5 = DataBindingUtil.inflate(layoutInflater, viewType, parent, false)
                SelvoLiaSchedulePostNoteViewHolder(binding)
            }
            R.layout.purchased_course_item_practice_module_active -> {
                val binding: AbstractPurchasedModuleListBinding = DataBindingUtil.inflate(layoutInflater, viewType, parent, false)
                PracticeModuleViewHolder2(binding)
            }
            R.layout.purchased_course_item_practice_module_inactive -> {
                val binding: AbstractPurchasedModuleBinding2 = DataBindingUtil.inflate(layoutInflater, viewType, parent, false)
                PracticeModuleDetailViewHolder(binding)
            }
            R.layout.purchased_course_lessons_item -> {
                val binding: ModuleItemBaseBinding = DataBindingUtil.inflate(layoutInflater, viewType, parent, false)
                LessonItemViewHolder(binding)
            }
            // Current doubt classes reach this branch whether active or not, since getItemViewType
            // gives them this one layout.
            R.layout.purchased_course_currently_active_dobt_class -> {
                val binding: PurchasedModuleBaseBinding2 = DataBindingUtil.inflate(layoutInflater, viewType, parent, false)
                DoubtClassViewHolder(binding)
            }
            // Current live classes reach this branch whether active or not.
            R.layout.purchased_course_currently_active_live_class -> {
                val binding: BasePurchasedLiveModuleBinding = DataBindingUtil.inflate(layoutInflater, viewType, parent, false)
                LiveClassViewHolder2(binding)
            }
            // Current video lessons reach this branch whether active or not.
            R.layout.purchased_course_item_video_lesson_currently_active -> {
                val binding: BasePurchasedVideoModuleBinding = DataBindingUtil.inflate(layoutInflater, viewType, parent, false)
                VideoLessonViewHolder(binding)
            }
            // LandingScreenTitleHolder supplies both its layout ID and its own factory, so no
            // binding is inflated in this adapter.
            LandingScreenTitleHolder.layoutRes -> {
                LandingScreenTitleHolder.create(layoutInflater, parent)
            }
            R.layout.coding_assessment -> {
                val binding: AbstractPurchasedModuleItemBinding = DataBindingUtil.inflate(layoutInflater, viewType, parent, false)
                CodingDataViewHolder(binding)
            }
            else -> {
                // Reached for any view type not matched above, including the 0 that
                // getItemViewType returns for unmatched items or an empty list. null!! throws a
                // NullPointerException instead of returning a holder.
                null!!
            }
        }!!
    }
}
