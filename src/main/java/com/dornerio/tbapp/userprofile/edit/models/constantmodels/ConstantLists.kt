/*
 * Gson-mapped payload with the academic degree and caste category name lists, each read from its
 * same-named JSON key.
 */
package com.dornerio.tbapp.userprofile.edit.models.constantmodels

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class ConstantLists(
    @SerializedName("academicDegrees") val academicDegrees: List<String>,
    @SerializedName("casteCategories") val casteCategories: List<String>
)
