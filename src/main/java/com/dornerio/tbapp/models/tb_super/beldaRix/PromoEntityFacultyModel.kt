/*
 * Describes one instructor entry: "_id" becomes id, alongside name and image strings.
 */
package com.dornerio.tbapp.models.tb_super.beldaRix

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PromoEntityFacultyModel(
    @SerializedName(value = "_id")
    val id: String,
    val name: String,
    val image: String,
)
