/*
 * Lists watch log graphs. WatchLogs items get the WatchGraphViewHolder layout id as their view
 * type, and onCreateViewHolder builds that holder. onBindViewHolder passes each item along with
 * the layoutMode given at construction.
 */
package app.dashboard.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.dashboard.select.WatchGraphViewHolder
import com.dornerio.tbapp.models.selvoLia.selectDashboard.WatchLogs

class WatchLogsAdapter(
    private var layoutMode: Int
) : ListAdapter<Any, RecyclerView.ViewHolder>(WatchLogsDiffCallback()) {

    override fun getItemViewType(position: Int): Int {
        super.getItemViewType(position)
        return when {
            getItem(position) is WatchLogs -> WatchGraphViewHolder.layoutId
            else -> 0
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val element = getItem(position)
        when (holder) {
            is WatchGraphViewHolder -> holder.bind(element as WatchLogs, layoutMode)
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        // Only the watch graph layout id yields a holder; view type 0, which any non-WatchLogs
        // item gets, ends in a NullPointerException from the !!.
        return when (viewType) {
            WatchGraphViewHolder.layoutId -> WatchGraphViewHolder.create(layoutInflater, parent)
            else -> null
        }!!
    }

}
