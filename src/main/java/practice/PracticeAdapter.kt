/*
 * Turns a list of headers and course items into RecyclerView rows. getItemViewType picks a layout
 * id for each item, onCreateViewHolder builds the holder for that id, and onBindViewHolder fills
 * it. List updates are compared with PracticeDiffCallback.
 */
package practice

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.practice.models.CourseInfo
import com.dornerio.tbapp.models.practice.models.PracticeHeaderViewType
import practice3.PracticeCourseViewHolder
import practice3.PracticeHeaderViewHolder

/**
 * This Context, not the parent view's, is passed to each holder factory.
 */
class PracticeAdapter(private val context: Context) : ListAdapter<Any, ViewHolder>(PracticeDiffCallback()) {


    override fun getItemViewType(position: Int): Int {
        super.getItemViewType(position)
        val item = getItem(position)
        return when {
            // Layout resource ids double as view type values, so onCreateViewHolder switches on
            // the same ids. An item that is both CourseInfo and a header type is shown as a
            // course.
            item !is CourseInfo && item is PracticeHeaderViewType -> R.layout.practice_item_header
            else -> R.layout.practice_item
        }
    }


    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        when (holder) {
            is PracticeCourseViewHolder -> {
                // Every non-header item lands here, so this cast throws unless the list holds only
                // CourseInfo items and headers.
                holder.bind(item as CourseInfo)

            }
            is PracticeHeaderViewHolder -> {
                holder.bind()
            }

        }
    }


    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(viewGroup.context)
        var holder: ViewHolder? = null
        when (viewType) {
            R.layout.practice_item -> {
                holder = PracticeCourseViewHolder.create(context, inflater, viewGroup)
            }
            R.layout.practice_item_header -> {
                holder = PracticeHeaderViewHolder.create(context, inflater, viewGroup)
            }
        }
        // Only the two layout ids from getItemViewType arrive here; any other value leaves holder
        // null and this throws.
        return holder!!
    }

}
