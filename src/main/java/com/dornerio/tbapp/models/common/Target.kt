package com.dornerio.tbapp.models.common

import androidx.annotation.Keep
import com.dornerio.tbapp.models.dashboard.examsCovered.Properties
import com.dornerio.tbapp.models.dashboard.examsCovered.Stats
import com.google.gson.annotations.SerializedName

/**
 * A target (exam) as the suggestions, search and exam lists show it: title and logo, student
 * count and whether the student has added it. properties and stats have the same form as a super
 * group's. The search fields are set on the device for search-click tracking.
 */
@Keep
data class Target(
    @SerializedName("_id")
    val _id: String,
    @SerializedName("properties")
    val properties: Properties,
    @SerializedName("stats")
    val stats: Stats,
    @SerializedName("isEnrolled")
    var isEnrolled: Boolean,
    @SerializedName("studentImages")
    val studentImages: List<String>?
) {
    var searchId: String? = null
    var searchPage: String? = null
    var index: Int? = null
}
