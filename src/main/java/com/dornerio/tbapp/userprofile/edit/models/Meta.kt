/*
 * Category string, list of degree strings and list of InterestedExam objects; a list is null, not
 * empty, when its key is missing.
 */
package com.dornerio.tbapp.userprofile.edit.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Meta(
    @SerializedName("category")
    var category: String?,
    @SerializedName("degrees")
    var degrees: List<String>?,
    @SerializedName("interestedExams")
    var interestedExams: List<InterestedExam>?
)
