/*
 * Shows Details items as CuttingEdgeTechViewHolder rows. Each Details maps to the holder's
 * layoutId as its view type, and that id is the only one onCreateViewHolder can build. Binding
 * casts the item back to Details, and DetailsGridDiffCallback matches items by name.
 */
package app.course.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.course.viewholders.CuttingEdgeTechViewHolder
import com.dornerio.tbapp.models.course.Details

class DetailsGridAdapter(context: Context) : ListAdapter<Any, RecyclerView.ViewHolder>(DetailsGridDiffCallback()) {

    override fun getItemViewType(position: Int): Int {
        super.getItemViewType(position)
        return 0.let {
            // Anything but a Details gets type 0, for which onCreateViewHolder yields null and the
            // !! throws.
            when (getItem(position)) {
                is Details -> CuttingEdgeTechViewHolder.layoutId
                else -> it
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return LayoutInflater.from(parent.context).let {
            when (viewType) {
                CuttingEdgeTechViewHolder.layoutId -> CuttingEdgeTechViewHolder.create(it, parent)
                else -> null
            }!!
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        getItem(position).let {
            when (holder) {
                is CuttingEdgeTechViewHolder -> holder.bind(it as Details)
            }
        }
    }
}
