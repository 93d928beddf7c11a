package com.dornerio.tbapp.models.masterclassmodule.promotion

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** Server reply of the MasterclassPromotionDetails call; the promotion from the live class is attached on the device. */
@Keep
data class MasterclassPromotionDetails(
    @SerializedName("success")
    val success: Boolean? = null,
    @SerializedName("data")
    val data: Data? = null
) {
    @Keep
    data class Data(
        var promotion: MasterclassPromotion? = null
    )
}
