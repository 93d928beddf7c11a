package com.dornerio.tbapp.models.course.demo

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * One module of a course's demo curriculum. dateToConsider is set on the app side (the start time
 * of live and doubt classes, availableFrom otherwise) to order the modules.
 */
@Keep
data class SectionModule(
    @SerializedName("_id")
    var id: String = "",
    @SerializedName("sectionId")
    var sectionId: String? = null,
    @SerializedName("type")
    var type: String? = null,
    @SerializedName("startTime")
    var startTime: String? = null,
    @SerializedName("availableFrom")
    var availableFrom: String = "",
    @SerializedName("isDemoClass")
    var isDemoClass: Boolean? = null,
    var dateToConsider: String? = null,
    @SerializedName("instructorDetails")
    var instructorDetails: List<InstructorDetail>? = null,
    /** The card's background image (a default image is used when it is missing). */
    @SerializedName("cardBGImage")
    var cardBGImage: String = "",
    @SerializedName("availableForDownload")
    var availableForDownload: Boolean? = null,
    /** The start time before the class was rescheduled. */
    @SerializedName("oldStartTime")
    var oldStartTime: String? = null,
    @SerializedName("endTime")
    var endTime: String? = null,
    @SerializedName("name")
    var name: String? = null
)
