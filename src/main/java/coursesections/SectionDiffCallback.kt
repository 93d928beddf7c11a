package coursesections

import androidx.recyclerview.widget.DiffUtil

/**
 * DiffUtil treats every old and new pair as the same item with the same contents.
 */
class SectionDiffCallback : DiffUtil.ItemCallback<Any>() {
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return true
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return true
    }
}
