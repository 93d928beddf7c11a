/*
 * Tells DiffUtil which list entries are the same row and whether a row changed, keyed by item
 * kind: doubts by id, answers by answerId, comments by commentId and headings by title.
 */
package doubt.ui

import androidx.recyclerview.widget.DiffUtil
import com.dornerio.tbapp.models.viewType.DoubtItemViewType
import com.dornerio.tbapp.models.viewType.HeadingItemViewType

internal class DoubtDiffCallback : DiffUtil.ItemCallback<Any>() {


    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return when {

            oldItem is DoubtItemViewType && newItem is DoubtItemViewType
                    && oldItem.type == "doubt" && newItem.type == "doubt" -> oldItem.id == newItem.id
            oldItem is DoubtItemViewType && newItem is DoubtItemViewType
                    && oldItem.type == "answers" && newItem.type == "answers" -> oldItem.answerId == newItem.answerId
            oldItem is DoubtItemViewType && newItem is DoubtItemViewType
                    && oldItem.type == "comment" && newItem.type == "comment" -> oldItem.commentId == newItem.commentId

            else -> {
                // Every pairing not matched above returns false here, including a doubt compared
                // with an answer and two NoAnswerItemViewType placeholders, so placeholders are
                // always removed and reinserted rather than kept.
                oldItem is HeadingItemViewType && newItem is HeadingItemViewType
                        && oldItem.title == newItem.title
            }
        }
    }

    /**
     * DiffUtil calls this only for pairs that areItemsTheSame accepted; a doubt with the same id
     * that differs in any field its equals checks is rebound in place. Headings compare title
     * again, so a matched heading never rebinds.
     */
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return when {
            oldItem is DoubtItemViewType && newItem is DoubtItemViewType
                    && oldItem.type == "doubt" && newItem.type == "doubt" -> oldItem == newItem
            oldItem is DoubtItemViewType && newItem is DoubtItemViewType
                    && oldItem.type == "answers" && newItem.type == "answers" -> oldItem == newItem
            oldItem is DoubtItemViewType && newItem is DoubtItemViewType
                    && oldItem.type == "comment" && newItem.type == "comment" -> oldItem == newItem
            else -> {
                oldItem is HeadingItemViewType && newItem is HeadingItemViewType
                        && oldItem.title == newItem.title
            }
        }

    }
}
