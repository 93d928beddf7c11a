/*
 * Shows CourseDetailPointerItem entries in CourseDetailPointerViewHolder rows and passes the
 * adapter-wide showFlag into every bind, so all rows share one setting. The never-matching diff
 * rebinds every row on each submitted list.
 */
package app.course.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.course.viewholders.CourseDetailPointerViewHolder
import com.dornerio.tbapp.models.velviRa.CourseDetailPointerItem

/**
 * showFlag is fixed at construction; showing the rows with a different flag means building a new
 * adapter.
 */
class CourseDetailPointerToggleAdapter(private val showFlag: Boolean) :
    ListAdapter<Any, RecyclerView.ViewHolder>(FalseDiffCallback()) {
    override fun getItemViewType(position: Int): Int {
        super.getItemViewType(position)
        return when (getItem(position)) {
            is CourseDetailPointerItem -> CourseDetailPointerViewHolder.layoutId
            else -> 0
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as CourseDetailPointerViewHolder).bind(
            getItem(position) as CourseDetailPointerItem, showFlag
        )
    }

    /**
     * viewType is ignored and only one holder type exists, so the list must hold only
     * CourseDetailPointerItem or the cast in onBindViewHolder fails.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return CourseDetailPointerViewHolder.create(
            LayoutInflater.from(parent.context), parent
        )
    }
}
