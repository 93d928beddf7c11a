package com.dornerio.tbapp.models.course.allCourses

import android.content.Context
import androidx.annotation.Keep
import com.dornerio.tbapp.models.exam.liveVideosReponse.Video
import com.dornerio.tbapp.models.coursesCategory.Course
import com.google.gson.annotations.SerializedName

/** A course the student is enrolled in, with how far they have got. */
@Keep
data class EnrolledClassData(
    @SerializedName("class")
    val classes: Course,
    @SerializedName("progress")
    val progress: Progress
) {
    @Keep
    data class Progress(
        @SerializedName("count")
        val count: Int,
        @SerializedName("percentage")
        val percentage: Int?,
        @SerializedName("totalCount")
        val totalCount: Int
    )

    /** The share of the course done, in percent, as the lists work it out from the progress. */
    var progressPercentage: Int = 0

    /** The course's next live class, whose start time and length give the live status. */
    @SerializedName("liveVideo")
    lateinit var liveVideo: Video

    /**
     * The live status the lists work out: a string resource (0 for none) with a value appended to
     * it, or a plain status text; and the time left to the next live class, in milliseconds.
     */
    var nextLiveClassStatusInt: Int = 0
    var nextLiveClassStatusValue: String? = null
    var nextLiveClassStatus: String? = null
    var nextLiveClassTimeLeft: Long = 0

    /** The status text: the plain status when no resource is set, else the resource's text followed by the value. */
    fun getNextLiveClassStatusString(context: Context): String {
        return if (nextLiveClassStatusInt == 0) {
            nextLiveClassStatus ?: ""
        } else {
            context.getString(nextLiveClassStatusInt) + (nextLiveClassStatusValue ?: "")
        }
    }

    /** The share of the course done, in percent: the server's figure, else the one worked out on the device. */
    val percentage: Int
        get() = progress.percentage ?: progressPercentage
}
