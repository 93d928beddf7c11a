/*
 * Displays a fixed card inflated from scholarship_outlier_card_item. bind takes no data and
 * changes nothing, and the binding is used only to supply the root view.
 */
package scholarship.promotion

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.base_test_series_module.R
import unnamed.ItemBaseBinding

class OutlierCardViewHolder(
    binding: ItemBaseBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind() {}

    companion object {
        fun from(inflater: LayoutInflater, viewGroup: ViewGroup): OutlierCardViewHolder {
            val binding = DataBindingUtil.inflate<ItemBaseBinding>(
                inflater, R.layout.scholarship_outlier_card_item, viewGroup, false
            )
            return OutlierCardViewHolder(binding)
        }
    }
}
