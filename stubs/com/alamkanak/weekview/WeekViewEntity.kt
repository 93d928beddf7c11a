// Stand-in for android-week-view (com.alamkanak.weekview, WeekViewEntity): the served 1.2.6 is
// older than the adapter API the timetable calls, and no registry here serves a newer one. Only what the timetable calls, by the minified names
// it calls: Style.a_2 is Style.Builder (b = background colour, c = text colour, a = build);
// b_2.a_2 is Event.Builder (c = id, f = title, d = start, b = end, e = style, a = build).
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
        /** Style.Builder. */
        class a_2 {
            private var backgroundColor: Int? = null
            private var textColor: Int? = null

            fun b(color: Int): a_2 = apply { backgroundColor = color }
            fun c(color: Int): a_2 = apply { textColor = color }
            fun a(): Style = Style(backgroundColor, textColor)
        }
    }

    /** Event: an entity that carries the adapter's item. */
    class b_2 {
        /** Event.Builder over the item the entity stands for. */
        class a_2<T : Any>(private val data: T) {
            private var id: Long = 0
            private var title: CharSequence = ""
            private var startTime: Calendar? = null
            private var endTime: Calendar? = null
            private var style: Style? = null

            fun c(id: Long): a_2<T> = apply { this.id = id }
            fun f(title: CharSequence): a_2<T> = apply { this.title = title }
            fun d(startTime: Calendar): a_2<T> = apply { this.startTime = startTime }
            fun b(endTime: Calendar): a_2<T> = apply { this.endTime = endTime }
            fun e(style: Style): a_2<T> = apply { this.style = style }
            fun a(): WeekViewEntity = WeekViewEntity(
                id, title,
                requireNotNull(startTime) { "an event needs a start time" },
                requireNotNull(endTime) { "an event needs an end time" },
                style, data
            )
        }
    }
}
