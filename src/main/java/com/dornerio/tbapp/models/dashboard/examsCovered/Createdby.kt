package com.dornerio.tbapp.models.dashboard.examsCovered

import androidx.annotation.Keep
import bg.c_2

/**
 * Keep stops shrinking from renaming this class; on stays a raw String, unparsed.
 */
@Keep
data class Createdby(
    @c_2("on")
    val on: String?
)
