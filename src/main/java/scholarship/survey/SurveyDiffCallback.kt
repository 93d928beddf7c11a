/*
 * Treats no two items as the same, so each submitted list replaces every row with newly bound
 * ones.
 */
package scholarship.survey

import androidx.recyclerview.widget.DiffUtil

class SurveyDiffCallback : DiffUtil.ItemCallback<Any>() {
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return false
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return false
    }
}
