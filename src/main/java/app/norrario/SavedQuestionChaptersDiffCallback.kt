/*
 * Tells ListAdapter how to compare two chapter lists. Two chapters are the same item when they are
 * equal. Their contents match when selected and id both match. Any pair that is not two
 * SavedQuestionChapters counts as the same.
 */
package app.norrario

import androidx.recyclerview.widget.DiffUtil
import com.dornerio.tbapp.models.norraRio.SavedQuestionChapters

class SavedQuestionChaptersDiffCallback : DiffUtil.ItemCallback<Any>() {

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return if (oldItem is SavedQuestionChapters && newItem is SavedQuestionChapters) {
            oldItem == newItem
        } else {
            true
        }
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        // A flipped selected flag with the same id makes this false, so the row is rebound and its
        // checkbox updates.
        return if (oldItem is SavedQuestionChapters && newItem is SavedQuestionChapters) {
            (oldItem.selected == newItem.selected) && (oldItem.id == newItem.id)
        } else {
            true
        }
    }
}
