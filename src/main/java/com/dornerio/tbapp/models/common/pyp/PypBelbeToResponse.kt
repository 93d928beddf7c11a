package com.dornerio.tbapp.models.common.pyp

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The trending targets of the previous-year papers home.
 */
@Keep
data class PypBelbeToResponse(
    @SerializedName("data") val data: Data?
) {
    @Keep
    data class Data(
        @SerializedName("targets") val targets: List<Target>?
    )
}
