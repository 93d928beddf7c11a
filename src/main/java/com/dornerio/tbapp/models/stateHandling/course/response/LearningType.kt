package com.dornerio.tbapp.models.stateHandling.course.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** How a module is learnt (its primary and secondary kind), with the type's id and name. */
@Keep
data class LearningType(
    @SerializedName("primary")
    val primary: String = "",
    @SerializedName("secondary")
    val secondary: String = "",
    @SerializedName("id")
    val id: String = "",
    @SerializedName("name")
    val name: String = ""
)
