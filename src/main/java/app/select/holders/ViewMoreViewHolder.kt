/*
 * Shows a single view-more or view-less button. Its label comes from item.textResId, and the
 * toggle state lives on the item, so it survives rebinding. A tap first calls
 * viewModel.expandViewMore(item), then flips item.shouldExpand and switches the label resource.
 */
package app.select.holders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.ViewMoreBaseBinding
import com.dornerio.tbapp.models.testbookSelect.dailySchedule.DailyScheduleViewMoreItem
import com.dornerio.tbapp.select.R
import select.viewmodels.TestBookSelectViewModel

/**
 * [ViewMoreViewHolder] is used for Expand and Collapse of ViewMore button.
 */

class ViewMoreViewHolder(
    private val binding: ViewMoreBaseBinding,
    private val viewModel: TestBookSelectViewModel
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: DailyScheduleViewMoreItem) {
        binding.viewMoreButton.text = binding.root.context.resources.getString(item.textResId)

        binding.viewMoreButton.setOnClickListener {
            // The view model is called before the flag flips, so it sees the pre-tap value of
            // shouldExpand.
            viewModel.expandViewMore(item)

            // For example, an item starting with shouldExpand true shows view more. One tap sets
            // it to false and shows view less, and a second tap restores true and view more.
            if (item.shouldExpand) {
                item.shouldExpand = false
                item.textResId = com.dornerio.tbapp.resource_module.R.string.view_less_cap
                binding.viewMoreButton.text = binding.root.context.resources.getString(item.textResId)
            } else {
                item.shouldExpand = true
                item.textResId = com.dornerio.tbapp.resource_module.R.string.view_more_cap
                binding.viewMoreButton.text = binding.root.context.resources.getString(item.textResId)
            }
        }

    }

    companion object {
        @LayoutRes
        fun getLayoutId(): Int = R.layout.item_tbselect_view_more

        /**
         * Only the binding and viewModel are passed to the holder.
         */
        fun create(
            inflater: LayoutInflater,
            parent: ViewGroup,
            fragmentManager: FragmentManager,
            viewModel: TestBookSelectViewModel
        ): ViewMoreViewHolder {
            val itemBinding = DataBindingUtil.inflate(
                    inflater,
                    getLayoutId(),
                    parent,
                    false
            ) as ViewMoreBaseBinding
            return ViewMoreViewHolder(itemBinding, viewModel)
        }
    }

}
