// Stand-in for android-week-view (com.alamkanak.weekview.WeekView): the served 1.2.6 is older
// than the adapter API the timetable calls, and no registry here serves a newer one. A plain
// vertical list instead of a calendar grid: it shows the events of the visible days
// (NUMBER_OF_VISIBLE_DAYS from the date scrolled to) one row each, reports the visible range to the adapter whenever it changes, and reports a tapped row as an
// event click. Only what the timetable calls: SimpleAdapter (onCreateEntity, onRangeChanged,
// submitList), scrollToDate, and k, the minified name it calls after scrolling to a date (taken as
// scrolling to a time of day: the list has no hours, so it leaves the visible days as they are).
package com.alamkanak.weekview

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import java.util.Calendar

class WeekView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private var adapter: SimpleAdapter<*>? = null
    private var dateFormatter: (Calendar) -> String = { it.time.toString() }
    private var minDate: Calendar? = null
    private var maxDate: Calendar? = null
    private var firstVisibleDate: Calendar = startOfDay(Calendar.getInstance())

    init {
        orientation = VERTICAL
    }

    fun setAdapter(adapter: SimpleAdapter<*>) {
        this.adapter = adapter
        adapter.weekView = this
        render()
    }

    fun setDateFormatter(formatter: (Calendar) -> String) {
        dateFormatter = formatter
        render()
    }

    fun setMinDate(date: Calendar?) {
        minDate = date
        scrollToDate(firstVisibleDate)
    }

    fun setMaxDate(date: Calendar?) {
        maxDate = date
        scrollToDate(firstVisibleDate)
    }

    /** The given day becomes the first visible one, kept within min and max. */
    fun scrollToDate(date: Calendar) {
        var first = startOfDay(date)
        minDate?.let { if (first.before(startOfDay(it))) first = startOfDay(it) }
        maxDate?.let {
            val lastStart = startOfDay(it).apply { add(Calendar.DAY_OF_MONTH, 1 - NUMBER_OF_VISIBLE_DAYS) }
            if (first.after(lastStart)) first = lastStart
        }
        val changed = first.timeInMillis != firstVisibleDate.timeInMillis
        firstVisibleDate = first
        if (changed) adapter?.onRangeChanged(firstVisibleDate.clone() as Calendar, lastVisibleDate())
        render()
    }

    /** Taken as scrolling to the time of day: the list has no hour axis, so nothing changes. */
    @Suppress("UNUSED_PARAMETER")
    fun k(time: Calendar) {
    }

    private fun lastVisibleDate(): Calendar =
        (firstVisibleDate.clone() as Calendar).apply { add(Calendar.DAY_OF_MONTH, NUMBER_OF_VISIBLE_DAYS - 1) }

    internal fun render() {
        removeAllViews()
        val adapter = adapter ?: return
        val end = (firstVisibleDate.clone() as Calendar).apply { add(Calendar.DAY_OF_MONTH, NUMBER_OF_VISIBLE_DAYS) }
        val entities = adapter.entities()
            .filter { !it.startTime.before(firstVisibleDate) && it.startTime.before(end) }
            .sortedBy { it.startTime.timeInMillis }
        for (entity in entities) {
            val row = TextView(context)
            row.text = "${dateFormatter(entity.startTime)} ${entity.title}"
            entity.style?.backgroundColor?.let { row.setBackgroundColor(it) }
            row.setTextColor(entity.style?.textColor ?: Color.BLACK)
            row.setOnClickListener { adapter.clicked(entity) }
            addView(row)
        }
    }

    private fun startOfDay(date: Calendar): Calendar = (date.clone() as Calendar).apply {
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }

    /** Turns each submitted item into an entity and hears the view's events. */
    abstract class SimpleAdapter<T : Any> {
        internal var weekView: WeekView? = null
        private var items: List<T> = emptyList()

        abstract fun onCreateEntity(item: T): WeekViewEntity

        /** The first and last visible days. */
        open fun onRangeChanged(firstVisibleDate: Calendar, lastVisibleDate: Calendar) {
        }

        open fun onEventClick(data: T) {
        }

        fun submitList(items: List<T>) {
            this.items = items
            weekView?.render()
        }

        internal fun entities(): List<WeekViewEntity> = items.map { onCreateEntity(it) }

        @Suppress("UNCHECKED_CAST")
        internal fun clicked(entity: WeekViewEntity) {
            (entity.data as? T)?.let { onEventClick(it) }
        }
    }

    companion object {
        const val NUMBER_OF_VISIBLE_DAYS = 3
    }
}
