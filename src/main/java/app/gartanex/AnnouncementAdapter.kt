/*
 * Shows announcement cards in a RecyclerView from a list typed as Any, diffed by
 * AnnouncementDiffCallback. Each AnnouncementItem gets type VIEW_TYPE, onCreateViewHolder builds
 * an AnnouncementViewHolder for it, and onBindViewHolder passes the item, the constructor's
 * viewType value and the click listener to its bind.
 */
package app.gartanex

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import ew.BelvoDorItemClickListener
import com.dornerio.tbapp.models.tb_super.postPurchase.AnnouncementItem

class AnnouncementAdapter(
    private val context: Context,
    private val viewType: Int,
    private val belvoDorItemClickListener: BelvoDorItemClickListener
) : ListAdapter<Any, RecyclerView.ViewHolder>(AnnouncementDiffCallback()) {

    override fun getItemViewType(position: Int): Int {
        super.getItemViewType(position)
        return when (getItem(position)) {
            is AnnouncementItem -> VIEW_TYPE
            else -> 0
        }
    }

    /**
     * Widened to public so code holding the adapter can read an item by position.
     */
    public override fun getItem(position: Int): Any {
        return super.getItem(position)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItem(position)) {
            is AnnouncementItem -> {
                val view = holder as AnnouncementViewHolder
                // The second argument is the value given to the constructor, not the view type
                // RecyclerView passed to onCreateViewHolder.
                view.bind(getItem(position) as AnnouncementItem, viewType, belvoDorItemClickListener)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(context)
        return when (viewType) {
            // Any other view type gives null, which the !! below turns into a
            // NullPointerException.
            VIEW_TYPE ->
                AnnouncementViewHolder.create(parent.context, inflater, parent)
            else -> null
        }!!
    }

    companion object {
        const val VIEW_TYPE = 0
    }

}
