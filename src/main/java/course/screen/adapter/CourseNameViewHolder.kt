/*
 * Shows a CourseName as two lines of text. create inflates the item layout unattached, and bind
 * writes the item's fields into its two text views.
 */
package course.screen.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding5.TwoTextBinding2
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.sytero.CourseName

class CourseNameViewHolder(private val binding: TwoTextBinding2) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(courseName: CourseName) {
        // The title view gets purchaseSuccess, and the subtitle view gets the course title.
        binding.titleView.text = courseName.purchaseSuccess
        binding.subtitleView.text = courseName.title
    }

    companion object {
        fun create(inflater: LayoutInflater, viewGroup: ViewGroup): CourseNameViewHolder {
            val binding: TwoTextBinding2 = DataBindingUtil.inflate(
                inflater,
                R.layout.course_name_item,
                viewGroup,
                false
            )

            return CourseNameViewHolder(binding)
        }
    }
}
