/*
 * Shows a mixed list of course items and picks, for each one, a layout resource id that is both
 * its RecyclerView view type and the key for which view holder is created. getItemViewType maps
 * the item's class to a layout. For quiz, test, live class, doubt class, video lesson and practice
 * module items it also uses the isActive and isPrelaunch flags to choose between an active and an
 * inactive layout. onCreateViewHolder inflates that layout into its matching holder, and
 * onBindViewHolder repeats the same tests to cast the holder back and bind it with the shared view
 * models. The three methods must stay in step, or a holder cast fails.
 */
package app.dailyplan

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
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

import app.course.module.CodingDataViewHolder
import app.course.module.LessonItemViewHolder

import com.dornerio.tbapp.android.selvoLia.dashboard.SelvoLiaDashboardDiffCallback
import com.dornerio.tbapp.base_course.R
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.CodingDataItemViewType
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.DoubtClassItemViewType
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.LessonItemViewType
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.LiveClassItemViewType
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.NotesItemViewType
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.PracticeModuleItemViewType
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.QuizItemViewType
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.VideoLessonItemViewType
import com.dornerio.tbapp.models.viewType.TestItemViewType

/**
 * Items arrive as Any. Notes, lesson and coding items have one layout each, and each of the other
 * six types has an active and an inactive layout, which gives fifteen view types. Each of them has
 * one branch in onCreateViewHolder.
 */
