package com.dornerio.tbapp.models.testbookSelect.suggestedCourses

import androidx.annotation.Keep
import com.dornerio.tbapp.models.course.Details
import com.google.gson.annotations.SerializedName

/** One feature line of a program card: its text and the icon shown before it. */
@Keep
data class ProgramFeature(
    @SerializedName("text")
    val text: String? = null,
    @SerializedName("image")
    val image: Details.Image? = null
)
