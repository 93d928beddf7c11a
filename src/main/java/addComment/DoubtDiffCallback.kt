/*
 * Treats every old and new item as different, so each submitted list replaces all rows.
 */
package addComment

import androidx.recyclerview.widget.DiffUtil

class DoubtDiffCallback : DiffUtil.ItemCallback<Any>() {

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean = false

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = false
}
