/*
 * Diffs SubjectGridItem cells: equals decides identity, and id, count and subTitle decide whether
 * a matched cell must rebind. An item of any other class never matches.
 */
package app.savedItems.ui

import android.annotation.SuppressLint
import androidx.recyclerview.widget.DiffUtil
import com.dornerio.tbapp.models.savedItems.SubjectGridItem

class SubjectGridDiffCallback : DiffUtil.ItemCallback<Any>() {
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {

        return when {
            oldItem is SubjectGridItem && newItem is SubjectGridItem -> {
                // two subjectGrid items are compared with equals
                oldItem == newItem
            }
            else -> false
        }
    }

    @SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {

        return when {

            // This check uses id, count and subTitle, whereas SavedItemsDiffCallback compares grid
            // items by id and title.
            oldItem is SubjectGridItem && newItem is SubjectGridItem -> {
                oldItem.id == newItem.id &&
                        oldItem.count == newItem.count &&
                        oldItem.subTitle == newItem.subTitle
            }

            else -> false
        }
    }
}
