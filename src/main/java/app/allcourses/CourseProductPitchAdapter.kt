/*
 * Lists CourseProductPitch items in a RecyclerView, each bound to a CourseProductPitchViewHolder.
 * viewType is ignored, and every item and holder is cast, so the list must hold only
 * CourseProductPitch objects or binding throws ClassCastException.
 */
package app.allcourses

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.course.viewholder.CourseProductPitchViewHolder
import com.dornerio.tbapp.models.courses.allcourses.CourseProductPitch

class CourseProductPitchAdapter :
    ListAdapter<@JvmSuppressWildcards Any, RecyclerView.ViewHolder>(ItemIdentityDiffCallback()) {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        (holder as CourseProductPitchViewHolder).bind(item as CourseProductPitch)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return CourseProductPitchViewHolder.Factory.create(LayoutInflater.from(parent.context), parent)
    }
}
