/*
 * Hosts a nested horizontal list of category chips inside one row of an outer list. create
 * inflates the row, builds a CategoryAdapter and a SmoothScrollLayoutManager around the given view
 * model, and attaches them and a spacing decoration to the inner RecyclerView. bind then hands the
 * group's mainCategory list to the adapter and scrolls toward the selected category. The three
 * lateinit fields are assigned only in create, so a holder built through the plain constructor
 * fails in bind.
 */
package app.onboarding.target

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding3.AbstractRecyclerBinding
import com.dornerio.tbapp.base.SmoothScrollLayoutManager
import com.dornerio.tbapp.models.onboarding.models.TargetCategoryItem
import com.dornerio.tbapp.models.onboarding.models.TargetGroupItemsViewType
import com.dornerio.tbapp.onboarding.R
import moreCategories.CategorySpacingDecoration
import moreCategories.CategoryAdapter
import moreCategories.CategoryViewModel

class TargetGroupViewHolder(
    context: Context,
    private val binding: AbstractRecyclerBinding
) :
    RecyclerView.ViewHolder(binding.root) {

    companion object {
        fun create(
            context: Context,
            inflater: LayoutInflater,
            root: ViewGroup,
            viewModel: CategoryViewModel
        ): TargetGroupViewHolder {
            val binding = DataBindingUtil.inflate<AbstractRecyclerBinding>(
                inflater,
                R.layout.target_group_horizontal_item,
                root,
                false
            )
            // The holder@ label lets the inner RecyclerView apply block reach the holder's own
            // adapter and layoutManager fields. Without the label, those names would resolve to
            // the RecyclerView's properties.
            return TargetGroupViewHolder(context, binding).apply holder@{
                this.adapter = CategoryAdapter(context, viewModel)
                this.layoutManager = SmoothScrollLayoutManager(context, RecyclerView.HORIZONTAL, false)
                this.viewModel = viewModel
                binding.recyclerView.apply {
                    adapter = this@holder.adapter
                    layoutManager = this@holder.layoutManager
                    addItemDecoration(CategorySpacingDecoration(context))
                }
            }
        }
    }

    private lateinit var adapter: CategoryAdapter
    private lateinit var layoutManager: SmoothScrollLayoutManager
    private lateinit var viewModel: CategoryViewModel

    fun bind(category: TargetGroupItemsViewType) {
        // notifyDataSetChanged after submitList makes every chip rebind. Each chip then restyles
        // against the current selection, even when the list itself is unchanged.
        adapter.submitList(category.mainCategory as List<Any>)
        adapter.notifyDataSetChanged()
        updateSelection(category.mainCategory)
    }

    private fun updateSelection(list: List<TargetCategoryItem>) {
        // indexOf finds the selected value by equality with the list's items. For example, if the
        // selected item is third in mainCategory, the list scrolls to position 2.
        binding.recyclerView.smoothScrollToPosition(list.indexOf(viewModel.selectedCategory.value))
    }
}
