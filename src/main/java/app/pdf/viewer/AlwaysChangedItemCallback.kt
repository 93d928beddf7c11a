/*
 * Makes DiffUtil match no items, so each list update removes every old row and inserts every new
 * one.
 */
package app.pdf.viewer

import androidx.recyclerview.widget.DiffUtil

class AlwaysChangedItemCallback : DiffUtil.ItemCallback<Any>() {

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return false
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return false
    }
}
