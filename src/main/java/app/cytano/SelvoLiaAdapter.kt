/*
 * Shows a mixed list of analysis, schedule, course-item, rating and demo rows in one RecyclerView,
 * holding the items as Any in a ListAdapter that diffs them with ItemDiffCallback. getItemViewType
 * turns each item's concrete class, and for several classes its isActive flag, into a layout
 * resource id used as the view type. onCreateViewHolder maps that id back to a holder class by
 * inflating the matching layout, and onBindViewHolder casts holder and item to the pair those two
 * methods paired. The three methods must agree: a new item kind needs a branch in each, or the
 * casts and the final null assertion fail.
 */
package app.cytano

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
import app.course.ui.SectionTitleViewHolder
import app.course.ui.TestItemDetailViewHolder
import app.course.ui.TestItemViewHolder
import app.course.ui.VideoLessonViewHolder2

import app.course.viewholders.VelviRaViewHolder

import app.course.viewmodel.CytaNoSharedViewModel

import app.quiz.options.OptionViewHolder

import app.analysis.section.AnalysisSectionImpl

import app.quiz.options.RatingItemClickListener

import app.databinding4.TestAnalysisRatingBinding

import app.ui.cytano.PracticeAnswersViewHolder
import app.ui.cytano.PracticeHeaderViewHolder
import app.ui.cytano.PracticeStatsViewHolder

import app.search.viewholders.SectionTitleViewHolder as SearchSectionTitleViewHolder

import com.dornerio.tbapp.android.selvoLia.schedule.viewholders.SelvoLiaScheduleActiveViewHolder
import com.dornerio.tbapp.android.selvoLia.schedule.viewholders.SelvoLiaSchedulePostNoteViewHolder
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoResponses
import com.dornerio.tbapp.models.course.practice.viewTypes.CytaNoAnalysisHeaderViewType
import com.dornerio.tbapp.models.course.practice.viewTypes.CytaNoAnalysisStatsViewType
import com.dornerio.tbapp.models.course.practice.viewTypes.CytaNoAnalysisYourAnswersViewType
import com.dornerio.tbapp.models.velviRa.VelviRaResponse
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.DoubtClassItemViewType
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.LiveClassItemViewType
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.NotesItemViewType
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.PracticeModuleItemViewType
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.QuizItemViewType
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.SectionItemViewType
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.VideoLessonItemViewType
import com.dornerio.tbapp.models.selvoLia.schedule.SelvoLiaScheduleItem
import com.dornerio.tbapp.models.selvoLia.schedule.SelvoLiaSchedulePostNoteItem
import com.dornerio.tbapp.models.viewType.SectionTitleViewType
import com.dornerio.tbapp.models.viewType.SectionTitleViewType2
import com.dornerio.tbapp.models.viewType.TestItemViewType
import com.dornerio.tbapp.ui.R

/**
 * context is handed to the holders that take one, while inflation uses the parent's context.
 * viewModel goes to most bind calls, and ratingItemClickListener goes only to the rating row.
 */
