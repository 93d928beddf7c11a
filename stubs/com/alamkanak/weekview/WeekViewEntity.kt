// Stand-in for android-week-view (com.alamkanak.weekview, WeekViewEntity): the served 1.2.6 is
// older than the adapter API the timetable calls, and no registry here serves a newer one. Only what the timetable calls:
// Style.Builder (background colour, text colour) and Event.Builder (id, title, start, end, style).
package com.alamkanak.weekview

import java.util.Calendar

open class WeekViewEntity internal constructor(
    val id: Long,
    val title: CharSequence,
    val startTime: Calendar,
    val endTime: Calendar,
    val style: Style?,
    val data: Any?
) {

    class Style internal constructor(val backgroundColor: Int?, val textColor: Int?) {
        class Builder {
            private var backgroundColor: Int? = null
            private var textColor: Int? = null

            fun setBackgroundColor(color: Int): Builder = apply { backgroundColor = color }
            fun setTextColor(color: Int): Builder = apply { textColor = color }
            fun build(): Style = Style(backgroundColor, textColor)
        }
    }

    /** Event: an entity that carries the adapter's item. */
    class Event {
        /** Over the item the entity stands for. */
        class Builder<T : Any>(private val data: T) {
            private var id: Long = 0
            private var title: CharSequence = ""
            private var startTime: Calendar? = null
            private var endTime: Calendar? = null
            private var style: Style? = null

            fun setId(id: Long): Builder<T> = apply { this.id = id }
            fun setTitle(title: CharSequence): Builder<T> = apply { this.title = title }
            fun setStartTime(startTime: Calendar): Builder<T> = apply { this.startTime = startTime }
            fun setEndTime(endTime: Calendar): Builder<T> = apply { this.endTime = endTime }
            fun setStyle(style: Style): Builder<T> = apply { this.style = style }
            fun build(): WeekViewEntity = WeekViewEntity(
                id, title,
                requireNotNull(startTime) { "an event needs a start time" },
                requireNotNull(endTime) { "an event needs an end time" },
                style, data
            )
        }
    }
}
