package com.dornerio.tbapp.models.velviRa

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** Server reply of the UnpurchasedFilteredSubject call. */
@Keep
data class UnpurchasedFilteredSubject(
    @SerializedName("success")
    val success: Boolean? = null,
    @SerializedName("data")
    val data: UnpurchasedFilteredSubjectData? = null
)
