/*
 * Adapts a mixed list of onboarding items into RecyclerView rows. Each item's class picks a layout
 * resource id that also serves as the view type. onCreateViewHolder maps that id back to a holder
 * class, and onBindViewHolder casts the item to the type that holder expects. Popular-course and
 * exam-category rows get the shared view model. Popular-course and search rows also get the
 * compact flag.
 */
package app.onboarding2

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.onboarding.target.ExamCategoryViewHolder
import app.onboarding.target.PopularCourseViewHolder
import app.onboarding.target.SearchViewHolder
import app.onboarding.target.SectionTitleViewHolder
import app.onboarding.target.SubtitleViewHolder
import com.dornerio.tbapp.models.onboarding.models.PopularCourse
import com.dornerio.tbapp.models.onboarding.models.SuperGroup
import com.dornerio.tbapp.models.viewType.SectionTitleViewType2
import com.dornerio.tbapp.onboarding.R
import app.onboarding.models.SectionHeaderItem as OnboardingSubtitle
import app.onboarding.models.SearchItem

class OnboardingAdapter(private val context: Context,
                        private val onboardingSharedViewModel: OnboardingSharedViewModel,
                        private val isCompact: Boolean) : ListAdapter<Any,RecyclerView.ViewHolder>(OnboardingDiffCallback()) {
    /**
     * Returns a layout id rather than a small index, so onCreateViewHolder and
     * OnboardingItemDecoration compare against the same R.layout values.
     */
    override fun getItemViewType(position: Int): Int {
        super.getItemViewType(position)
        val baseItem = getItem(position)
        return when {
            baseItem is PopularCourse -> {
                R.layout.popular_course_tag
            }
            baseItem is SearchItem -> {
                R.layout.onboarding_search_rv_item
            }
            baseItem is OnboardingSubtitle -> {
                R.layout.onboarding_subtitle_rv_item
            }
            baseItem is SectionTitleViewType2 -> {
                R.layout.exam_item_section_title
            }
            baseItem is SuperGroup -> {
                R.layout.exam_category_rv_item
            }
            else -> {
                // Any other item class gets 0. onCreateViewHolder has no branch for 0, so it
                // reaches null and its !! throws.
                0
            }
        }
    }

    /**
     * The cast in each branch relies on getItemViewType and onCreateViewHolder pairing each item
     * class with exactly one holder class; a mismatch throws ClassCastException. A holder of none
     * of these types is left unbound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        when {
            holder is PopularCourseViewHolder -> {
                holder.bind(item as PopularCourse, onboardingSharedViewModel,isCompact)
            }
            holder is SubtitleViewHolder -> {
                holder.bind(item as OnboardingSubtitle)
            }
            holder is SectionTitleViewHolder -> {
                holder.bind(item as SectionTitleViewType2)
            }
            holder is SearchViewHolder -> {
                holder.bind(item as SearchItem, isCompact)
            }
            holder is ExamCategoryViewHolder -> {
                holder.bind(item as SuperGroup,onboardingSharedViewModel)
            }
        }
    }

    /**
     * Holders are created with the adapter's constructor context, while the inflater comes from
     * the parent's context.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when {
            viewType == R.layout.popular_course_tag -> {
                PopularCourseViewHolder.create(context, inflater, parent)
            }
            viewType == R.layout.onboarding_subtitle_rv_item -> {
                SubtitleViewHolder.create(context, inflater, parent)
            }
            viewType == R.layout.exam_item_section_title -> {
                SectionTitleViewHolder.create(context, inflater, parent)
            }
            viewType == R.layout.onboarding_search_rv_item -> {
                SearchViewHolder.create(context, inflater, parent)
            }
            viewType == R.layout.exam_category_rv_item -> {
                ExamCategoryViewHolder.create(context, inflater, parent)
            }
            else -> {
                null
            }
        }!!
    }
}
