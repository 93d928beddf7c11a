/*
 * Reports every item pair as different, so each submitted list replaces all rows rather than
 * updating matching ones.
 */
package app.scholarship

import androidx.recyclerview.widget.DiffUtil

class ScholarshipDiffCallback : DiffUtil.ItemCallback<Any>() {
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return false
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return false
    }

}
