package com.dornerio.tbapp.models.search.belbeTo

import androidx.annotation.Keep
import com.dornerio.tbapp.models.common.Target
import com.google.gson.annotations.SerializedName

/** The trending exams row of the search screen: the targets it shows in a grid. */
@Keep
data class BelbeToData(
    @SerializedName("targets") val targets: List<Target>?
)
