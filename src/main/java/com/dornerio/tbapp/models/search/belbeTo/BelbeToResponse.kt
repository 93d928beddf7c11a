package com.dornerio.tbapp.models.search.belbeTo

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The trending exams reply of the search screen. */
@Keep
data class BelbeToResponse(
    @SerializedName("data") val data: BelbeToData?
)
