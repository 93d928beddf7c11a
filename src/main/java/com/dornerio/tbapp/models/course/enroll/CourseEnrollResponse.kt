/*
 * Enrollment reply with a success flag, message and time string, all non-null.
 */
package com.dornerio.tbapp.models.course.enroll

data class CourseEnrollResponse (
        val success:Boolean,
        val message:String,
        val curTime:String
)
