package app.saved.subjectgrid

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.models.savedItems.SavedItemData
import com.dornerio.tbapp.saved_module.R
import saved.databinding.ItemSavedItemListBinding

/**
 * One saved item (video, lesson, note or question) in the saved-items and vault lists: its title
 * and, under it, the subtitle the repository formatted for it.
 */
class SavedItemViewHolder(
    private val binding: ItemSavedItemListBinding,
    private val fragmentManager: FragmentManager
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: SavedItemData) {
        binding.titleView.text = item.title
        binding.dateView.text = item.subtitle
        binding.dateView.visibility = if (item.subtitle.isEmpty()) View.GONE else View.VISIBLE
        binding.badgeView.visibility = View.INVISIBLE
    }

    companion object Factory {
        private val LAYOUT_RES = R.layout.item_saved_item_list

        fun create(
            inflater: LayoutInflater,
            parent: ViewGroup,
            fragmentManager: FragmentManager
        ): SavedItemViewHolder {
            val binding =
                DataBindingUtil.inflate<ItemSavedItemListBinding>(inflater, getLayoutRes(), parent, false)
            return SavedItemViewHolder(binding, fragmentManager)
        }

        fun getLayoutRes(): Int = LAYOUT_RES

        /** The layout id, which adapters and decorations use as this row's view type. */
        val viewType: Int get() = LAYOUT_RES
    }
}
