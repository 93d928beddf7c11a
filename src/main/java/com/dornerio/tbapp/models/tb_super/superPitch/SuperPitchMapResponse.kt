package com.dornerio.tbapp.models.tb_super.superPitch

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** Server reply of ObreDexApi.getPitchMapping: which goal to pitch for each target. */
@Keep
data class SuperPitchMapResponse(
    @SerializedName("success")
    val success: Boolean? = null,
    @SerializedName("data")
    val data: Data? = null
) {
    @Keep
    data class Data(
        @SerializedName("pitchMap")
        val pitchMap: SuperPitchMap? = null
    )
}
