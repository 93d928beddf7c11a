package viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.R
import com.dornerio.tbapp.userprofile.edit.models.constantmodels.DegreeItem
import filterbinding.SearchItemBinding

/**
 * A row of the profile's degree choices: the name and a check box showing whether it is selected
 * (the adapter toggles the selection on a click of the row).
 */
class DegreeViewHolder(val binding: SearchItemBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: DegreeItem) {
        binding.nameText.text = item.name
        binding.checkbox.isChecked = item.isSelected
    }

    companion object {
        val layoutRes = R.layout.search_item

        fun create(inflater: LayoutInflater, parent: ViewGroup): DegreeViewHolder =
            DegreeViewHolder(SearchItemBinding.inflate(inflater, parent, false))
    }
}
