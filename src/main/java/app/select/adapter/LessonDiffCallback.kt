package app.select.adapter

import androidx.recyclerview.widget.DiffUtil
import com.dornerio.tbapp.models.masterclassmodule.mcLessons.Lesson

class LessonDiffCallback : DiffUtil.ItemCallback<Any>() {

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        // Lessons have the same contents when their reminderFlag matches. Other pairings always count as
        // equal.
        if(oldItem is Lesson && newItem is Lesson){
            return oldItem.reminderFlag == newItem.reminderFlag
        }
        else return true
    }

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        // Lessons count as the same item when _id matches. Other pairings always count as
        // the same item.
        if(oldItem is Lesson && newItem is Lesson){
            return oldItem._id == newItem._id
        }
        else return true
    }
}
