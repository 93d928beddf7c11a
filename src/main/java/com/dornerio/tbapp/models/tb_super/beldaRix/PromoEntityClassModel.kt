/*
 * Holds only a class identifier, which is read from the JSON key "_id".
 */
package com.dornerio.tbapp.models.tb_super.beldaRix

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PromoEntityClassModel(
        @SerializedName("_id")
        val id: String,
)
