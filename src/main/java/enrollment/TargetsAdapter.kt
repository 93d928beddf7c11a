/*
 * Shows the target list through ListAdapter, diffing with TargetDiffCallback, and creates
 * TargetViewHolder rows that report clicks to the listener it was given.
 */
package enrollment

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.models.tests.unenrolledTargets.TargetResponseData

class TargetsAdapter(private val clickListener: TargetClickListener) :
    ListAdapter<Any, RecyclerView.ViewHolder>(TargetDiffCallback()) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)

        // Matches the type returned by getItemViewType, which is the card layout's id.
        return when (viewType) {
            TargetViewHolder.layoutId -> TargetViewHolder.create(layoutInflater, parent)
            else -> null
        }!!
    }

    override fun getItemViewType(position: Int): Int {
        super.getItemViewType(position)

        // TargetResponseData rows get the card layout's id as view type; any other item gets 0.
        return when (getItem(position)) {
            is TargetResponseData -> TargetViewHolder.layoutId
            else -> 0
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        // Holders of any other type are left unbound.
        if (holder is TargetViewHolder) {
            holder.bind(item as TargetResponseData, clickListener)
        }
    }
}
