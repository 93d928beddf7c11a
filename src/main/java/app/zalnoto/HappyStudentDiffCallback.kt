package app.zalnoto

import androidx.recyclerview.widget.DiffUtil

/**
 * Any old and new item count as the same item; their contents are compared with equals.
 */
class HappyStudentDiffCallback : DiffUtil.ItemCallback<Any>() {
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean =
        true

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean =
        oldItem == newItem

}
