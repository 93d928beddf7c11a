/*
 * Holds one CourseInfo instance, passed around as a single value.
 */
package cytano.info

import com.dornerio.tbapp.models.practice.models.CourseInfo

class CourseInfoWrapper(
    val courseInfo: CourseInfo
)
