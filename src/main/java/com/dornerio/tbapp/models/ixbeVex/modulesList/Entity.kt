package com.dornerio.tbapp.models.ixbeVex.modulesList

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** An entity (lesson, class, test, notes...) of a course's demo curriculum, keyed by its module. */
@Keep
data class Entity(
    @SerializedName("_id")
    val id: String = "",
    @SerializedName("name")
    val name: String = "",
    @SerializedName("hostingMedium")
    val hostingMedium: String? = null,
    @SerializedName("courses")
    val courses: List<LearningType>? = null,
    @SerializedName("type")
    val type: String = "",
    @SerializedName("embedChat")
    val embedChat: String? = null,
    @SerializedName("url")
    val url: String? = null,
    @SerializedName("m3u8")
    val m3u8: String? = null,
    @SerializedName("duration")
    val duration: Long? = null,
    @SerializedName("learningType")
    val learningType: LearningType? = null,
    @SerializedName("languages")
    val languages: List<String>? = null,
    @SerializedName("qCount")
    val qCount: Int? = null,
    @SerializedName("qsAdded")
    val qsAdded: Int? = null,
    @SerializedName("maxM")
    val maxM: Int = 0,
    @SerializedName("availableFrom")
    val availableFrom: String? = null,
    @SerializedName("startTime")
    val startTime: String? = null,
    @SerializedName("stage")
    val stage: String? = null,
    @SerializedName("endTime")
    val endTime: String? = null,
    @SerializedName("instructors")
    val instructors: List<Instructor>? = null,
    @SerializedName("thumbnail")
    val thumbnail: String? = null,
    /** A lesson's own modules (its video, live or doubt class, notes...). */
    @SerializedName("modules")
    val modules: ArrayList<com.dornerio.tbapp.models.stateHandling.course.response.Entity>? = null,
    @SerializedName("subjects")
    val subjects: List<com.dornerio.tbapp.models.course.Subject>? = null,
    @SerializedName("isLive")
    val isLive: Boolean = false,
    @SerializedName("totalT")
    val totalT: Long? = null,
    @SerializedName("isRegistered")
    val isRegistered: Boolean = false
)
