/*
 * Shows Course and Program entries as cards. getItemViewType maps each entry to its holder's
 * layout id, onCreateViewHolder builds that holder through its create, and onBindViewHolder casts
 * the item back, passing isCompact only to programs. LessonDiffCallback compares only Lesson pairs
 * on their fields and counts every other pair as the same item with the same contents.
 */
package app.select.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.select.holders.SuggestedCourseViewHolder
import app.select.holders.SuggestedProgramViewHolder
import com.dornerio.tbapp.models.coursesCategory.Course
import com.dornerio.tbapp.models.coursesCategory.Program

class ProgramCourseAdapter constructor(
    context: Context,
    private val fragmentManager: FragmentManager,
    private val screenName: String,
    private val isCompact: Boolean
) : ListAdapter<Any, RecyclerView.ViewHolder>(LessonDiffCallback()) {

    override fun getItemViewType(position: Int): Int {
        super.getItemViewType(position)
        if (position >= 0) {
            val model = getItem(position)
            if (model is Course) {
                return SuggestedCourseViewHolder.getLayoutId()
            } else if (model is Program) {
                return SuggestedProgramViewHolder.layoutId
            }
        }
        // Any other item, or a negative position, yields 0. Unless 0 equals one of the two ids,
        // onCreateViewHolder then matches no branch and its !! throws.
        return 0
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)

        // Branches are chosen by holder class. An item of the other type at this position would
        // make the as cast throw.
        if (holder is SuggestedCourseViewHolder) {
            holder.bind(item as Course)
        } else if (holder is SuggestedProgramViewHolder) {
            holder.bind(item as Program, isCompact)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        val inflater = LayoutInflater.from(parent.context)
        val viewHolder = if (viewType == SuggestedCourseViewHolder.getLayoutId()) {
            SuggestedCourseViewHolder.create(
                inflater,
                parent,
                fragmentManager,
                screenName
            )
        } else if (viewType == SuggestedProgramViewHolder.layoutId) {
            SuggestedProgramViewHolder.create(
                inflater,
                parent,
                screenName
            )
        } else {
            null
        }
        return viewHolder!!
    }

}
