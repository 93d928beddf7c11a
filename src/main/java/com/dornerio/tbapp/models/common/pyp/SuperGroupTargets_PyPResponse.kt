package com.dornerio.tbapp.models.common.pyp

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The targets of one super group that have previous-year papers.
 */
@Keep
data class SuperGroupTargets_PyPResponse(
    @SerializedName("data") val data: Data?
) {
    @Keep
    data class Data(
        @SerializedName("targets") val targets: List<Target?>?
    )
}
