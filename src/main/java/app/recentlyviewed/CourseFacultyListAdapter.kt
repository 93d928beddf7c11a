/*
 * Shows a mixed RecyclerView list of recently viewed courses and faculty members, with one row
 * type for each of the two data classes. getItemViewType maps each item to the layout resource id
 * of its holder. onCreateViewHolder turns that id back into a CourseViewHolder or
 * FacultyViewHolder. onBindViewHolder casts the item to the class that holder expects and passes
 * along the one listener given at construction. Submitted lists are diffed by
 * MixedItemDiffCallback.
 */
package app.recentlyviewed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.callbacks2.TextCallback
import app.home2.MixedItemDiffCallback
import com.dornerio.tbapp.models.tb_super.recentlyViewed.RecentlyViewedCourseData
import com.dornerio.tbapp.models.tb_super.recentlyViewed.RecentlyViewedFacultyData

class CourseFacultyListAdapter(
    private val listener: TextCallback?,
) : ListAdapter<Any, RecyclerView.ViewHolder>(MixedItemDiffCallback()) {

    /**
     * Widens ListAdapter's protected getItem to public so code holding the adapter can read an
     * item by position.
     */
    public override fun getItem(position: Int): Any {
        return super.getItem(position)
    }

    override fun getItemViewType(position: Int): Int {
        super.getItemViewType(position)

        val item: Any = getItem(position)
        // The holder's layout resource id doubles as the view type, so onCreateViewHolder can
        // match on the same constants; items of any other class get 0.
        return when (item) {
            is RecentlyViewedCourseData -> {
                CourseViewHolder.layoutRes
            }
            is RecentlyViewedFacultyData -> {
                FacultyViewHolder.layoutRes
            }
            else -> {
                0
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item: Any = getItem(position)
        when (holder) {
            is CourseViewHolder -> {
                // The cast holds because this holder was created for the view type that
                // getItemViewType gave this same item.
                holder.bind(
                    courseData = item as RecentlyViewedCourseData,
                    listener = listener,
                )
            }
            is FacultyViewHolder -> {
                holder.bind(
                    facultyData = item as RecentlyViewedFacultyData,
                    listener = listener,
                )
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val inflater: LayoutInflater = LayoutInflater.from(parent.context)
        var result: RecyclerView.ViewHolder? = null

        // Only items of the two data classes may be submitted: any other item gets type 0, matches
        // neither branch, leaves result null, and the !! below then throws.
        result = when (viewType) {
            CourseViewHolder.layoutRes -> {
                CourseViewHolder.create(inflater, parent)
            }
            FacultyViewHolder.layoutRes -> {
                FacultyViewHolder.create(inflater, parent)
            }
            else -> {
                result
            }
        }
        return result!!
    }
}
