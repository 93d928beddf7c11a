package com.dornerio.tbapp.models.tb_super.beldaRix

import androidx.annotation.Keep
import bg.c_2

@Keep
data class PromoEntityClassModel(
        @c_2("_id")
        val id: String,
)
