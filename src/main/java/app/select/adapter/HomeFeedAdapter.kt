/*
 * Drives a mixed home feed list. Each item's model type picks a layout id, that id selects which
 * holder onCreateViewHolder builds, and onBindViewHolder then casts the item to the type that
 * holder expects. The view type comes from the same item that is later bound, so the casts hold as
 * long as every item is one of the mapped types. Lesson rows are tracked in a shared set that is
 * filled on bind and emptied on recycle, so updateLesson reaches only holders currently in use.
 * Items are diffed with LessonDiffCallback.
 */
package app.select.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.AbstractCourseCardBinding
import app.binding.AbstractTextBinding
import app.binding.CardBaseBinding
import app.binding3.TitleBinding
import app.coaching.adapter.SelectCategoryTitleViewHolder
import app.masterclass.adapter.HorizontalListViewHolder
import app.masterclass.adapter.LiveViewAllViewHolder
import app.scholarship.ui.ScholarshipTestHeadingViewHolder
import app.scholarship.ui.ScholarshipTestListViewHolder
import app.select.holders.BatchesTitleViewHolder
import app.select.holders.CustomGroupsViewHolder
import app.select.holders.EducatorsListViewHolder
import app.select.holders.PreviousBatchViewHolder
import app.select.holders.ProgramParentViewHolder
import app.select.holders.SuggestedCourseViewHolder
import app.select.holders.SuggestedProgramViewHolder
import app.select.holders.TestimonialsListViewHolder
import app.select.holders.ViewAllCoursesViewHolder
import com.dornerio.tbapp.models.coursesCategory.Course
import com.dornerio.tbapp.models.coursesCategory.Program
import com.dornerio.tbapp.models.coursesCategory.ProgramCardParent
import com.dornerio.tbapp.models.customGroups.ClassesList
import com.dornerio.tbapp.models.masterclassmodule.mcLessons.Lesson
import com.dornerio.tbapp.models.masterclassmodule.mcLessons.LessonsModel
import com.dornerio.tbapp.models.scholarshipTest.ScholarshipTest
import com.dornerio.tbapp.models.scholarshipTest.TbSelectScholarshipTestHeading
import com.dornerio.tbapp.models.supergroup.bannerDetails.TargetSuperGroup
import com.dornerio.tbapp.models.supergroup.superGroupCategoryPageDetails.EducatorsInfoList
import com.dornerio.tbapp.models.supergroup.superGroupCategoryPageDetails.StudentTestimonialsList
import com.dornerio.tbapp.models.testbookSelect.ourSuccessfulBatch.OurSuccessfulBatchResponse
import com.dornerio.tbapp.models.viewType.OurPreviousSuccessfulBatchesTitleView
import com.dornerio.tbapp.models.viewType.TBSelectCourseCategoryTitle
import com.dornerio.tbapp.models.viewType.ViewAllSuggestedCourses
import com.dornerio.tbapp.select.R
import com.dornerio.tbapp.select.testbookSelect.views.viewHolders.SuperGroupLoopingViewHolder
import masterclass.data.SectionLabelName
import lessons.LessonsHeaderItem
import select.viewmodels.CourseCategoriesContentViewModel

/**
 * fromScreen is handed to most holders, fragmentManager only to the course and program parent
 * holders, and lifecycle only to the looping banner and the lesson rows. LessonDiffCallback
 * compares only Lesson pairs on their fields and counts every other pair as the same item with the
 * same contents. A new list of the same size and types therefore produces no rebinds of those
 * rows.
 */
