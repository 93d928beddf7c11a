/*
 * Maps availableFrom, completeBy and a ModuleCount from JSON through Gson. Each field is nullable,
 * so a missing key leaves that field null.
 */
package com.dornerio.tbapp.models.velviRa

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName
import com.dornerio.tbapp.models.selvoLia.schedule.ModuleCount

@Keep data class Metadata(
    @SerializedName("availableFrom")
    val availableFrom: String?,
    @SerializedName("completeBy")
    val completeBy: String?,
    @SerializedName("moduleCount")
    val moduleCount: ModuleCount?
)
