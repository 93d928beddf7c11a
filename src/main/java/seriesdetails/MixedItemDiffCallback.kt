package seriesdetails

import androidx.paging.Pager
import androidx.paging.PagingData
import androidx.recyclerview.widget.DiffUtil
import com.dornerio.tbapp.models.masterclassmodule.mcLessons.Lesson
import com.dornerio.tbapp.models.masterclassmodule.mcLessons.LessonsModel

/**
 * Matches list entries by class alone. It reports the contents as changed for pairs of lessons,
 * lesson data, PagingData or Pager, so DiffUtil keeps such an item in place but rebinds it on
 * every diff. Any other pair of items already judged the same is reported unchanged and is never
 * rebound.
 */
class MixedItemDiffCallback : DiffUtil.ItemCallback<Any>() {

    /**
     * Pairs of one class count as the same item; pairs of two different classes never do.
     */
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return when {
            oldItem is Lesson && newItem is Lesson -> true
            oldItem is LessonsModel.Data && newItem is LessonsModel.Data -> true
            oldItem is PagingData<*> && newItem is PagingData<*> -> true
            oldItem is Pager<*, *> && newItem is Pager<*, *> -> true
            else -> oldItem.javaClass == newItem.javaClass
        }
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return when {
            // Returning false forces a rebind even when the two lessons are equal.
            oldItem is Lesson && newItem is Lesson -> false
            oldItem is LessonsModel.Data && newItem is LessonsModel.Data -> false
            oldItem is PagingData<*> && newItem is PagingData<*> -> false
            oldItem is Pager<*, *> && newItem is Pager<*, *> -> false
            else -> true
        }
    }
}