class HomeFeedAdapter constructor(
    private var context: Context, private val fragmentManager: FragmentManager,
    private val lifecycle: Lifecycle, private val fromScreen: String,
    private val listener: CourseCategoriesContentViewModel?,
    private val isFullWidth: Boolean
) : ListAdapter<Any, RecyclerView.ViewHolder>(LessonDiffCallback()) {
    /**
     * Holds the holder bound most recently for a lesson row. Every lesson row currently bound is
     * kept in boundLessonHolders and receives updateLesson.
     */
    private var currentLessonHolder: HorizontalListViewHolder? = null

    /**
     * Being a set, it stores a holder only once even when that holder is rebound for another
     * position. Entries leave only through onViewRecycled.
     */
    private val boundLessonHolders = mutableSetOf<HorizontalListViewHolder>()

    fun getListener(): CourseCategoriesContentViewModel? = listener

    /**
     * Returns the layout id of the holder that will show the item at this position.
     * onCreateViewHolder compares viewType against the same ids, so each mapped type must use a
     * distinct id. TBSelectCourseCategoryTitle and plain String items both map to the category
     * title layout. Lesson header items and LessonsModel.Data both map to the horizontal lesson
     * list.
     */
    override fun getItemViewType(position: Int): Int {
        super.getItemViewType(position)
        if (position >= 0) {
            val model = getItem(position)
            if (model is Course) {
                return SuggestedCourseViewHolder.getLayoutId()
            } else if (model is Program) {
                return SuggestedProgramViewHolder.layoutId
            } else if (model is ProgramCardParent) {
                return ProgramParentViewHolder.getLayoutResId()
            } else if (model is OurPreviousSuccessfulBatchesTitleView) {
                return BatchesTitleViewHolder.layoutId
            } else if (model is OurSuccessfulBatchResponse) {
                return PreviousBatchViewHolder.layoutId
            } else if (model is TBSelectCourseCategoryTitle) {
                return SelectCategoryTitleViewHolder.LAYOUT_RES
            } else if (model is TargetSuperGroup) {
                return SuperGroupLoopingViewHolder.layoutResId
            } else if (model is LessonsHeaderItem<*> || model is LessonsModel.Data) {
                return HorizontalListViewHolder.layoutRes
            } else if (model is SectionLabelName) {
                return LiveViewAllViewHolder.getLayoutRes()
            } else if (model is StudentTestimonialsList) {
                return TestimonialsListViewHolder.getLayoutRes()
            } else if (model is EducatorsInfoList) {
                return EducatorsListViewHolder.getLayoutRes()
            } else if (model is ViewAllSuggestedCourses) {
                return ViewAllCoursesViewHolder.getLayoutId()
            }else if (model is ClassesList) {
                return CustomGroupsViewHolder.getLayoutResId()
            } else if (model is String) {
                return SelectCategoryTitleViewHolder.LAYOUT_RES
            } else if (model is ScholarshipTest) {
                return R.layout.tb_select_scholarship_test_parent
            }else if (model is TbSelectScholarshipTestHeading) {
                return R.layout.tb_select_scholarship_test_heading
            }
        }
        // Any other type, or a negative position, yields 0. Unless 0 equals one of the mapped ids,
        // onCreateViewHolder then finds no branch and its final !! throws.
        return 0
    }

    /**
     * Pushes one lesson to every lesson row that is still bound. With no rows bound the lambda
     * never runs, so a null lesson passes without effect. With at least one row bound, a null
     * lesson makes lesson!! throw on the first holder.
     */
    fun updateLesson(lesson: Lesson?) {
        boundLessonHolders.forEach {
            it.updateLesson(lesson!!)
        }
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        if (holder is HorizontalListViewHolder) {
            // Removing the holder here keeps updateLesson from writing into a row that
            // RecyclerView may reuse for another position.
            boundLessonHolders.remove(holder)
        }
    }

    /**
     * The branch is picked by holder class, not by item class. The cast in each branch relies on
     * getItemViewType and onCreateViewHolder having paired the two. An item of another type behind
     * a given holder would make the as cast throw ClassCastException.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)

        if (holder is BatchesTitleViewHolder) {
            holder.bind(item as OurPreviousSuccessfulBatchesTitleView)
        } else if (holder is PreviousBatchViewHolder) {
            holder.bind(item as OurSuccessfulBatchResponse)
        } else if (holder is SuggestedCourseViewHolder) {
            holder.bind(item as Course)
        } else if (holder is SuggestedProgramViewHolder) {
            holder.bind(item as Program, isFullWidth)
        } else if (holder is ProgramParentViewHolder) {
            holder.bind(item as ProgramCardParent, fromScreen)
        } else if (holder is SelectCategoryTitleViewHolder) {
            // This holder serves two item types: a TBSelectCourseCategoryTitle goes to bind, and
            // anything else is cast to String for bindTitle.
            if (item is TBSelectCourseCategoryTitle)
                holder.bind(item)
            else
                holder.bindTitle(item as String)
        } else if (holder is SuperGroupLoopingViewHolder) {
            // The callback's position and id come from the banner holder, not from the adapter
            // position. They are forwarded with the item to the view model, and nothing happens
            // when no listener was given.
            holder.bind(item as TargetSuperGroup) { position, id ->
                listener?.postBannerPosition(item, position, id)
            }
        } else if (holder is HorizontalListViewHolder) {
            // The holder is registered before bindItem runs, so updateLesson reaches this row from
            // the moment it is bound.
            currentLessonHolder = holder
            boundLessonHolders.add(holder)
            currentLessonHolder?.bindItem(item, true)
        } else if (holder is LiveViewAllViewHolder) {
            holder.bind(item as SectionLabelName)
        } else if (holder is TestimonialsListViewHolder) {
            // Testimonials, educators and custom group rows bind only when the item has the
            // expected wrapper type. Otherwise the holder keeps whatever it showed before.
            if (item is StudentTestimonialsList) {
                holder.bind(item.studentTestimonials)
            }
        } else if (holder is EducatorsListViewHolder) {
            if (item is EducatorsInfoList) {
                holder.bind(item.educatorsInfo)
            }
        } else if (holder is ViewAllCoursesViewHolder) {
            // Without a listener this row is left unbound, since bind needs a non-null view model.
            if (listener != null)
                holder.bind(
                    listener,
                    item as ViewAllSuggestedCourses
                )
        } else if (holder is CustomGroupsViewHolder) {
            if (item is ClassesList) {
                holder.bind(item.classesList)
            }
        } else if (holder is ScholarshipTestListViewHolder) {
                holder.bind(item as ScholarshipTest)
        }else if (holder is ScholarshipTestHeadingViewHolder) {
            holder.bind(item as TbSelectScholarshipTestHeading)
        }
    }

    /**
     * Builds the holder whose layout id equals viewType, testing in a fixed order so the first
     * matching branch wins. Some holders get a binding inflated here with attachToParent set to
     * false, which lets RecyclerView attach the view itself. The rest build their own view through
     * create.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        val viewHolder = if (viewType == BatchesTitleViewHolder.layoutId) {
            val binding = DataBindingUtil.inflate<AbstractTextBinding>(
                inflater, R.layout.item_our_previous_successful_batches_title_section,
                parent, false
            )
            BatchesTitleViewHolder(binding)
        } else if (viewType == PreviousBatchViewHolder.layoutId) {
            val binding = DataBindingUtil.inflate<CardBaseBinding>(
                inflater, R.layout.item_our_previous_successful_batches,
                parent, false
            )
            PreviousBatchViewHolder(binding, fromScreen)
        } else if (viewType == SuggestedCourseViewHolder.getLayoutId()) {
            val binding = DataBindingUtil.inflate<AbstractCourseCardBinding>(
                inflater, R.layout.item_suggested_course,
                parent, false
            )
            SuggestedCourseViewHolder(
                binding,
                fragmentManager,
                fromScreen
            )
        } else if (viewType == SuggestedProgramViewHolder.layoutId) {
            SuggestedProgramViewHolder.create(
                inflater,
                parent,
                fromScreen
            )
        } else if (viewType == ProgramParentViewHolder.getLayoutResId()) {
            ProgramParentViewHolder.create(inflater, parent, fragmentManager, fromScreen)
        } else if (viewType == SelectCategoryTitleViewHolder.LAYOUT_RES) {
            val binding = DataBindingUtil.inflate<TitleBinding>(
                inflater, R.layout.tb_select_course_category_title,
                parent, false
            )
            SelectCategoryTitleViewHolder(binding)
        } else if (viewType == SuperGroupLoopingViewHolder.layoutResId) {
            SuperGroupLoopingViewHolder.create(inflater, parent, lifecycle)
        } else if (viewType == HorizontalListViewHolder.layoutRes) {
            // The lesson row needs a non-null listener. If the adapter was constructed with a null
            // listener, showing a lesson item makes listener!! throw here.
            HorizontalListViewHolder.create(context, inflater, parent, listener!!, null, lifecycle)
        } else if (viewType == LiveViewAllViewHolder.getLayoutRes()) {
            LiveViewAllViewHolder.create(context, inflater, parent)
        } else if (viewType == TestimonialsListViewHolder.getLayoutRes()) {
            TestimonialsListViewHolder.create(context, inflater, parent)
        } else if (viewType == EducatorsListViewHolder.getLayoutRes()) {
            EducatorsListViewHolder.create(context, inflater, parent)
        } else if (viewType == ViewAllCoursesViewHolder.getLayoutId()) {
            ViewAllCoursesViewHolder.create(inflater, parent)
        } else if (viewType == R.layout.tb_select_scholarship_test_parent) {
            ScholarshipTestListViewHolder.create(inflater, parent)
        } else if (viewType == R.layout.tb_select_scholarship_test_heading) {
            ScholarshipTestHeadingViewHolder.create(inflater, parent)
        }else if(viewType == CustomGroupsViewHolder.getLayoutResId()){
            CustomGroupsViewHolder.create(context, inflater, parent, fromScreen)
        }
        else {
            null
        }
        // A viewType that matched no branch leaves null, and !! turns that into a
        // NullPointerException instead of returning no holder.
        return viewHolder!!
    }
}
