package courseoverview

import androidx.recyclerview.widget.DiffUtil

class CourseOverviewDiffCallback : DiffUtil.ItemCallback<Any>() {

    /**
     * Every pair is treated as the same item with unchanged contents, so a new list never triggers
     * rebinds of existing rows.
     */
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return true
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return true
    }
}
