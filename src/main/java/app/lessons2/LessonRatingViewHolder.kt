/*
 * Creates and binds the lesson rating row. create inflates lesson_rating_item, and the holder
 * keeps the fragment manager it is given alongside the binding. bind reads nothing from its item
 * and only runs the binding's pending work.
 */
package app.lessons2

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.course.binding.AbstractLessonRatingBinding
import com.dornerio.tbapp.base_course.R
import com.dornerio.tbapp.models.course.lesson.LessonRatingItem

/**
 * The "rate this lesson" row (five stars) at the end of a lesson's list; the row has no data of
 * its own.
 */
class LessonRatingViewHolder(
    private val context: Context,
    val binding: AbstractLessonRatingBinding,
    private val fragmentManager: FragmentManager
) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        val LAYOUT_ID = R.layout.lesson_rating_item

        fun create(
            context: Context,
            inflater: LayoutInflater,
            parent: ViewGroup,
            fragmentManager: FragmentManager
        ): LessonRatingViewHolder {
            // The view is not attached to the parent here because the RecyclerView attaches each
            // row's view itself.
            val binding = DataBindingUtil.inflate<AbstractLessonRatingBinding>(
                inflater,
                LAYOUT_ID,
                parent,
                false
            )
            return LessonRatingViewHolder(context, binding, fragmentManager)
        }
    }

    fun bind(item: LessonRatingItem) {
        // Forces the pending bindings to run at once, so the row's views are up to date before it
        // is laid out.
        binding.executePendingBindings()
    }
}
