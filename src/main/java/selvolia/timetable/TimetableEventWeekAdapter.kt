package selvolia.timetable

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.TypefaceSpan

import com.alamkanak.weekview.WeekView
import com.alamkanak.weekview.WeekViewEntity
import com.dornerio.tbapp.models.selvoLia.TimetableEvent

import java.util.Calendar

/**
 * Bridges WeekView to the timetable fragment: builds one calendar entity per TimetableEvent and
 * forwards range changes and clicks to the fragment.
 */
class TimetableEventWeekAdapter(
    private val fragment: SelvoLiaTimetableFragment
) : WeekView.b_2<TimetableEvent>() {

    override fun l(item: TimetableEvent): WeekViewEntity {
        val style = WeekViewEntity.Style.a_2()
            .b(item.backgroundColor)
            .c(item.textColor)
            .a()


        val subjectName = SpannableStringBuilder(item.subjectName)

        // Medium typeface covers the whole subject name; an empty name gives a zero-length span.
        subjectName.setSpan(TypefaceSpan("sans-serif-medium"),0,item.subjectName.length,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // The timetable id becomes the entity id, so two events with the same id cannot be told
        // apart by it.
        return WeekViewEntity.b_2.a_2(item)
            .c(item.timetableId.toLong())
            .f(subjectName)
            .d(item.startFrom)
            .b(item.endTime)
            .e(style)
            .a()
    }

    override fun s(firstVisibleDate: Calendar, lastVisibleDate: Calendar) {
        super.s(firstVisibleDate, lastVisibleDate)
        // Super runs first, then the fragment learns the new visible range so it can load more
        // classes.
        fragment.onVisibleDateRangeChanged(firstVisibleDate, lastVisibleDate)
    }

    override fun onEventClick(data: TimetableEvent) {
        super.onEventClick(data)
        fragment.showTimetableEvent(data)
    }
}
