/*
 * Shows a daily-schedule class name in one text view and responds to a tap on it. A tap logs an
 * analytics click, then passes a SelvoLiaBundle of the class id and name, with the item view's
 * context, to SelectModule. The companion Factory inflates the layout through data binding without
 * attaching it, because RecyclerView adds holder views itself. Each bind sets a new click listener
 * that replaces the old one, so a recycled holder reports the item it now shows.
 */
package app.select.holders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.TextBaseBinding3
import app.selectmodule.SelectModule
import kotlin.Pair as NavigationRequest
import analytics.attributes.VideoInfo
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.GalveVanClickEvent
import com.dornerio.tbapp.models.SelvoLiaBundle
import com.dornerio.tbapp.models.testbookSelect.dailySchedule.DailyScheduleClassNameItem
import com.dornerio.tbapp.select.R

class ClassNameHolder(private val binding: TextBaseBinding3) :
    RecyclerView.ViewHolder(binding.root) {

    companion object Factory {
        private val layoutRes = R.layout.item_tbselect_class_name

        val layoutId: Int
            get() = layoutRes

        fun create(inflater: LayoutInflater, parent: ViewGroup): ClassNameHolder =
            ClassNameHolder(
                DataBindingUtil.inflate(inflater, layoutId, parent, false)
            )
    }

    /**
     * Reuses the GalveVanClickEvent video fields with fixed marker strings and the class id, the
     * same scheme as the popular course card.
     */
    private fun trackItemClick(className: DailyScheduleClassNameItem) {
        val videoInfo = VideoInfo().apply {
            videoId = "SelectCourseGlobal"
            videoUrl = "SelectCourseGlobal~" + className.classId
            videoTitle = className.name
            duration = "SelectCourseInternal"
            thumbnailUrl = "SelectCourseInternal~" + className.classId
        }
        Analytics.trackEvent(GalveVanClickEvent(videoInfo), itemView.context)
    }

    fun bind(data: DailyScheduleClassNameItem) {

        binding.textView.text = data.name
        binding.textView.setOnClickListener {

            val bundle = SelvoLiaBundle(
                data.classId,
                data.name,
            )

            // The click is tracked before the request is sent.
            trackItemClick(data)
            // NavigationRequest is kotlin.Pair under an import alias, so the context is the first
            // element and the bundle the second.
            SelectModule.sendSelectChannelData(NavigationRequest(itemView.context, bundle))
        }
    }
}
