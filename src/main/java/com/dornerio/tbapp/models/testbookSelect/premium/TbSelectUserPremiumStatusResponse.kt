package com.dornerio.tbapp.models.testbookSelect.premium

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** Server reply of the TbSelectUserPremiumStatusResponse call. */
@Keep
data class TbSelectUserPremiumStatusResponse(
    @SerializedName("success")
    val success: Boolean? = null,
    @SerializedName("data")
    val data: Data? = null
) {
    /** Whether the student has a premium (paid) select plan. */
    @Keep
    data class Data(
        @SerializedName("isPremium")
        val isPremium: Boolean? = null
    )
}
