package com.dornerio.tbapp.models.pyppdf

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The deep links of a previous year paper PDF entity; the app opens androidDL. */
@Keep
data class PypPdfEntityDeeplink(
    @SerializedName("url")
    val url: Url?
) {
    @Keep
    data class Url(
        @SerializedName("androidDL")
        val androidDL: String?
    )
}
