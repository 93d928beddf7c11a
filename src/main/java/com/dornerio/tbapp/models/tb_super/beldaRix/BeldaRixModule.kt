/*
 * Holds one module entry; the JSON key "_id" is read into id, and the instructor list may be null.
 */
package com.dornerio.tbapp.models.tb_super.beldaRix

import com.google.gson.annotations.SerializedName

data class BeldaRixModule(
    @SerializedName(value = "_id")
    val id: String,
    val entityName: String,
    val type: String,
    val instructors: List<PromoEntityFacultyModel>?,
)
