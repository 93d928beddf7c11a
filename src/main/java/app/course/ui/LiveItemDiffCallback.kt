/*
 * Tells DiffUtil how to match rows in a list that mixes lessons and modules: lessons match by id,
 * modules by their bundle's moduleId, and any other pairing counts as different items.
 */
package app.course.ui

import androidx.recyclerview.widget.DiffUtil
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.LessonItemViewType
import com.dornerio.tbapp.models.viewType.ModuleItemViewType

class LiveItemDiffCallback : DiffUtil.ItemCallback<Any>() {
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return if (oldItem is LessonItemViewType && newItem is LessonItemViewType) {
            oldItem.id == newItem.id
        } else if (oldItem is ModuleItemViewType && newItem is ModuleItemViewType) {
            // Two modules whose bundles or moduleIds are both null compare as the same item, since
            // null equals null.
            oldItem.selvoLiaModuleBundle?.moduleId == newItem.selvoLiaModuleBundle?.moduleId
        } else {
            false
        }
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        if (oldItem is LessonItemViewType && newItem is LessonItemViewType) {
            // Lessons count as unchanged only when seen state, tag and lessonResponse are all
            // equal.
            return oldItem.isSeen == newItem.isSeen &&
                oldItem.tag == newItem.tag &&
                oldItem.lessonResponse == newItem.lessonResponse
        } else if (oldItem is ModuleItemViewType && newItem is ModuleItemViewType) {
            if (oldItem.selvoLiaModuleBundle?.moduleId == newItem.selvoLiaModuleBundle?.moduleId) {
                // A new item in download state 2 is always treated as changed
                if (newItem.downloadState == 2) {
                    return false
                }
                return oldItem.downloadState == newItem.downloadState &&
                    oldItem.cta == newItem.cta
            }
        }
        // Mixed types or differing moduleIds fall through here and are always reported as changed.
        return false
    }
}
