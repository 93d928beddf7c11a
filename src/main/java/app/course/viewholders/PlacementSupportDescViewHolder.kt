/*
 * Shows one placement-support entry as a single line of text taken from the item's name; create
 * inflates the layout unattached to the parent and wraps its binding.
 */
package app.course.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.SingleTextBaseBinding
import com.dornerio.tbapp.models.course.PlacementSupportDataItem
import com.dornerio.tbapp.select.R

class PlacementSupportDescViewHolder(private val binding: SingleTextBaseBinding) :
    RecyclerView.ViewHolder(binding.root) {

    /**
     * Only the text changes per bind, so a recycled holder shows the new name with nothing else to
     * reset.
     */
    fun bind(placementDescription: PlacementSupportDataItem) {
        binding.textView.text = placementDescription.name
    }

    companion object {
        @LayoutRes
        val layoutRes = R.layout.placement_support_desc_list

        fun create(inflater: LayoutInflater, parent: ViewGroup): PlacementSupportDescViewHolder {
            val binding =
                DataBindingUtil.inflate<SingleTextBaseBinding>(inflater, layoutRes, parent, false)
            return PlacementSupportDescViewHolder(binding)
        }
    }
}
