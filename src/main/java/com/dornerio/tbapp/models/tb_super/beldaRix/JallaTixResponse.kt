/*
 * Top-level response envelope whose data field wraps the list of promo entities.
 */
package com.dornerio.tbapp.models.tb_super.beldaRix

import androidx.annotation.Keep

@Keep
data class JallaTixResponse(
    val success: Boolean,
    val message: String,
    val curTime: String,
    val data: PromoEntitiesList,
)
