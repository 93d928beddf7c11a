package com.dornerio.tbapp.models.tests.analysis2.tests

import androidx.annotation.Keep
import bg.c_2

/**
 * One category's cut-off band in a test analysis.
 */
@Keep
data class CutOffsItem(
    @c_2("category") val category: String?,
    @c_2("lowerBound") val lowerBound: Float?,
    @c_2("upperBound") val upperBound: Float?
)
