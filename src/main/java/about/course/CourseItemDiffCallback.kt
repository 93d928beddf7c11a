package about.course

import androidx.recyclerview.widget.DiffUtil

/**
 * Every pair of items counts as the same item with the same content.
 */
internal class CourseItemDiffCallback : DiffUtil.ItemCallback<Any>() {
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return true
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return true
    }
}
