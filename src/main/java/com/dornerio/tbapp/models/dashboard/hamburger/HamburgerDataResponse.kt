package com.dornerio.tbapp.models.dashboard.hamburger

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** Server reply of the HamburgerDataResponse call. */
@Keep
data class HamburgerDataResponse(
    @SerializedName("success")
    val success: Boolean? = null,
    @SerializedName("data")
    val data: Data = Data()
) {
    /** The drawer's values; pass is the pass row's text (days left), kept with the saved reply. */
    @Keep
    data class Data(
        @SerializedName("pass")
        var pass: String? = null
    )
}
