package com.dornerio.tbapp.models.dashboard.examsCovered

import androidx.annotation.Keep
import bg.c_2

/**
 * Nullable studentCount: a missing key yields null rather than zero, so callers must choose a
 * default.
 */
@Keep
data class Stats(
    @c_2("studentCount")
    val studentCount: Int?
)
