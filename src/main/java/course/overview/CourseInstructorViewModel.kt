/*
 * Holds an optional course instructor behind a read-only accessor; the backing field starts as
 * null.
 */
package course.overview

import androidx.lifecycle.ViewModel
import com.dornerio.tbapp.models.course.Instructor

class CourseInstructorViewModel : ViewModel() {
    private var _instructor: Instructor? = null
    val instructor: Instructor?
        get() = _instructor
}
