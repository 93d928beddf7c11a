/*
 * Shows a mixed list of enrolled courses with progress, catalogue courses and section titles in
 * one RecyclerView, diffed by CourseDiffCallback. getItemViewType maps each item's class to a
 * layout id, onCreateViewHolder turns that id back into the matching holder, and onBindViewHolder
 * casts the item to the type its holder expects. Enrolled items get their live class text
 * recomputed on every bind before the holder sees them.
 */
package app.pellero

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.course.viewholder.CourseProgressViewHolder
import app.course.viewholder.TitleViewHolder
import app.databinding5.SingleTextBinding2
import app.pass.notice.OfferCountdown
import app.search.viewholders.CourseViewHolder
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.course.allCourses.EnrolledClassData
import com.dornerio.tbapp.models.course.enroll.EnrolledCourseData
import com.dornerio.tbapp.models.coursesCategory.Course
import com.dornerio.tbapp.models.viewType.TitleItem

class CourseListAdapter(
    private val context: Context,
    private val fromScreen: String,
) : ListAdapter<Any, RecyclerView.ViewHolder>(
    CourseDiffCallback(
        context
    )
) {

    // Fills in the next live class status text for the enrolled course item.
    private fun updateLiveStatus(
        data: EnrolledCourseData,
        progressData: EnrolledClassData,
    ): EnrolledClassData {
        // The status computed from the item's server time picks the branch. The three fixed keys
        // each set their own text, and any other value is shown after the next live class label.
        // The object passed in is changed in place and then returned, so the bound item itself
        // carries the new text.
        when (
            val status = OfferCountdown.getLiveStatus(
                context.resources,
                data.curTime,
                progressData.liveVideo.startTime,
                progressData.liveVideo.duration
            )
        ) {
            "live_class_expired" -> {
                progressData.nextLiveClassStatus = "live_class_expired"
            }
            "live_in_x_time" -> {
                // Before a class starts, the status text is cleared and the remaining time is
                // stored on its own, computed from the start time and curTime.
                progressData.nextLiveClassStatus = ""
                progressData.nextLiveClassTimeLeft = OfferCountdown
                    .getTimeDifference(progressData.liveVideo.startTime, data.curTime)
            }
            "live_now" -> {
                progressData.nextLiveClassStatus =
                    context.getString(com.dornerio.tbapp.resource_module.R.string.live_class_in_progress)
            }
            else -> {
                progressData.nextLiveClassStatus =
                    String.format(
                        "%s%s",
                        context.getString(com.dornerio.tbapp.resource_module.R.string.next_live_class),
                        status
                    )
            }
        }

        return progressData
    }

    public override fun getItem(position: Int): Any {
        return super.getItem(position)
    }

    /**
     * Layout ids double as view types, so the value returned here is exactly what
     * onCreateViewHolder switches on. Unknown item classes get 0.
     */
    override fun getItemViewType(position: Int): Int {
        super.getItemViewType(position)
        return when (getItem(position)) {
            is EnrolledCourseData -> R.layout.course_progress_item
            is Course -> R.layout.course_item
            is TitleItem -> R.layout.courses_title_item
            else -> 0
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        when (holder) {
            is CourseViewHolder -> {
                holder.bind(null, item as Course)
            }
            is CourseProgressViewHolder -> {
                val tmpItem = item as EnrolledCourseData
                // Runs on each bind, so the text follows the curTime the item holds at bind time.
                val tmp = updateLiveStatus(tmpItem, tmpItem.enrolledData)
                holder.bind(context, null, tmp)
            }
            is TitleViewHolder -> {
                holder.bind(item as TitleItem)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        // View type 0, or any other id not listed, gives null, and the !! then throws a
        // NullPointerException.
        return when (viewType) {
            R.layout.course_progress_item -> {
                CourseProgressViewHolder.create(layoutInflater, parent)
            }
            R.layout.course_item -> {
                CourseViewHolder.create(context, layoutInflater, parent, fromScreen)
            }
            R.layout.courses_title_item -> {
                val courseTitleItemBinding = DataBindingUtil.inflate<SingleTextBinding2>(
                    layoutInflater,
                    R.layout.courses_title_item,
                    parent,
                    false
                )
                return TitleViewHolder(courseTitleItemBinding, context)
            }
            else -> null
        }!!
    }
}
