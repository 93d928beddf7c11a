/*
 * Shows a list of announcements in a RecyclerView, with diffing done by AnnouncementDiffCallback.
 * Each AnnouncementItem is bound to an AnnouncementViewHolder, which fills the row and sends taps
 * to the listener given here.
 */
package announcements

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.models.tb_super.postPurchase.AnnouncementItem
import listeners.BelvoDorItemClickListener
import app.gartanex.AnnouncementDiffCallback

class AnnouncementAdapter(
    private val context: Context,
    private val clickListener: BelvoDorItemClickListener
) : ListAdapter<Any, RecyclerView.ViewHolder>(AnnouncementDiffCallback()) {

    /**
     * Made public so code outside the adapter can read an item by its position.
     */
    public override fun getItem(position: Int): Any = super.getItem(position)

    override fun getItemViewType(position: Int): Int {
        super.getItemViewType(position)
        // Both branches return 0, so every item uses the one view type whatever its class.
        return when (getItem(position)) {
            is AnnouncementItem -> 0
            else -> 0
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(context)
        // Only view type 0 builds a holder; any other value gives null and the !! throws a
        // NullPointerException.
        return when (viewType) {
            0 -> AnnouncementViewHolder.create(
                parent.context,
                inflater,
                parent
            )

            else -> null
        }!!
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val item = getItem(position)) {
            is AnnouncementItem -> (holder as AnnouncementViewHolder).bind(item, clickListener)

        }
    }

}
