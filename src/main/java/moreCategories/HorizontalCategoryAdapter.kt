/*
 * Shows the category group row in a RecyclerView. ListAdapter diffs the submitted lists with
 * OnboardingDiffCallback. getItemViewType maps each item to a layout id, and onCreateViewHolder
 * turns that id into a TargetGroupViewHolder that shares the CategoryViewModel. onBindViewHolder
 * then passes the item to that holder.
 */
package moreCategories

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.onboarding.target.TargetGroupViewHolder
import app.onboarding2.OnboardingDiffCallback
import com.dornerio.tbapp.models.onboarding.models.TargetGroupItemsViewType
import com.dornerio.tbapp.onboarding.R

/**
 * Adapter to hold category item
 */

class HorizontalCategoryAdapter(private val context: Context, private val viewModel: CategoryViewModel) : ListAdapter<Any, RecyclerView.ViewHolder>(OnboardingDiffCallback()) {

    /**
     * This override is public so that code outside the adapter can read an item by its position.
     */
    public override fun getItem(position: Int): Any {

        val item = super.getItem(position)

        return item
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        val layoutInflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            R.layout.target_group_horizontal_item -> TargetGroupViewHolder.create(context, layoutInflater, parent,viewModel)
            else -> null
        }!!
    }

    override fun getItemViewType(position: Int): Int {

        super.getItemViewType(position)

        return when (getItem(position)) {
            is TargetGroupItemsViewType -> {
                // The layout resource id doubles as the view type, so onCreateViewHolder can
                // switch on it. Only TargetGroupItemsViewType items get a holder.
                R.layout.target_group_horizontal_item
            }
            else -> {
                0
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        when (holder) {
            is TargetGroupViewHolder -> {
                // The cast holds because only TargetGroupItemsViewType items lead to a
                // TargetGroupViewHolder.
                holder.bind(item as TargetGroupItemsViewType)
            }
        }
    }
}
