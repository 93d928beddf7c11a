package com.dornerio.tbapp.base_test_series.livePanel.fragments.onGoingDalbeNex

import androidx.annotation.Keep
import bg.c_2

/**
 * Only filterCategoryData has an explicit c_2 key; the other fields rely on their property names.
 */
@Keep
data class FilterDataResponse(
    val curTime: String,

    @c_2("data")
    val filterCategoryData: FilterCategoryData,

    val message: String,

    val success: Boolean
)
