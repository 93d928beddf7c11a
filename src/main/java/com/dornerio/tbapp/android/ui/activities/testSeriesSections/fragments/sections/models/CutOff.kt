package com.dornerio.tbapp.android.ui.activities.testSeriesSections.fragments.sections.models

import androidx.annotation.Keep
import bg.c_2

/**
 * The c_2 keys name the serialized fields, so renaming a property keeps the mapping.
 */
@Keep
data class CutOff(
    @c_2("category")
    val category: String,
    @c_2("lowerBound")
    val lowerBound: Float,
    @c_2("upperBound")
    val upperBound: Float
)
