/*
 * Marks all items as always different, so every submitted list fully rebinds.
 */
package app.melvavo

import androidx.recyclerview.widget.DiffUtil

class SectionDetailsDiffCallback : DiffUtil.ItemCallback<Any>() {
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return false
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return false
    }
}
