/*
 * Shows a fixed empty-state card in a course list when the adapter meets an Event2 item.
 */
package app.daltevia.filter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.CardBaseBinding
import com.dornerio.tbapp.tb_super.R

class EmptyStateViewHolder(binding: CardBaseBinding) : RecyclerView.ViewHolder(binding.root) {
    /**
     * The layout carries no data, so there is nothing to fill in on bind.
     */
    fun bind() {
    }

    companion object {
        /**
         * Also the view type that maps Event2 items to this holder.
         */
        private val layoutRes: Int = R.layout.item_empty_state_for_filter

        val LayoutRes: Int
            get() = layoutRes
        fun create(inflater: LayoutInflater, parent: ViewGroup): EmptyStateViewHolder {
            val binding = DataBindingUtil.inflate<CardBaseBinding>(inflater, LayoutRes, parent, false)
            return EmptyStateViewHolder(binding)
        }
    }
}
