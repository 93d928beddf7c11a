package com.dornerio.tbapp.models.tb_super.beldaRix

import androidx.annotation.Keep
import bg.c_2

@Keep
data class PromoEntities(
        val module: BeldaRixModule,
        @c_2(value = "class")
        val classData: PromoEntityClassModel,
)
