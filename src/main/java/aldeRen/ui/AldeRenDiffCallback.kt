/*
 * Reports every old and new item as different, so each submitted list replaces and rebinds all
 * rows.
 */
package aldeRen.ui

import androidx.recyclerview.widget.DiffUtil

class AldeRenDiffCallback : DiffUtil.ItemCallback<Any>() {

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean =
            false

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean =
            false
}
