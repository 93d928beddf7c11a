/*
 * Decides for DiffUtil which landing rows match between two lists. A LessonsHeaderItem pair or a
 * GenericModel pair always counts as the same row but never as unchanged, so the row keeps its
 * place and is rebound on every submission.
 */
package app.galvevan

import android.annotation.SuppressLint
import androidx.recyclerview.widget.DiffUtil
import com.dornerio.tbapp.models.masterclassmodule.GenericModel
import androidx.paging.PagingData as LessonsHeaderItem

class LandingDiffCallback : DiffUtil.ItemCallback<Any>() {

    /**
     * Any other pair counts as the same row only when their hash codes match.
     */
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return if (oldItem is LessonsHeaderItem<*> && newItem is LessonsHeaderItem<*>) {
            true
        } else if (oldItem is GenericModel<*> && newItem is GenericModel<*>) {
            true
        } else
            oldItem.hashCode() == newItem.hashCode()
    }

    @SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return if (oldItem is LessonsHeaderItem<*> && newItem is LessonsHeaderItem<*>) {
            false
        } else if (oldItem is GenericModel<*> && newItem is GenericModel<*>) {
            false
        } else
            oldItem.hashCode() == newItem.hashCode()
    }

}
