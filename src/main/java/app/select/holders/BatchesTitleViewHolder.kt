/*
 * Shows a section title row by resolving the item's string resource id through the row's context.
 */
package app.select.holders

import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.models.viewType.OurPreviousSuccessfulBatchesTitleView
import com.dornerio.tbapp.select.R
import app.binding.AbstractTextBinding

class BatchesTitleViewHolder(
    private val binding: AbstractTextBinding
) : RecyclerView.ViewHolder(binding.root) {
    fun bind(item: OurPreviousSuccessfulBatchesTitleView) {
        binding.titleTv.text = binding.root.context.getString(item.title)
    }

    companion object Factory {
        /**
         * There is no create method here, so the adapter must inflate this layout itself and pass
         * in the binding.
         */
        val layoutId: Int = R.layout.item_our_previous_successful_batches_title_section
    }
}
