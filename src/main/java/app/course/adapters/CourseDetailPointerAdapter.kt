/*
 * Shows a list of CourseDetailPointerItem entries, each bound into a KeyHighlightsViewHolder. The
 * diff callback treats every item as new, so each submitted list rebinds every row.
 */
package app.course.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.course.viewholders.KeyHighlightsViewHolder
import com.dornerio.tbapp.models.velviRa.CourseDetailPointerItem

class CourseDetailPointerAdapter :
    ListAdapter<Any, RecyclerView.ViewHolder>(FalseDiffCallback()) {
    override fun getItemViewType(position: Int): Int {
        super.getItemViewType(position)
        // Every item must be a CourseDetailPointerItem. Other types get view type 0, but
        // onCreateViewHolder ignores viewType and onBindViewHolder casts, so any other type fails
        // with ClassCastException.
        return when (getItem(position)) {
            is CourseDetailPointerItem -> KeyHighlightsViewHolder.layoutRes
            else -> 0
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as KeyHighlightsViewHolder).bind(
            getItem(position) as CourseDetailPointerItem
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return KeyHighlightsViewHolder.create(
            LayoutInflater.from(parent.context), parent
        )
    }
}
