/*
 * Decides for DiffUtil whether two entries of a mixed list are the same item and whether their
 * contents match, which lets a list adapter compute row updates.
 */
package app.courses

import android.annotation.SuppressLint
import androidx.recyclerview.widget.DiffUtil
import com.dornerio.tbapp.models.masterclassmodule.mcDetails.MasterclassSeries
import com.dornerio.tbapp.models.masterclassmodule.mcLessons.Lesson
import com.dornerio.tbapp.models.masterclassmodule.mcLessons.LessonsModel

class ContentDiffCallback : DiffUtil.ItemCallback<Any>() {

    /**
     * Any two lesson-data entries count as the same item, so that row is kept and rebound rather
     * than replaced; series match by equality, and every other pair counts as different, which
     * DiffUtil turns into a removal plus an insertion.
     */
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean =
        if (oldItem is LessonsModel.Data && newItem is LessonsModel.Data) {
            true
        } else if (oldItem is MasterclassSeries && newItem is MasterclassSeries) {
            oldItem == newItem
        } else false


    /**
     * Lesson and lesson-data pairs always report changed contents, which forces a rebind on every
     * submitted list; series compare only their properties.
     */
    @SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean =
        if (oldItem is Lesson && newItem is Lesson ) {
            false
        } else if (oldItem is LessonsModel.Data && newItem is LessonsModel.Data){
            false
        } else if (oldItem is MasterclassSeries && newItem is MasterclassSeries) {
            oldItem.properties == newItem.properties
        } else
            true
}
