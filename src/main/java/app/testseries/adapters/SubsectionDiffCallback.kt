/*
 * Diffs Subsection lists by id for identity and by equality for contents. A pair where either side
 * is not a Subsection never matches.
 */
package app.testseries.adapters

import androidx.recyclerview.widget.DiffUtil
import com.dornerio.tbapp.models.testSeriesSections.models.Subsection

class SubsectionDiffCallback : DiffUtil.ItemCallback<Any>() {

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return if (oldItem is Subsection && newItem is Subsection) {
            oldItem.id == newItem.id
        } else false
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = when {
        oldItem is Subsection && newItem is Subsection -> oldItem == newItem
        else -> false
    }
}
