/*
 * Fills one unenrolled-class row from the class held in an UnenrolledClasses wrapper and opens the
 * course screen on a debounced tap. bind sets the title and logo, then assigns both optional views
 * a state on every call. This means a recycled row never keeps the previous class's visibility.
 * When classX is null, the title is left empty, both optional views are hidden and a tap does
 * nothing.
 */
package app.unenrolled2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.dornerio.tbapp.R
import com.dornerio.tbapp.android.courseScreen.CourseActivity
import com.dornerio.tbapp.models.selvoLia.unenrolledCourses.UnenrolledClasses
import app.databinding5.BarrierInfoBinding
import app.image.setThrottledClickListener as setDebouncedClickListener

/**
 * Binds one unenrolled class row; the layout starts with the subtitle and value views in whatever
 * visibility it declares, and bind shows or hides them for each class.
 */
class UnenrolledClassViewHolder(private val binding: BarrierInfoBinding): RecyclerView.ViewHolder(binding.root) {
    companion object {
        fun create(inflater: LayoutInflater, viewGroup: ViewGroup): UnenrolledClassViewHolder {
            val binding: BarrierInfoBinding = DataBindingUtil.inflate(inflater, R.layout.unenrolled_course_item, viewGroup, false)
            return UnenrolledClassViewHolder(binding)
        }
    }
    fun bind(unenrolledClasses: UnenrolledClasses) {
        val unenrolledClass = unenrolledClasses.classX
        binding.titleTv.text = unenrolledClass?.titles
        Glide.with(itemView.context)
            .load("https:${unenrolledClass?.courseLogo}")
            .into(binding.iconIv)
        // Comparing to true treats a null class or a null flag the same as false, which hides the
        // subtitle.
        if (unenrolledClass?.isDemoModuleAvail == true) {
            binding.subtitleTv.visibility = View.VISIBLE
        } else {
            binding.subtitleTv.visibility = View.GONE
        }

        // Kotlin's null-safe String?.equals returns false when anything along the chain is null,
        // so the value view is hidden in that case. The match against the literal is
        // case-sensitive.
        if(unenrolledClass?.classProperties?.classType?.type.equals("Live Class")){
            binding.valueTv.visibility = View.VISIBLE
        } else {
            binding.valueTv.visibility = View.GONE
        }
        // Reads classX again when the tap happens, and starts CourseActivity only when the class,
        // its id and its title are all present. Any missing piece makes the tap do nothing.
        binding.container.setDebouncedClickListener {
            unenrolledClasses.classX?.let {
                val courseId = it._id
                courseId?.let {
                    unenrolledClasses.classX?.titles?.let { it1 ->
                        CourseActivity.startWithPosition(itemView.context, it1, courseId, true, 0, "")
                    }
                }
            }
        }
    }
}
