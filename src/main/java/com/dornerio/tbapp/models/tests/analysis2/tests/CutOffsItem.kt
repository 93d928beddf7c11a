package com.dornerio.tbapp.models.tests.analysis2.tests

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * One category's cut-off band in a test analysis.
 */
@Keep
data class CutOffsItem(
    @SerializedName("category") val category: String?,
    @SerializedName("lowerBound") val lowerBound: Float?,
    @SerializedName("upperBound") val upperBound: Float?
)
