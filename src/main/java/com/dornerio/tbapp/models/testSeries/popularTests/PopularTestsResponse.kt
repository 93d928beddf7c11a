/*
 * Gson reads the reply's success flag and its data object; the cards sit in
 * data.popularTestSeries.
 */
package com.dornerio.tbapp.models.testSeries.popularTests

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** A page of popular (or suggested) test series. */
@Keep
data class PopularTestsResponse(
    @SerializedName("success")
    val success: Boolean?,
    @SerializedName("data")
    val data: Data?
) {
    /**
     * Both the list and its entries may be null; skip null cards before mapping.
     */
    @Keep
    data class Data(
        @SerializedName("popularTestSeries")
        val popularTestSeries: List<PopularTestSeries?>?
    )
}