class SelvoLiaAdapter(
    private var context: Context,
    private var viewModel: CytaNoAnalysisViewModel,
    sharedViewModel : CytaNoSharedViewModel?,
    cytaNoResponses : CytaNoResponses,
    private var ratingItemClickListener: RatingItemClickListener
) : ListAdapter<Any, RecyclerView.ViewHolder>(
    diffing.ItemDiffCallback()
) {

    companion object {

    }

    /**
     * The when picks the first branch that matches, so each guarded isActive branch must stay
     * above the plain branch for the same class. For example, a QuizItemViewType with isActive
     * true stops at the quiz_active branch, while one with isActive false fails that guard and
     * falls to the quiz_inactive branch just below.
     */
    override fun getItemViewType(position: Int): Int {
        super.getItemViewType(position)
        // getItem reads the list most recently submitted to the ListAdapter, so the position must
        // be within that list's size.
        val item = getItem(position)
        return when {
            item is CytaNoAnalysisHeaderViewType -> {
                com.dornerio.tbapp.R.layout.course_practice_analysis_item_header
            }
            item is CytaNoAnalysisYourAnswersViewType -> {
                com.dornerio.tbapp.R.layout.course_practice_analysis_item_your_answers
            }
            item is CytaNoAnalysisStatsViewType -> {
                com.dornerio.tbapp.R.layout.course_practice_analysis_item_question_stats
            }
            item is SectionTitleViewType -> {
                com.dornerio.tbapp.R.layout.item_section_title
            }
            item is NotesItemViewType -> {
                com.dornerio.tbapp.base_course.R.layout.purchased_course_item_notes
            }
            item is QuizItemViewType && item.isActive -> {
                com.dornerio.tbapp.base_course.R.layout.purchased_course_item_quiz_active
            }
            item is QuizItemViewType -> {
                com.dornerio.tbapp.base_course.R.layout.purchased_course_item_quiz_inactive
            }
            item is TestItemViewType && item.isActive -> {
                com.dornerio.tbapp.base_course.R.layout.purchased_course_item_test_active
            }
            item is TestItemViewType -> {
                com.dornerio.tbapp.base_course.R.layout.purchased_course_item_test_inactive
            }
            item is LiveClassItemViewType && item.isActive -> {
                com.dornerio.tbapp.base_course.R.layout.purchased_course_item_live_course_active
            }
            item is LiveClassItemViewType -> {
                com.dornerio.tbapp.base_course.R.layout.purchased_course_item_live_course_inactive
            }
            item is DoubtClassItemViewType && item.isActive -> {
                com.dornerio.tbapp.base_course.R.layout.purchased_course_item_doubt_class_active
            }
            item is DoubtClassItemViewType -> {
                com.dornerio.tbapp.base_course.R.layout.purchased_course_item_doubt_class_inactive
            }
            item is VideoLessonItemViewType && item.isActive -> {
                com.dornerio.tbapp.base_course.R.layout.purchased_course_item_video_lesson_active
            }
            item is VideoLessonItemViewType -> {
                com.dornerio.tbapp.base_course.R.layout.purchased_course_item_video_lesson_inactive
            }
            item is SectionItemViewType -> {
                com.dornerio.tbapp.R.layout.purchased_course_schedule_active_item
            }
            item is SelvoLiaSchedulePostNoteItem -> {
                com.dornerio.tbapp.R.layout.purchased_course_schedule_postnote_item
            }
            item is PracticeModuleItemViewType && item.isActive -> {
                com.dornerio.tbapp.base_course.R.layout.purchased_course_item_practice_module_active
            }
            item is PracticeModuleItemViewType -> {
                com.dornerio.tbapp.base_course.R.layout.purchased_course_item_practice_module_inactive
            }
            // This is a literal 1, not a layout id; onCreateViewHolder checks for the same value
            // to build the rating holder, so both must change together.
            item is AnalysisSectionImpl -> {
                1
            }
            // SectionSpacingDecoration compares against this same layout id to give section titles
            // their top, bottom and left offsets, so returning a different id here drops that
            // spacing.
            item is SectionTitleViewType2 -> {
                R.layout.exam_item_section_title
            }
            // SectionSpacingDecoration also matches this id to add a 20 dp top offset above demo
            // module rows.
            item is VelviRaResponse ->{
                com.dornerio.tbapp.select.R.layout.item_demo_module
            }
            else -> {
                // Any item whose class matches none of the branches above gets this id.
                R.layout.x_item_one
            }
        }
    }

    /**
     * Binding runs in two passes over the same position: the first when dispatches on the holder's
     * class, the second on the item's class. Holders listed in the first pass are not the ones the
     * second pass casts to, so in practice one pass binds the row.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)

        when (holder) {
            is PracticeHeaderViewHolder -> {
                // The cast holds because this holder is only created for the header layout id,
                // which getItemViewType gives only to CytaNoAnalysisHeaderViewType items.
                holder.bind(viewModel,item as CytaNoAnalysisHeaderViewType)
            }
            is PracticeAnswersViewHolder -> {
                holder.bind(viewModel,item as CytaNoAnalysisYourAnswersViewType)
            }

            is PracticeStatsViewHolder -> {
                holder.bind(viewModel,item as CytaNoAnalysisStatsViewType)
            }
            is SearchSectionTitleViewHolder -> {
                // This holder comes from the search package, imported under an alias so it does
                // not clash with the course SectionTitleViewHolder bound below.
                holder.bind(item as SectionTitleViewType)
            }
            is OptionViewHolder -> {
                // The rating row ignores the item; it is bound only with the listener and a string
                // resource id.
                holder.bind(ratingItemClickListener, com.dornerio.tbapp.resource_module.R.string.practice_rating)
            }
            is SectionTitleViewHolder -> {
                // This is the course-package holder, built for exam_item_section_title, whose
                // items are SectionTitleViewType2.
                holder.bind(item as SectionTitleViewType2)
            }
            is VelviRaViewHolder -> {
                // VelviRaViewHolder is only made for item_demo_module, the id returned for
                // VelviRaResponse items, so this cast follows from that mapping.
                holder.bind(item as VelviRaResponse)
            }
        }

        when {
            // In this pass the isActive test repeats the one in getItemViewType, so each cast
            // names the holder built for the active or inactive layout of that class.
            item is NotesItemViewType -> {
                (holder as NotesViewHolder2).bind(viewModel,item)
            }
            item is QuizItemViewType -> {
                // Example: an active quiz got the quiz_active id, onCreateViewHolder built a
                // QuizViewHolder for it, and this branch casts to exactly that class.
                if (item.isActive) {
                    (holder as QuizViewHolder).bind(viewModel,item)
                } else {
                    (holder as QuizItemViewHolder).bind(viewModel,item)
                }
            }
            item is TestItemViewType -> {
                // Active tests use the detail holder and inactive tests the plain item holder,
                // matching test_active and test_inactive in onCreateViewHolder.
                if (item.isActive) {
                    (holder as TestItemDetailViewHolder).bind(viewModel,item)
                } else {
                    (holder as TestItemViewHolder).bind(viewModel,item)
                }
            }
            // The active holders for live class, doubt class and video lesson take a third
            // argument, passed as null here; their inactive holders take only the view model and
            // item.
            item is LiveClassItemViewType -> {
                if (item.isActive) {
                    (holder as ModuleLiveClassViewHolder).bind(viewModel,item,null)
                } else {
                    (holder as LiveClassViewHolder3).bind(viewModel,item)
                }
            }
            // Active doubt classes bind through DoubtClassViewHolder3 and inactive ones through
            // DoubtClassViewHolder2, the pair created for the two doubt class layouts.
            item is DoubtClassItemViewType -> {
                if (item.isActive) {
                    (holder as DoubtClassViewHolder3).bind(viewModel,item,null)
                } else {
                    (holder as DoubtClassViewHolder2).bind(viewModel,item)
                }
            }
            // ModuleViewHolder is the holder built for the active video lesson layout, and
            // VideoLessonViewHolder2 for the inactive one.
            item is VideoLessonItemViewType -> {
                if (item.isActive) {
                    (holder as ModuleViewHolder).bind(viewModel,item,null)
                } else {
                    (holder as VideoLessonViewHolder2).bind(viewModel,item)
                }
            }
            // SectionItemViewType is cast to SelvoLiaScheduleItem, so a section item of any
            // other concrete type fails here. The second argument is always an empty string.
            item is SectionItemViewType -> {
                (holder as SelvoLiaScheduleActiveViewHolder).bind(item as SelvoLiaScheduleItem, "")
            }
            // The post-note item binds with no view model, only the item itself.
            item is SelvoLiaSchedulePostNoteItem -> {
                (holder as SelvoLiaSchedulePostNoteViewHolder).bind(item)
            }
            // Active practice modules pair with PracticeModuleViewHolder2 and inactive ones with
            // PracticeModuleDetailViewHolder, as created for the two practice module layouts.
            item is PracticeModuleItemViewType -> {
                if (item.isActive) {
                    (holder as PracticeModuleViewHolder2).bind(viewModel,item)
                } else {
                    (holder as PracticeModuleDetailViewHolder).bind(viewModel,item)
                }
            }

        }
    }

    /**
     * Two separate if-else chains run one after the other, and each assigns viewHolder only when
     * the view type equals one of its layout ids. A type matched by the first chain matches
     * nothing in the second, because each branch compares against a different id, so the first
     * holder is never replaced.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Inflation uses the parent's context so layouts pick up the RecyclerView's theme, while
        // the holders that take a context get the adapter's own.
        val inflater = LayoutInflater.from(parent.context)
        var viewHolder: RecyclerView.ViewHolder? = null

        if (viewType == com.dornerio.tbapp.R.layout.course_practice_analysis_item_header) {
            // Passing parent with attachToParent false gives the inflated view its layout params
            // without adding it; RecyclerView attaches the view itself later.
            viewHolder = PracticeHeaderViewHolder(context,
                DataBindingUtil.inflate(inflater,
                    com.dornerio.tbapp.R.layout.course_practice_analysis_item_header,
                    parent,
                    false)
            )

        } else if (viewType == com.dornerio.tbapp.R.layout.course_practice_analysis_item_your_answers) {
            viewHolder = PracticeAnswersViewHolder(context,
                DataBindingUtil.inflate(inflater,
                    com.dornerio.tbapp.R.layout.course_practice_analysis_item_your_answers,
                    parent,
                    false)
            )

        } else if (viewType == com.dornerio.tbapp.R.layout.course_practice_analysis_item_question_stats) {
            viewHolder = PracticeStatsViewHolder(context,
                DataBindingUtil.inflate(inflater,
                    com.dornerio.tbapp.R.layout.course_practice_analysis_item_question_stats,
                    parent,
                    false)
            )

        } else if (viewType == com.dornerio.tbapp.R.layout.item_section_title) {
            // The search-package section title holder is built here for item_section_title, and
            // onBindViewHolder binds it with a SectionTitleViewType.
            viewHolder = SearchSectionTitleViewHolder(context,DataBindingUtil.inflate(inflater,com.dornerio.tbapp.R.layout.item_section_title, parent,false ))
        } else if (viewType == 1) {
            // This matches the literal 1 returned for AnalysisSectionImpl items and inflates the
            // rating row through its generated view binding class.
            viewHolder = OptionViewHolder(TestAnalysisRatingBinding.inflate(inflater, parent, false))
        } else if(viewType == com.dornerio.tbapp.select.R.layout.item_demo_module)
        {
            // The demo module holder is built through its own factory, which takes the inflater,
            // the parent and a fixed string argument.
            viewHolder  =
               VelviRaViewHolder.create(inflater,parent,"Practice-Analysis")
        }

        // Second chain: course item layouts, where most layouts have an active and an inactive
        // holder chosen by the id getItemViewType returned.
        if (viewType == com.dornerio.tbapp.base_course.R.layout.purchased_course_item_notes) {
            viewHolder  = NotesViewHolder2(DataBindingUtil.inflate(inflater, com.dornerio.tbapp.base_course.R.layout.purchased_course_item_notes, parent, false))
        } else if (viewType == com.dornerio.tbapp.base_course.R.layout.purchased_course_item_quiz_active) {
            viewHolder  = QuizViewHolder(DataBindingUtil.inflate(inflater, com.dornerio.tbapp.base_course.R.layout.purchased_course_item_quiz_active, parent, false))
        } else if (viewType == com.dornerio.tbapp.base_course.R.layout.purchased_course_item_quiz_inactive) {
            viewHolder  =  QuizItemViewHolder(DataBindingUtil.inflate(inflater, com.dornerio.tbapp.base_course.R.layout.purchased_course_item_quiz_inactive, parent, false))
        } else if (viewType == com.dornerio.tbapp.base_course.R.layout.purchased_course_item_test_active) {
            viewHolder  = TestItemDetailViewHolder(DataBindingUtil.inflate(inflater, com.dornerio.tbapp.base_course.R.layout.purchased_course_item_test_active, parent, false))
        } else if (viewType == com.dornerio.tbapp.base_course.R.layout.purchased_course_item_test_inactive) {
            viewHolder  = TestItemViewHolder( DataBindingUtil.inflate(inflater, com.dornerio.tbapp.base_course.R.layout.purchased_course_item_test_inactive, parent, false))
        } else if (viewType == com.dornerio.tbapp.base_course.R.layout.purchased_course_item_live_course_active) {
            viewHolder  = ModuleLiveClassViewHolder(DataBindingUtil.inflate(inflater, com.dornerio.tbapp.base_course.R.layout.purchased_course_item_live_course_active, parent, false))
        } else if (viewType == com.dornerio.tbapp.base_course.R.layout.purchased_course_item_live_course_inactive) {
            viewHolder = LiveClassViewHolder3(DataBindingUtil.inflate(inflater, com.dornerio.tbapp.base_course.R.layout.purchased_course_item_live_course_inactive, parent, false))
        } else if (viewType == com.dornerio.tbapp.base_course.R.layout.purchased_course_item_doubt_class_active) {
            viewHolder = DoubtClassViewHolder3(DataBindingUtil.inflate(inflater, com.dornerio.tbapp.base_course.R.layout.purchased_course_item_doubt_class_active, parent, false))
        } else if (viewType == com.dornerio.tbapp.base_course.R.layout.purchased_course_item_doubt_class_inactive) {
            viewHolder  = DoubtClassViewHolder2(DataBindingUtil.inflate(inflater, com.dornerio.tbapp.base_course.R.layout.purchased_course_item_doubt_class_inactive, parent, false))
        } else if (viewType == com.dornerio.tbapp.base_course.R.layout.purchased_course_item_video_lesson_active) {
            viewHolder  = ModuleViewHolder(DataBindingUtil.inflate(inflater, com.dornerio.tbapp.base_course.R.layout.purchased_course_item_video_lesson_active, parent, false))
        } else if (viewType == com.dornerio.tbapp.base_course.R.layout.purchased_course_item_video_lesson_inactive) {
            viewHolder  = VideoLessonViewHolder2(DataBindingUtil.inflate(inflater, com.dornerio.tbapp.base_course.R.layout.purchased_course_item_video_lesson_inactive, parent, false))
        } else if (viewType == com.dornerio.tbapp.R.layout.purchased_course_schedule_postnote_item) {
            // This holder is built with a named binding argument; the data binding type is
            // inferred from that parameter.
            viewHolder  = SelvoLiaSchedulePostNoteViewHolder(
                binding = DataBindingUtil.inflate(inflater, com.dornerio.tbapp.R.layout.purchased_course_schedule_postnote_item, parent, false)
            )
        } else if (viewType == com.dornerio.tbapp.base_course.R.layout.purchased_course_item_practice_module_active) {
            viewHolder  = PracticeModuleViewHolder2(DataBindingUtil.inflate(inflater, com.dornerio.tbapp.base_course.R.layout.purchased_course_item_practice_module_active, parent, false))
        } else if (viewType == com.dornerio.tbapp.base_course.R.layout.purchased_course_item_practice_module_inactive) {
            viewHolder  = PracticeModuleDetailViewHolder(DataBindingUtil.inflate(inflater, com.dornerio.tbapp.base_course.R.layout.purchased_course_item_practice_module_inactive, parent, false))
        }else if(viewType == R.layout.exam_item_section_title)
        {

            // The exam section title holder is built by its factory, which receives the adapter
            // context as well as the inflater and parent.
            viewHolder = SectionTitleViewHolder.create(context,inflater,parent)

        }


    // A view type that neither chain matched leaves viewHolder null, and the non-null assertion
    // then throws NullPointerException.
    return viewHolder!!
    }

}
