/*
 * Shows a single line of text for a ListEmptyState item in a RecyclerView list. create inflates
 * item_empty_state through data binding without attaching it to the parent. bind then fills the
 * text view from the item's string resource.
 */
package app.ui.states

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding6.SingleTextBinding
import com.dornerio.tbapp.base_select_module.R
import com.dornerio.tbapp.models.common.empty.ListEmptyState

/**
 * A list item that represents empty states in lists
 * Used by ListEmptyState object
 */
class EmptyStateViewHolder(private val binding: SingleTextBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(item: ListEmptyState) {
        // item.title is treated as a string resource ID and resolved with the row's own context.
        binding.textView.text = binding.root.context.getString(item.title)
    }

    companion object {
        val layoutRes = R.layout.item_empty_state
        fun create(inflater: LayoutInflater, viewGroup: ViewGroup): EmptyStateViewHolder {
            val binding: SingleTextBinding = DataBindingUtil.inflate(
                inflater,
                layoutRes,
                viewGroup,
                false
            )
            return EmptyStateViewHolder(binding)
        }
    }
}
