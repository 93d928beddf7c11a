/*
 * Shows a reward course image and, when it is tapped, records two analytics events and then sends
 * the course's start parameters through ScholarshipChannel. bind picks the image or a grey
 * placeholder and installs the click handler; the handler uses the course data captured at bind
 * time and reads the holder's adapter position at click time.
 */
package app.scholarship.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import analytics.attributes.AnalyticsEventBuilder3
import analytics.attributes.VideoInfo2
import app.scholarship.binding.ScholarshipTestWorthPlaceholderItemBinding
import app.scholarship.detail.ScholarshipChannel
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.ProductClickedEvent
import com.dornerio.tbapp.analytics.analytics_events.SelectScreenClickEvent
import com.dornerio.tbapp.models.velviRa.VelviRaStartParams
import com.dornerio.tbapp.models.scholarshipTest.marketing.RewardMarketing
import com.dornerio.tbapp.scholarship_module.R
import com.dornerio.tbapp.resource_module.R as ResourceR
import app.image.UiUtils
import app.image.setThrottledClickListener as setDebouncedClick

class ScholarshipWorthViewHolder(val binding: ScholarshipTestWorthPlaceholderItemBinding)
    : RecyclerView.ViewHolder(binding.root) {

    fun bind(result: RewardMarketing) {
        // With no image, the placeholder replaces whatever the view showed before.
        val image = result.image
        if (image != null) {
            UiUtils.loadImageEnsuringScheme(itemView.context, binding.scholarshipWorthImageIv, image, ResourceR.drawable.bg_grey_placeholder)
        } else {
            binding.scholarshipWorthImageIv.setImageResource(ResourceR.drawable.bg_grey_placeholder)
        }
        val courseData = result.test
        // Installed on every bind with that bind's course data captured; the two analytics events
        // are sent before ScholarshipChannel.sendData.
        binding.scholarshipWorthImageIv.setDebouncedClick {
            sendCourseAnalytics(courseData.courseId, courseData.courseName, courseData.cost, courseData.oldCost)
            sendGlobalAnalytics(courseData.courseId, courseData.courseName)
            // The pair carries the row's context with the start parameters: the course id, false
            // as the second argument, and the source label "Scholarship Detail".
            ScholarshipChannel.sendData(
                Pair(
                    binding.root.context,
                    VelviRaStartParams(courseData.courseId, false, source = "Scholarship Detail")
                )
            )
        }
    }

    /**
     * Builds a ProductClickedEvent from fixed source, section and page labels plus the course's
     * id, name, cost, old cost and row position.
     */
    private fun sendCourseAnalytics(courseId: String, courseName: String, cost: Int, oldCost: Int) {
        val attrs = AnalyticsEventBuilder3()
        attrs.courseId = courseId
        attrs.courseName = courseName
        attrs.source = "SelectCourse"
        // adapterPosition is read when the click happens; it is RecyclerView.NO_POSITION (-1) if
        // the holder is not bound to a position at that moment.
        attrs.position = this.adapterPosition
        attrs.cost = cost
        attrs.oldCost = oldCost
        attrs.section = "Scholarship Details"
        attrs.page = "SelectCourses"
        Analytics.trackEvent(ProductClickedEvent(attrs), itemView.context)
    }

    private fun sendGlobalAnalytics(courseId: String, courseName: String) {
        val videoInfo = VideoInfo2()
        videoInfo.videoId = "SelectCourseGlobal"
        // Course fields are packed into the video event's fields; for courseId "42", videoUrl
        // becomes "SelectCourseGlobal~42" and thumbnailUrl becomes "SelectCourseInternal~42".
        videoInfo.videoUrl = "SelectCourseGlobal" + "~" + courseId
        videoInfo.videoTitle = courseName
        videoInfo.duration = "SelectCourseInternal"
        videoInfo.thumbnailUrl = "SelectCourseInternal" + "~" + courseId

        Analytics.trackEvent(SelectScreenClickEvent(videoInfo), itemView.context)
    }

    companion object Factory {
        fun inflate(inflater: LayoutInflater, viewGroup: ViewGroup): ScholarshipWorthViewHolder =
                DataBindingUtil.inflate<ScholarshipTestWorthPlaceholderItemBinding>(
                        inflater,
                        R.layout.scholarship_test_worth_placeholder_item,
                        viewGroup,
                        false
                ).let(::ScholarshipWorthViewHolder)
    }
}
