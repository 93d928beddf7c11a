/*
 * Callback for a tapped enrolled-class row, given its EnrolledClassData.
 */
package app.allcourses

import com.dornerio.tbapp.models.course.allCourses.EnrolledClassData

interface EnrolledClassClickListener {
    fun onEnrolledClassClicked(enrolledClassData: EnrolledClassData)
}
