package com.dornerio.tbapp.models.course

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** A subject a course module teaches. */
@Keep
data class Subject(
    @SerializedName("_id")
    val id: String?,
    @SerializedName("name")
    val name: String?
)
