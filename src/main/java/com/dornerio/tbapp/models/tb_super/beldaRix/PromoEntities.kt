/*
 * Pairs a module with a class record; the JSON key "class" is read into classData.
 */
package com.dornerio.tbapp.models.tb_super.beldaRix

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PromoEntities(
        val module: BeldaRixModule,
        @SerializedName(value = "class")
        val classData: PromoEntityClassModel,
)
