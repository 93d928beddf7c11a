/*
 * Callback contract that hands a course to its listener, either on a click with a type code or on
 * selection with a list position.
 */
package app.daltevia.filter

import com.dornerio.tbapp.models.testbookSelect.response.PerticularSuperCoursesDetails

interface CourseItemListener {
    fun onCourseClicked(course: PerticularSuperCoursesDetails, type: Int)

    fun onCourseSelected(course: PerticularSuperCoursesDetails, position: Int)
}
