/*
 * Shows Target items in TargetViewHolder rows, handing each row the adapter's source string.
 * TargetDiffCallback decides which rows change on submitList.
 */
package belbeto

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.models.common.Target

class TargetAdapter(private val source: String?) : ListAdapter<Any, RecyclerView.ViewHolder>(TargetDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return TargetViewHolder.create(inflater, parent)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Items are typed Any, so each is cast to Target when bound. onCreateViewHolder only
        // creates TargetViewHolder instances.
        val target = getItem(position)
        if (holder is TargetViewHolder) {
            holder.bind(target as Target, source)
        }
    }
}
