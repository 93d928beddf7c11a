/*
 * Shows an enrolled class row with its progress bar, title and a live-class label. The factory
 * inflates the row, and bind fills it and picks one of three label states: hidden, a
 * minutes-and-seconds countdown, or a status text. When no listener is supplied, the holder acts
 * as its own click handler and opens the class screen with the class id and title.
 */
package app.course.viewholder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.allcourses.EnrolledClassClickListener
import app.databinding5.EnrolledClassItemBinding
import com.dornerio.tbapp.R
import com.dornerio.tbapp.android.selvoLia.SelvoLiaActivity
import com.dornerio.tbapp.models.SelvoLiaBundle
import com.dornerio.tbapp.models.course.allCourses.EnrolledClassData
import java.util.concurrent.TimeUnit

class CourseProgressViewHolder(private val binding: EnrolledClassItemBinding): RecyclerView.ViewHolder(binding.root), EnrolledClassClickListener{

    companion object Factory{
        val layoutId = R.layout.course_progress_item
        fun create(inflater: LayoutInflater, viewGroup: ViewGroup): CourseProgressViewHolder {
            val binding: EnrolledClassItemBinding = DataBindingUtil.inflate(inflater, R.layout.course_progress_item, viewGroup, false)
            return CourseProgressViewHolder(binding)
        }
    }
    private var countdownFormat = ""

    /**
     * Formats only the minutes and seconds left past the whole hours. For example, 3,725,000 ms
     * gives 62 minutes minus 60 and 3,725 seconds minus 3,720, so {time} becomes 02 m 05 s and the
     * hour is dropped.
     */
    private fun updateCountdown(millis: Long) {
        countdownFormat = "%02d m %02d s"
        binding.liveClassLabel.text = itemView.context.getString(com.dornerio.tbapp.resource_module.R.string.next_live_video_in).replace(
            "{time}",
            java.lang.String.format(
                countdownFormat,
                *arrayOf<Any>(
                    TimeUnit.MILLISECONDS.toMinutes(millis) - TimeUnit.HOURS.toMinutes(
                        TimeUnit.MILLISECONDS.toHours(millis)
                    ),
                    TimeUnit.MILLISECONDS.toSeconds(millis) - TimeUnit.MINUTES.toSeconds(
                        TimeUnit.MILLISECONDS.toMinutes(
                            millis
                        )
                    )
                )
            )
        )
    }
    fun bind(context: Context, listener: EnrolledClassClickListener?, enrolledClassData: EnrolledClassData) {
        binding.enrolledClass = enrolledClassData
        // A null listener makes the holder itself the binding's click handler.
        if(listener == null){
            binding.actions = this
        } else {
            binding.actions = listener
        }
        binding.progress.progress = enrolledClassData.progressPercentage
        binding.title.text = enrolledClassData.classes.titles
        // The status string picks the label state: the live_class_expired value hides the label,
        // null or empty shows the countdown, and any other text is shown as it is. The string is
        // fetched again for each check.
        if (enrolledClassData.getNextLiveClassStatusString(context) == "live_class_expired") {
            binding.liveClassLabel.visibility = View.GONE
        } else {
            if (enrolledClassData.getNextLiveClassStatusString(context).isNullOrEmpty()) {
                binding.liveClassLabel.visibility = View.VISIBLE
                updateCountdown(
                    enrolledClassData.nextLiveClassTimeLeft
                )
            } else {
                binding.liveClassLabel.visibility = View.VISIBLE
                binding.liveClassLabel.text = enrolledClassData.getNextLiveClassStatusString(context)
            }
        }
    }

    override fun onEnrolledClassClicked(enrolledClassData: EnrolledClassData) {
        // Passes the class id and title to the class screen, using the row's own context.
        SelvoLiaActivity.launch(binding.root.context, SelvoLiaBundle(enrolledClassData.classes?._id!!, enrolledClassData.classes.titles))
    }
}
