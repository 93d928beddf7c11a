/*
 * Shows a single text label for a NoTermViewType row. The factory inflates no_search_terms_layout
 * without attaching it, and bind looks up the item's title string resource through the row's own
 * context.
 */
package app.search.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding5.TextLabelBinding
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.search.NoTermViewType

class NoTermsViewHolder(private val binding: TextLabelBinding) : RecyclerView.ViewHolder(binding.root) {

    companion object Factory {
        fun create(inflater: LayoutInflater, viewGroup: ViewGroup): NoTermsViewHolder {
            val binding: TextLabelBinding =
                    DataBindingUtil.inflate(inflater, R.layout.no_search_terms_layout, viewGroup, false)
            return NoTermsViewHolder(binding)
        }
    }

    fun bind(viewType: NoTermViewType) {
        val context = itemView.context
        binding.label.text = context.getString(viewType.title)
    }
}
