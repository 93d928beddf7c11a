package com.dornerio.tbapp.libs.utils.groupPasses.details.models.groupDetails

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The student's group pass purchases, with how many passes exist and how many are activated. */
@Keep
data class GroupPassesDetailsResponse(
    @SerializedName("data")
    val data: Data = Data(),
    @SerializedName("totalPasses")
    val totalPasses: Int = 0,
    @SerializedName("activatedPasses")
    val activatedPasses: Int = 0
) {
    @Keep
    data class Data(
        @SerializedName("groupPurchases")
        val groupPurchases: List<Any>? = null
    )
}
