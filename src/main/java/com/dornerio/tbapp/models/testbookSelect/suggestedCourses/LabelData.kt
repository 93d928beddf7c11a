package com.dornerio.tbapp.models.testbookSelect.suggestedCourses

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Label shown on a course card, keyed by course id in the labels map of a response. The server
 * sends the text and its condition; the background drawable is chosen on the device from the
 * condition.
 */
@Keep
data class LabelData(
    @SerializedName("label")
    val label: String?,
    @SerializedName("condition")
    val condition: String?,
    var background: Int? = null
)
