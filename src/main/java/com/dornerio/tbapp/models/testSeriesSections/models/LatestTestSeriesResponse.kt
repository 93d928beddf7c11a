/*
 * Gson maps the "data" object to latestTestSeriesData, whose list comes from "latestTestSeries";
 * the success flag, the data and the list may each be null.
 */
package com.dornerio.tbapp.models.testSeriesSections.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The latest test series on offer. */
@Keep
data class LatestTestSeriesResponse(
    @SerializedName("success")
    val success: Boolean?,
    @SerializedName("data")
    val latestTestSeriesData: LatestTestSeriesData?
) {
    /**
     * A null wrapper and a null list both mean no cards.
     */
    @Keep
    data class LatestTestSeriesData(
        @SerializedName("latestTestSeries")
        val latestTestSeriesList: List<LatestTestSeries>?
    )
}
