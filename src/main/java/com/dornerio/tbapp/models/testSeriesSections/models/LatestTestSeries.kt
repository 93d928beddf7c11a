package com.dornerio.tbapp.models.testSeriesSections.models

import androidx.annotation.Keep
import com.dornerio.tbapp.models.tests.StudentStats
import com.google.gson.annotations.SerializedName

/**
 * A test series in the latest test series list: its id, name, icon and colour, its free and paid
 * test counts, languages and the student's stats in it. isSuper and the goal are set on this
 * device when the card is opened from a goal page.
 */
@Keep
data class LatestTestSeries(
    @SerializedName(value = "id", alternate = ["_id"])
    val id: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("icon")
    val icon: String,
    @SerializedName("colourHex")
    val colourHex: String,
    @SerializedName("freeTestCount")
    val freeTestCount: Int,
    @SerializedName("paidTestCount")
    val paidTestCount: Int,
    @SerializedName("languages")
    val languages: ArrayList<String>?,
    @SerializedName("studentStats")
    val studentStats: StudentStats
) {
    var isSuper: Boolean = false
    var goalId: String? = null
    var goalTitle: String? = null
}
