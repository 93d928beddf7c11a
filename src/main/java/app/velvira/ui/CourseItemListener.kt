/*
 * Receives course card taps; VelviRaViewHolder calls it when the card image is clicked.
 */
package app.velvira.ui

interface CourseItemListener {
    fun onCourseClick()
}
