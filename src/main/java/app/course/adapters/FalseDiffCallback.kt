/*
 * Reports every pair as different, so each submitted list replaces and rebinds all rows.
 */
package app.course.adapters

import androidx.recyclerview.widget.DiffUtil

class FalseDiffCallback : DiffUtil.ItemCallback<Any>() {
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean = false

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = false
}
