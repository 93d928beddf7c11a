package viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.R
import com.dornerio.tbapp.userprofile.edit.models.constantmodels.CategoryItem
import filterbinding.SearchItemBinding

/**
 * A row of the profile's category choices: the name and a check box showing whether it is selected
 * (the adapter toggles the selection on a click of the row).
 */
class CategoryViewHolder(val binding: SearchItemBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: CategoryItem) {
        binding.nameText.text = item.name
        binding.checkbox.isChecked = item.isSelected
    }

    companion object {
        val layoutRes = R.layout.search_item

        fun create(inflater: LayoutInflater, parent: ViewGroup): CategoryViewHolder =
            CategoryViewHolder(SearchItemBinding.inflate(inflater, parent, false))
    }
}
