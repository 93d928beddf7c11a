package com.dornerio.tbapp.models.courses.allcourses

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The courses of a course list reply. */
@Keep
data class Data(
    @SerializedName("classes")
    val classes: List<Class>?
)
