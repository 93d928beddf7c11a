/*
 * Wraps the promo entity list, which is read from the JSON key "promoEntities".
 */
package com.dornerio.tbapp.models.tb_super.beldaRix

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PromoEntitiesList(
        @SerializedName("promoEntities")
        val list: List<PromoEntities>,
)
