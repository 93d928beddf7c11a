/*
 * Gson maps the reply's "data" object into SuperGroupsData, whose superGroup list holds one
 * FamilySuperGroup per group along with its exams.
 */
package com.dornerio.tbapp.models.targetFamilyResponse

import androidx.annotation.Keep
import com.dornerio.tbapp.models.common.Target
import com.google.gson.annotations.SerializedName

/** The student's exam family: every super group with its exams, each marked enrolled or not. */
@Keep
data class TargetFamilyDetailsResponse(
    @SerializedName("success")
    val success: Boolean?,
    @SerializedName("data")
    val superGroupsData: SuperGroupsData
) {
    /**
     * Gson does not enforce Kotlin's non-null types, so a reply without "superGroup" leaves this
     * list null.
     */
    @Keep
    data class SuperGroupsData(
        @SerializedName("superGroup")
        val superGroup: List<FamilySuperGroup>
    )

    /**
     * targets may be null; isEnrolled reads false when the key is absent.
     */
    @Keep
    data class FamilySuperGroup(
        @SerializedName("_id")
        val _id: String,
        @SerializedName("isEnrolled")
        val isEnrolled: Boolean,
        @SerializedName("targets")
        val targets: List<Target>?
    )
}
