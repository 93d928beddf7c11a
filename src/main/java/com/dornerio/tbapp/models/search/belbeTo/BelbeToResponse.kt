package com.dornerio.tbapp.models.search.belbeTo

import androidx.annotation.Keep
import bg.c_2

/** The trending exams reply of the search screen. */
@Keep
data class BelbeToResponse(
    @c_2("data") val data: BelbeToData?
)
