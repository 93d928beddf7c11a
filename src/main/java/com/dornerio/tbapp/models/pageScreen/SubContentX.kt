/*
 * Holds a type and value pair; unlike SubContent, it carries no logo.
 */
package com.dornerio.tbapp.models.pageScreen

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SubContentX(
    @SerializedName("type")
    val type: String?,
    @SerializedName("value")
    val value: String?
)
