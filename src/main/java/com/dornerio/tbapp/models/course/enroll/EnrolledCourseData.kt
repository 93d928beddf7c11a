package com.dornerio.tbapp.models.course.enroll

import com.dornerio.tbapp.models.course.allCourses.EnrolledClassData

data class EnrolledCourseData(
        var curTime:String,
        var EnrolledData: EnrolledClassData
){
    /**
     * Two entries are equal when class id, progress count and classFrom match; curTime and all
     * other fields are ignored.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EnrolledCourseData)return false
        if(EnrolledData.classes._id != other.EnrolledData.classes._id) return false
        if(EnrolledData.progress.count != other.EnrolledData.progress.count)return false
        if(EnrolledData.classes.classProperties.classType.classFrom != other.EnrolledData.classes.classProperties.classType.classFrom)return false
        return true
    }

    override fun hashCode(): Int {
        var result = curTime.hashCode()
        result = 31 * result + EnrolledData.hashCode()
        return result
    }
}
