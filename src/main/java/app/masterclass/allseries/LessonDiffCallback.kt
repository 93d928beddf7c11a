package app.masterclass.allseries

import androidx.recyclerview.widget.DiffUtil
import com.dornerio.tbapp.models.masterclassmodule.mcLessons.Lesson

/** Lessons of a series list are the same item when their ids match, and unchanged when all their fields are equal. */
class LessonDiffCallback : DiffUtil.ItemCallback<Lesson>() {
    override fun areItemsTheSame(oldItem: Lesson, newItem: Lesson): Boolean = oldItem._id == newItem._id

    override fun areContentsTheSame(oldItem: Lesson, newItem: Lesson): Boolean = oldItem == newItem
}
