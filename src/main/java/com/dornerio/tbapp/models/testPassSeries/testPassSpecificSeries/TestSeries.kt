package com.dornerio.tbapp.models.testPassSeries.testPassSpecificSeries

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** A test series of a test pass category: its id, name, icon and how many tests it holds. */
@Keep
data class TestSeries(
    @SerializedName("_id")
    val _id: String,
    @SerializedName("count")
    val count: Int?,
    @SerializedName("properties")
    val properties: Properties
) {
    @Keep
    data class Properties(
        @SerializedName("name")
        val name: String?,
        @SerializedName("iconUrl")
        val iconUrl: String?
    )
}
