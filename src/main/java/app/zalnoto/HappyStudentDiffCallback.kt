package app.zalnoto

import androidx.recyclerview.widget.DiffUtil

/**
 * Both checks return true, so any old and new item count as the same unchanged item.
 */
class HappyStudentDiffCallback : DiffUtil.ItemCallback<Any>() {
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean =
        true

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean =
        true

}
