/*
 * Tells DiffUtil how rows of the saved-items list changed. Identity is plain equals between two
 * rows of the same class. A pair of rows of different classes is never the same item. The contents
 * check compares only chosen fields for each class, so a change in any other field does not rebind
 * the row. DiffUtil asks about contents only after areItemsTheSame returns true.
 */
package app.savedItems.ui

import android.annotation.SuppressLint
import androidx.recyclerview.widget.DiffUtil
import com.dornerio.tbapp.models.savedItems.SavedItemData
import com.dornerio.tbapp.models.savedItems.SavedItemDateTitle
import com.dornerio.tbapp.models.savedItems.SubjectGridItem
import com.dornerio.tbapp.models.savedItems.SubjectGridParent
import com.dornerio.tbapp.models.vault.DefaultPageTitle

class SavedItemsDiffCallback : DiffUtil.ItemCallback<Any>() {
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {

        // Each branch needs both items to be of one class, and else covers mixed pairs.
        return when {
            oldItem is SubjectGridParent && newItem is SubjectGridParent -> {
                oldItem == newItem
            }
            oldItem is SubjectGridItem && newItem is SubjectGridItem -> {
                // items of each type are compared with equals
                oldItem == newItem
            }
            oldItem is SavedItemData && newItem is SavedItemData -> {
                oldItem == newItem
            }
            oldItem is SavedItemDateTitle && newItem is SavedItemDateTitle -> {
                oldItem == newItem
            }
            oldItem is DefaultPageTitle && newItem is DefaultPageTitle -> {
                oldItem == newItem
            }
            else -> false
        }
    }

    @SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {

        return when {
            oldItem is SubjectGridParent && newItem is SubjectGridParent -> {
                when {
                    // Two parents match only when their lists are the same size and the count at
                    // each index is equal. For example, counts [2, 5] against [2, 6] return false
                    // at index 1.
                    oldItem.subjectList.size == newItem.subjectList.size -> {
                        for ((index, value) in oldItem.subjectList.withIndex()) {
                            if (value.count != newItem.subjectList[index].count)
                                return false
                        }
                        // The sizes were already checked above, so reaching this line returns
                        // true.
                        return oldItem.subjectList.size == newItem.subjectList.size
                    }
                    else -> false
                }
            }
            // Two grid items match when both id and title are equal.
            oldItem is SubjectGridItem && newItem is SubjectGridItem -> {
                when {
                    oldItem.id != newItem.id -> false
                    oldItem.title != newItem.title -> false
                    else -> true
                }
            }
            // Saved items compare only by id, date titles only by date, and page titles only by
            // title.
            oldItem is SavedItemData && newItem is SavedItemData -> {
                oldItem.id == newItem.id
            }
            oldItem is SavedItemDateTitle && newItem is SavedItemDateTitle -> {
                oldItem.date == newItem.date
            }
            oldItem is DefaultPageTitle && newItem is DefaultPageTitle -> {
                oldItem.title == newItem.title
            }
            else -> false
        }
    }
}
