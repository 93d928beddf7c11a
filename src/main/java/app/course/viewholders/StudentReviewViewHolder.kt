/*
 * Renders a student testimonial card with a rating, name, review text and photo, falling back to a
 * placeholder logo. When the review names a course, the card shows that name and a debounced tap
 * opens the course. Before the course opens, an analytics event is sent whose VideoInfo2 fields
 * carry fixed tags and the class id. The screen name given to the factory is forwarded to the
 * course launch.
 */
package app.course.viewholders

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.StudentReviewBinding
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.SelectScreenClickEvent
import com.dornerio.tbapp.models.course.Testimonial
import com.dornerio.tbapp.select.R
import com.dornerio.tbapp.select.velviRa.VelviRaActivity
import analytics.attributes.VideoInfo2
import app.image.UiUtils
import app.image.setThrottledClickListener as setDebouncedClickListener

class StudentReviewViewHolder(
    private val context: Context,
    val binding: StudentReviewBinding,
    val fromScreen: String
) : RecyclerView.ViewHolder(binding.root) {

    private fun bindRating(testimonial: Testimonial) {
        // The rating is converted to Float because RatingBar takes a float value.
        binding.ratingBar.rating = testimonial.rating.toFloat()
    }

    private fun trackAnalytics(testimonial: Testimonial) {
        // The shared VideoInfo2 fields carry click tags and the class id, e.g. videoUrl
        // "SelectVelviRa~abc" for classId "abc".
        val videoInfo = VideoInfo2()
        videoInfo.videoId = "SelectVelviRa"
        videoInfo.videoUrl = "SelectVelviRa~${testimonial.classId}"
        videoInfo.videoTitle = testimonial.courseName
        videoInfo.duration = "SelectCourseInternal"
        videoInfo.thumbnailUrl = "SelectCourseInternal~${testimonial.classId}"
        // The filled VideoInfo2 is wrapped in a SelectScreenClickEvent and tracked with the item
        // view's context.
        val event = SelectScreenClickEvent(videoInfo)
        Analytics.trackEvent(event, itemView.context)
    }

    fun bind(item: Testimonial) {
        bindRating(item)
        binding.nameView.text = item.name
        binding.reviewView.text = item.review
        val url = item.image
        // Without an image the view shows the placeholder logo.
        if (url != null) {
            UiUtils.loadImageEnsuringScheme(context, binding.imageView, url, com.dornerio.tbapp.resource_module.R.drawable.ic_testbook_logo_dark)
        } else {
            binding.imageView.setImageResource(com.dornerio.tbapp.resource_module.R.drawable.ic_testbook_logo_dark)
        }
        // Course name and click handling are set up only when a course is named; otherwise the
        // name is hidden and the card has no click action.
        if (!item.courseName.isNullOrEmpty()){
            binding.courseNameView.visibility = View.VISIBLE
            binding.courseNameView.text = item.courseName

            // A throttled listener is used so rapid repeated taps do not launch the course several
            // times.
            binding.cardView.setDebouncedClickListener {
                // classId is checked again at tap time. When it is null or empty the tap does
                // nothing, and the !! below relies on this check.
                if (item.classId.isNullOrEmpty().not()) {
                    trackAnalytics(item)
                    // Tracking happens before the launch. The false argument and fromScreen are
                    // passed through unchanged.
                    VelviRaActivity.startCourse(binding.root.context, item.classId!!, false, fromScreen = fromScreen)
                }
            }
        } else {
            binding.courseNameView.visibility = View.GONE
            // Clearing the listener stops a recycled card that once held a course review from
            // staying clickable.
            binding.cardView.setOnClickListener(null)
        }
    }

    companion object Factory {
        fun create(
            context: Context,
            inflater: LayoutInflater,
            parent: ViewGroup,
            fromScreen: String
        ): StudentReviewViewHolder {
            val binding =
                DataBindingUtil.inflate<StudentReviewBinding>(inflater, layoutId, parent, false)
            return StudentReviewViewHolder(context, binding, fromScreen)
        }

        val layoutId =
            R.layout.tbselect_student_reviews_item
    }
}
