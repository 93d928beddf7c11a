package com.dornerio.tbapp.models.students

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * An exam target the student follows, as the student-targets call returns it. superGroupId and
 * superGroupTitle name its primary super group; setCustomProperties fills them from
 * superGroupInfo after parsing. isEnrolled is changed on the device when the student enrols or
 * leaves.
 */
@Keep
data class StudentTarget(
    @SerializedName("superGroupId")
    var superGroupId: String,
    @SerializedName("superGroupTitle")
    var superGroupTitle: String,
    @SerializedName("courseName")
    val courseName: String?,
    @SerializedName("_id")
    val id: String,
    @SerializedName("logo")
    val logo: String?,
    @SerializedName("colorHex")
    val colorHex: String,
    @SerializedName("superGroupInfo")
    val superGroupInfo: List<SuperGroupInfo>?,
    @SerializedName("studentImages")
    val studentImages: List<String>?,
    @SerializedName("stateInfo")
    val stateInfo: List<SuperGroupInfo>?,
    @SerializedName("studentCount")
    val studentCount: Int,
    @SerializedName("title")
    val title: String?,
    @SerializedName("studentPreparing")
    val studentPreparing: String?,
    @SerializedName("targetGroupId")
    val targetGroupId: String?,
    @SerializedName("targetGroupTitle")
    val targetGroupTitle: String?,
    @SerializedName("stateId")
    val stateId: String?,
    @SerializedName("stateTitle")
    val stateTitle: String?,
    @SerializedName("entityCount")
    val entityCount: EntityCount?,
    @SerializedName("isEnrolled")
    var isEnrolled: Boolean = false
) {
    /** A super group or state the target belongs to. */
    @Keep
    data class SuperGroupInfo(
        @SerializedName("_id")
        val _id: String,
        @SerializedName("isPrimary")
        val isPrimary: Boolean?,
        @SerializedName("title")
        val title: String?
    )

    /** How many previous-year papers the target has. */
    @Keep
    data class EntityCount(
        @SerializedName("count")
        val count: Int?
    )

    /**
     * Call after parsing: a blank superGroupId or superGroupTitle takes the primary super group's
     * (the first one when none is marked primary).
     */
    fun setCustomProperties() {
        val primary = superGroupInfo?.firstOrNull { it.isPrimary == true } ?: superGroupInfo?.firstOrNull()
            ?: return
        if (superGroupId.isNullOrBlank()) superGroupId = primary._id
        if (superGroupTitle.isNullOrBlank()) superGroupTitle = primary.title ?: ""
    }
}
