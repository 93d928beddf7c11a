package com.dornerio.tbapp.models.dashboard.examsCovered

import androidx.annotation.Keep
import bg.c_2

/**
 * Keep preserves this class and its fields under code shrinking; superGroup and its entries may be
 * null.
 */
@Keep
data class CoveredExamsData(
    @c_2("superGroup")
    val superGroup: List<SuperGroup?>?
)
