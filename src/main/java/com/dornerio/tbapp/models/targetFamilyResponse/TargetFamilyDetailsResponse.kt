package com.dornerio.tbapp.models.targetFamilyResponse

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** Server reply with the super groups (exam families), their targets, and which the student has. */
@Keep
data class TargetFamilyDetailsResponse(
    @SerializedName("success")
    val success: Boolean?,
    @SerializedName("data")
    val superGroupsData: SuperGroupsData
) {
    @Keep
    data class SuperGroupsData(
        @SerializedName("superGroup")
        val superGroup: List<SuperGroup>
    )

    @Keep
    data class SuperGroup(
        @SerializedName("_id")
        val _id: String,
        @SerializedName("isEnrolled")
        val isEnrolled: Boolean,
        @SerializedName("targets")
        val targets: List<Target>?
    )

    @Keep
    data class Target(
        @SerializedName("_id")
        val _id: String,
        @SerializedName("isEnrolled")
        val isEnrolled: Boolean
    )
}
