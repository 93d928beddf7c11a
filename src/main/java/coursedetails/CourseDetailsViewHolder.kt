/*
 * Fills one about-the-course head row from a CourseDetails. Title and short description go into
 * text views, and the pointer list goes into a nested horizontal RecyclerView, hidden when there
 * are no pointers. create inflates the row through DataBindingUtil and wraps it; bind then runs
 * for each position the holder shows.
 */
package coursedetails

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.course.adapters.CourseDetailPointerAdapter
import app.course.binding.CourseDetailBinding
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.course.aboutTheCourse.CourseDetails

/** The head of the about-the-course list: course name, short description and its feature pointers. */
class CourseDetailsViewHolder(
    private val context: Context,
    private val binding: CourseDetailBinding
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * One adapter per holder, kept across binds; each bind replaces its list through submitList.
     */
    private val adapter = CourseDetailPointerAdapter()

    fun bind(item: CourseDetails) {
        binding.courseNameTextview.text = item.title
        binding.shortDescTv.text = item.shortDesc
        val pointers = item.items
        // A null list and an empty list both hide the strip, so no empty row takes space.
        if (pointers.isNullOrEmpty()) {
            binding.courseDetailPointerRv.visibility = View.GONE
        } else {
            // Set to VISIBLE explicitly because a recycled holder may still be hidden from an
            // earlier item with no pointers.
            binding.courseDetailPointerRv.visibility = View.VISIBLE
            // The layout manager and adapter are assigned again on every bind with pointers; the
            // adapter instance stays the same.
            binding.courseDetailPointerRv.layoutManager =
                LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            binding.courseDetailPointerRv.adapter = adapter
            adapter.submitList(pointers)
        }
    }

    companion object {
        val layoutId = R.layout.about_the_course_description_item

        fun create(context: Context, inflater: LayoutInflater, parent: ViewGroup): CourseDetailsViewHolder {
            // Not attached to the parent because the RecyclerView adds the view itself; the parent
            // is passed so the root gets layout params from it.
            val binding = DataBindingUtil.inflate<CourseDetailBinding>(inflater, layoutId, parent, false)
            return CourseDetailsViewHolder(context, binding)
        }
    }
}
