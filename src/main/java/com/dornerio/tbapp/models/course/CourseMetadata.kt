package com.dornerio.tbapp.models.course

import androidx.annotation.Keep

/**
 * Figures worked out on the device from a course response: the current and old price, the seats
 * left and the days left to enrol.
 */
@Keep
class CourseMetadata {
    var newPrice: Int = 0
    var oldPrice: Int = 0
    var sheetsLeft: Int = 0
    var enrollmentDaysLeft: Int = 0
}
