/*
 * No two items ever match, so DiffUtil treats each submitted list as a full removal followed by a
 * full insertion.
 */
package app.course.adapters

import androidx.recyclerview.widget.DiffUtil

class NoOpTargetDiffCallback : DiffUtil.ItemCallback<Any>() {
    override fun areItemsTheSame(
        oldItem: Any,
        newItem: Any
    ) = false

    override fun areContentsTheSame(
        oldItem: Any,
        newItem: Any
    ) = false
}
