/*
 * Binds a single "more categories" row whose tap calls onViewAllClicked on the listener passed to
 * bind; each bind replaces that listener.
 */
package app.livepanel.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.livepanel.LivePanelClickListeners
import com.dornerio.tbapp.base_test_series_module.R
import unnamed.TitleBaseBinding

class MoreCategoriesViewHolder(private val binding: TitleBaseBinding) :
    RecyclerView.ViewHolder(binding.root) {
    companion object {
        fun create(inflater: LayoutInflater, viewGroup: ViewGroup): MoreCategoriesViewHolder {
            val binding: TitleBaseBinding = DataBindingUtil.inflate(
                inflater,
                R.layout.more_categories_item,
                viewGroup,
                false
            )
            return MoreCategoriesViewHolder(binding)
        }
    }

    fun bind(livePanelClickListeners: LivePanelClickListeners) {
        // The root view takes the click, so a tap anywhere on the row counts.
        binding.root.setOnClickListener {
            livePanelClickListeners.onViewAllClicked()
        }
    }
}
