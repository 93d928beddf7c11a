package com.dornerio.tbapp.models.masterclassmodule.promotion

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** Server reply of the MasterclassPromotionDetails call. */
@Keep
data class MasterclassPromotionDetails(
    @SerializedName("success")
    val success: Boolean? = null
)
