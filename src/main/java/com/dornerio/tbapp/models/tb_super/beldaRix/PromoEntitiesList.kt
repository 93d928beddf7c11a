package com.dornerio.tbapp.models.tb_super.beldaRix

import androidx.annotation.Keep
import bg.c_2

/**
 * The list is non-nullable but may still be empty.
 */
@Keep
data class PromoEntitiesList(
        @c_2("promoEntities")
        val list: List<PromoEntities>,
)
