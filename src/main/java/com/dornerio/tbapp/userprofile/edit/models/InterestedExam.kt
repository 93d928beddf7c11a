/*
 * Nullable id and name strings from JSON, used as the element type of the interestedExams list in
 * Meta.
 */
package com.dornerio.tbapp.userprofile.edit.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class InterestedExam(
    @SerializedName("id")
    var id: String?,
    @SerializedName("name")
    var name: String?
)
