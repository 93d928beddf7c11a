package com.dornerio.tbapp.models.testSeries.popularTests

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * A test series card in the popular, suggested and search lists. The server fields come first, in
 * the order TestSeriesMapper passes them; the flags after languages are set on this device (list
 * placement, search page and id, goal) and are not sent by the server.
 */
@Keep
data class PopularTestSeries(
    @SerializedName("addedOn")
    val addedOn: String?,
    @SerializedName("colourHex")
    val colourHex: String?,
    @SerializedName("course")
    val course: String?,
    @SerializedName("description")
    val description: String?,
    @SerializedName("exam")
    val exam: String?,
    @SerializedName("enrolledCount")
    val enrolledCount: Int?,
    @SerializedName("isFree")
    val isFree: Boolean?,
    @SerializedName("freeTestCount")
    val freeTestCount: Int?,
    @SerializedName("icon")
    val icon: String?,
    @SerializedName(value = "id", alternate = ["_id"])
    val id: String?,
    @SerializedName("isEnrolled")
    val isEnrolled: Boolean?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("paidTestCount")
    val paidTestCount: Int?,
    @SerializedName("purchaseInfo")
    val purchaseInfo: List<com.dornerio.tbapp.models.course.PurchaseInfo>?,
    @SerializedName("slug")
    val slug: String?,
    @SerializedName("showSyllabus")
    val showSyllabus: Boolean?,
    @SerializedName("totalTestCount")
    val totalTestCount: Int?,
    @SerializedName("languages")
    val languages: ArrayList<String>?,
    var firstItem: Boolean = false,
    var isLastItem: Boolean = false,
    var searchPage: String? = null,
    var position: Int = 0
) {
    val isFirstItem: Boolean
        get() = firstItem

    var searchId: String? = null
    var isSuper: Boolean = false
    var goalId: String? = null
    var goalTitle: String? = null
}
