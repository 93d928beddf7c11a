/*
 * Lets DiffUtil compare Classe entries: the same item when classId matches, the same contents when
 * course.courseLogo matches.
 */
package app.select.adapter

import androidx.recyclerview.widget.DiffUtil
import com.dornerio.tbapp.models.customGroups.Classe

class ClasseDiffCallback : DiffUtil.ItemCallback<Any>() {
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        // Any pair that is not two Classe objects counts as two different items, so DiffUtil
        // removes one and inserts the other rather than rebinding.
        return when {
            (oldItem is Classe && newItem is Classe) -> {
                oldItem.classId == newItem.classId
            }
            else -> false
        }
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return when {
            (oldItem is Classe && newItem is Classe) -> oldItem.course.courseLogo == newItem.course.courseLogo
            else -> false
        }
    }

}
