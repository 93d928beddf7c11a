/*
 * Shows the date heading between saved items. create inflates item_saved_item_date_title through
 * data binding without attaching it to the parent, and bind writes the item's date into the
 * heading text.
 */
package app.saved.subjectgrid

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.models.savedItems.SavedItemDateTitle
import com.dornerio.tbapp.saved_module.R
import saved.databinding.ItemSavedItemDateTitleBinding

/** The date heading above the items saved in one period. */
class SavedItemDateTitleViewHolder(
    private val binding: ItemSavedItemDateTitleBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: SavedItemDateTitle) {
        // Set on every bind, so a recycled holder never keeps an earlier date.
        binding.dateTitle.text = item.date
    }

    companion object Factory {
        private val LAYOUT_RES = R.layout.item_saved_item_date_title

        fun create(inflater: LayoutInflater, parent: ViewGroup): SavedItemDateTitleViewHolder {
            val binding =
                DataBindingUtil.inflate<ItemSavedItemDateTitleBinding>(inflater, getLayoutRes(), parent, false)
            return SavedItemDateTitleViewHolder(binding)
        }

        /**
         * Returns the same layout id that create inflates.
         */
        fun getLayoutRes(): Int = LAYOUT_RES
    }
}
