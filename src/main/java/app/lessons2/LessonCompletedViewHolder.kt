/*
 * Creates and binds the row for a completed lesson. create inflates lesson_completed_item and
 * wraps its binding, and bind only runs the binding's pending work because the item carries
 * nothing the row shows.
 */
package app.lessons2

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.course.binding.LessonCompletedItemBinding
import com.dornerio.tbapp.base_course.R
import com.dornerio.tbapp.models.course.lesson.LessonCompletedItem

/**
 * The "lesson completed" row at the end of a lesson's list; the row has no data of its own.
 */
class LessonCompletedViewHolder(
    private val context: Context,
    val binding: LessonCompletedItemBinding
) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        val LAYOUT_ID = R.layout.lesson_completed_item

        fun create(context: Context, inflater: LayoutInflater, parent: ViewGroup): LessonCompletedViewHolder {
            // attachToRoot is false because the RecyclerView adds the row's view to the parent
            // itself.
            val binding = DataBindingUtil.inflate<LessonCompletedItemBinding>(
                inflater,
                LAYOUT_ID,
                parent,
                false
            )
            return LessonCompletedViewHolder(context, binding)
        }
    }

    fun bind(item: LessonCompletedItem) {
        // Runs the pending bindings now instead of on the next frame, so the row is complete when
        // it is measured.
        binding.executePendingBindings()
    }
}
