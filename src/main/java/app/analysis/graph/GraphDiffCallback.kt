/*
 * Reports every pair of old and new items as different, so each submitted list is diffed as
 * removing and re-inserting all rows.
 */
package app.analysis.graph

import androidx.recyclerview.widget.DiffUtil

class GraphDiffCallback : DiffUtil.ItemCallback<Any>() {
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return false
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return false
    }

}
