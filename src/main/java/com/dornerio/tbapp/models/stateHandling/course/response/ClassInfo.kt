package com.dornerio.tbapp.models.stateHandling.course.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The class (course) details a module reply carries besides basicClassInfo. */
@Keep
data class ClassInfo(
    @SerializedName("primary")
    val primary: String? = null,
    @SerializedName("secondary")
    val secondary: String? = null,
    @SerializedName("google_event_id")
    val google_event_id: String? = null,
    @SerializedName("nextStartTime")
    val nextStartTime: String? = null,
    @SerializedName("description")
    val description: String? = null,
    @SerializedName("images")
    val images: String? = null,
    @SerializedName("type")
    val type: String? = null,
    @SerializedName("chapterId")
    val chapterId: String? = null,
    @SerializedName("packageId")
    val packageId: String? = null,
    @SerializedName("parent")
    val parent: String? = null,
    @SerializedName("_id")
    val id: String? = null
)
