/*
 * Describes one sub-content entry of the online courses block as a logo, a type and a value, all
 * nullable strings.
 */
package com.dornerio.tbapp.models.pageScreen

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SubContent(
    @SerializedName("logo")
    val logo: String?,
    @SerializedName("type")
    val type: String?,
    @SerializedName("value")
    val value: String?
)
