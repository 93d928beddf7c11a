package app.course.ui

/** Posted on the event bus when a question of a course's FAQ list is tapped, with its position. */
data class FaqClickEvent(val position: Int)
