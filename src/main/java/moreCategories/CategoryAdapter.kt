/*
 * Feeds a RecyclerView with a mixed list of category items, section titles and message items,
 * diffed by OnboardingDiffCallback. Each item's layout resource id doubles as its view type, so
 * getItemViewType and onCreateViewHolder agree on the holder class, and onBindViewHolder casts the
 * item back according to the holder it receives. The orientation string only chooses between the
 * two layouts for TargetCategoryItem; any value other than "horizontal" selects the list-row
 * layout.
 */
package moreCategories

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.onboarding.target.ExamMoreCategoryViewHolder
import app.onboarding.target.SectionTitleViewHolder
import app.onboarding.target.TargetCategoryViewHolder
import app.onboarding2.OnboardingDiffCallback
import app.items.MessageItem
import com.dornerio.tbapp.models.onboarding.models.TargetCategoryItem
import com.dornerio.tbapp.models.viewType.SectionTitleViewType2
import com.dornerio.tbapp.onboarding.R
import onboarding2.RequestNewExamViewHolder

class CategoryAdapter(
    private val context: Context,
    private val viewModel: CategoryViewModel,
    val orientation: String = "horizontal"
) : ListAdapter<Any, RecyclerView.ViewHolder>(OnboardingDiffCallback()) {
    companion object {
    }

    /**
     * Widened to public so CategorySpacingDecoration can read the item at a child's adapter
     * position.
     */
    public override fun getItem(position: Int): Any {
        return super.getItem(position)
    }

    override fun getItemViewType(position: Int): Int {
        super.getItemViewType(position)
        val obj = getItem(position)
        return when {
            // For example, the fragment passes "vertical", so its categories use
            // exam_more_category_rv_item and bind through ExamMoreCategoryViewHolder.
            obj is TargetCategoryItem -> if (orientation == "horizontal") R.layout.target_category else R.layout.exam_more_category_rv_item
            obj is SectionTitleViewType2 -> R.layout.exam_item_section_title
            obj is MessageItem -> R.layout.request_new_exam_item
            else -> 0
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val obj = getItem(position)

        // Each cast holds because the holder class was chosen from this same item's view type in
        // getItemViewType.
        when (holder) {
            is TargetCategoryViewHolder -> holder.bind(obj as TargetCategoryItem, viewModel)
            is ExamMoreCategoryViewHolder -> holder.bind(obj as TargetCategoryItem, viewModel)
            is SectionTitleViewHolder -> holder.bind(obj as SectionTitleViewType2)
            is RequestNewExamViewHolder -> holder.bind()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        var vh: RecyclerView.ViewHolder? = null
        val inflater: LayoutInflater = LayoutInflater.from(parent.context)
        when (viewType) {
            // vh stays null for any other id, so every view type reaching here must be one of
            // these four layouts.
            R.layout.target_category -> vh = TargetCategoryViewHolder.create(context, inflater, parent)
            R.layout.exam_more_category_rv_item -> vh = ExamMoreCategoryViewHolder.create(context, inflater, parent)
            R.layout.exam_item_section_title -> vh = SectionTitleViewHolder.create(context, inflater, parent)
            R.layout.request_new_exam_item -> vh = RequestNewExamViewHolder.create(context, inflater, parent)
        }
        return vh!!
    }
}
