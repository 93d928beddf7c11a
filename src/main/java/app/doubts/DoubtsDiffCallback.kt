/*
 * Tells ListAdapter how to diff a mixed list of doubt items and headings. Items of different
 * kinds, or of any other type, are never treated as the same, so such a change shows up as a
 * remove plus an insert.
 */
package app.doubts

import androidx.recyclerview.widget.DiffUtil
import com.dornerio.tbapp.models.viewType.DoubtItemViewType
import com.dornerio.tbapp.models.viewType.HeadingItemViewType

class DoubtsDiffCallback : DiffUtil.ItemCallback<Any>() {
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return if (oldItem is DoubtItemViewType && newItem is DoubtItemViewType) {
            // A doubt's identity combines id, answerId and commentId, so the same doubt id with a
            // different answer or comment counts as a separate item.
            oldItem.id == newItem.id
                    && oldItem.answerId == newItem.answerId
                    && oldItem.commentId == newItem.commentId
        } else if (oldItem is HeadingItemViewType && newItem is HeadingItemViewType)
            // Titles are compared by text, not by reference; equal strings from different
            // instances count as the same item.
            oldItem.title == newItem.title
        else false
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return if (oldItem is DoubtItemViewType && newItem is DoubtItemViewType)
            // Contents use the model's own equals, so any field difference triggers a rebind.
            oldItem == newItem
        else if (oldItem is HeadingItemViewType && newItem is HeadingItemViewType)
            oldItem.title == newItem.title
        else false
    }
}
