/*
 * Compares String items by value for both identity and contents, so an edited string is seen as a
 * removed item plus an inserted one. Pairs that are not both strings always count as equal.
 */
package app.course.adapters

import androidx.recyclerview.widget.DiffUtil

class TextDiffCallback : DiffUtil.ItemCallback<Any>() {
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return when (oldItem) {
            is String -> when (newItem) {
                is String -> oldItem == newItem
                else -> true
            }
            else -> true
        }
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return when (oldItem) {
            is String -> when (newItem) {
                is String -> oldItem == newItem
                else -> true
            }
            else -> true
        }
    }
}
