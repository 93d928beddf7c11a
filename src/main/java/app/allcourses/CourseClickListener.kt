/*
 * Callback for a tapped course row, given the Course it shows.
 */
package app.allcourses

import com.dornerio.tbapp.models.coursesCategory.Course

interface CourseClickListener {
    fun onCourseClicked(course: Course)
}
