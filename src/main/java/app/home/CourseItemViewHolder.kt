/*
 * Turns one Course into a card row. The Factory inflates the card layout and wraps its binding,
 * and bind loads the course logo after passing its URL through ImageUtils.normalizeUrl. A tap on
 * the view-course button publishes a pair of the holder's context and a SelectPitchCourseBundle
 * built from the course id on BaseUiChannels, so whatever listens there does the navigation.
 */
package app.home

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.base.BaseUiChannels
import com.dornerio.tbapp.models.coursesCategory.Course
import com.dornerio.tbapp.models.tests.SelectPitchCourseBundle
import com.dornerio.tbapp.ui.R
import app.image.ImageUtils
import app.binding3.CourseCardBaseBinding

class CourseItemViewHolder(private val binding: CourseCardBaseBinding): RecyclerView.ViewHolder(binding.root) {
    companion object Factory {
        /**
         * Inflates with attachToParent false because RecyclerView adds item views to itself;
         * attaching here as well would add the view twice.
         */
        fun create(inflater: LayoutInflater, parent: ViewGroup): CourseItemViewHolder {
            val binding: CourseCardBaseBinding = DataBindingUtil.inflate(
                inflater,
                R.layout.item_improve_your_score_with,
                parent,
                false
            )
            return CourseItemViewHolder(binding)
        }
    }

    fun bind(item: Course) {
        ImageUtils.loadImageInto(itemView.context, binding.courseIv, ImageUtils.normalizeUrl(item.courseLogo))
        binding.viewCourseBtn.setOnClickListener {
            openPitchCourse(item, this, it)
        }
    }

    private fun openPitchCourse(item: Course, holder: CourseItemViewHolder, view: View) {
        BaseUiChannels.publishSelectedChannel(
            Pair(
                holder.itemView.context,
                SelectPitchCourseBundle(item._id)
            )
        )
    }
}
