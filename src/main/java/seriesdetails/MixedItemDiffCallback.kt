package seriesdetails

import androidx.recyclerview.widget.DiffUtil
import com.dornerio.tbapp.models.masterclassmodule.mcLessons.Lesson
import com.dornerio.tbapp.models.masterclassmodule.mcLessons.LessonsModel
import app.paging.loadtype.d1_2
import app.paging.loadtype.f1_2

class MixedItemDiffCallback : DiffUtil.ItemCallback<Any>() {

    /**
     * Pairs of one class count as the same item; pairs of two different classes never do.
     */
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return when {
            oldItem is Lesson && newItem is Lesson -> true
            oldItem is LessonsModel.Data && newItem is LessonsModel.Data -> true
            oldItem is f1_2 && newItem is f1_2 -> true
            oldItem is d1_2 && newItem is d1_2 -> true
            else -> oldItem.javaClass == newItem.javaClass
        }
    }

    /**
     * Pairs of these four types always report changed contents; every other pair reports
     * unchanged.
     */
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return when {
            oldItem is Lesson && newItem is Lesson -> false
            oldItem is LessonsModel.Data && newItem is LessonsModel.Data -> false
            oldItem is f1_2 && newItem is f1_2 -> false
            oldItem is d1_2 && newItem is d1_2 -> false
            else -> true
        }
    }
}
