/*
 * Compares EducatorsInfo entries for DiffUtil: equal objects are the same item, and matching names
 * mean the same contents. Any pair involving another type counts as the same in both checks.
 */
package app.select.adapter

import androidx.recyclerview.widget.DiffUtil
import com.dornerio.tbapp.models.supergroup.superGroupCategoryPageDetails.EducatorsInfo

class EducatorsInfoDiffCallback : DiffUtil.ItemCallback<Any>() {

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        if (oldItem is EducatorsInfo && newItem is EducatorsInfo) {
            return oldItem.name == newItem.name
        } else {
            return true
        }
    }

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        if (oldItem is EducatorsInfo && newItem is EducatorsInfo) {
            return oldItem == newItem
        } else {
            return true
        }
    }
}
