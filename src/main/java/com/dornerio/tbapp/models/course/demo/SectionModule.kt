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
    var dateToConsider: String? = null
)
