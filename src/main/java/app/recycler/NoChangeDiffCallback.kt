/*
 * Marks every pair different, so each submitted list removes and reinserts all rows.
 */
package app.recycler

import androidx.recyclerview.widget.DiffUtil

internal class NoChangeDiffCallback : DiffUtil.ItemCallback<Any>() {
    override fun areItemsTheSame(oldItem: Any, newItem: Any) = false
    override fun areContentsTheSame(oldItem: Any, newItem: Any) = false
}
