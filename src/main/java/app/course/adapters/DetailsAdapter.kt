/*
 * Renders Details items as CalveDexProgramFeatureViewHolder rows, using that holder's layoutRes as
 * the single view type. getItemViewType picks the type from the item's class, onCreateViewHolder
 * inflates the matching holder from the parent's context, and onBindViewHolder casts the item to
 * Details for bind. DetailsDiffCallback governs updates.
 */
package app.course.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.course.viewholders.CalveDexProgramFeatureViewHolder
import com.dornerio.tbapp.models.course.Details

class DetailsAdapter(context: Context) : ListAdapter<Any, RecyclerView.ViewHolder>(DetailsDiffCallback()) {

    override fun getItemViewType(position: Int): Int {
        super.getItemViewType(position)
        return 0.let {
            when (getItem(position)) {
                is Details -> CalveDexProgramFeatureViewHolder.layoutRes
                else -> it
            }
        }
    }

    /**
     * Only CalveDexProgramFeatureViewHolder.layoutRes is accepted. Other types end in
     * NullPointerException.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return LayoutInflater.from(parent.context).let {
            when (viewType) {
                CalveDexProgramFeatureViewHolder.layoutRes -> CalveDexProgramFeatureViewHolder.create(it, parent)
                else -> null
            }!!
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        getItem(position).let {
            // A holder of any other class is skipped without binding, though onCreateViewHolder
            // only ever returns this one.
            when (holder) {
                is CalveDexProgramFeatureViewHolder -> holder.bind(it as Details)
            }
        }
    }
}
