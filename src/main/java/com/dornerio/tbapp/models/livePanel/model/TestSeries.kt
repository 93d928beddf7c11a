package com.dornerio.tbapp.models.livePanel.model

import androidx.annotation.Keep
import com.dornerio.tbapp.models.tests.StudentStats
import com.google.gson.annotations.SerializedName

/**
 * A test series the student has enrolled in, as the enrolled list shows it: name, icon, colour,
 * free and paid test counts and the student's stats. The other fields are set on the device:
 * where it sits in its list, the search page it was found on, and the goal (super) it was opened
 * under.
 */
@Keep
data class TestSeries(
    @SerializedName("id")
    var id: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("icon")
    val icon: String,
    @SerializedName("colourHex")
    val colourHex: String?,
    @SerializedName("freeTestCount")
    val freeTestCount: Int?,
    @SerializedName("paidTestCount")
    val paidTestCount: Int?,
    @SerializedName("studentStats")
    val studentStats: StudentStats
) {
    var isFirstItem: Boolean = false
    var isLastItem: Boolean = false
    var searchPage: String? = null
    var isSuper: Boolean = false
    var goalId: String? = null
    var goalTitle: String? = null
}
