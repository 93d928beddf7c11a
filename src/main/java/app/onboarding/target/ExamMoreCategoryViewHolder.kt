package app.onboarding.target

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.models.onboarding.models.TargetCategoryItem
import com.dornerio.tbapp.onboarding.R
import moreCategories.CategoryViewModel

/** One row of the more-categories list: the category's name; a tap chooses the category (the
 * screen then moves it into the group row and selects it). */
class ExamMoreCategoryViewHolder(
    val context: Context,
    view: android.view.View
) : RecyclerView.ViewHolder(view) {

    private val nameView: TextView = view.findViewById(R.id.live_tag_tv)

    fun bind(category: TargetCategoryItem, viewModel: CategoryViewModel) {
        nameView.text = category.name
        itemView.setOnClickListener {
            if (category.id != viewModel.selectedCategory.value?.id) {
                viewModel.categorySelected.value = category
            }
        }
    }

    companion object {
        fun create(context: Context, inflater: LayoutInflater, parent: ViewGroup): ExamMoreCategoryViewHolder {
            val view = inflater.inflate(R.layout.exam_more_category_rv_item, parent, false)
            return ExamMoreCategoryViewHolder(context, view)
        }
    }
}
