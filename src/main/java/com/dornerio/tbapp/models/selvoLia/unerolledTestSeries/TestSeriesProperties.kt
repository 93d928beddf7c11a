package com.dornerio.tbapp.models.selvoLia.unerolledTestSeries

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** A test series a course offers that the student has not enrolled in: its name, icon and test counts. */
@Keep
data class TestSeriesProperties(
    @SerializedName("id")
    val id: String?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("icon")
    val icon: String?,
    @SerializedName("freeTestCount")
    val freeTestCount: Int?,
    @SerializedName("paidTestCount")
    val paidTestCount: Int?
)
