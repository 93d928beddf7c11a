/*
 * Calls every old and new item different, so each submitted list replaces all rows.
 */
package drariro

import androidx.recyclerview.widget.DiffUtil

class DiffCallback : DiffUtil.ItemCallback<Any>() {

    override fun areItemsTheSame(old: Any, new: Any): Boolean {
        return false
    }

    override fun areContentsTheSame(old: Any, new: Any): Boolean {
        return false
    }
}
