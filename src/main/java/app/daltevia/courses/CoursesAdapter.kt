package app.daltevia.courses

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.daltevia.ui2.CourseCardViewHolder
import app.home2.MixedItemDiffCallback
import app.home2.SyriLinSharedViewModel
import com.dornerio.tbapp.models.courses.allcourses.Class

/**
 * The course cards of a goal's landing courses row: each Class item is one card, whose clicks go
 * to the landing view model. Items of any other type are not shown.
 */
class CoursesAdapter(
    private val clickListener: SyriLinSharedViewModel
) : ListAdapter<Any, RecyclerView.ViewHolder>(MixedItemDiffCallback()) {

    override fun getItemViewType(position: Int): Int =
        if (getItem(position) is Class) CourseCardViewHolder.getLayoutRes() else 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        if (viewType == CourseCardViewHolder.getLayoutRes()) {
            CourseCardViewHolder.create(LayoutInflater.from(parent.context), parent)
        } else {
            object : RecyclerView.ViewHolder(View(parent.context)) {}
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        if (holder is CourseCardViewHolder && item is Class) {
            holder.bindCourse(item, clickListener)
        }
    }
}
