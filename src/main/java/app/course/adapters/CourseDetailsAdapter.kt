/*
 * Shows Details items as CourseProjectDetailsViewHolder rows. The holder's layoutId is also the
 * only view type, so getItemViewType, onCreateViewHolder and onBindViewHolder all key on it.
 * CourseDetailsDiffCallback matches rows by name.
 */
package app.course.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.course.viewholders.CourseProjectDetailsViewHolder
import com.dornerio.tbapp.models.course.Details

class CourseDetailsAdapter(context: Context) : ListAdapter<Any, RecyclerView.ViewHolder>(CourseDetailsDiffCallback()) {

    override fun getItemViewType(position: Int): Int {
        super.getItemViewType(position)
        // Type 0 is returned for anything but Details; onCreateViewHolder maps it to null and the
        // !! then throws, so only Details may be submitted.
        return 0.let {
            when (getItem(position)) {
                is Details -> CourseProjectDetailsViewHolder.layoutId
                else -> it
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return LayoutInflater.from(parent.context).let {
            when (viewType) {
                CourseProjectDetailsViewHolder.layoutId -> CourseProjectDetailsViewHolder.create(it, parent)
                else -> null
            }!!
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        getItem(position).let {
            when (holder) {
                is CourseProjectDetailsViewHolder -> holder.bind(it as Details)
            }
        }
    }
}
