package com.dornerio.tbapp.models.dashboard.examsCovered

import androidx.annotation.Keep
import bg.c_2

/**
 * smallTitle is typed Any?, so callers must check its runtime type; weight may be null.
 */
@Keep
data class Properties(
    @c_2("description")
    val description: String?,
    @c_2("logo")
    val logo: String?,
    @c_2("smallTitle")
    val smallTitle: Any?,
    @c_2("title")
    val title: String?,
    @c_2("weight")
    val weight: Int?
)
