package courseoverview

import androidx.recyclerview.widget.DiffUtil

class CourseOverviewDiffCallback : DiffUtil.ItemCallback<Any>() {

    /**
     * Items and their contents are compared by equality, so a new list rebinds rows whose data
     * changed.
     */
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return oldItem == newItem
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return oldItem == newItem
    }
}
