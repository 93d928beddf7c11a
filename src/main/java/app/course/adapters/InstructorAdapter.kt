/*
 * Lists Instructor entries in TeacherViewHolder rows, diffed by id through InstructorDiffCallback.
 * getItem is made public so outside code can read an item by position.
 */
package app.course.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.course.viewholders.TeacherViewHolder
import com.dornerio.tbapp.models.course.Instructor
import com.dornerio.tbapp.select.R

class InstructorAdapter(private val context: Context) :
    ListAdapter<Any, RecyclerView.ViewHolder>(InstructorDiffCallback()) {
    override fun getItemViewType(position: Int): Int {
        super.getItemViewType(position)
        // An Instructor maps to the teachers layout. Any other item gets
        // TeacherViewHolder.layoutId, which onCreateViewHolder accepts only if it equals that
        // layout.
        return when (getItem(position)) {
            is Instructor -> R.layout.tbselect_teachers_item
            else -> TeacherViewHolder.layoutId
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is TeacherViewHolder -> holder.bind(getItem(position) as Instructor)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): RecyclerView.ViewHolder {
        // Any other view type reaches null, and the !! throws NullPointerException. The holder is
        // built with the constructor context, while the parent is passed for layout.
        return when (viewType) {
            R.layout.tbselect_teachers_item ->
                TeacherViewHolder.create(
                    context, LayoutInflater.from(context), parent
                )
            else -> null
        }!!
    }

    public override fun getItem(position: Int): Any {
        val item = super.getItem(position)
        return item
    }
}
