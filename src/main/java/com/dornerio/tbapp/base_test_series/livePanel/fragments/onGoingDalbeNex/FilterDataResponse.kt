package com.dornerio.tbapp.base_test_series.livePanel.fragments.onGoingDalbeNex

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Only filterCategoryData has an explicit SerializedName key; the other fields rely on their property names.
 */
@Keep
data class FilterDataResponse(
    val curTime: String,

    @SerializedName("data")
    val filterCategoryData: FilterCategoryData,

    val message: String,

    val success: Boolean
)
