/*
 * Shows FeatureImages.Image items, each in a FeatureImageViewHolder built from the parent's
 * context. With no getItemViewType override all rows share one type, and ItemDiffCallback decides
 * which rows change.
 */
package app.course.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import app.course.viewholders.FeatureImageViewHolder
import com.dornerio.tbapp.models.velviRa.FeatureImages
import seriesdetails.ItemDiffCallback

class FeatureImageListAdapter :
    ListAdapter<Any, FeatureImageViewHolder>(ItemDiffCallback()) {

    override fun onBindViewHolder(holder: FeatureImageViewHolder, position: Int) {
        // Each item is cast to FeatureImages.Image, so the list must hold only images.
        getItem(position).let {
            holder.bind(
                it as FeatureImages.Image
            )
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ) = LayoutInflater.from(parent.context).let {
        FeatureImageViewHolder.create(inflater = it, parent = parent)
    }
}
