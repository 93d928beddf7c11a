/*
 * Binds a row whose only job is to show or hide a divider line, depending on the item's shouldShow
 * flag.
 */
package app.select.holders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.models.testbookSelect.dailySchedule.DailyScheduleDividerItem
import com.dornerio.tbapp.select.R
import app.binding.DividerBinding

class DividerViewHolder(
    private val binding: DividerBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: DailyScheduleDividerItem) {
        if (item.shouldShow) {
            binding.divider.visibility = View.VISIBLE
        } else {
            // GONE rather than INVISIBLE, so a hidden divider takes up no height in the list.
            binding.divider.visibility = View.GONE
        }
    }

    companion object Factory {

        val layoutId: Int = R.layout.item_tbselect_class_divider

        /**
         * Passes false for attach-to-parent because RecyclerView adds the returned holder's view
         * to the parent itself.
         */
        fun create(inflater: LayoutInflater, parent: ViewGroup): DividerViewHolder {
            val binding =
                DataBindingUtil.inflate<DividerBinding>(inflater, layoutId, parent, false)
            return DividerViewHolder(binding)
        }

    }

}
