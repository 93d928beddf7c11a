/*
 * Adapts TimetableEvent items to the WeekView calendar: each item becomes an event entity with its
 * own colours and a medium-weight title. Visible-range changes and event taps are passed on to the
 * owning SelvoLiaTimetableFragment.
 */
package selvolia.timetable

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.TypefaceSpan

import com.alamkanak.weekview.WeekView
import com.alamkanak.weekview.WeekViewEntity
import com.dornerio.tbapp.models.selvoLia.TimetableEvent

import java.util.Calendar

class TimetableEventWeekAdapter(
    private val fragment: SelvoLiaTimetableFragment
) : WeekView.SimpleAdapter<TimetableEvent>() {

    override fun onCreateEntity(item: TimetableEvent): WeekViewEntity {
        val style = WeekViewEntity.Style.Builder()
            .setBackgroundColor(item.backgroundColor)
            .setTextColor(item.textColor)
            .build()


        val subjectName = SpannableStringBuilder(item.subjectName)

        // The span covers the whole subject name, so the entire title is set in the medium
        // typeface. The exclusive flags stop the span from growing when text is inserted at either
        // edge.
        subjectName.setSpan(TypefaceSpan("sans-serif-medium"),0,item.subjectName.length,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // The item itself is attached as the event's data, and onEventClick later receives that
        // same item back.
        return WeekViewEntity.Event.Builder(item)
            .setId(item.timetableId.toLong())
            .setTitle(subjectName)
            .setStartTime(item.startFrom)
            .setEndTime(item.endTime)
            .setStyle(style)
            .build()
    }

    /**
     * The super call runs first, so the library's own range handling happens before the fragment
     * reacts to the new visible dates.
     */
    override fun onRangeChanged(firstVisibleDate: Calendar, lastVisibleDate: Calendar) {
        super.onRangeChanged(firstVisibleDate, lastVisibleDate)
        fragment.onVisibleDateRangeChanged(firstVisibleDate, lastVisibleDate)
    }

    override fun onEventClick(data: TimetableEvent) {
        super.onEventClick(data)
        fragment.showTimetableEvent(data)
    }
}
