package com.dornerio.tbapp.models.scholarshipTest.survey

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** A choice of a survey question. */
@Keep
data class Option(
    @SerializedName("id")
    val id: String?,
    @SerializedName("text")
    val text: String?
)
