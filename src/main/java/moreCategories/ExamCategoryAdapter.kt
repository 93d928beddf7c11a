/*
 * Each row is told apart by its item's class. getItemViewType maps the class to a layout id,
 * onCreateViewHolder maps that id back to a holder, and onBindViewHolder casts the item by the
 * holder's class. All three must agree, so a new kind of row needs a branch in each. The holders
 * bind the shared onboarding view model, and clicks on the rows go to it rather than through the
 * adapter.
 */
package moreCategories

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.items.MessageItem
import app.onboarding.models.SectionHeaderItem
import app.onboarding.target.PopularCourseViewHolder
import app.onboarding.target.SubtitleViewHolder
import app.onboarding.target.TargetViewHolder
import app.onboarding2.OnboardingDiffCallback
import app.onboarding2.OnboardingSharedViewModel
import com.dornerio.tbapp.models.onboarding.Target
import com.dornerio.tbapp.models.onboarding.models.OnboardingCategoryClickedEvent
import com.dornerio.tbapp.models.onboarding.models.PopularCourse
import com.dornerio.tbapp.onboarding.R
import onboarding2.NoExamFoundViewHolder

/**
 * The exam list of one super group: section headers, the row of popular exams, the remaining
 * targets and, when a search finds nothing, the request-an-exam row. The view type is the layout
 * id of the row. isFromAddMoreExams marks the page as opened from the exam page, which the rows
 * report in their analytics.
 */
class ExamCategoryAdapter(
    private val context: Context,
    private val onboardingSharedViewModel: OnboardingSharedViewModel,
    private val type: OnboardingCategoryClickedEvent.Companion.ExamType?,
    private val isFromAddMoreExams: Boolean
) : ListAdapter<Any, RecyclerView.ViewHolder>(OnboardingDiffCallback()) {

    /**
     * Made public so code outside the adapter can read an item at a position.
     */
    public override fun getItem(position: Int): Any {
        return super.getItem(position)
    }

    override fun getItemViewType(position: Int): Int {
        super.getItemViewType(position)
        // An item of any other class gets 0, which has no holder: onCreateViewHolder throws
        // IllegalArgumentException for it.
        return when (getItem(position)) {
            is SectionHeaderItem -> R.layout.onboarding_subtitle_rv_item
            is PopularCourse -> R.layout.popular_course_tag
            is Target -> R.layout.onboarding_target_rv_item
            is MessageItem -> R.layout.request_new_exam_search_subtitle_item
            else -> 0
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        // The holder's class decides the cast. This holds only because each holder is created for
        // the view type of its own item class.
        when (holder) {
            is SubtitleViewHolder -> holder.bind(item as SectionHeaderItem)
            is PopularCourseViewHolder -> holder.bind(item as PopularCourse, onboardingSharedViewModel, isFromAddMoreExams)
            is TargetViewHolder -> holder.bind(
                item as Target,
                onboardingSharedViewModel,
                type == OnboardingCategoryClickedEvent.Companion.ExamType.TYPE_SKILL,
                isFromAddMoreExams
            )
            is NoExamFoundViewHolder -> holder.bind(onboardingSharedViewModel)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            R.layout.onboarding_subtitle_rv_item -> SubtitleViewHolder.create(context, inflater, parent)
            R.layout.popular_course_tag -> PopularCourseViewHolder.create(context, inflater, parent)
            // Only the target holder gets the exam type when it is created.
            R.layout.onboarding_target_rv_item -> TargetViewHolder.create(context, inflater, parent, type)
            R.layout.request_new_exam_search_subtitle_item -> NoExamFoundViewHolder.create(context, inflater, parent)
            else -> throw IllegalArgumentException("Unknown view type $viewType")
        }
    }
}
