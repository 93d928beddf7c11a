/*
 * Shows FeatureImages.Image items, one FeatureImageSingleViewHolder each. With no getItemViewType
 * override, every row is created the same way, and ItemDiffCallback decides updates.
 */
package app.course.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import app.course.viewholders.FeatureImageSingleViewHolder
import com.dornerio.tbapp.models.velviRa.FeatureImages
import seriesdetails.ItemDiffCallback

class FeatureImageAdapter() :
    ListAdapter<Any, FeatureImageSingleViewHolder>(ItemDiffCallback()) {

    /**
     * Each row is bound with its image and the whole current list.
     */
    override fun onBindViewHolder(holder: FeatureImageSingleViewHolder, position: Int) {
        // The currentList cast only checks that it is a list, not its elements. A non-Image item
        // fails the item cast first, since that argument is evaluated before the list.
        getItem(position).let {
            holder.bind(
                it as FeatureImages.Image,
                currentList as MutableList<FeatureImages.Image>
            )
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ) = LayoutInflater.from(parent.context).let {
        FeatureImageSingleViewHolder.create(inflater = it, parent = parent)
    }
}
