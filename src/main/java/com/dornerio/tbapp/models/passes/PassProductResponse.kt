package com.dornerio.tbapp.models.passes

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** Server reply of the PassProductResponse call. */
@Keep
data class PassProductResponse(
    @SerializedName("success")
    val success: Boolean? = null,
    @SerializedName("data")
    val data: Data? = null
) {
    /** The pass product and the offers running on it. */
    @Keep
    data class Data(
        @SerializedName("product")
        val product: TBPass? = null,
        @SerializedName("offers")
        val offers: com.dornerio.tbapp.models.stateHandling.course.Offers? = null
    )
}
