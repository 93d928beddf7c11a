package com.dornerio.tbapp.android.ui.activities.testSeriesSections.fragments.sections.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The SerializedName keys name the serialized fields, so renaming a property keeps the mapping.
 */
@Keep
data class CutOff(
    @SerializedName("category")
    val category: String,
    @SerializedName("lowerBound")
    val lowerBound: Float,
    @SerializedName("upperBound")
    val upperBound: Float
)