class SelvoLiaDashboardAdapter(
    context: Context,
    private val viewModel: DailyPlanItemViewModel,
    private val videoDownloadViewModel: VideoDownloadViewModel
) :
    ListAdapter<Any, RecyclerView.ViewHolder>(SelvoLiaDashboardDiffCallback()) {

    /**
     * The returned layout id is the view type. The checks run in order, so an object matching more
     * than one of these types takes the first branch that matches.
     */
    override fun getItemViewType(position: Int): Int {
        super.getItemViewType(position)
        // getItem reads from the list last submitted through ListAdapter, so the view type follows
        // the current contents after each diff.
        val item = getItem(position)
        return if (item is NotesItemViewType) {
            R.layout.purchased_course_item_notes
        } else if (item is QuizItemViewType) {
            // The inactive layout is chosen only when both flags are false. For example, isActive
            // false with isPrelaunch true gives quiz_active, and the same rule holds for the five
            // flag-based branches below.
            if (!item.isActive && !item.isPrelaunch) R.layout.purchased_course_item_quiz_inactive else R.layout.purchased_course_item_quiz_active
        } else if (item is TestItemViewType) {
            if (!item.isActive && !item.isPrelaunch) R.layout.purchased_course_item_test_inactive else R.layout.purchased_course_item_test_active
        } else if (item is LiveClassItemViewType) {
            if (!item.isActive && !item.isPrelaunch) R.layout.purchased_course_item_live_course_inactive else R.layout.purchased_course_item_live_course_active
        } else if (item is DoubtClassItemViewType) {
            if (!item.isActive && !item.isPrelaunch) R.layout.purchased_course_item_doubt_class_inactive else R.layout.purchased_course_item_doubt_class_active
        } else if (item is VideoLessonItemViewType) {
            if (!item.isActive && !item.isPrelaunch) R.layout.purchased_course_item_video_lesson_inactive else R.layout.purchased_course_item_video_lesson_active
        } else if (item is PracticeModuleItemViewType) {
            if (!item.isActive && !item.isPrelaunch) R.layout.purchased_course_item_practice_module_inactive else R.layout.purchased_course_item_practice_module_active
        } else if (item is LessonItemViewType) {
            R.layout.purchased_course_lessons_item
        } else if (item is CodingDataItemViewType) {
            R.layout.coding_assessment
        } else {
            // An item of any other class gets view type 0, which matches none of the layout
            // branches in onCreateViewHolder.
            0
        }
    }

    /**
     * The holder is picked from isActive and isPrelaunch, as the view type was, so a prelaunch item
     * that is not active is bound with the active holder its layout was built with.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Binding does nothing while the current list is empty.
        if (currentList.size != 0) {
            val item = getItem(position)
            // Notes, lesson and coding items each have one holder, so they are cast without
            // checking any flags.
            if (item is NotesItemViewType) {
                (holder as NotesViewHolder2).bind(viewModel, item)
            } else if (item is QuizItemViewType) {
                // Same split for each type below; each holder class must match the layout chosen
                // in getItemViewType for that item.
                if (item.isActive || item.isPrelaunch) {
                    (holder as QuizViewHolder).bind(viewModel, item)
                } else {
                    (holder as QuizItemViewHolder).bind(viewModel, item)
                }
            } else if (item is TestItemViewType) {
                // Active or prelaunch tests use TestItemDetailViewHolder, which is built for
                // test_active, and the rest use TestItemViewHolder, which is built for
                // test_inactive.
                if (item.isActive || item.isPrelaunch) {
                    (holder as TestItemDetailViewHolder).bind(viewModel, item)
                } else {
                    (holder as TestItemViewHolder).bind(viewModel, item)
                }
            } else if (item is LiveClassItemViewType) {
                // For live classes, doubt classes and video lessons, only the active-layout holder
                // also receives videoDownloadViewModel; the inactive holders get just the item
                // view model and the item.
                if (item.isActive || item.isPrelaunch) {
                    (holder as ModuleLiveClassViewHolder).bind(
                        viewModel,
                        item,
                        videoDownloadViewModel
                    )
                } else {
                    (holder as LiveClassViewHolder3).bind(viewModel, item)
                }
            } else if (item is DoubtClassItemViewType) {
                if (item.isActive || item.isPrelaunch) {
                    (holder as DoubtClassViewHolder3).bind(
                        viewModel,
                        item,
                        videoDownloadViewModel
                    )
                } else {
                    (holder as DoubtClassViewHolder2).bind(viewModel, item)
                }
            } else if (item is VideoLessonItemViewType) {
                if (item.isActive || item.isPrelaunch) {
                    (holder as ModuleViewHolder).bind(viewModel, item, videoDownloadViewModel)
                } else {
                    (holder as VideoLessonViewHolder2).bind(viewModel, item)
                }
            } else if (item is PracticeModuleItemViewType) {
                // For practice modules the active holder is PracticeModuleViewHolder2 and the
                // inactive one is PracticeModuleDetailViewHolder. This is the opposite of the test
                // pairing, where the Detail holder is the active one, and onCreateViewHolder uses
                // the same pairing.
                if (item.isActive || item.isPrelaunch) {
                    (holder as PracticeModuleViewHolder2).bind(viewModel, item)
                } else {
                    (holder as PracticeModuleDetailViewHolder).bind(viewModel, item)
                }
            } else if (item is LessonItemViewType) {
                (holder as LessonItemViewHolder).bind(viewModel, item, viewModel)
            } else if (item is CodingDataItemViewType) {
                (holder as CodingDataViewHolder).bind(viewModel, item)
            }
        }
    }

    /**
     * viewType is a layout id produced by getItemViewType, and that same id is passed to
     * DataBindingUtil.inflate, so each branch inflates exactly the layout it matches.
     * attachToParent is false because RecyclerView adds the item view to the parent itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            // Notes items of every state share this one layout and holder.
            R.layout.purchased_course_item_notes -> {
                NotesViewHolder2(
                    DataBindingUtil.inflate(
                        LayoutInflater.from(parent.context),
                        viewType,
                        parent,
                        false
                    )
                )
            }
            // Built for quizzes that are active or prelaunch, and must be the class
            // onBindViewHolder casts those items to.
            R.layout.purchased_course_item_quiz_active -> {
                QuizViewHolder(
                    DataBindingUtil.inflate(
                        LayoutInflater.from(parent.context),
                        viewType,
                        parent,
                        false
                    )
                )
            }
            // Built for quizzes with both flags false, and bound as QuizItemViewHolder.
            R.layout.purchased_course_item_quiz_inactive -> {
                QuizItemViewHolder(
                    DataBindingUtil.inflate(
                        LayoutInflater.from(parent.context),
                        viewType,
                        parent,
                        false
                    )
                )
            }
            R.layout.purchased_course_item_test_active -> {
                TestItemDetailViewHolder(
                    DataBindingUtil.inflate(
                        LayoutInflater.from(parent.context),
                        viewType,
                        parent,
                        false
                    )
                )
            }
            R.layout.purchased_course_item_test_inactive -> {
                TestItemViewHolder(
                    DataBindingUtil.inflate(
                        LayoutInflater.from(parent.context),
                        viewType,
                        parent,
                        false
                    )
                )
            }
            // The active live class holder is the one that later receives the download view model
            // when it is bound.
            R.layout.purchased_course_item_live_course_active -> {
                ModuleLiveClassViewHolder(
                    DataBindingUtil.inflate(
                        LayoutInflater.from(parent.context),
                        viewType,
                        parent,
                        false
                    )
                )
            }
            R.layout.purchased_course_item_live_course_inactive -> {
                LiveClassViewHolder3(
                    DataBindingUtil.inflate(
                        LayoutInflater.from(parent.context),
                        viewType,
                        parent,
                        false
                    )
                )
            }
            // DoubtClassViewHolder3 and ModuleViewHolder are the only holders built here with a
            // second constructor argument, which is true in both cases.
            R.layout.purchased_course_item_doubt_class_active -> {
                DoubtClassViewHolder3(
                    DataBindingUtil.inflate(
                        LayoutInflater.from(parent.context),
                        viewType,
                        parent,
                        false
                    ), true
                )
            }
            R.layout.purchased_course_item_doubt_class_inactive -> {
                DoubtClassViewHolder2(
                    DataBindingUtil.inflate(
                        LayoutInflater.from(parent.context),
                        viewType,
                        parent,
                        false
                    )
                )
            }
            // The active video lesson holder, which is bound with videoDownloadViewModel as well.
            R.layout.purchased_course_item_video_lesson_active -> {
                ModuleViewHolder(
                    DataBindingUtil.inflate(
                        LayoutInflater.from(parent.context),
                        viewType,
                        parent,
                        false
                    ), true
                )
            }
            R.layout.purchased_course_item_video_lesson_inactive -> {
                VideoLessonViewHolder2(
                    DataBindingUtil.inflate(
                        LayoutInflater.from(parent.context),
                        viewType,
                        parent,
                        false
                    )
                )
            }
            R.layout.purchased_course_item_practice_module_active -> {
                PracticeModuleViewHolder2(
                    DataBindingUtil.inflate(
                        LayoutInflater.from(parent.context),
                        viewType,
                        parent,
                        false
                    )
                )
            }
            // Practice modules with both flags false use the Detail holder here, matching the else
            // branch in onBindViewHolder.
            R.layout.purchased_course_item_practice_module_inactive -> {
                PracticeModuleDetailViewHolder(
                    DataBindingUtil.inflate(
                        LayoutInflater.from(parent.context),
                        viewType,
                        parent,
                        false
                    )
                )
            }
            // Lesson items have no active or inactive split, so this holder serves every lesson
            // item.
            R.layout.purchased_course_lessons_item -> {
                LessonItemViewHolder(
                    DataBindingUtil.inflate(
                        LayoutInflater.from(parent.context),
                        viewType,
                        parent,
                        false
                    )
                )
            }
            // Coding assessment items, like lessons, map to one layout and one holder regardless
            // of their state.
            R.layout.coding_assessment -> {
                CodingDataViewHolder(
                    DataBindingUtil.inflate(
                        LayoutInflater.from(parent.context),
                        viewType,
                        parent,
                        false
                    )
                )
            }
            else -> null!!
        }
    }
}
