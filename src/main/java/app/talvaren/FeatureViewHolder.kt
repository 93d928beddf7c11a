/*
 * Shows one Feature by giving the binding a fresh FeatureItemViewModel, then flushing pending
 * bindings so the row is filled immediately.
 */
package app.talvaren

import androidx.recyclerview.widget.RecyclerView
import app.databinding5.ImageTextBinding
import com.dornerio.tbapp.models.course.Feature
import course.overview.FeatureItemViewModel

class FeatureViewHolder(private val binding: ImageTextBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(feature: Feature) {
        binding.itemData = FeatureItemViewModel(feature)
        binding.executePendingBindings()
    }

}
