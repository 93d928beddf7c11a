/*
 * Treats two Details as one item, and as unchanged, whenever their names are equal; for example,
 * two Details with equal names but different other fields are not redrawn. Pairs that are not both
 * Details always count as equal.
 */
package app.course.adapters

import androidx.recyclerview.widget.DiffUtil
import com.dornerio.tbapp.models.course.Details

class DetailsGridDiffCallback : DiffUtil.ItemCallback<Any>() {
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return when (oldItem) {
            is Details -> when (newItem) {
                is Details -> oldItem.name == newItem.name
                else -> true
            }
            else -> true
        }
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return when (oldItem) {
            is Details -> when (newItem) {
                is Details -> oldItem.name == newItem.name
                else -> true
            }
            else -> true
        }
    }
}
