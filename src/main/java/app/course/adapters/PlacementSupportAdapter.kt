/*
 * Shows PlacementSupportDataItem entries as PlacementSupportDescViewHolder rows, using that
 * holder's layoutRes as the view type. Unlike the other adapters here, an unknown type falls back
 * to an EmptyItemViewHolder instead of throwing. Diffing reuses CertificateDiffCallback, which
 * counts any pair that is not two CourseCertificate objects as the same, unchanged item.
 */
package app.course.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.vars.EmptyItemViewHolder
import app.course.viewholders.PlacementSupportDescViewHolder
import com.dornerio.tbapp.models.course.PlacementSupportDataItem

class PlacementSupportAdapter(context: Context) : ListAdapter<Any, RecyclerView.ViewHolder>(CertificateDiffCallback()) {

    override fun getItemViewType(position: Int): Int {
        super.getItemViewType(position)
        // Items of other types get 0 and so land in the EmptyItemViewHolder branch, which
        // onBindViewHolder leaves unbound.
        return 0.let {
            when (getItem(position)) {
                is PlacementSupportDataItem -> PlacementSupportDescViewHolder.layoutRes
                else -> it
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = LayoutInflater.from(parent.context).let {
        when (viewType) {
            PlacementSupportDescViewHolder.layoutRes -> PlacementSupportDescViewHolder.create(it, parent)
            else -> EmptyItemViewHolder.create(parent)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        getItem(position).let {
            when (holder) {
                is PlacementSupportDescViewHolder -> holder.bind(it as PlacementSupportDataItem)
            }
        }
    }
}
