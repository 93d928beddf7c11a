/*
 * Reports every old and new item pair as the same item with unchanged contents.
 */
package app.sytero

import androidx.recyclerview.widget.DiffUtil

class CourseItemDiffCallback : DiffUtil.ItemCallback<Any>() {
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return true
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return true
    }

}
