/*
 * Records a start-time string and a Long duration, and equality and hash cover both fields.
 */
package com.dornerio.tbapp.models.course.allCourses

data class VideoData(val startTime:String, val duration:Long) {
    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        // The runtime classes must match before the cast below, so the cast cannot fail.
        if (o == null || javaClass != o.javaClass) return false

        val videoData = o as VideoData

        if (if (startTime != null) startTime != videoData.startTime else videoData.startTime != null) return false

        return if (duration != null) duration == videoData.duration else videoData.duration == null

    }

    override fun hashCode(): Int {
        var result = if (startTime != null) startTime.hashCode() else 0
        result = 31 * result + (if (duration != null) duration.hashCode() else 0)
        return result
    }
}
