/*
 * Treats every pair of items as the same item with unchanged contents, so DiffUtil never
 * dispatches a change for matched rows.
 */
package brivetra

import androidx.recyclerview.widget.DiffUtil

class AlwaysSameDiffCallback : DiffUtil.ItemCallback<Any>() {
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return true
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return true
    }
}
