/*
 * Treats every old and new pair as the same item with changed contents, so DiffUtil never detects
 * a move and rebinds every matched row.
 */
package app.allcourses

import androidx.recyclerview.widget.DiffUtil

class ItemIdentityDiffCallback : DiffUtil.ItemCallback<Any>() {

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return true
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return false
    }
}
