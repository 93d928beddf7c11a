/*
 * Shows one course detail entry as a card with its name and a banner image; the companion inflates
 * the item layout through data binding and wraps the binding, and bind fills it for each item.
 */
package app.course.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.ContentBaseBinding2
import com.dornerio.tbapp.models.course.Details
import com.dornerio.tbapp.select.R
import app.image.ImageUtils

class CuttingEdgeTechViewHolder(private val binding: ContentBaseBinding2) : RecyclerView.ViewHolder(binding.root) {


    fun bind(details: Details) {
        binding.textView.text = details.name
        // The image comes from the bannerApp URL of the details image, with the transparent color
        // resource also passed to the loader.
        ImageUtils.loadUrlWithTransformations(itemView.context, binding.imageView, details.image.bannerApp, com.dornerio.tbapp.resource_module.R.color.transparent)
    }

    companion object {

        val layoutId = R.layout.item_cutting_edge_technology

        fun create(inflater: LayoutInflater, parent: ViewGroup): CuttingEdgeTechViewHolder {

            val binding = DataBindingUtil.inflate(inflater, layoutId, parent, false) as ContentBaseBinding2
            return CuttingEdgeTechViewHolder(binding)
        }
    }
}
