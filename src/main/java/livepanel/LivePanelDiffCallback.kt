package livepanel

import androidx.recyclerview.widget.DiffUtil
import com.dornerio.tbapp.models.livePanel.model.LivePanelDataWrapper

/**
 * Compares live panel cards: the same card when the test id and card type match, the same
 * content when every field matches (a card whose status changed, say to registered, is rebound).
 */
class LivePanelDiffCallback : DiffUtil.ItemCallback<Any>() {

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return if (oldItem is LivePanelDataWrapper && newItem is LivePanelDataWrapper) {
            oldItem.id == newItem.id && oldItem.type == newItem.type
        } else false
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return if (oldItem is LivePanelDataWrapper && newItem is LivePanelDataWrapper) {
            oldItem == newItem
        } else false
    }
}
