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
        var promotion: MasterclassPromotion? = null,
        @SerializedName("products")
        val products: List<Product>? = null,
        @SerializedName("type")
        val type: String? = null
    )

    /** A product the promotion offers. */
    @Keep
    data class Product(
        @SerializedName("_id")
        val id: String? = null,
        @SerializedName("title")
        val title: String? = null,
        @SerializedName("type")
        val type: String? = null
    )
}
