/*
 * Pairs a PopularCourse payload with success, message and curTime strings, and two responses are
 * equal only when all four fields match.
 */
package com.dornerio.tbapp.models.course.allCourses

data class PopularCoursesResponse(
    var success: String,
    var data: PopularCourse,
    var message: String,
    var curTime:String
    ) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PopularCoursesResponse) return false

        if (success != other.success) return false
        if (data != other.data) return false
        if (message != other.message) return false
        if (curTime != other.curTime) return false

        return true
    }

    override fun hashCode(): Int {
        var result = success.hashCode()
        // Each step multiplies by 31 before adding the next field's hash, so swapping values
        // between fields usually changes the result.
        result = 31 * result + data.hashCode()
        result = 31 * result + message.hashCode()
        result = 31 * result + curTime.hashCode()
        return result
    }
}
