/*
 * Wraps enrolled-class data with a time string; equality and hashing look only at three nested
 * fields, never curTime.
 */
package com.dornerio.tbapp.models.course.enroll

import com.dornerio.tbapp.models.course.allCourses.EnrolledClassData

data class EnrolledCourseData(
        var curTime:String,
        var enrolledData: EnrolledClassData
){
    /**
     * Checks cheap cases first: the same reference is equal and other types are unequal, then each
     * nested field in turn.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EnrolledCourseData)return false
        if(enrolledData.classes._id != other.enrolledData.classes._id) return false
        if(enrolledData.progress.count != other.enrolledData.progress.count)return false
        if(enrolledData.classes.classProperties.classType.classFrom != other.enrolledData.classes.classProperties.classType.classFrom)return false
        return true
    }

    /**
     * Uses the same three fields as equals, mixing them with 31, so equal entries always share a
     * hash.
     */
    override fun hashCode(): Int {
        var result = enrolledData.classes._id.hashCode()
        result = 31 * result + enrolledData.progress.count.hashCode()
        result = 31 * result + enrolledData.classes.classProperties.classType.classFrom.hashCode()
        return result
    }
}
