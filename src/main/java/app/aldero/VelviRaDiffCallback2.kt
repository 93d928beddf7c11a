package app.aldero

import androidx.recyclerview.widget.DiffUtil
import com.dornerio.tbapp.models.velviRa.VelviRaInfo

/**
 * Only VelviRaInfo items with the same title count as the same item. Items of any other type
 * never match, so DiffUtil treats them as removed and re-inserted on each submitted list.
 */
class VelviRaDiffCallback2 : DiffUtil.ItemCallback<Any>() {
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean =
        oldItem is VelviRaInfo && newItem is VelviRaInfo && oldItem.title == newItem.title

    /**
     * Relies on VelviRaInfo equality; other types always report changed contents.
     */
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean =
        oldItem is VelviRaInfo && newItem is VelviRaInfo && oldItem == newItem
}
