/*
 * Binds one saved-item chapter to a checkbox row. The title becomes the label, the selected flag
 * sets the checked state, and a click sends the chapter id to the given Callback. create()
 * inflates the row layout through data binding without attaching it to the parent.
 */
package saved.items.filter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.base.Callback
import com.dornerio.tbapp.models.savedItems.SavedItemChapter
import com.dornerio.tbapp.saved_module.R
import saved.databinding.FilterCheckboxBinding

class SavedItemViewHolder(private val binding: FilterCheckboxBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(model: SavedItemChapter, clickListener: Callback) {
        binding.filterCheckbox.text = model.title
        binding.filterCheckbox.isChecked = model.selected
        // The listener is replaced on each bind, so a recycled row reports only the id of the
        // chapter it currently shows.
        binding.filterCheckbox.setOnClickListener {
            clickListener.onMessage( model.id)
        }
    }

    companion object {

        @LayoutRes
        val layoutRes = R.layout.item_saved_type_filter

        fun create(layoutInflater: LayoutInflater, parent: ViewGroup): SavedItemViewHolder {
            val binding = DataBindingUtil.inflate<FilterCheckboxBinding>(
                layoutInflater,
                layoutRes, parent, false
            )
            return SavedItemViewHolder(binding)
        }
    }
}
